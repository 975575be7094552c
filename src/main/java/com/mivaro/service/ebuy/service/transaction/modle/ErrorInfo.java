/*
 * Builds an error record from a JSON object, then answers questions about it by comparing its
 * string fields with fixed literals. Each field is copied with optString, so a missing key becomes
 * an empty string, never null, and no check matches on it. All three verification checks require
 * needImageCode to be "1" and then branch on dareType. The other checks test errorCode alone.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

import org.json.JSONObject;

/**
 *  购物车错误信息
 */

public class ErrorInfo {
    public String itemNo; //商品位置
    public String errorCode; //错误码
    public String errorMessage;
    //火车票增加字段---------------
    public String ticket;
    //火车票增加字段-----end---------
    // 图片验证码
    public String needImageCode;
    public String isRightImageCode; //需要验证的真实的标记
    public String sceneId; //场景

    public String cmmdtyCode;
    public String cmmdtyName;
    public String shopCode;
    public String dareType; //验证码类型

    /**
     * A null argument throws NullPointerException at the first optString call. Keys must match
     * exactly, including case, or the field is left empty.
     */
    public ErrorInfo(JSONObject errorJsonObject) {
        itemNo = errorJsonObject.optString("itemNo");
        errorCode = errorJsonObject.optString("errorCode");
        errorMessage = errorJsonObject.optString("errorMessage");
        // 图片验证码
        needImageCode = errorJsonObject.optString("needImageCode");
        isRightImageCode = errorJsonObject.optString("isRightImageCode");
        sceneId = errorJsonObject.optString("sceneId");

        cmmdtyCode = errorJsonObject.optString("cmmdtyCode");
        cmmdtyName = errorJsonObject.optString("cmmdtyName");
        shopCode = errorJsonObject.optString("shopCode");
        dareType = errorJsonObject.optString("dareType");
        ticket = errorJsonObject.optString("ticket");
    }

    /**
     * dareType "1" selects this check, "2" selects needSlideValid and "3" selects needJigsawValid,
     * so at most one of the three is true for a given record.
     */
    public boolean needImageCode() {
        //是否需要验证码
        if ("1".equals(needImageCode) && "1".equals(dareType)) {
            return true;
        }
        return false;
    }

    public boolean needSlideValid() {
        if ("1".equals(needImageCode) && "2".equals(dareType)) {
            return true;
        }
        return false;
    }

    public boolean needJigsawValid() {
        if ("1".equals(needImageCode) && "3".equals(dareType)) {
            return true;
        }
        return false;
    }
    public  boolean needSCode() {
        // 是否需要短信验证
        if ("CSC-32-0021".equals(errorCode) || "CSC-32-0024".equals(errorCode)) {
            return true;
        }
        return false;
    }
    public boolean needMobileCheck() {
        // 是否需要验证手机
        if ("CSC-32-0027".equals(ErrorInfo.this.errorCode) || "CSC-32-0014".equals(ErrorInfo.this.errorCode)) {
            return true;
        }
        return false;
    }
    /**
     * Only an isRightImageCode of exactly "0" gives the first prompt. An empty value or any other
     * value gives the second.
     */
    public String getImageCodePrompt() {
        return "0".equals(isRightImageCode) ? "您输入的校验码有误，请重新输入" : "您的操作过于频繁，请输入图片校验码";
    }
    public boolean isNoStock(){
        if ("CSC-22-0002".equals(errorCode) || "CSC-22-0010".equals(errorCode)) {
            return true;
        }
        return false;
    }
    /**
     * True only when errorCode equals one of the four literals exactly. An empty errorCode from a
     * missing key yields false.
     */
    public boolean isNoActivity(){
        if ("CSC-01-0004".equals(errorCode) || "CSC-32-0023".equals(errorCode) || "CSC-32-0018".equals(errorCode) || "CSC-32-0008".equals(errorCode)) {
            return true;
        }
        return false;
    }
}
