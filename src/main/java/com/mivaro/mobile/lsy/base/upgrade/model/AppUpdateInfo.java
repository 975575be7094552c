/*
 * Carries the version-check reply as plain fields for a JSON reader to fill; it checks nothing
 * itself.
 */
package com.mivaro.mobile.lsy.base.upgrade.model;

import java.io.Serializable;

/**
 * 描述：版本检查的响应：code 为 "1" 时 data 是可用的新版本
 */
public class AppUpdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;
    /**
     * Null when the reply has no data; callers must check code before relying on it.
     */
    private AppUpdateInfoData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AppUpdateInfoData getData() {
        return data;
    }

    public void setData(AppUpdateInfoData data) {
        this.data = data;
    }
}
