/*
 * Answers the chat module's feature-switch questions with values fixed in code, so changing a
 * behavior means changing a return here. The only live values are the notification ring and
 * vibrate settings, read from NotifySettings behind a Robust patch check, and enterShopSwitch, a
 * public static field any code can assign and getEnterShopSwitch returns. Context arguments are
 * ignored except where the ring and vibrate getters hand them to the patch proxy.
 */
package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.NotifySettings;

/**
 * 云信的开关
 */

public class YunXinSwitch {
    /**
     * Robust's redirect hook, used only by the ring and vibrate getters; every other switch skips
     * PatchProxy and cannot be replaced by a patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true; being public, static and mutable, it holds whatever was last assigned, shared
     * by every caller of getEnterShopSwitch.
     */
    public static boolean enterShopSwitch = true;

    /**
     * 机器人开关
     */
    public static boolean getConfigRobotSwitch(Context context) {
        // A constant answer, as with most switches here: the context is not read, so the result is
        // the same for every caller and screen.
        return false;
    }

    /**
     * 订阅开关是否打开
     */
    public static boolean getConfigSubscriptionSwitch(Context context) {
        return false;
    }

    /**
     * 是否支持视频语音
     */
    public static boolean getConfigVideoVoiceSwitch(Context context) {
        return true;
    }

    /**
     * 获取支持动态表情开关
     */
    public static boolean getConfigSupportDynamicExpressionSwitch(Context context) {
        return true;
    }

    /**
     * 是否校验昵称
     */
    public static boolean getConfigCheckNickSwitch(Context context) {
        return false;
    }

    /**
     * 商品阴影是否开启
     */
    public static boolean getConfigProductShadowSwitch(Context context) {
        return true;
    }

    /**
     * 取消排队
     */
    public static boolean getConfigCancelQueueSwitch(Context context) {
        return true;
    }

    /**
     * 是否采集 云信内部错误信息
     */
    public static boolean getConfigCollectYunXinErrorSwitch(Context context) {
        return false;
    }

    /**
     * 是否开启通知栏新消息通知
     */
    public static boolean getConfigNotifyWhenMessageSwitch(Context context) {
        return true;
    }

    /**
     * 是否开启声音提示
     */
    public static boolean getConfigNotifyRingSwitch(Context context) {
        // A supported patch's Boolean result is unboxed; otherwise the ring setting is read from
        // NotifySettings on every call rather than cached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41397, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return NotifySettings.isRingOn();
        }
    }

    /**
     * 是否开启震动提示
     */
    public static boolean getConfigNotifyVibrateSwitch(Context context) {
        // Same flow as the ring switch, with its own proxy entry, reading the vibrate setting
        // instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41398, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return NotifySettings.isVibrateOn();
        }
    }

    /**
     * 是否精准推送
     */
    public static boolean getConfigAccuratePush(Context context) {
        return true;
    }

    /**
     * 订单选择开关
     */
    public static boolean getConfigOrderSelectSwitch(Context context) {
        return false;
    }

    /**
     * 是否启用自定义webview
     */
    public static boolean getWebViewSwitch(Context context) {
        return false;
    }

    /**
     * 是否检测云信昵称
     */
    public static boolean getConfigNeedCheckYXNickSwitch(Context context) {
        return false;
    }

    /**
     * 是否需要socket降级策略
     */
    public static boolean getConfigNeedSocketDowngradeSwitch(Context context) {
        return false;
    }

    /**
     * 是否展示o2o模版
     */
    public static boolean getConfigNeedO2OTemplateSwitch(Context context) {
        return false;
    }

    /**
     * 是否需要显示弹出消息
     */
    public static boolean getConfigNeedShowPopMsgSwitch(Context context) {
        return false;
    }

    /**
     * 是否需要使用新的机器人组件
     */
    public static boolean getConfigNeedNewRobotSwitch(Context context) {
        return false;
    }

    /**
     * 是否支持O2O模版
     */
    public static boolean getConfigNeedO2OTempleteSwitch() {
        // Separate from getConfigNeedO2OTemplateSwitch and takes no context; both return false,
        // and changing one leaves the other as it is.
        return false;
    }

    /**
     * 是否需要显示消息已读
     */
    public static boolean getConfigNeedMsgHasReadSwitch(Context context) {
        return false;
    }

    /**
     * 是否需要oppo推送
     */
    public static boolean getConfigNeedOppoPushSwitch(Context context) {
        return false;
    }

    /**
     * 区分业务方版本的开关
     */
    public static boolean isSNYG() {
        // Takes no context, unlike most switches here, and returns a fixed false.
        return false;
    }

    /**
     * The only switch backed by a field instead of a literal, so its answer changes at run time
     * when enterShopSwitch is reassigned.
     */
    public static boolean getEnterShopSwitch(Context context) {
        return enterShopSwitch;
    }

    public static boolean getConfigNeedConnectPort(Context context) {
        return true;
    }

    public static boolean getConfigNeedShowNewChannelFragment(Context context) {
        return true;
    }

    public static boolean getConfigNeedNewCollect(Context context) {
        return true;
    }

    public static boolean getConfigNeedRouteOrder(Context context) {
        return true;
    }

    public static boolean getConfigNeedProductUrl(Context context) {
        return true;
    }

    public static boolean getConfigNeedProductRatingBar(Context context) {
        return true;
    }

    public static boolean getConfigNeedShowUnRead(Context context) {
        return true;
    }

    public static boolean getConfigNeedYXAssociate(Context context) {
        return true;
    }

    public static boolean getConfigNeedYXRichText(Context context) {
        return true;
    }

    public static boolean getConfigNeedShowOrderList(Context context) {
        return true;
    }

    public static boolean getConfigNeedActivityAnim(Context context) {
        return true;
    }

    public static boolean getConfigNeedUseNewUploader(Context context) {
        return true;
    }

    public static boolean getConfigNeedUseRecognizeVoice(Context context) {
        return false;
    }

    public static boolean getConfigNeedSessionId(Context context) {
        return true;
    }

    public static boolean getConfigNeedIsOpenMsgHasRead(Context context) {
        return true;
    }

    /**
     * Returns true while getConfigNeedNewRobotSwitch returns false; the two are separate methods,
     * so each must be edited on its own.
     */
    public static boolean getConfigNeedNewRobotSwitchClosed(Context context) {
        return true;
    }
}
