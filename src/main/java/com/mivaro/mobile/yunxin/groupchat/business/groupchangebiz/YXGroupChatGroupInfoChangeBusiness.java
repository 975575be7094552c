package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;

/**
 * Group changes sent as messages of business "0402": the server's notices of them (members in and
 * out, managers, mutes, group info, recalls) go to YXGroupInfoChangeNoticeBusiness, and its answers
 * to the user's own recalls and deletions to YXGroupInfoChangeReceiptBusiness.
 */
public class YXGroupChatGroupInfoChangeBusiness extends BaseYXGroupBusiness {

    public YXGroupChatGroupInfoChangeBusiness(Context context) {
        super(context);
        addRequestAndResponse(new YXGroupInfoChangeNoticeBusiness(context), new YXGroupInfoChangeReceiptBusiness(context));
    }

    @Override
    public String getBizType() {
        return "0402";
    }
}
