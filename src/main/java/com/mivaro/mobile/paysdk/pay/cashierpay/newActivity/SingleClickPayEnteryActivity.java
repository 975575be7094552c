/*
 * Shows the single-click payment password sheet. On creation it restores the cashier data from
 * saved state or from the launching Intent, reads the simple-password flag from its payment
 * result, and puts the matching password fragment into the sheet. The flag "1" selects
 * SimplePasswordFragment and "2" selects DensePasswordFragment; any other value reports ABORT to
 * the SDK and shows nothing. enableSimplePass switches the flag to "1" and sets needsRecheck, so
 * the next onResume rebuilds the sheet with the simple-password fragment.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.densepassword.SimplePasswordFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.densepassword.DensePasswordFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;

public class SingleClickPayEnteryActivity extends PayBaseSheetActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; each method returns at once when that
     * call reports isSupported, and the rest of its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CashierResponseInfoBean cashierBean;
    private boolean preEbuy;
    /**
     * Not written to saved state; onCreate takes it again from cashierBean on each path.
     */
    private SingleClickPayResult payResult;
    //enableSimplePass后在onResume中重新加载支付页面
    private boolean needsRecheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27745, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Both branches read the same two keys, "cashierBean" and "isPreEbuy", so they must match
        // what onSaveInstanceState writes and what the launching Intent carries. isPreEbuy
        // defaults to false when absent.
        if (savedInstanceState != null) {
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            preEbuy = savedInstanceState.getBoolean("isPreEbuy", false);
            payResult = cashierBean.getSingleClickPayResult();
            startSimplePassPay();
        } else {
            cashierBean = getIntent().getParcelableExtra("cashierBean");
            preEbuy = getIntent().getBooleanExtra("isPreEbuy", false);
            payResult = cashierBean.getSingleClickPayResult();
            startSimplePassPay();
        }
    }

    private void startSimplePassPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The simple-password flag reached through security and ocpayPwd alone decides which
        // fragment showPayFragment builds.
        showPayFragment(payResult.getSecurity().getOcpayPwd().getSimplePass());
    }

    private void showPayFragment(String simplePass) {
        if (PatchProxy.proxy(new Object[]{simplePass}, this, changeQuickRedirect, false, 27747, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // "1".equals(...) also copes with a null flag. For example, "2" gives a
        // DensePasswordFragment, while null or "0" leaves fragment null and takes the ABORT branch
        // below.
        BaseFragment fragment = null;
        if ("1".equals(simplePass)) {
            fragment = new SimplePasswordFragment();
        } else if ("2".equals(simplePass)) {
            fragment = new DensePasswordFragment();
        }
        if (fragment == null) {
            // No fragment is shown in this case, so the SDK result notification is the only
            // outcome.
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            return;
        }
        Bundle bundle = new Bundle();
        // The fragments get the bean under "cashierPrepaResponseInfoBean", not under the
        // activity's own "cashierBean" key.
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        bundle.putBoolean("isPreEbuy", preEbuy);
        fragment.setArguments(bundle);
        // Both fragment types use the same tag, the simple name of BaseFragment.
        replaceFragmentWithAnim(fragment, BaseFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 27748, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        LogUtil2.debug("tester", "onSaveInstanceState");
        // Sets the bundle's class loader to the one that loaded this SDK class, so the Parcelable
        // bean can be resolved when the bundle is read back.
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("cashierBean", cashierBean);
        outState.putBoolean("isPreEbuy", preEbuy);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When ActivityStateUtil reports the activity unavailable, Back is ignored. super is not
        // called on either path, so the default Back handling never runs here. Otherwise the only
        // effect is the ABORT notification.
        if (ActivityStateUtil.isUnavailable(this)) {
            return;
        }
        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
    }

    public void enableSimplePass() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        needsRecheck = true;
        // Changes the flag that startSimplePassPay reads. The new fragment is only shown in the
        // next onResume, not in this call.
        payResult.getSecurity().getOcpayPwd().setSimplePass("1");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (needsRecheck) {
            // Cleared before rebuilding, so one enableSimplePass call causes at most one rebuild.
            needsRecheck = false;
            startSimplePassPay();
        }
    }
}
