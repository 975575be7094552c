/*
 * Answers feature-flag questions for the chat module. Most getters hand the caller's Context to
 * YunXinSwitch and return its boolean. The group-chat pair instead keeps its own flag in private
 * SharedPreferences, under a key built from the current login id. A single shared instance comes
 * from getInstance(), though the public constructor also allows separate instances. None of the
 * methods here read the String fields, so every answer comes from YunXinSwitch, the preferences
 * file or a fixed value.
 */
package com.mivaro.mobile.yunxin.common.helper.switcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;

/**
 * Description:
 * 配置开关管理类
 *
 */
public class YxSwitchManager {

    private static String TAG = YxSwitchManager.class.getSimpleName();
    /**
     * Preferences file name that setGroupChatSwitch and getGroupChatSwitch both open; renaming it
     * orphans flags already stored.
     */
    private static String GROUP_SP_NAME = "group_sp"; //群聊Sp name
    private static YxSwitchManager instance = null;
    private String needVideoAndVoiceSwitch = "";
    private String needDynExpSwitch = "";
    private String needCheckNickSwitch = "";
    private String needShowQueueSwitch = "";
    private String needProductShadowSwitch = "";
    private String needDynAssessSwitch = "";
    private String needShowPopMessageSwitch = "";
    private String needEffectSocketDowngrade = "";
    private String needCloseTemplate = "";
    private String needSwitchConnectPort = "";
    private String needShowNewChannelFragment = "";
    private String needNewCollectSwitch = "";
    private String needRouteOrderSwitch = "";
    private String needYXAssociateSwitch = "";
    private String isNeedNewRobot = "";
    private String needYXRichTextSwitch = "";

    /***商品图开关***/
    private String needProductIconSwitch = "";

    private String needShowUnReadSwitch = "";
    private String needShowOrderListSwitch = "";
    private String needActivityAnimSwitch = "";

    /***上传功能开关***/
    private String useNewUploader = "";
    /***语音转文字功能开关***/
    private String useRecognizeVoice;

    /**
     * Lazily creates the shared instance; the null check is repeated inside the class lock so two
     * threads racing past the first check still build only one object.
     */
    public static YxSwitchManager getInstance() {
        if (instance == null) {
            synchronized (YxSwitchManager.class) {
                if (instance == null) {
                    instance = new YxSwitchManager();
                }
            }
        }
        return instance;
    }

    public YxSwitchManager() {
    }

    /**
     * A null context returns true without consulting YunXinSwitch; otherwise the configured value
     * is returned as is. The next two methods follow the same null rule.
     */
    public boolean getNeedShowPopMessageSwitch(Context mContext) {
        boolean boolNeedShowPopMessageSwitch = true;
        if (mContext == null) {
            return true;
        }
        boolNeedShowPopMessageSwitch = YunXinSwitch.getConfigNeedShowPopMsgSwitch(mContext);
        return boolNeedShowPopMessageSwitch;
    }

    public boolean getNeedEffectSocketDowngradeSwitch(Context mContext) {
        boolean boolNeedEffectSocketDowngradeSwitch = true;
        if (mContext == null) {
            return true;
        }
        boolNeedEffectSocketDowngradeSwitch = YunXinSwitch.getConfigNeedSocketDowngradeSwitch(mContext);
        return boolNeedEffectSocketDowngradeSwitch;
    }

    public boolean getNeedTemplateSwitch(Context mContext) {
        boolean boolNeedClosetemplate = true;
        if (mContext == null) {
            return true;
        }
        boolNeedClosetemplate = YunXinSwitch.getConfigNeedO2OTemplateSwitch(mContext);
        return boolNeedClosetemplate;
    }

    /**
     * Unlike the three methods above, this and the following delegating getters pass the context
     * on unchecked, so null handling is left to YunXinSwitch; the false initializer is always
     * replaced by its result.
     */
    public boolean getNeedSwitchConnectPort(Context mContext) {
        boolean boolNeedSwitchPort = false;
        boolNeedSwitchPort = YunXinSwitch.getConfigNeedConnectPort(mContext);
        return boolNeedSwitchPort;
    }

    public boolean getNeedShowNewChannelFragmentSwitch(Context mContext) {
        boolean boolShowNewChannelFragment = false;
        boolShowNewChannelFragment = YunXinSwitch.getConfigNeedShowNewChannelFragment(mContext);
        return boolShowNewChannelFragment;
    }

    public boolean getNeedNewCollectSwitch(Context mContext) {
        boolean boolNewCollect = false;
        boolNewCollect = YunXinSwitch.getConfigNeedNewCollect(mContext);
        return boolNewCollect;
    }

    public boolean getNeedRouteOrderSwitch(Context mContext) {
        boolean boolnNeedRouteOrderSwitch = false;
        boolnNeedRouteOrderSwitch = YunXinSwitch.getConfigNeedRouteOrder(mContext);
        return boolnNeedRouteOrderSwitch;
    }

