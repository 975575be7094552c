package com.mivaro.oneplayer.ad.common.click;

/**
 * A click on an ad, as the ad controller hands it to its listeners: the landing url (its macros
 * already replaced), the deep link that may open an app instead, and whether the ad came from the
 * Tencent source.
 */
public class AdClickInfo {
    private String url;
    private String deepLink;
    private boolean tencent;
    private String format;
    private boolean active;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setTencent(boolean tencent) {
        this.tencent = tencent;
    }

    public String getFormat() {
        return format;
    }

    public boolean getActive() {
        return active;
    }
}
