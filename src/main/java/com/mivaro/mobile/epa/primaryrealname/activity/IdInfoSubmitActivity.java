/*
 * Screen for submitting identity information. It hosts one fragment, chosen from the user info
 * held by RealNameUtil. When isExistRemainPIC is true, the under-review fragment is shown with no
 * right-side button. Otherwise the submit fragment is shown with a cancel button. Both that button
 * and back end the flow: the registered callback, if any, receives CANCEL, and the screen closes.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.idinfo.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.idinfo.IdInfoSubmitFragment;
import com.mivaro.mobile.epa.primaryrealname.idinfo.IdInfoUnderReviewFragment;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

public class IdInfoSubmitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setTitle(R.string.prn_sdk_activate_id_info);
        titleView.setBackVisible(true);
        titleView.setBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With no user info there is nothing to show, so the screen closes at once.
        if (RealNameUtil.getUserInfo() == null) {
            finish();
        }else {
            BaseFragment fragment;
            String fragmentFlag;
            if (RealNameUtil.getUserInfo().isExistRemainPIC()) {
                fragment = new IdInfoUnderReviewFragment();
                fragmentFlag = "IdInfoUnderReview";
                titleView.hideRightViews();
            } else {
                titleView.setRightButton(false, R.string.prn_sdk_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        userCancel();
                    }
                });
                fragment = new IdInfoSubmitFragment();
                fragmentFlag = "IdInfoSubmit";
            }
            // Added with a tag and no back-stack entry, so removeFragmentByTag can find the
            // fragment later.
            initFragment(fragment, fragmentFlag);

        }
    }

    private void userCancel() {
        // CANCEL goes only to a registered callback; without one, the screen just closes.
        if (RealNameUtil.getCallback() != null) {
            RealNameUtil.getCallback().callBack(PrimaryRealNameProxy.PrimaryRealNameResult.CANCEL, RealNameUtil.getCallbackData(),
                    "");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never pops a fragment here; it always cancels the whole flow through userCancel.
        userCancel();
    }
}
