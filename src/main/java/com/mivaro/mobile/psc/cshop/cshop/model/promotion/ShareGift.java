/*
 * Describes a share activity as four plain strings: a status, an id, a title and a description.
 * None is validated or linked to the others, so any combination, including all null, can be
 * stored. toString prints all four unless a patch overrides it.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ShareGift implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shareStatus;//店铺分享有礼状态
    private String shareId;//分享id
    /**
     * Title and description are free text kept exactly as given. A null value prints as 'null' in
     * toString.
     */
    private String shareTitle;
    private String shareDesc;

    public String getShareStatus() {
        return shareStatus;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
    
    @Override
    public String toString() {
        // A supporting patch's result short-circuits this method. Otherwise the four fields are
        // joined in declaration order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33414, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ShareGift{" +
                "shareStatus='" + shareStatus + '\'' +
                ", shareId='" + shareId + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                '}';
    }
}
