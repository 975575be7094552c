/*
 * Describes the home-page loft element: a type, a link with its link type, and a base image. Each
 * value is a string moved through a getter and setter with no checks. toString asks PatchProxy
 * first and otherwise prints all four fields.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页 Loft model
 */

public class HomeLoft implements Serializable {

    /**
     * Static, so excluded from Java serialization; with no serialVersionUID declared, adding or
     * removing a field changes the computed one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String loftType;
    private String loftUrl;
    /**
     * Paired with loftUrl, but set separately, so nothing here keeps the two in step.
     */
    private String loftUrlType;
    private String loftBaseImg;

    public String getLoftType() {
        return loftType;
    }

    public String getLoftUrl() {
        return loftUrl;
    }

    public String getLoftUrlType() {
        return loftUrlType;
    }

    public void setLoftType(String loftType) {
        this.loftType = loftType;
    }

    public void setLoftUrl(String loftUrl) {
        this.loftUrl = loftUrl;
    }

    public void setLoftUrlType(String loftUrlType) {
        this.loftUrlType = loftUrlType;
    }

    public String getLoftBaseImg() {
        return loftBaseImg;
    }

    public void setLoftBaseImg(String loftBaseImg) {
        this.loftBaseImg = loftBaseImg;
    }

    @Override
    public String toString() {
        // When the proxy result is supported its string is returned; otherwise the four fields are
        // concatenated, nulls printing as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33397, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeLoft{" +
                "loftType='" + loftType + '\'' +
                ", loftUrl='" + loftUrl + '\'' +
                ", loftUrlType='" + loftUrlType + '\'' +
                ", loftBaseImg='" + loftBaseImg + '\'' +
                '}';
    }
}
