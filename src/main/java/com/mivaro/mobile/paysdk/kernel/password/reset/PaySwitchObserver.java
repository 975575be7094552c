/*
 * Applies the result of a pay-switch query to process-wide settings, and is registered as a
 * ResponseCallback so the network layer hands it a GFCashierBean. On response code "0000" it
 * copies flags, the encrypt algorithm and page settings into SecurityConfig and ConfigManager, and
 * saves the keyboard switch and both tip strings in preferences. On any other code, a null bean or
 * an exception, it clears page settings, turns the state secret algorithm off, reloads the
 * keyboard switch and tips that an earlier success saved, and sets the encrypt algorithm to "MD5".
 * Those saved preference values are what carry one successful query over to a later failed one.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.config.ConfigManager;
import com.mivaro.mobile.paysdk.kernel.password.model.PaySwitchBean;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * 处理支付开关查询结果，失败时回退到本地保存的上一次状态
 */
public class PaySwitchObserver implements ResponseCallback<GFCashierBean> {
    /**
     * Used only for preference reads and writes, and kept for the object's whole lifetime.
     */
    private Context context;
    /**
     * Read by every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns early (with the patch's result where one is returned) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //安全键盘开关本地存储key
    public static String KEYBOARD_PAY_SWITCH_KEY = "KEYBOARD_PAY_SWITCH";
    //快捷支付初始化tips本地存储key
    public static String INIT_PAY_SDK_TIPS_KEY = "INIT_PAY_SDK_TIPS";
    //单击支付初始化tips本地存储key
    public static String INIT_SINGLE_PAY_SDK_TIPS_KEY = "INIT_SINGLE_PAY_SDK_TIPS";


    /**
     * The context must stay usable for as long as this callback can be invoked, because every
     * preference access goes through it.
     */
    public PaySwitchObserver(Context context) {
        this.context = context;
    }


