/*
 * Holds a robot service message response: the raw template string, its parsed template object, a
 * result code and message, a robot-mode flag and a user picture. isSuccess and toString first ask
 * the patch proxy through changeQuickRedirect, return its result when it supports the call, and
 * otherwise run the local code.
 */
package com.mivaro.mobile.yunxin.common.bean.robot;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RobotServiceMsgTemplate {

    private String  template;
    private RobotMsgTemplate templateObj;
    private String code;
    private String msg;
    private String isRobotModel;
    private String userPic;
    /**
     * Static redirect passed to each PatchProxy.proxy call in this class; the proxy uses it to
     * decide whether a patched body replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isSuccess(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39858, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both conditions must hold: templateObj must be set and code must be exactly "1". A code
        // of "01", " 1" or null gives false, and so does code "1" with a null templateObj.
        return  (this.templateObj != null && "1".equals(this.code));
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public RobotMsgTemplate getTemplateObj() {
        return templateObj;
    }

    public void setTemplateObj(RobotMsgTemplate templateObj) {
        this.templateObj = templateObj;
    }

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

    public String getIsRobotModel() {
        return isRobotModel;
    }

    public void setIsRobotModel(String isRobotModel) {
        this.isRobotModel = isRobotModel;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39859, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Leaves out templateObj and userPic; template is printed without quotes while the other
        // strings are quoted.
        return "RobotServiceMsgTemplate{" +
                "template=" + template +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", isRobotModel='" + isRobotModel + '\'' +
                '}';
    }
}