    public boolean getNeedProductUrlSwitch(Context mContext) {
        boolean boolnNeedProductUrlSwitch = false;
        boolnNeedProductUrlSwitch = YunXinSwitch.getConfigNeedProductUrl(mContext);
        return boolnNeedProductUrlSwitch;
    }

    public boolean getNeedShowUnReadSwitch(Context mContext) {
        boolean boolNeedShowUnReadSwitch = false;
        boolNeedShowUnReadSwitch = YunXinSwitch.getConfigNeedShowUnRead(mContext);
        return boolNeedShowUnReadSwitch;
    }

    public boolean getNeedYXAssociateSwitch(Context mContext) {
        boolean boolNeedYXAssociateSwitch = false;
        boolNeedYXAssociateSwitch = YunXinSwitch.getConfigNeedYXAssociate(mContext);
        return boolNeedYXAssociateSwitch;
    }

    /**
     * Returns false for every context, including null, without reading any configuration.
     */
    public boolean isNewRobotSwitchClosed(Context mContext) {
        return false;
    }

    public boolean getNeedYXRichTextSwitch(Context mContext) {
        boolean boolNeedYXRichTextSwitch = false;
        boolNeedYXRichTextSwitch = YunXinSwitch.getConfigNeedYXRichText(mContext);
        return boolNeedYXRichTextSwitch;
    }

    /**
     * Returns a boxed Boolean built from the primitive result, so callers never get null from
     * here.
     */
    public Boolean getNeedShowOrderListSwitch(Context mContext) {
        boolean boolNeedShowOrderListSwitch = false;
        boolNeedShowOrderListSwitch = YunXinSwitch.getConfigNeedShowOrderList(mContext);
        return boolNeedShowOrderListSwitch;
    }

    public boolean getNeedActivityAnimSwitch(Context mContext) {
        boolean boolNeedActivityAnimSwitch = false;
        boolNeedActivityAnimSwitch = YunXinSwitch.getConfigNeedActivityAnim(mContext);
        return boolNeedActivityAnimSwitch;
    }

    public boolean getNeedUseNewUploaderSwitch(Context mContext) {
        boolean boolNeedUseNewUploaderSwitch = false;
        boolNeedUseNewUploaderSwitch = YunXinSwitch.getConfigNeedUseNewUploader(mContext);
        return boolNeedUseNewUploaderSwitch;
    }

    public boolean getNeedUseRecognizeVoiceSwitch(Context mContext) {
        boolean boolNeedUseRecognizeVoiceSwitch = false;
        boolNeedUseRecognizeVoiceSwitch = YunXinSwitch.getConfigNeedUseRecognizeVoice(mContext);
        return boolNeedUseRecognizeVoiceSwitch;
    }

    /**
     * 获取sessionId开关状态
     */
    public boolean getNeedSessionIdSwitch(Context mContext) {
        // Passes the context straight through, with the same unchecked null handling as the
        // getters above.
        return YunXinSwitch.getConfigNeedSessionId(mContext);
    }

    /**
     * 设置群聊开关状态
     */
    public void setGroupChatSwitch(Context mContext, boolean isOpen) {
        // A null context makes this a no-op, leaving any stored flag unchanged.
        if (mContext == null) {
            return;
        }
        try {
            String shopInfoInvoSKPN = GROUP_SP_NAME;
            SharedPreferences shopInfoInvoSKP = mContext.getSharedPreferences(shopInfoInvoSKPN, Context.MODE_PRIVATE);
            // The key is "group_switch" followed by the login id, so each account keeps its own
            // flag; for example, login id "abc" writes "group_switchabc". commit() writes
            // synchronously, and any exception is swallowed, so a failed write leaves the previous
            // value with no signal to the caller.
            shopInfoInvoSKP.edit().putBoolean("group_switch" + DataBaseManager.getLoginId(mContext), isOpen).commit();
        } catch (Exception ex) {
        }
    }

    /**
     * 获取群聊开关状态
     */
    public boolean getGroupChatSwitch(Context mContext) {
        // true is the default for a null context, a missing key, or any exception while reading,
        // so group chat counts as on until it is explicitly set to false for the current login id.
        if (mContext == null) {
            return true;
        }
        boolean groupChatSwitch = true;
        try {
            String abTestSPName = GROUP_SP_NAME;
            SharedPreferences shopInfoInvoSKP = mContext.getSharedPreferences(abTestSPName, Context.MODE_PRIVATE);
            // Must build the key exactly as setGroupChatSwitch does; if the login id changes
            // between calls, this reads a different account's flag.
            groupChatSwitch = shopInfoInvoSKP.getBoolean("group_switch" + DataBaseManager.getLoginId(mContext), true);
        } catch (Exception ex) {
        }
        return groupChatSwitch;
    }
}