    @Override
    public void onResult(GFCashierBean cashierBean) {
        if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 25924, new Class[]{GFCashierBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (null != cashierBean) {
                String respCode = cashierBean.getResponseCode();
                // Only the exact code "0000" counts as success; any other code, including null,
                // takes the fallback branch below.
                if ("0000".equals(respCode)) {
                    // The cast assumes the response data was parsed as a PaySwitchBean; a
                    // ClassCastException, or a NullPointerException from a null bean on the next
                    // calls, lands in the catch block, which applies the fallback.
                    PaySwitchBean paySwitchBean = (PaySwitchBean) cashierBean.getResponseData();
                    // The state secret algorithm can be on only when isEpa() is true; otherwise it
                    // is forced off whatever the server flag says.
                    if (PayKernelApplication.isEpa()) {
                        SecurityConfig.setStateSecretAlgorithm(paySwitchBean.isStateSecretAlgorithm());
                    } else {
                        SecurityConfig.setStateSecretAlgorithm(false);
                    }
                    SecurityConfig.setConfigInfo(paySwitchBean.getConfigInfo());
                    // A non-null bean copies its four page settings; passing null would clear them
                    // instead.
                    applyPagSettings(paySwitchBean);
                    SecurityConfig.setPermissionFlag(paySwitchBean.isPermissionFlag());
                    SecurityConfig.setSilenceFlag(paySwitchBean.isSilenceFlag());
                    // Only the exact string "0" disables the secure keyboard; null, empty or any
                    // other value enables it.
                    if ("0".equals(paySwitchBean.getSupportSecurityKeyboard())) {
                        // 不支持安全键盘
                        ConfigManager.getInstance().setSupportSecurityKeyboard(false);
                    } else {
                        // 支持安全键盘
                        ConfigManager.getInstance().setSupportSecurityKeyboard(true);
                    }
                    // Only "1" turns the keyboard switch on; the value is set in memory and also
                    // saved, so a later failed query can restore it.
                    if ("1".equals(paySwitchBean.getKbType())) {
                        saveKeyBoardSwitchStatus(true);
                    } else {
                        saveKeyBoardSwitchStatus(false);
                    }
                    //快捷支付初始化tips
                    saveInitPayTips(paySwitchBean.getSuningPayLoadTips());
                    //单击支付初始化tips
                    saveSingleClickPayTips(paySwitchBean.getSingleClickPayLoadTips());
                    SecurityConfig.setEncryptAlgorithm(paySwitchBean.getEncryptAlgorithm());
                    LogUtil2.debug("PaySwitchNewObserver--success--", paySwitchBean.getEncryptAlgorithm() + "");
                    // The token fetch is started only when the server flag is set;
                    // requestShuMeiToken adds its own isEpa and already-fetched checks.
                    if (paySwitchBean.isShuMeiFlag()) {
                        requestShuMeiToken();
                    }
                } else {
                    // Fallback for a non-"0000" code; the null-bean and exception branches repeat
                    // the same steps, but this one records no error event.
                    applyPagSettings(null);
                    SecurityConfig.setStateSecretAlgorithm(false);
                    //获取开关失败，使用上一次开关状态
                    PayNewSafeKeyboard.keyBoardSwitchStatus = isKeyBoardSwitchOn();
                    //获取开关失败，使用上一次的初始化tips
                    restoreLastPayTips();
                    // Written straight to the field rather than through setEncryptAlgorithm as on
                    // the success path.
                    SecurityConfig.encryptAlgorithm = "MD5";
                    LogUtil2.debug("PaySwitchNewObserver--1--", SecurityConfig.encryptAlgorithm);
                }
            } else {
                // Null bean: the same fallback, plus an error event.
                applyPagSettings(null);
                SecurityConfig.setStateSecretAlgorithm(false);
                //获取开关失败，使用上一次开关状态
                PayNewSafeKeyboard.keyBoardSwitchStatus = isKeyBoardSwitchOn();
                //获取开关失败，使用上一次的初始化tips
                restoreLastPayTips();
                SecurityConfig.encryptAlgorithm = "MD5";
                LogUtil2.debug("PaySwitchNewObserver--2--", SecurityConfig.encryptAlgorithm);
                // The event text is built after the restore, so it reports the restored keyboard
                // value, not the one from before this call.
                SnEventStatistics.trackErrorEvent("PaySwitchBean", "getPaySwitchBean onUpdate", "",
                        "getPaySwitchBeans失败上次开关状态：" + PayNewSafeKeyboard.keyBoardSwitchStatus);
            }
        } catch (Exception e) {
            // Reached by any exception in the success path; values already applied before the
            // throw stay in place unless the fallback steps below overwrite them.
            applyPagSettings(null);
            SecurityConfig.setStateSecretAlgorithm(false);
            //获取开关失败，使用上一次开关状态
            PayNewSafeKeyboard.keyBoardSwitchStatus = isKeyBoardSwitchOn();
            //获取开关失败，使用上一次的初始化tips
            restoreLastPayTips();
            SecurityConfig.encryptAlgorithm = "MD5";
            LogUtil2.debug("PaySwitchNewObserver--3--", SecurityConfig.encryptAlgorithm);
            SnEventStatistics.trackErrorEvent("PaySwitchBean", "getPaySwitchBean onUpdate", "",
                    "getPaySwitchBeans解析失败上次开关状态：" + PayNewSafeKeyboard.keyBoardSwitchStatus);

        }
    }


    /**
     * 本地持久化安全键盘开关状态
     */
    private void saveKeyBoardSwitchStatus(boolean isOn) {
        // Updates the in-memory switch read by PayNewSafeKeyboard and saves the same value under
        // KEYBOARD_PAY_SWITCH_KEY, so isKeyBoardSwitchOn can return it after a later failure.
        if (PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25925, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil2.info("KeyBoardSwitchStatus", "KeyBoardSwitchStatus-----------saveKeyBoardSwitchStatus:" + isOn);
        // Recorded through trackErrorEvent even though this is the success path; the message
        // carries the new switch value.
        SnEventStatistics.trackErrorEvent("PaySwitchBean", "getPaySwitchBean onUpdate", "",
                "getPaySwitchBean成功开关状态：" + isOn);
        PayNewSafeKeyboard.keyBoardSwitchStatus = isOn;
        PreferencesUtils.putBoolean(context, KEYBOARD_PAY_SWITCH_KEY, isOn);
    }

    /***当前的安全键盘开关*/
    private boolean isKeyBoardSwitchOn() {
        // Delegates to getKeyBoardSwitchStatus with this observer's context; all three fallback
        // branches use it to restore the last saved switch.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25926, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getKeyBoardSwitchStatus(context);
    }

    /**
     * 获取上次的安全键盘配置开关
     */
    public static boolean getKeyBoardSwitchStatus(Context context) {
        // Static variant: the proxy call passes null as the target and true as the static flag.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25927, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        //未保存时默认关闭
        boolean isOn = PreferencesUtils.getBoolean(context, KEYBOARD_PAY_SWITCH_KEY, false);
        LogUtil2.info("KeyBoardSwitchStatus", "KeyBoardSwitchStatus-----------getKeyBoardSwitchStatus:" + isOn);
        return isOn;
    }

    /**
     * 保存初始化支付tips
     */
    private void saveInitPayTips(String tips) {
        // Null or empty tips return early, so neither SecurityConfig nor the saved value changes
        // and the last saved tips remain for restoreLastPayTips.
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 25928, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(tips)) {
            return;
        }
        SecurityConfig.setPayLoadTips(tips);
        PreferencesUtils.putString(context, INIT_PAY_SDK_TIPS_KEY, tips);
    }

