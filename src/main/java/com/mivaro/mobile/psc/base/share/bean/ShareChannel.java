/*
 * Holds one share channel's display name, icon resource id and numeric id. Each setter returns the
 * same object, so calls chain, e.g. new ShareChannel().setChannelName(name).setChannelId(2).
 * toString lists all three fields for logging unless a hot patch supplies the string.
 */
package com.mivaro.mobile.psc.base.share.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareChannel {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelName;//分享渠道名称
    private int channelIcon;//分享渠道icon
    private int channelId;//分享渠道id

    /**
     * Leaves the name null and both ints 0 until the setters fill them.
     */
    public ShareChannel() {
    }

    public ShareChannel(String channelName, int channelIcon, int channelId) {
        this.channelName = channelName;
        this.channelIcon = channelIcon;
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ShareChannel setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public int getChannelIcon() {
        return channelIcon;
    }

    public ShareChannel setChannelIcon(int channelIcon) {
        this.channelIcon = channelIcon;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public ShareChannel setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30465, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ShareChannel{" +
                "channelName='" + channelName + '\'' +
                ", channelIcon=" + channelIcon +
                ", channelId=" + channelId +
                '}';
    }
}
