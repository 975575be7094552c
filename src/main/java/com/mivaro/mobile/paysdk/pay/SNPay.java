/*
 * Holds the state of one cashier run in a lazily created singleton: the in-progress flag, the
 * caller's callback, the order bundle and the result fields that screens fill in. Each entry
 * method opens a prepare Activity only when no run is active, using a double check under the class
 * lock. pay, pengHuaPay and externalPay can instead abort an active external run and restart it.
 * Screens store the result through the setters, then cashierUpdate clears the flag, sends the
 * result and map to the callback and wipes per-run state through close. reset also clears global
 * settings, the activity stack, the kernel cache and the cipher key.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.UnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.cache.KernelCacheManager;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.AddBankCardPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.DirectPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.LoanPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.PenghuaCashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.GlobalSettings;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 
 * SDK 核心类
 * 收银台启动、回调、数据存储等功能
 */
public class SNPay {
    public  boolean isDirectPay;

    public boolean isUnbindAccount;

    /** Set when a pay answer allowed switching the pay mode without the password again. */
    public boolean hasVerifyPwd;

    /** The tips that the answer gave for switching the pay mode. */
    public String payModeTips;

    private static SNPay instance = null;

    /**
     * Gets at most one cashierUpdate per assignment, because close sets it to null right after the
     * call.
     */
    private CashierInterface cashierInterface;

    /**
     * SDK运行中设置的cashierInterface缓存于此，外部调用重新启动收银台时使用
     */
    private CashierInterface cashierCacheInterface;

    public enum SDKResult {
        // 成功
        SUCCESS,
        // 失败
        FAILURE,
        // 取消
        ABORT,
        // need logon
        NEEDLOGON,
        // 支付方式不可用，由调用方更新（direct pay）
        UPDATE,
        // 错误
        ERROR
    }

    /**
     * Lazily created under the class lock, the same lock the start methods use for their double
     * check.
     */
    public static synchronized SNPay getInstance() {
        if (instance == null) {
            instance = new SNPay();
        }
        return instance;
    }

    public void cashierUpdate() {
        // SDK调用结束
        setSDKStart(false);
        if (cashierInterface != null) {
            // sdkResult is whatever setSdkResult last stored; getResultMap builds a fresh map of
            // the current result fields before close resets them.
            cashierInterface.onCashierUpdate(sdkResult, getResultMap());
        } else {
            PayLogger.log("SNPAY", "cashierInterface ==null");
        }
        // Runs even when no callback was set, so per-run state is still cleared.
        close();
    }

    /**
     * Clears the per-run fields and the callback, but leaves isSDKStart, sdkResult, payBundle, the
     * recharge and transfer flags, the credit answer, the success page and cashierCacheInterface
     * as they are.
     */
    private void close() {
        isFromExternal = false;
        isDirectPay=false;
        isUnbindAccount=false;
        hasVerifyPwd = false;
        payModeTips = null;
        // Also clears the kernel's external SDK version that externalPay stored.
        PayKernelApplication.exSDKVersion = null;
        paymentStartStime = 0;
        paymentEndTime = 0;
        paymentName = "";
        cashierInterface = null;
        resetResultMap();
    }

    private void resetResultMap() {
        bindingCellPhone = null;
        isActivated = false;
        isFirstQuickPayment = false;
        authFlag = null;
        userName = null;
        idCardNum = null;
        payOrderId = null;
        // Error code and message go back to empty strings, not null, matching their initial
        // values.
        payErrorCode="";
        payErrorMsg="";
        disableReason = null;
    }

    /**
     * 封装收银台返回状态参数
     */
    private Map<String, Object> getResultMap() {
        // A new HashMap on each call; all eleven keys are always present, the booleans boxed and
        // the string values possibly null.
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("bindingCellPhone", bindingCellPhone);
        result.put("isActivated", isActivated);
        result.put("isFirstQuickPayment", isFirstQuickPayment);
        result.put("authFlag", authFlag);
        result.put("userName", userName);
        result.put("idCardNum", idCardNum);
        result.put("payOrderId", payOrderId);
        result.put("payErrorCode", payErrorCode);
        result.put("payErrorMsg", payErrorMsg);
        result.put("isFromExternal", isFromExternal);
        result.put("disableReason", disableReason);
        return result;
    }

    public void setCashierInterface(CashierInterface cashierInterface) {
        // While a run is active the new callback only goes to the cache, so the running payment
        // keeps reporting to its own callback; the restart paths in pay, pengHuaPay and
        // externalPay pass the cached one back in.
        if (!isSDKStart)
            this.cashierInterface = cashierInterface;
        else {
            this.cashierCacheInterface = cashierInterface;
        }
    }

    private String bindingCellPhone;

    public void setBindingCellPhone(String bindingCellPhone) {
        this.bindingCellPhone = bindingCellPhone;
    }

