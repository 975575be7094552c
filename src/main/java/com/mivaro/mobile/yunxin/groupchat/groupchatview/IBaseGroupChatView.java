/*
 * Adds three group-only calls to the shared chat view contract, each given a single member or
 * message to act on.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.base.YXChatContract;

/**
 * The group chat screen as its presenter sees it.
 */
public interface IBaseGroupChatView extends YXChatContract.BaseChatView {
    void at(GroupMemberEntity member);

    void forceDelete(MsgEntity msg);

    void jumpGroupMemberDetailView(GroupMemberEntity member);
}
