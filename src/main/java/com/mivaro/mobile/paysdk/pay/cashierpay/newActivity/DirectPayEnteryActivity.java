/*
 * Opens a password-payment sheet for direct signing and password-free payment, and rebuilds it
 * after the process is recreated. onCreate takes the cashier bean from saved state if there is
 * any, otherwise from the intent, and reports an SDK error when the intent carries none.
 * initPayView normalizes the bean's simplePass to "1" or "2", and showPayFragment picks one of
 * four fragments from that value and the intent's isSecSign flag, passing the bean under
 * "cashierPrepaResponseInfoBean". markSimplePassReset forces simplePass to "1" and defers the
 * rebuild to the next onResume.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.SimplePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.dense.DenseSheetPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.densepassword.DensePasswordFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.densepassword.SimplePasswordFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;

/**
 * 直接签约和免密支付 处理可能引起的重启
 */

public class DirectPayEnteryActivity extends PayBaseSheetActivity {
    private CashierResponseInfoBean cashierBean;
    private boolean isSecSign;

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
        // isSecSign is read from the intent again on every call, including the rebuild after a
        // reset, so it follows the launching intent and not the saved state.
        isSecSign = getIntent().getBooleanExtra("isSecSign", false);
        String simplePass = cashierBean.getSimplePass();
        // An empty, null or unknown simplePass falls back to "1", the simple password page, and the
        // bean is recorded as a statistics event.
        if (!"1".equals(simplePass) && !"2".equals(simplePass)) {
            simplePass = "1";
            StatisticsUtils.recordEvent("initDirectPayFragment", "" + JSONObject.toJSONString(cashierBean));
        }
        showPayFragment(simplePass);
    }


    /**
     * 显示不同状态密码支付界面
     */
    private void showPayFragment(String simplePass) {
        // initPayView only passes "1" or "2", so one of the branches below always assigns the
        // fragment. For example, isSecSign false with simplePass "2" gives DenseSheetPayFragment.
        BaseFragment baseFragment = null;
        if (isSecSign) {
            if (simplePass.equals("1")) {
                //简单密码支付
                baseFragment = new SimplePasswordFragment();
            } else if (simplePass.equals("2")) {
                //稠密签约密码支付
                baseFragment = new DensePasswordFragment();
            }
        } else {
            if (simplePass.equals("1")) {
                //简单密码支付
                baseFragment = new SimplePayFragment();
            } else if (simplePass.equals("2")) {
                //稠密签约密码支付
                baseFragment = new DenseSheetPayFragment();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierPrepaResponseInfoBean", cashierBean);
        baseFragment.setArguments(bundle);
        // All four fragment types share BaseFragment's simple name as their tag, so the tag does
        // not tell them apart.
        replaceFragmentWithAnim(baseFragment, BaseFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil2.debug("paydev", "onSaveInstanceState");
        // Bundle uses its class loader to unmarshal custom Parcelables such as the bean when the
        // saved state is read back.
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("cashierBean", cashierBean);
    }


    @Override
    public void onBackPressed() {
        // ActivityStateUtil gets the back press first; the payment is reported to the SDK as
        // aborted only when it returns false.
        if (!ActivityStateUtil.handleBackPressed(this)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
        }
    }


    /**
     * markSimplePassReset sets this flag and onResume clears it, so one reset rebuilds the sheet
     * exactly once.
     */
    private boolean pendingRefresh;

    /**
     * The bean changes at once, but the fragment is replaced in onResume, when this activity is
     * visible again.
     */
    public void markSimplePassReset() {
        pendingRefresh = true;
        cashierBean.setSimplePass("1");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingRefresh) {
            pendingRefresh = false;
            initPayView();
        }
    }
}
