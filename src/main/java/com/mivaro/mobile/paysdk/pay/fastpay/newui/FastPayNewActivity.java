/*
 * Hosts the open/update fast-pay flow, starting with a FastPayGuideFragment that receives the
 * screen's arguments. Those arguments come from the intent extras on first creation and from the
 * saved bundle after recreation. requestFragmentSwitch only raises a flag, and the next onResume
 * then pops the back stack and adds a SimpleFastPayFragment.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;

public class FastPayNewActivity extends BaseActivity {
    private Bundle args;
    private boolean switchPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // After recreation, args is the saved bundle, which holds only the five keys written
            // in onSaveInstanceState.
            args = getIntent().getExtras();
        } else {
            args = savedInstanceState;
        }

        setupHeader();

        // 绘制fragment
        FastPayGuideFragment guideFragment = new FastPayGuideFragment();
        guideFragment.setArguments(args);
        // The tag "FastPayNewFragment" is the one the header back button looks up to reach this
        // fragment.
        initFragment(guideFragment, "FastPayNewFragment");
    }

    private void setupHeader() {
        // A missing leadType defaults to "", so any value other than "UPDATE_SCP" shows the open
        // title.
        if ("UPDATE_SCP".equals(args.getString("leadType", ""))) { // 更新快捷支付
            setHeadTitle(R.string.paysdk_app_title_update_fastpay);
        } else { // 开通快捷支付
            setHeadTitle(R.string.paysdk_app_title_new_fastpay);
        }
        setHeadBackground(R.color.paysdk_colorWhite);
        TextView title = (TextView) findViewById(R.id.title);
        // 0xff000000 is fully opaque black.
        title.setTextColor(0xff000000);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastPayGuideFragment fragment = (FastPayGuideFragment) getSupportFragmentManager().findFragmentByTag("FastPayNewFragment");
                if (fragment != null) {
                    fragment.onCancel();
                }
            }
        });
        // 修改关闭按钮
        Button close = (Button) findViewById(R.id.btn_back);
        Drawable closeDrawable = getResources().getDrawable(R.drawable.paysdk2_act_close_black);
        // setCompoundDrawables draws nothing sensible without bounds, so they are set to the
        // drawable's minimum size first.
        closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
        close.setCompoundDrawables(closeDrawable, null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (switchPending) {
            // The flag is cleared first so a later resume does not switch fragments again.
            switchPending = false;
            getSupportFragmentManager().popBackStack();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            SimpleFastPayFragment simpleFastPayFragment = new SimpleFastPayFragment();
            simpleFastPayFragment.setArguments(args);
            transaction.add(R.id.layout_fullscreen_fragment, simpleFastPayFragment, null);
            transaction.addToBackStack(null);
            // Allowing state loss keeps the commit from throwing if state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack this does nothing, so system back does not close the activity
        // from here.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0 && !ActivityStateUtil.isUnavailable(this)) {
                getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The switch is deferred until onResume rather than done at once.
     */
    public void requestFragmentSwitch() {
        switchPending = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The class loader is set so the parcelable values can later be rebuilt with the app's own
        // classes.
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("singleClickPaySecurity", args.getParcelable("singleClickPaySecurity"));
        outState.putParcelable("singleClickPayLeadInfo", args.getParcelable("singleClickPayLeadInfo"));
        outState.putBoolean("isOnlyOpen", args.getBoolean("isOnlyOpen", false));
        outState.putString("leadType", args.getString("leadType", ""));
        outState.putBoolean("isPre", args.getBoolean("isPre", false));
    }
}
