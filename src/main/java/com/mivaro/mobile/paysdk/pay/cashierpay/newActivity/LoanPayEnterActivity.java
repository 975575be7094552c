/*
 * Opens the loan-payment sheet and rebuilds it after the process is recreated, keeping the loan
 * bean in saved state under "cashierBean". initPayView sends simplePass "3" or "4" to the
 * loansheet password fragment. Other values go to a fingerprint page when fingerprint is on and
 * the device check passes, and otherwise to showPayFragment, which handles "1" and "2". Each
 * fragment receives the bean under "cashierBean". markSimplePassReset sets simplePass to "1", so
 * the next onResume shows the simple-pay fragment.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;

import com.mivaro.mobile.paysdk.pay.cashierpay.loansheet.LoanPayPage;
import com.mivaro.mobile.paysdk.pay.cashierpay.loansheet.LoanPasswordFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.loansheet.LoanSimplePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;

public class LoanPayEnterActivity extends PayBaseSheetActivity {
    private CashierLoanResponseInfoBean loanBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // android  系统强杀导致重启时 fragmentt不能保存
        if (savedInstanceState != null) {
            loanBean = savedInstanceState.getParcelable("cashierBean");
            initPayView();
        } else {
            loanBean = getIntent().getExtras().getParcelable("cashierBean");
            if (loanBean != null) {
                initPayView();
            } else {
                PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            }
        }


    }

    public void initPayView() {
        // simplePass is compared by calling equals on this value, so the bean must carry a
        // non-null simplePass here.
        String simplePass = loanBean.getSimplePass();
        if (simplePass.equals("3") || simplePass.equals("4")) {

            LoanPasswordFragment passwordFragment = new LoanPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", loanBean);
            passwordFragment.setArguments(bundle);
            replaceFragmentWithAnim(passwordFragment, LoanPasswordFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        } else {
            if (loanBean.isFingerprint()) {
                // The fingerprint page is shown only when checkStatus for this token returns 2 and
                // the bean holds a non-empty IFAA server response. If either check fails, the
                // token is cleared and the password fragments are used. For example, checkStatus
                // returns 2 but the response is empty, so the token is cleared and simplePass "1"
                // opens LoanSimplePayFragment.
                if (DeviceUtil.checkStatus(1, loanBean.getFingerPrintToken()) == 2
                        && !TextUtils.isEmpty(loanBean.getIfaaServerResponse())) {
                    LoanPayPage payPage = new LoanPayPage();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", loanBean);
                    payPage.setArguments(bundle);
                    // This page is added without the slide-up animation that the password
                    // fragments use.
                    replaceFragment(payPage, LoanPayPage.class.getSimpleName(), false);

                } else {
                    DeviceUtil.clearToken(loanBean.getFingerPrintToken());
                    showPayFragment(simplePass);
                }
            } else {
                showPayFragment(simplePass);
            }
        }

    }

    /**
     * 显示不同状态密码支付界面
     */
    public void showPayFragment(String simplePass) {
        // Only "1" and "2" add a fragment; any other value leaves the current fragments as they
        // are.
        if (simplePass.equals("1")) {
            //简单密码支付
            LoanSimplePayFragment simplePayFragment = new LoanSimplePayFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", loanBean);
            simplePayFragment.setArguments(bundle);
            replaceFragmentWithAnim(simplePayFragment, LoanSimplePayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        } else if (simplePass.equals("2")) {
            //稠密签约密码支付
            com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay.LoanPasswordFragment loanSignFragment = new com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay.LoanPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", loanBean);
            loanSignFragment.setArguments(bundle);
            replaceFragmentWithAnim(loanSignFragment, "LoanSignFragment", false, R.anim.paysdk_down_up);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil2.debug("paydev", "onSaveInstanceState");
        outState.putParcelable("cashierBean", loanBean);
    }


    @Override
    public void onBackPressed() {
        if (!ActivityStateUtil.handleBackPressed(this)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
        }
    }


    private boolean pendingRefresh;

    public void markSimplePassReset() {
        pendingRefresh = true;
        loanBean.setSimplePass("1");
    }

    @Override
    public void onResume() {
        super.onResume();

        // This calls showPayFragment directly and not initPayView. With simplePass now "1", the
        // "3"/"4" branch and the fingerprint check are skipped and LoanSimplePayFragment is shown.
        if (pendingRefresh) {
            pendingRefresh = false;
            showPayFragment(loanBean.getSimplePass());
        }

    }
}
