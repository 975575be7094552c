/*
 * Opens a password sheet for payment and rebuilds it after the process is recreated, keeping the
 * cashier bean in saved state under "cashierBean". onCreate reads the bean from saved state or
 * from the intent, and reports an SDK error when the intent has none. showPayFragment chooses the
 * fragment from the bean's simplePass and passes the bean under "cashierPrepaResponseInfoBean".
 * markSimplePassReset sets simplePass to "1", and the next onResume rebuilds the page.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.penghua.SheetPwdFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.penghua.SecurityPwdFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;

/**
 * 支付入口 处理可能引起的重启
 */

public class PenghuaPayEnteryActivity extends PayBaseSheetActivity {
    private CashierResponseInfoBean cashierBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            initPayView();
        } else {
            cashierBean = getIntent().getParcelableExtra("cashierBean");
            if (cashierBean != null) {
                initPayView();
            } else {
                PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            }
        }
    }

    private void initPayView() {
        // No normalization happens here; the raw value goes straight to showPayFragment.
        String simplePass = cashierBean.getSimplePass();

        showPayFragment(simplePass);
    }


    /**
     * 显示不同状态密码支付界面
     */
    private void showPayFragment(String simplePass) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        // Only "1" selects SecurityPwdFragment. Every other value selects SheetPwdFragment,
        // including null, since the constant is on the left of equals. For example, "2" or ""
        // gives SheetPwdFragment.
        if ("1".equals(simplePass)) {
            SecurityPwdFragment payFragment = new SecurityPwdFragment();
            payFragment.setArguments(bundle);
            replaceFragmentWithAnim(payFragment, SecurityPwdFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        } else {
            SheetPwdFragment passwordFragment = new SheetPwdFragment();
            passwordFragment.setArguments(bundle);
            replaceFragmentWithAnim(passwordFragment, SheetPwdFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        }

    }


    @Override
    public void onBackPressed() {
        if (!ActivityStateUtil.handleBackPressed(this)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
        }
    }


    /**
     * markSimplePassReset sets this flag, and onResume clears it before the rebuild, so each reset
     * rebuilds the page once.
     */
    private boolean pendingRefresh;

    public void markSimplePassReset() {
        pendingRefresh = true;
        cashierBean.setSimplePass("1");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            // With simplePass forced to "1", this rebuild always shows SecurityPwdFragment.
            initPayView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil2.debug("paydev", "onSaveInstanceState");
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("cashierBean", cashierBean);
    }
}
