/*
 * Models a response made of a code, a message and one channel template record, all Serializable so
 * the whole tree can go through Java serialization. The nested ChannelTempletBean holds a channel
 * code, a template name, several app and PC page addresses, two long timestamps, an operator field
 * and two status strings. Both classes only store values and print them through toString, which a
 * Robust patch may override. The template accessors are named getChannelTemplet and
 * setChannelTemplet, yet they work on the field called data.
 */
package com.mivaro.mobile.lsy.base.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PSCChannal implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9607, new Class[0], String.class);
        // data is appended through ChannelTempletBean.toString, or printed as null when unset; an
        // unset code or msg prints as 'null' inside quotes.
        return proxy.isSupported ? (String) proxy.result : "PSCChannal{code='" + this.code + "', msg='" + this.msg + "', data=" + this.data + "}";
    }

    private String code;
    private String msg;
    private ChannelTempletBean data;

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

    /**
     * Returns the data field, which is null until a template is set.
     */
    public ChannelTempletBean getChannelTemplet() {
        return data;
    }

    public void setChannelTemplet(ChannelTempletBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no hidden reference to an outer PSCChannal and can be serialized
     * on its own.
     */
    public static class ChannelTempletBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9608, new Class[0], String.class);
            // The timestamps print as bare numbers and the strings inside quotes; fields never set
            // show as 0 or 'null'.
            return proxy.isSupported ? (String) proxy.result : "ChannelTempletBean{channelCode='" + this.channelCode + "', templetName='" + this.templetName + "', indexUrl='" + this.indexUrl + "', mallUrl='" + this.mallUrl + "', pcIndexUrl='" + this.pcIndexUrl + "', pcMallUrl='" + this.pcMallUrl + "', appSearchUrl='" + this.appSearchUrl + "', createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", operUser='" + this.operUser + "', purchaseStatus='" + this.purchaseStatus + "', storeApplyStatus='" + this.storeApplyStatus + "'}";
        }

        private String channelCode;
        private String templetName;
        /**
         * indexUrl, mallUrl and appSearchUrl sit beside pc-prefixed counterparts; all of them are
         * stored and returned unchanged.
         */
        private String indexUrl;
        private String mallUrl;
        private String pcIndexUrl;
        private String pcMallUrl;
        private String appSearchUrl;
        /**
         * createTime and updateTime are plain longs that stay 0 when never set; this code gives
         * them no unit.
         */
        private long createTime;
        private long updateTime;
        /**
         * operUser, purchaseStatus and storeApplyStatus are kept as given; nothing here reads or
         * checks their values.
         */
        private String operUser;
        private String purchaseStatus;
        private String storeApplyStatus;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getTempletName() {
            return templetName;
        }

        public void setTempletName(String templetName) {
            this.templetName = templetName;
        }

        public String getIndexUrl() {
            return indexUrl;
        }

        public void setIndexUrl(String indexUrl) {
            this.indexUrl = indexUrl;
        }

        public String getMallUrl() {
            return mallUrl;
        }

        public void setMallUrl(String mallUrl) {
            this.mallUrl = mallUrl;
        }

        public String getPcIndexUrl() {
            return pcIndexUrl;
        }

        public void setPcIndexUrl(String pcIndexUrl) {
            this.pcIndexUrl = pcIndexUrl;
        }

        public String getPcMallUrl() {
            return pcMallUrl;
        }

        public void setPcMallUrl(String pcMallUrl) {
            this.pcMallUrl = pcMallUrl;
        }

        public String getAppSearchUrl() {
            return appSearchUrl;
        }

        public void setAppSearchUrl(String appSearchUrl) {
            this.appSearchUrl = appSearchUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getOperUser() {
            return operUser;
        }

        public void setOperUser(String operUser) {
            this.operUser = operUser;
        }

        public String getPurchaseStatus() {
            return purchaseStatus;
        }

        public void setPurchaseStatus(String purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
        }

        public String getStoreApplyStatus() {
            return storeApplyStatus;
        }

        public void setStoreApplyStatus(String storeApplyStatus) {
            this.storeApplyStatus = storeApplyStatus;
        }
    }
}
