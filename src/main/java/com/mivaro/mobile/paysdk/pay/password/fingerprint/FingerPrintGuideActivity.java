/*
 * Hosts the fingerprint guide. onCreate hands the kernel application instance to FpApplication,
 * sets the title and installs a FingerPrintFragment through initFragment. A back press pops the
 * fragment back stack while it has entries and otherwise reports SUCCESS, the same result the
 * fragment reports on each of its buttons. onResume and onPause report page statistics under one
 * string resource, and every method first lets PatchProxy take over when a patch applies.
 */
package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class FingerPrintGuideActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29004, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // FpApplication is set here, before the fragment is created and installed.
        FpApplication.setFpApplication(PayKernelApplication.getInstance());
        setHeadTitle(R.string.paysdk_fingerprint_pay_text);
        FingerPrintFragment fingerPrintGuideFragment = new FingerPrintFragment();
        initFragment(fingerPrintGuideFragment,FingerPrintFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the back stack is empty, leaving by back also counts as SUCCESS, not as a separate
        // cancel result.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PageStatistics.onPageResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_finger_lead));
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pause also passes the activity's class name as a literal string, which the resume call
        // does not.
        PageStatistics.onPagePause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_finger_lead), "FingerPrintGuideActivity");
    }
}
