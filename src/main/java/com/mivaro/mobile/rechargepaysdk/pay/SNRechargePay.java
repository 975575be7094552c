/*
 * Lazily created singleton that launches the recharge flow and reports its outcome. recharge
 * starts PrepareActiviy with the caller's bundle only when no run is marked as started. Setters
 * fill the result fields and sdkResult, and cashierUpdate passes them as a map to the registered
 * CashierInterface, clears the start flag and wipes the fields. reset, called from
 * CashierApplication.setmContext, also clears the activity stack and the cipher key.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.PayLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付管理器
 */
public class SNRechargePay {
    private static SNRechargePay instance = null;

    private String bindingCellPhone;
    private boolean isActivated;
    private boolean isFirstQuickPayment;
    private String authFlag;
    private String userName;
    private String idCardNum;
    private String payOrderId;
    private CashierInterface cashierInterface;
    /**
     * Not cleared by resetResultMap or reset, so a later cashierUpdate without setSdkResult
     * reports the previous value.
     */
    private SDKResult sdkResult;
    /**
     * Blocks a second launch until cashierUpdate, reset or setSDKStart(false) clears it.
     */
    private boolean isSDKStart = false;

    public static synchronized SNRechargePay getInstance() {
        if (instance == null) {
            instance = new SNRechargePay();
        }
        return instance;
    }

    public enum SDKResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR
    }

    public void cashierUpdate() {
        // The flag is cleared before the callback, so onCashierUpdate may call recharge again.
        isSDKStart = false;
        if (cashierInterface != null) {
            // The map is built before the fields are wiped, so the receiver keeps the values.
            cashierInterface.onCashierUpdate(sdkResult, getResultMap());
        } else {
            // Without a listener the result is only logged, and the fields are still wiped below.
            PayLogger.error("SNPAY", "cashierInterface ==null");
        }
        resetResultMap();
    }

    private Map<String, Object> getResultMap() {
        // Keys match the field names. The booleans are boxed, and null strings are stored as null
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("bindingCellPhone", bindingCellPhone);
        map.put("isActivated", isActivated);
        map.put("isFirstQuickPayment", isFirstQuickPayment);
        map.put("authFlag", authFlag);
        map.put("userName", userName);
        map.put("idCardNum", idCardNum);
        map.put("payOrderId", payOrderId);
        return map;
    }

    private void resetResultMap() {
        bindingCellPhone = null;
        isActivated = false;
        isFirstQuickPayment = false;
        authFlag = null;
        userName = null;
        idCardNum = null;
        payOrderId = null;
    }

    public void setCashierInterface(CashierInterface cashierInterface) {
        this.cashierInterface = cashierInterface;
    }

    public void setBindingCellPhone(String bindingCellPhone) {
        this.bindingCellPhone = bindingCellPhone;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setFirstQuickPayment(boolean firstQuickPayment) {
        isFirstQuickPayment = firstQuickPayment;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    public void setSDKStart(boolean SDKStart) {
        isSDKStart = SDKStart;
    }

    /**
     * 充值
     */
    public void recharge(Bundle bundle, Activity activity) {
        // The check is repeated under the class lock, so of two quick calls the first sets the
        // flag and starts the activity and the second logs "multi start".
        if (!isSDKStart) {
            synchronized (SNRechargePay.class) {
                if (!isSDKStart) {
                    isSDKStart = true;
                    Intent intent = new Intent(activity, PrepareActiviy.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }else {
                    PayLogger.error("SNPay","multi  start");
                }
            }
        }else {
            PayLogger.error("SNPay","multi  start");
        }
    }

    public boolean isEpa() {
        // This is false when getAppId returns null, because equals on a literal never throws.
        return "120001".equals(BundleUtil.getAppId());
    }

    /**
     * Package-private entry used by CashierApplication.setmContext.
     */
    void reset() {
        ActivityStack.getInstance().clear();
        AesCipherUtil.clearKey();
        setSDKStart(false);
        resetResultMap();
    }
}
