/*
 * Models the reply to a pre-pay check. The JSON key data becomes a PrePayResultBean with order
 * code, pay type, pay order code and pay code strings. Neither class is Parcelable, and only
 * payOrderCode and payCode have getters; orderCode and payType appear only in toString. Both
 * toString methods hand off to a patch through PatchProxy when one handles the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PrePayValidateResult extends BaseRespBean {

    // Robust hot-fix redirect; a loaded patch may take over the methods below
    public static ChangeQuickRedirect $PatchRedirect;

    /**
     * Null when the reply has no data key, in which case getResultData returns null.
     */
    @SerializedName("data")
    private PrePayResultBean resultData;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24067, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "PrePayValidateResult{" +
                "resultData=" + this.resultData +
                '}';
    }


    public PrePayResultBean getResultData() {
        return this.resultData;
    }

    /**
     * Plain bean with no parcel support. Its fields have no setters and are set only from the
     * SerializedName keys during JSON parsing.
     */
    public static class PrePayResultBean {

        public static ChangeQuickRedirect $PatchRedirect;

        @SerializedName("orderCode")
        private String orderCode;

        @SerializedName("payType")
        private String payType;

        @SerializedName("payOrderCode")
        private String payOrderCode;

        @SerializedName("payCode")
        private String payCode;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24068, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ResultDataBean{" +
                    "orderCode='" + this.orderCode + '\'' +
                    ", payType='" + this.payType + '\'' +
                    ", payOrderCode='" + this.payOrderCode + '\'' +
                    ", payCode='" + this.payCode + '\'' +
                    '}';
        }

        public String getPayOrderCode() {
            return this.payOrderCode;
        }

        public String getPayCode() {
            return this.payCode;
        }

    }
}
