/*
 * Acts as presenter for the group chat screen. It passes @-mentions, forced deletion and
 * member-detail navigation to the attached IBaseGroupChatView. Read reports go to
 * YXGroupChatMsgHelper, and a group-creation tracking upload goes through an UploadOpenGroupTask.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.UploadOpenGroupTask;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;

/**
 * Des:群聊正式群界面
 */

public class YXGroupChatPresenter extends YXChatPresenter {

    public YXGroupChatPresenter(IBaseGroupChatView view) {
        super(view);
    }

    public IBaseGroupChatView getGroupView() {
        // The cast relies on the view given to the constructor, which is typed IBaseGroupChatView.
        return (IBaseGroupChatView) mView;
    }

    /**
     * @ 群成员
     */
    public void at(GroupMemberEntity groupMember) {
        // View calls are made only while a view is attached, so calls made after detach are
        // dropped.
        if (isViewAttached()) {
            getGroupView().at(groupMember);
        }
    }

    /**
     * 强制删除消息
     *
     * @param msgEntity 消息实体对象
     */
    public void forceDelete(MsgEntity msgEntity) {
        if (isViewAttached()) {
            getGroupView().forceDelete(msgEntity);
        }

    }

    /**
     * 群聊消息已读上报
     *
     * @param groupId    组id
     * @param msgVersion 消息版本号
     */
    public void sendMsgReadPacket(String groupId, long msgVersion, String msgId) {
        // This method has no attach check, so the read report is sent even when no view is
        // attached.
        YXGroupChatMsgHelper.getInstance().sendMsgReadPacket(groupId, msgVersion, msgId);
    }

    /**
     * 上传建群埋点
     */
    public void uploadOpenGroup(Context context, String groupNum) {
        // Each call builds and runs a new task. The page name is fixed to the group chat
        // fragment's class name.
        UploadOpenGroupTask task = new UploadOpenGroupTask(context);
        task.setParams(groupNum);
        task.setPageName("com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatFragment");
        task.execute();
    }

    /**
     * 跳转群成员详情
     */
    public void jumpGroupMemberDetail(GroupMemberEntity groupMemberEntity) {
        if (isViewAttached()) {
            getGroupView().jumpGroupMemberDetailView(groupMemberEntity);
        }
    }
}
