/*
 * Response body for the check made before going to the shopping cart, filled from JSON by Gson
 * through the SerializedName keys. The outer object holds one nested Data. Its isSuccess and
 * resultMsg both arrive as strings rather than a boolean, so callers must compare text. Setters
 * return their own object for chaining. Each toString first asks PatchProxy whether an installed
 * patch takes over the call.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 功    能：进入购物车的验证接口响应
 */

public class CheckGoToShopcartResult extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the JSON has no "data" key, so callers of getData should check it before
     * reading its fields.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return this.data;
    }

    public CheckGoToShopcartResult setData(Data data) {
        this.data = data;
        return this;
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("resultMsg")
        private String resultMsg;

        @Override
        public String toString() {
            // When the patch reports isSupported, its string is returned and the built-in
            // formatting below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12647, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Data{" +
                    "isSuccess='" + isSuccess + '\'' +
                    ", resultMsg='" + resultMsg + '\'' +
                    '}';
        }

        public String getIsSuccess() {
            return this.isSuccess;
        }

        public Data setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
            return this;
        }

        public String getResultMsg() {
            return this.resultMsg;
        }

        public Data setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
            return this;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12646, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CheckGoToShopcartResult{" +
                "data=" + data +
                '}';
    }
}
