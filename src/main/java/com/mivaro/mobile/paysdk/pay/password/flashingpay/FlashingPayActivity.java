/*
 * Hosts the password-free payment guide. onCreate sets the title and installs a
 * FlashingPayFragment through initFragment, and that fragment reads its tip and agreement extras
 * from this activity's intent. A back press pops the fragment back stack while it has entries and
 * otherwise reports SUCCESS through PayResultUtils. onResume and onPause report page statistics
 * under the same resource string, and every method first lets PatchProxy take over when a patch
 * applies.
 */
package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class FlashingPayActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29015, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_flashing_pay_text);
        FlashingPayFragment flashingPayFragment = new FlashingPayFragment();
        initFragment(flashingPayFragment, FlashingPayFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back only leaves the page once no fragment entry is left, and it then reports SUCCESS,
        // as the fragment's skip and "no ask" labels do.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PageStatistics.onPageResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_nopwd_lead));
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pause also passes this activity's class name as a literal, which the resume call does
        // not.
        PageStatistics.onPagePause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_nopwd_lead), "FlashingPayActivity");
    }
}
