/*
 * Shows a fixed screen whose only action is its back button. The button finishes the host activity
 * and then reports FAIL, with RealNameUtil's callback data and a null third argument, to the
 * callback from RealNameUtil. pageName is a public static label for this page. onPause and
 * onResume only call their super methods.
 */
package com.mivaro.mobile.epa.primaryrealname.idinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

public class AccountOutNumFiveFragment extends BaseFragment {

    private View rootView;
    private Button backButton;
    public static String pageName = "AccountOutNumFive";
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prn_sdk_fragment_account_out_five, container, false);
        backButton = (Button) rootView.findViewById(R.id.back_account);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished before the callback runs, so the callback runs while
                // this page is already closing.
                getActivity().finish();
                RealNameUtil.getCallback().callBack(PrimaryRealNameProxy
                        .PrimaryRealNameResult.FAIL, RealNameUtil.getCallbackData(), null);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