    private boolean isActivated;

    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    private boolean isFirstQuickPayment;

    public void setFirstQuickPayment(boolean isFirstQuickPayment) {
        this.isFirstQuickPayment = isFirstQuickPayment;
    }

    private String authFlag;

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String idCardNum;

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    private String payOrderId;

    /** The page that a direct payment's success leads to, as its answer gave it. */
    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public String getPayOrderId() {
		// A null id is replaced and stored as an empty string, so this getter never returns null.
		if(payOrderId==null)
		{
			payOrderId="";
		}
		return payOrderId;
	}

	/**
	 * Reported by the next cashierUpdate; close leaves it as it is, so it keeps the last value
	 * set.
	 */
	private SDKResult sdkResult;
    private String paySuccessUrl;
    /**
     * Set only by jumpToCashierPrepare and not cleared by close.
     */
    private Bundle payBundle;
    private boolean fromRechargeSdk;
    private boolean fromTransferSdk;
    private CashierCreditResponseInfoBean willResponseInfoBean;

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    private String payErrorCode = "";

    public String getPayErrorCode() {
        return payErrorCode;
    }

    public void setPayErrorCode(String payErrorCode) {
        this.payErrorCode = payErrorCode;
    }

    private String payErrorMsg = "";

    /** Why the chosen pay mode can't be used; handed to the caller with an UPDATE result. */
    private String disableReason;

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public String getPayErrorMsg() {
        return payErrorMsg;
    }

    public void setPayErrorMsg(String payErrorMsg) {
        this.payErrorMsg = payErrorMsg;
    }

    /**
     * The single in-progress flag that every start method checks; the prepare steps set it, and
     * cashierUpdate and reset clear it.
     */
    private boolean isSDKStart = false;

