/*
 * Holds one exception report setting: module, error code and page name, all strings.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * 描述：接口异常上报的配置：所属模块、异常码与页面
 */
public class UOMBean {

    private String module;
    private String errCode;
    private String activityName;

    /**
     * Leaves all three fields null for filling through the setters.
     */
    public UOMBean() {
    }

    /**
     * Arguments are all strings in the order module, errCode, activityName; swapping two still
     * compiles.
     */
    public UOMBean(String module, String errCode, String activityName) {
        this.module = module;
        this.errCode = errCode;
        this.activityName = activityName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
