/*
 * Holds the request to unregister a device from push messages: an identity set by the caller and a
 * variant fixed at construction from YunXinConfig's app code.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;

/**
 * 注销推送消息factoryBody
 */
public class UnRegisterDeviceBody implements Serializable {
    private static final long serialVersionUID = -4918720629583864694L;
    @Expose
    private String identity;
    /**
     * variant has no setter, so it keeps the app code read when the object was created.
     */
    @Expose
    private String variant = YunXinConfig.getInstance().getAppCode();

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        return "UnRegisterDeviceBody [identity=" + identity + ", variant=" + variant + "]";
    }
}
