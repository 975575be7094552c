/*
 * Supplies the chat module's configuration through IYunXinConfig from one shared object. Most
 * getters return fields of the static yunXinConfigBean, which, being public, other code can
 * replace or fill in. The user id and login token are instead read live from the signed-in user
 * held by AppContext, and the device fingerprint and risk data come from DeviceInfoUtil2 and
 * Collector on each call. Most methods first call PatchProxy.proxy and, when a Robust hot patch
 * reports the call as supported, return the patch's result in place of their own body.
 */
package com.mivaro.mobile.yunxin.depend.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.YunXinConfigBean;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.yunxin.depend.IYunXinConfig;

/**
 * 配置类
 */

public class YunXinConfig implements IYunXinConfig {
    /**
     * Robust's redirect hook for this class, handed to each PatchProxy.proxy call below; while the
     * proxy result is not marked supported, each getter falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 日志tag
     */
    public static final String TAG = "YunXinConfig";
    /**
     * 业务环境参数配置
     */
    public static YunXinConfigBean yunXinConfigBean = new YunXinConfigBean();
    /**
     * 单例模式
     */
    private static YunXinConfig instance = new YunXinConfig();

    /**
     * Private, so instances come only from the static initializer of instance or from getInstance.
     */
    private YunXinConfig() {
    }

    /**
     * 获取单例实例
     */
    public static final synchronized YunXinConfig getInstance() {
        // Being static, the method passes null as the receiver, true as the static flag and empty
        // argument arrays; a supported patch result is cast straight to YunXinConfig.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 41373, new Class[]{}, YunXinConfig.class);
        if (result.isSupported) {
            return (YunXinConfig) result.result;
        } else {
            // instance is already built when the class loads, so the usual path returns that
            // object; the method being synchronized keeps the null check and the assignment atomic
            // across threads.
            if (instance == null) {
                instance = new YunXinConfig();
            }
            return instance;
        }
    }

    /**
     * 获取APP的名称
     */
    @Override
    public String getConfigAppName() {
        // Instance getters pass this as the receiver and false as the static flag; without a patch
        // the value is whatever the shared bean holds at the time of the call, so a bean filled in
        // later is seen by later calls.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41374, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getConfigAppName();
        }
    }

    /**
     * 获取APP的包名
     */
    @Override
    public String getConfigAppPackage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41375, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getConfigAppPackage();
        }
    }

    /**
     * APP的初始Activity
     */
    @Override
    public String getConfigAppInitialActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41376, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getConfigAppInitialActivity();
        }
    }

    /**
     * APP的主Activity
     */
    @Override
    public String getConfigAppMainActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41377, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getConfigAppMainActivity();
        }
    }

    /**
     * 获取APP的Variant
     */
    @Override
    public String getConfigAppVariant() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41378, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getConfigAppVariant();
        }
    }

    /**
     * APP的接口环境
     */
    @Override
    public String getConfigAppModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41379, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getConfigAppModel();
        }
    }

    /**
     * 服务端环境
     */
    @Override
    public String getAppEnvService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41380, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getAppEnvService();
        }
    }

    /**
     * 客户端环境
     */
    @Override
    public String getAppEnvClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41381, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getAppEnvClient();
        }
    }

    /**
     * 第三方登录用的额外Token
     */
    @Override
    public String getThirdToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41382, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Unlike the bean-backed getters, the token is read from the user manager's current
            // user info on every call, so it is never copied into or cached by this class.
            return AppContext.getInstance().getUserManager().getUserInfo().getLoginToken();
        }
    }

    /**
     * code
     */
    @Override
    public String getAppCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41383, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getAppCode();
        }
    }

    /**
     * 用户ID
     */
    @Override
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41384, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Read the same way as getThirdToken, from the user manager rather than the bean, so
            // both come from the same user info source.
            return AppContext.getInstance().getUserManager().getUserInfo().getUserId();
        }
    }

    /**
     * PushToken
     */
    @Override
    public String getPushToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41385, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getPushToken();
        }
    }

    /**
     * 推送通道类型
     */
    @Override
    public int getPushTokenType() {
        // The proxy is told the return type is Integer.TYPE, the primitive int; a patch result
        // still arrives as an Object, so it is cast to Integer and unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41386, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return yunXinConfigBean.getPushTokenType();
        }
    }

    /**
     * app大图标
     */
    @Override
    public int getNotifyLargeIcon() {
        // Same boxed-result handling as getPushTokenType; the value itself is taken unchanged from
        // the bean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41387, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return yunXinConfigBean.getNotifyLargeIcon();
        }
    }

    /**
     * app小图标
     */
    @Override
    public int getNotifySmallIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41388, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return yunXinConfigBean.getNotifySmallIcon();
        }
    }

    /**
     * 安全验证码
     */
    @Override
    public String getSecretKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41389, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getSecretKey();
        }
    }

    /**
     * 昵称
     */
    @Override
    public String getNickName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 41390, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return yunXinConfigBean.getNickName();
        }
    }

    /**
     * 插件apk的名字
     */
    @Override
    public String getConfigPluginName() {
        // No PatchProxy call here, so a hot patch cannot replace it; the same holds for
        // getYunxinJumpTo, getDfpToken and getDetect below.
        return "";
    }

    /**
     * 落地页
     */
    @Override
    public String getYunxinJumpTo() {
        // Always null, so callers receive no landing page from this configuration.
        return null;
    }

    /**
     * 设备指纹 the coupon requests carry
     */
    public String getDfpToken() {
        // Carries no @Override and bypasses the bean: the token is fetched from DeviceInfoUtil2 on
        // each call, with nothing stored here.
        return DeviceInfoUtil2.getDfpToken();
    }

    /**
     * 风控数据 the coupon requests carry: the device's risk data of the signed-in user
     */
    public String getDetect() {
        // Asks Collector for data in the LOGIN scene on each call; this class caches nothing, so
        // repeated calls each go back to the collector.
        return Collector.getInstance().collect(Collector.SCENE.LOGIN);
    }
}
