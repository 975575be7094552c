/*
 * Holds one promotional area entry: an image, a link and an optional link type, and can be written
 * with Java serialization. Fields are filled through the constructor and setters. toString first
 * lets a Robust patch redirect supply the text, and otherwise builds it from the three fields.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.goods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ActiveAreaEntity implements Serializable {
    /**
     * This is static, so Java serialization skips it. While it stays null, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String activeImg;
    private String activeUrl;
    private String activeUrlType;

    /**
     * activeUrlType is not taken here and stays null until setActiveUrlType is called.
     */
    public ActiveAreaEntity(String activeImg, String activeUrl) {
        this.activeImg = activeImg;
        this.activeUrl = activeUrl;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public void setActiveImg(String activeImg) {
        this.activeImg = activeImg;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public String getActiveUrlType() {
        return activeUrlType;
    }

    public void setActiveUrlType(String activeUrlType) {
        this.activeUrlType = activeUrlType;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33386, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null fields print inside the quotes as 'null'. For example, an entry whose type was
        // never set gives activeUrlType='null'.
        return "ActiveAreaEntity{" +
                "activeImg='" + activeImg + '\'' +
                ", activeUrl='" + activeUrl + '\'' +
                ", activeUrlType='" + activeUrlType + '\'' +
                '}';
    }
}
