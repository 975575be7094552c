package com.mivaro.mobile.yunxin.groupchat.groupchatview;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

/**
 * The group chat screen as its presenter sees it.
 */
public interface IBaseGroupChatView {
    void at(GroupMemberEntity member);

    void forceDelete(MsgEntity msg);

    void jumpGroupMemberDetailView(GroupMemberEntity member);
}