    /**
     * 保存单击支付初始化支付tips
     */
    private void saveSingleClickPayTips(String tips) {
        // Same rule as saveInitPayTips, under the single-click key: empty tips leave the earlier
        // value untouched.
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 25929, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(tips)) {
            return;
        }
        SecurityConfig.setSingleClickPayLoadTips(tips);
        PreferencesUtils.putString(context, INIT_SINGLE_PAY_SDK_TIPS_KEY, tips);
    }

    /**
     * Returns the saved single-click tips when isSingle is true and the quick-pay tips when false;
     * a key that was never saved yields the paysdk_app_default_prepare string, so with no earlier
     * success both SecurityConfig tip values end up as that default.
     */
    private String getPayTips(boolean isSingle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isSingle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25930, new Class[]{Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The default is resolved on every call, even when a saved value exists and will be
        // returned instead.
        String defaultTips = ResourceHelper.getString3(R.string.paysdk_app_default_prepare);
        return isSingle ? PreferencesUtils.getString(context, INIT_SINGLE_PAY_SDK_TIPS_KEY, defaultTips) :
                PreferencesUtils.getString(context, INIT_PAY_SDK_TIPS_KEY, defaultTips);
    }

    /**
     * Puts the last saved tips of both kinds back into SecurityConfig, each read from its own key
     * with the default resource as fallback.
     */
    private void restoreLastPayTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //快捷支付初始化tips
        SecurityConfig.setPayLoadTips(getPayTips(false));
        //单击支付初始化tips
        SecurityConfig.setSingleClickPayLoadTips(getPayTips(true));
    }


    /**
     * 保存页面配置开关，为空时清除
     */
    private void applyPagSettings(PaySwitchBean paySwitchBean) {
        // Here the body sits inside the negated patch check rather than returning early; null
        // clears all page settings, otherwise the four values are copied as the bean holds them.
        if (!PatchProxy.proxy(new Object[]{paySwitchBean}, this, changeQuickRedirect, false, 25932, new Class[]{PaySwitchBean.class}, Void.TYPE).isSupported) {
            if (paySwitchBean == null) {
                SecurityConfig.clearPagSettings();
                return;
            }
            SecurityConfig.setCardFourMessagePag(paySwitchBean.getCardFourMessagePag());
            SecurityConfig.setEnterCardNumPag(paySwitchBean.getEnterCardNumPag());
            SecurityConfig.setModifyCardPhonenumPag(paySwitchBean.getModifyCardPhonenumPag());
            SecurityConfig.setUsbKeyPag(paySwitchBean.getUsbKeyPag());
        }
    }

    /**
     * 请求数美指纹
     **/

    private void requestShuMeiToken() {
        // Does nothing unless isEpa() is true as well as the server flag checked by the caller.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25933, new Class[0], Void.TYPE).isSupported && PayKernelApplication.isEpa()) {
            // The fetched flag is set only after a non-empty token comes back, so an empty token
            // leaves it false and a later successful switch query tries again.
            if (SecurityConfig.isShumeiTokenFetched() == false) {
                // getSmSdkToken is called synchronously inside run, so the new thread keeps that
                // call off the thread that delivered the switch result.
                new Thread(new Runnable() {
                    // This static field belongs to the anonymous Runnable and hides the outer
                    // class field of the same name inside run.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25934, new Class[0], Void.TYPE).isSupported) {
                            String token = RiskInfoProxy.getSmSdkToken();
                            if (!TextUtils.isEmpty(token)) {
                                SecurityConfig.setShumeiTokenFetched(true);
                                PayKernelApplication.setShumeiID(token);
                                LogUtil2.debug("ExamplePay 数美设备指纹", "getSmSdkToken: " + token);
                            }
                        }
                    }
                }).start();
            }
        }
    }
}
