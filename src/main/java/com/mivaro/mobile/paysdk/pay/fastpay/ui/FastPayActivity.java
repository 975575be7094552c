/*
 * Hosts the quick-pay flow, opening on FastPayGuideFragment. Four intent extras survive
 * recreation: they are saved to the bundle and copied back into the intent. Back presses only pop
 * the fragment back stack. requestFragmentSwitch sets pendingSwitch, and the next onResume pops
 * the top fragment and adds a FastPaySimpleFragment in its place.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;

public class FastPayActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean pendingSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28890, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Fragments that read intent extras, such as DenseFastPayFragment's serial number, see the
        // same values after recreation.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }
        setHeadTitle(R.string.paysdk_app_title_fastpay);
        dismissHeadLeftBtn();
        initFragment(new FastPayGuideFragment(), FastPayGuideFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is no super call, so back does nothing when the stack is empty or
        // ActivityStateUtil reports the activity unavailable.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0 && !ActivityStateUtil.isUnavailable(this)) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 28892, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate restores into the intent.
        outState.putString("helpUrl", getIntent().getStringExtra("helpUrl"));
        outState.putString("protocalUrl", getIntent().getStringExtra("protocalUrl"));
        outState.putString("singleClickPaySerialNo", getIntent().getStringExtra("singleClickPaySerialNo"));
        outState.putString("pwdType", getIntent().getStringExtra("pwdType"));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (pendingSwitch) {
            pendingSwitch = false;
            // Pops the current top entry, then adds FastPaySimpleFragment on the back stack;
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            getSupportFragmentManager().popBackStack();
            FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
            transition.add(R.id.layout_fullscreen_fragment, new FastPaySimpleFragment(), null);
            transition.addToBackStack(null);
            transition.commitAllowingStateLoss();
        }
    }

    /**
     * Only sets the flag; the swap waits for the next onResume, and repeated calls before then
     * still produce one swap.
     */
    public void requestFragmentSwitch() {
        pendingSwitch = true;
    }
}
