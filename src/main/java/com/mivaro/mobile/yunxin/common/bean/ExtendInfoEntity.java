/*
 * Carries an optional text, image reference and URL as three independent nullable strings, with a
 * toString for logging.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExtendInfoEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * None of the three fields is initialised, so each stays null until its setter runs.
     */
    private String extendText;
    private String extendImage;
    private String extendUrl;

    public String getExtendText() {
        return extendText;
    }

    public void setExtendText(String extendText) {
        this.extendText = extendText;
    }

    public String getExtendImage() {
        return extendImage;
    }

    public void setExtendImage(String extendImage) {
        this.extendImage = extendImage;
    }

    public String getExtendUrl() {
        return extendUrl;
    }

    public void setExtendUrl(String extendUrl) {
        this.extendUrl = extendUrl;
    }

    @Override
    public String toString() {
        // When a patch supplies the string, its result replaces the format below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39732, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The output order is text, url, image, which differs from the field order.
        return "ExtendInfoEntity {text:" + extendText + ", url:" + extendUrl
                + ", image:" + extendImage + "}";
    }
}
