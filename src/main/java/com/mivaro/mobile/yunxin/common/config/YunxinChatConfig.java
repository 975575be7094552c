/*
 * Builds one shared chat configuration. The first getInstance call stores the new object in the
 * inherited instance field and resolves the service and client environments from the app config,
 * falling back to manifest meta-data. The service environment selects one of the inherited Env
 * values, the client environment turns logging on or off, and the address manager is initialised
 * last. The object then carries mutable subscription and pop-up flags plus the current user, and
 * the user ID lookups read that user before they fall back to a user service.
 */
package com.mivaro.mobile.yunxin.common.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.network.socket.core.AddressManager;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

/**
 * 云信参数配置
 */

public final class YunxinChatConfig extends YunxinEnvConfig {

    private static final String TAG = "YunxinChatConfig";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long yxTimeStep = 0;

    /**
     * 是否需要订阅云信对象
     */
    private boolean isNeedSubscription = true;
    /**
     * 是否需要弹出消息提示框
     */
    private boolean showPopMessage = true;
    /**
     * 云信用户
     */
    private YXUserInfo userInfo;

    /**
     * Private, so new objects come only through getInstance; initialisation runs only while no
     * instance is stored, so a later construction leaves the stored object and its environment
     * unchanged.
     */
    private YunxinChatConfig(Context application) {
        if (instance == null) {
            instance = this;
            initEnvironment(application);
        }
    }

    public static YunxinChatConfig getInstance(Context application) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 39860, new Class[]{Context.class}, YunxinChatConfig.class);
        if (result.isSupported) {
            return (YunxinChatConfig) result.result;
        }
        // Returns the stored instance cast to this type, or constructs one; the Context matters
        // only on the first call, and later arguments are ignored.
        return instance != null ? (YunxinChatConfig) instance : new YunxinChatConfig(application);
    }

    public void initEnvironment(Context application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 39861, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "YunXinConfig.getInstance() :" + YunXinConfig.getInstance());

        String envService = YunXinConfig.getInstance().getAppEnvService();
        String envClient = YunXinConfig.getInstance().getAppEnvClient();
        // Stays null when the Context is null, the package lookup throws or there is no package
        // manager, so both fallbacks below then yield null.
        ApplicationInfo info = null;
        if (application != null) {
            try {
                if (application.getPackageManager() != null) {
                    info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                }
            } catch (PackageManager.NameNotFoundException e) {
                SuningLog.e(TAG, "fun#networkCacheDirectory :" + e);
            } catch (NullPointerException e) {
                SuningLog.e(TAG, "fun#NullPointerException :" + e);
            }
        }

        if (TextUtils.isEmpty(envService) || envService == null) {
            if (info != null && info.metaData != null) {
                // The manifest keys ENV_SERVICE and ENV_CLIENT are read only when the app config
                // value is null or empty, so a non-empty config value always wins.
                envService = info.metaData.getString("ENV_SERVICE");
            } else {
                envService = null;
            }
        }

        if (TextUtils.isEmpty(envClient) || envClient == null) {
            if (info != null && info.metaData != null) {
                envClient = info.metaData.getString("ENV_CLIENT");
            } else {
                envClient = null;
            }
        }

        SuningLog.d("env init", " envService == " + envService);
        SuningLog.d("env init", " envClient == " + envClient);

        // Matching ignores case, so "PRE" or "Pre" selects PRE; null, empty or any other text such
        // as "dev" falls through to PRD.
        if ("prd".equalsIgnoreCase(envService)) {
            setServiceEnv(YunxinEnvConfig.Env.PRD);
        } else if ("pre".equalsIgnoreCase(envService)) {
            setServiceEnv(YunxinEnvConfig.Env.PRE);
        } else if ("sit".equalsIgnoreCase(envService)) {
            setServiceEnv(YunxinEnvConfig.Env.SIT);
        } else if ("prexg".equalsIgnoreCase(envService)) {
            setServiceEnv(YunxinEnvConfig.Env.PREXG);
        } else {
            setServiceEnv(YunxinEnvConfig.Env.PRD);
        }

        // Only "debug", in any case, turns logging on; "release", null and unknown values all turn
        // it off.
        if ("release".equalsIgnoreCase(envClient)) {
            SuningLog.logEnabled = false;
        } else if ("debug".equalsIgnoreCase(envClient)) {
            SuningLog.logEnabled = true;
        } else {
            SuningLog.logEnabled = false;
        }
        // Runs after the service environment and the log flag have been set.
        AddressManager.init();
    }

    /**
     * 是否显示消息框
     */
    public boolean isShowPopMessage() {
        return showPopMessage;
    }

    public void setShowPopMessage(boolean showPopMessage) {
        this.showPopMessage = showPopMessage;
    }

    public YXUserInfo getUserInfo() {
        return userInfo;
    }

    /***
     * 是否需要订阅云信
     */
    public boolean isNeedSubscription() {
        return isNeedSubscription;
    }

    public void setNeedSubscription(boolean needSubscription) {
        isNeedSubscription = needSubscription;
    }

    public void setUserInfo(YXUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 优先从当前配置的用户信息中获取用户ID，为空时再从 userService 获取
     */
    public String getUserId(Context context, YXUserService userService) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, userService}, this, changeQuickRedirect, false, 39862, new Class[]{Context.class, YXUserService.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With a null context the result is "-1", and userService is not consulted because "-1" is
        // not empty. A context with no stored user gives "" and then userService.getUserId(). A
        // stored user whose custNum is empty also falls back. The result can still be null or
        // empty when userService is null.
        String userId = "-1";
        if (context != null) {
            YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            if (userInfo == null) {
                userId = "";
            } else {
                userId = userInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId))
            if (userService != null) {
                userId = userService.getUserId();
            }
        return userId;
    }

    public String getUserIdByActivity(Context context, SuningBaseActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, activity}, this, changeQuickRedirect, false, 39863, new Class[]{Context.class, SuningBaseActivity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Follows the same order as getUserId, but the fallback reads getCustNum from the
        // activity's user service and is skipped when the activity or its user service is null.
        String userId = "-1";
        if (context != null) {
            YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            if (userInfo == null) {
                userId = "";
            } else {
                userId = userInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId))
            if (activity != null && activity.getUserService() != null) {
                userId = activity.getUserService().getCustNum();
            }
        return userId;
    }

    /**
     * Does nothing while no user is set; otherwise it writes the name into the stored YXUserInfo
     * object itself.
     */
    public void setYXUserNickName(String nickName) {
        if (userInfo != null) {
            this.userInfo.yxNickName = nickName;
        }
    }
}
