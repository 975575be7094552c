/*
 * Holds the selection entry the class comment names: a description, a link, a type and a picture,
 * all plain strings that start null. Values pass through getters and setters with no checks.
 * toString lets a PatchProxy redirect supply the text first, and otherwise prints the four fields.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页默默精选Model
 */

public class HomeSecret implements Serializable {

    /**
     * Static, so excluded from serialization; with no serialVersionUID declared, the serialized
     * form depends on the value Java computes from the fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String secretRecommendDesc;
    private String secretRecommendUrl;
    /**
     * Stored separately from secretRecommendUrl; nothing here checks the two together.
     */
    private String secretRecommendType;
    private String secretPimg;

    public String getSecretRecommendDesc() {
        return secretRecommendDesc;
    }

    public String getSecretRecommendUrl() {
        return secretRecommendUrl;
    }

    public String getSecretRecommendType() {
        return secretRecommendType;
    }

    public String getSecretPimg() {
        return secretPimg;
    }

    public void setSecretRecommendDesc(String secretRecommendDesc) {
        this.secretRecommendDesc = secretRecommendDesc;
    }

    public void setSecretRecommendUrl(String secretRecommendUrl) {
        this.secretRecommendUrl = secretRecommendUrl;
    }

    public void setSecretRecommendType(String secretRecommendType) {
        this.secretRecommendType = secretRecommendType;
    }

    public void setSecretPimg(String secretPimg) {
        this.secretPimg = secretPimg;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned as the string; otherwise the four fields are
        // concatenated in order, with null printed as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33403, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeSecret{" +
                "secretRecommendDesc='" + secretRecommendDesc + '\'' +
                ", secretRecommendUrl='" + secretRecommendUrl + '\'' +
                ", secretRecommendType='" + secretRecommendType + '\'' +
                ", secretPimg='" + secretPimg + '\'' +
                '}';
    }
}
