/*
 * Deletes a push conversation along with its stored messages and notifications, then reports
 * completion and pushes a fresh unread count. A conversation of type 4 is a block, so its category
 * ids are looked up through YXBlockInfo; any other conversation is handled as a single category
 * named by its channel id. For each category, it removes the child conversations along with their
 * notices, push messages and last-update marks. After that loop, it removes the categories' own
 * messages and conversation rows.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Does all its work in run, using the fields set by a constructor; the completion listener is
 * optional.
 */
public class DeletePushConversationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private YXUserService userService;
    private ConversationEntity delConversation;

    /**
     * Set only by the four-argument constructor. It is called after the database deletes but
     * before the unread count is pushed.
     */
    private DeleteResultListener deleteListener;

    public DeletePushConversationRunnable(Context context, YXUserService userService, ConversationEntity deleteEntity) {
        this.context = context;
        delConversation = deleteEntity;
        this.userService = userService;
    }

    public DeletePushConversationRunnable(Context context, YXUserService userService, ConversationEntity deleteEntity, DeleteResultListener deleteListener) {
        this(context, userService, deleteEntity);
        this.deleteListener = deleteListener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (delConversation == null) {
            return;
        }

        // For a type 4 block with no block info this list stays empty, so the loop and both bulk
        // deletes have nothing to act on.
        List<String> categoryIdList = new ArrayList<String>();
        // 4: block conversation grouping several categories
        if (delConversation.getConversationType() == 4) {
            //先获取banner下所有会话id
            MsgBlockEntity info = YXBlockInfo.getInstance().getBlockByBlockId(context, delConversation.getChannelId());
            if (info != null) {
                categoryIdList = info.getCategoryIdList();
            }
        } else {
            categoryIdList.add(delConversation.getChannelId());
        }
        for (String categoryId : categoryIdList) {
            //删除对应分类下的所有消息摘要
            List<ConversationEntity> delList = DataBaseManager.queryPushConversationList(context, categoryId);
            // When a category has children, each child's notices are cancelled before its push
            // messages are deleted, because the notice ids are read from those message rows.
            if (delList != null && !delList.isEmpty()) {
                for (ConversationEntity delete : delList) {
                    DataBaseManager.deleteConversation(context, delete.getChannelId());
                    List<String> delIds = DataBaseManager.queryPushMsgIdsByChannelId(context, delete.getChannelId());
                    if (delIds != null && !delIds.isEmpty()) {
                        for (String id : delIds) {
                            NoticeUtil.cancelNotice(context, id);
                        }
                    }
                    DataBaseManager.deletePushMessage(context, delete.getChannelId());
                    YunxinPreferenceUtil.clearLastupdate(context, delete.getChannelId());
                }
            } else {
                // With no children, only the notices for messages filed directly under the
                // category id are cancelled here; the message rows go in the bulk delete below.
                List<String> delIds = DataBaseManager.queryPushMsgIdsByChannelId(context, categoryId);
                if (delIds != null && !delIds.isEmpty()) {
                    for (String id : delIds) {
                        NoticeUtil.cancelNotice(context, id);
                    }
                }
            }
        }

        // The bulk deletes by category id run after the loop and remove the categories' own push
        // messages and conversation rows.
        DataBaseManager.deletePushMessageByChannelIds(context, categoryIdList);
        DataBaseManager.deleteConversation(context, categoryIdList);
        if (deleteListener != null) {
            deleteListener.deleteFinish();
        }
        // The unread entity is rebuilt from the database after the deletes, so the pushed count no
        // longer includes the removed messages.
        MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
    }

    /**
     * 删除完成回调
     */
    public interface DeleteResultListener {
        /**
         * Invoked on the thread running run, once all deletes have finished.
         */
        void deleteFinish();
    }
}