    /**
     * 启动收银台
     */
    public void pay(Bundle bundle, Activity activity) {
        // Checked once without the lock and again inside it, so two callers racing past the first
        // check cannot both open the cashier.
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    jumpToCashierPrepare(bundle, activity);
                } else {
                    PayLogger.log("SNPay", "multi  start");
                }
            }
        } else {
            // A second call during a run restarts only an externally started run: it ends any auth
            // or unfreeze flow, reports ABORT for the old run, passes the cached callback to
            // setCashierInterface and reopens the prepare screen; otherwise the call is only
            // logged.
            if (isFromExternal) {
                if (AuthManager.getInstance().isInProgress()) {
                    AuthManager.getInstance().finishAuth();
                }
                if (UnfreezeManager.getInstance().isInProgress()) {
                    UnfreezeManager.getInstance().closeUnfreezeUi();
                }
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                setCashierInterface(cashierCacheInterface);
                jumpToCashierPrepare(bundle, activity);
            }
            // Logged for every call made while a run is active, whether it restarted the run or
            // not.
            PayLogger.log("SNPay", "multi  start");
        }
    }

    /**
     * 启动贷款支付流程
     */
    public void loanPay(Bundle bundle, Activity activity) {
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    // Unlike pay, the loan, add-card and direct paths set the flag themselves and
                    // never restart an active run.
                    setSDKStart(true);
                    Intent intent = new Intent(activity, LoanPayPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    PayLogger.log("SNPay", "multi  start");
                }
            }
        } else {
            PayLogger.log("SNPay", "multi  start");
        }

    }

    /**
     * 启动添加银行卡支付流程
     */
    public void addBankCard(Bundle bundle, Activity activity) {
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    setSDKStart(true);
                    Intent intent = new Intent(activity, AddBankCardPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    PayLogger.log("SNPay", "multi  start");
                }
            }
        } else {
            PayLogger.log("SNPay", "multi  start");
        }

    }

    /**
     * 启动直接支付流程
     */
    public void directPay(Bundle bundle, Activity activity) {
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    setSDKStart(true);
                    Intent intent = new Intent(activity, DirectPayPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    PayLogger.log("SNPay", "multi  start");
                }
            }
        } else {
            PayLogger.log("SNPay", "multi  start");
        }

    }

    /**
     * 启动合作方收银台流程
     */
    public void pengHuaPay(Bundle bundle, Activity activity) {
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    jumpToPenghuaCashierPrepare(bundle, activity);
                } else {
                    PayLogger.log("SNPay", "multi  start");
                }
            }
        } else {
            if (isFromExternal) {
                if (AuthManager.getInstance().isInProgress()) {
                    AuthManager.getInstance().finishAuth();
                }
                if (UnfreezeManager.getInstance().isInProgress()) {
                    UnfreezeManager.getInstance().closeUnfreezeUi();
                }
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                setCashierInterface(cashierCacheInterface);
                jumpToPenghuaCashierPrepare(bundle, activity);
            }
            PayLogger.log("SNPay", "multi  start");
        }
    }

    /**
     * 启动外部SDK调用的支付流程
     */
    public void externalPay(Bundle bundle, Activity activity) {
        // Marks the run as external before opening the cashier; this lets later pay or pengHuaPay
        // calls restart it and puts isFromExternal into the result map.
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    isFromExternal = true;
                    // The caller's version string stays in the kernel until close clears it;
                    // Bundle.getString gives null when the key is absent.
                    PayKernelApplication.exSDKVersion = bundle.getString("exSDKVersion");
                    jumpToCashierPrepare(bundle, activity);
                } else {
                    PayLogger.log("SNPay", "multi  start");
                }
            }
        } else {
            // Unlike pay, an active run is aborted and replaced here whether or not it was
            // external.
            if (AuthManager.getInstance().isInProgress()) {
                AuthManager.getInstance().finishAuth();
            }
            if (UnfreezeManager.getInstance().isInProgress()) {
                UnfreezeManager.getInstance().closeUnfreezeUi();
            }
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            setCashierInterface(cashierCacheInterface);
            isFromExternal = true;
            PayKernelApplication.exSDKVersion = bundle.getString("exSDKVersion");
            jumpToCashierPrepare(bundle, activity);
            PayLogger.log("SNPay", "multi  start");
        }

    }

    /**
     * 进入收银台参数准备页面
     */
    private void jumpToCashierPrepare(Bundle bundle, Activity activity) {
        // Sets the global cashier-flow flag and the sdkSwitch preference, then marks the run
        // started and keeps the bundle for getPayBundle.
        PayResultUtils.isCashierFlow = true;
        
        PrefUtils.putBoolean(CashierApplication.getInstance(), "sdkSwitch", true);
        setSDKStart(true);
        payBundle = bundle;
        Intent intent = new Intent(activity, CashierPrepareActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /** The order's pay parameters that started the running cashier (the reload of the cashier asks them again). */
    public Bundle getPayBundle() {
        return payBundle;
    }

    /** The credit pay cashier's answer, which its prepare screen hands to its entry page. */
    public CashierCreditResponseInfoBean getWillResponseInfoBean() {
        return willResponseInfoBean;
    }

    public void setWillResponseInfoBean(CashierCreditResponseInfoBean willResponseInfoBean) {
        this.willResponseInfoBean = willResponseInfoBean;
    }

    /** Whether the running cashier was opened by the recharge SDK (its prepare screen says so). */
    public boolean isFromRechargeSdk() {
        return fromRechargeSdk;
    }

    public void setFromRechargeSdk(boolean fromRechargeSdk) {
        this.fromRechargeSdk = fromRechargeSdk;
    }

    public boolean isFromTransferSdk() {
        return fromTransferSdk;
    }

    public void setFromTransferSdk(boolean fromTransferSdk) {
        this.fromTransferSdk = fromTransferSdk;
    }

    /**
     * 进入收银台参数准备页面
     */
    private void jumpToPenghuaCashierPrepare(Bundle bundle, Activity activity) {
        // Only marks the run started; it keeps no bundle and sets neither the cashier-flow flag
        // nor sdkSwitch.
        setSDKStart(true);
        Intent intent = new Intent(activity, PenghuaCashierPrepareActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public String getDeviceId() {
        return DeviceInfoUtil2.getDeviceId2();
    }

    public boolean isSDKStart() {
        return isSDKStart;
    }

    public void setSDKStart(boolean isSDKStart) {
        this.isSDKStart = isSDKStart;
    }

    private boolean isFromExternal;
    /**
     * Both times stay 0 until the flow sets them; close puts them back to 0.
     */
    private long paymentStartStime = 0;
    private long paymentEndTime = 0;

    public long getPaymentStartStime() {
        return paymentStartStime;
    }

    public void setPaymentStartStime(long paymentStartStime) {
        this.paymentStartStime = paymentStartStime;
    }

    public long getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(long paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    /**
     * Starts as null, but close sets it to an empty string.
     */
    private String paymentName;

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public boolean isFromExternal() {
        return isFromExternal;
    }

    /**
     * True for the one fixed app id or for any run started through externalPay, until close clears
     * isFromExternal.
     */
    public boolean isEpa() {
        // The literal is the receiver, so a null app id gives false rather than an
        // exception.
        return "120001".equals(BundleUtil.getAppId()) || isFromExternal;
    }

    /**
     * Package-private; CashierApplication.setmContext calls it. Beyond close, it clears global
     * settings, empties the activity stack without finishing its screens, clears the kernel cache
     * and the AES key, and clears the start flag.
     */
    void reset() {
        GlobalSettings.resetValue();
        PayActivityManager.getInstance().clearStack();
        KernelCacheManager.getInstance().clear();
        AesCipherUtil.clearKey();
        // The start flag is cleared before close, so a new payment can start once reset returns.
        setSDKStart(false);
        close();
    }
}
