/*
 * Holds one share channel as a fixed pair: the type code that callers act on and the name the
 * chooser lists.
 */
package com.mivaro.mobile.lsy.base.util.share.bean;

/**
 * 描述：分享渠道：渠道类型（0 微信好友，1 微信朋友圈）与显示的名字
 */
public class ShareInfo2 {

    private final int shareType;
    private final String name;

    public ShareInfo2(int shareType, String name) {
        this.shareType = shareType;
        this.name = name;
    }

    public int getShareType() {
        return shareType;
    }

    public String getName() {
        return name;
    }
}
