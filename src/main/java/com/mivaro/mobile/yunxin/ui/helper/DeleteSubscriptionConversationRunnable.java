/*
 * Deletes a subscription conversation. It first works out the category types to remove, then
 * deletes the subscription conversations and push messages of those types. It then deletes the
 * conversation rows by category id and pushes a fresh unread count. A type 4 conversation is a
 * block, whose category ids come from YXBlockInfo and whose types are queried from the database.
 * Any other conversation contributes its own category type and channel id.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.ArrayList;
import java.util.List;

public class DeleteSubscriptionConversationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private YXUserService userService;
    private ConversationEntity delConversation;

    public DeleteSubscriptionConversationRunnable(Context context, YXUserService userService, ConversationEntity deleteEntity) {
        this.context = context;
        this.userService = userService;
        delConversation = deleteEntity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                42920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (delConversation == null) {
            return;
        }
        //根据订阅号获得categoryType
        List<Integer> delCategoryTypeList = new ArrayList<Integer>();
        // The ids are gathered alongside the types. A type 4 block replaces both lists with its
        // block data, while any other conversation adds one entry to each.
        List<String> categoryIdList = new ArrayList<String>();
        // 4: block conversation grouping several categories
        if (delConversation.getConversationType() == 4) {
            //先获取banner下所有会话id
            MsgBlockEntity info = YXBlockInfo.getInstance().getBlockByBlockId(context, delConversation.getChannelId());
            if (info != null) {
                List<String> temp = info.getCategoryIdList();
                // The block's id list is used as it is. Types are queried only when it has
                // entries; otherwise the type list stays the empty one created above.
                categoryIdList = temp;
                if (temp != null && !temp.isEmpty()) {
                    delCategoryTypeList = DataBaseManager.querySubscriptionType(context, temp);
                }
            }
        } else {
            delCategoryTypeList.add(delConversation.getCategoryType());
            categoryIdList.add(delConversation.getChannelId());
        }
        // The type-based deletes run only when the type list is non-null, since a block's query
        // result replaces the local list.
        if (delCategoryTypeList != null) {
            DataBaseManager.deleteConversationSubscriptionList(context, delCategoryTypeList);
            DataBaseManager.deletePushMessageByCategoryTypeList(context, delCategoryTypeList);
        }
        // The conversation rows are removed by category id whatever the type result was, and the
        // unread count is refreshed afterwards.
        DataBaseManager.deleteConversation(context, categoryIdList);
        MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
    }
}
