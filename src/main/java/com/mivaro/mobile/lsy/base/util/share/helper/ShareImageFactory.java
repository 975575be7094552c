/*
 * Builds a new list of the two image-share channels each call, friend chat first and timeline
 * second, with each name taken from string resources. This is the order ShareHelper's dialog shows
 * them in, so a choice at index 0 is the chat channel.
 */
package com.mivaro.mobile.lsy.base.util.share.helper;

import android.content.Context;

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.util.share.bean.ShareInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：图片分享的渠道：微信好友与微信朋友圈
 */
public final class ShareImageFactory {

    public static final int TYPE_WX_SESSION = 0;
    public static final int TYPE_WX_TIMELINE = 1;

    private ShareImageFactory() {
    }

    public static List<ShareInfo2> getShareItems(Context context) {
        List<ShareInfo2> items = new ArrayList<>();
        items.add(new ShareInfo2(TYPE_WX_SESSION, context.getString(R.string.lsy_base_share_wx_session)));
        items.add(new ShareInfo2(TYPE_WX_TIMELINE, context.getString(R.string.lsy_base_share_wx_timeline)));
        return items;
    }
}
