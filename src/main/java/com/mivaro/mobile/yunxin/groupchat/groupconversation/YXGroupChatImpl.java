/*
 * Pulls the group conversation list from the server and brings each group's local database records
 * in line with it. queryGroupConversationList skips the call when there is no context, no network,
 * or a load is still in flight. Otherwise it asks for conversations since the newest stored update
 * time, and its callback hands the list to handleGroupConversationList. For each group, that
 * method updates the minimum visible sequence and then takes one of three paths: dismissal, quit
 * or kick, or a normal update of conversation, group info, read version and admin/owner roles. The
 * context field saved by the query is shared by all the handlers below.
 */
package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupChangeNoticeBusiness;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberRoleChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.degrade.YXGroupChatDegradeTask;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.NotRepeatRequestHelper;

import java.util.List;

/**
 * Describe:对外暴露使用的类
 */
public class YXGroupChatImpl implements YXIGroupChat {

    /**
     * Assigned only in queryGroupConversationList after its guards pass;
     * handleGroupConversationList, handleGroupDismiss and handleGroupQuit read this field rather
     * than taking a context, so they see null until such a query has run.
     */
    private Context context;
    /**
     * Set before the request is sent and cleared only inside the result callback, so a second
     * query made while one is outstanding returns at the guard below.
     */
    private boolean isGroupConversationListLoading = false;

    @Override
    public void queryGroupConversationList(Context context) {
        // Runs ahead of the guards, so the repeat-request map is reset even when this query
        // returns early.
        NotRepeatRequestHelper.getInstance().resetGroupManagerMap();
        if (context == null || !NetworkUtil.isNetworkAvailable(context) || isGroupConversationListLoading) {
            return;
        }
        this.context = context;
        isGroupConversationListLoading = true;

        String sessionId = ConnectionManager.getInstance().getSessionId();
        String lastUpdateTime = YXGroupChatDataBaseManager.getGroupChatMaxUpdateTime(context);
        // An empty stored time is sent as "0" rather than as an empty string.
        if (TextUtils.isEmpty(lastUpdateTime)) {
            lastUpdateTime = "0";
        }
        QueryGroupConversationListProcessor loader = new QueryGroupConversationListProcessor(context, new QueryGroupConversationListProcessor.CallBackListener() {
            @Override
            public void onResult(List<GroupConversationInfoEntity> list) {
                // Cleared before the list is handled, whatever the list holds, including null or
                // empty results.
                isGroupConversationListLoading = false;
                handleGroupConversationList(list);
            }
        });
        // The result comes back through onResult above, not as a return value.
        loader.get(sessionId, lastUpdateTime);
    }

    /**
     * 处理群会话请求数据
     *
     * @param groupConversationList
     */
    private void handleGroupConversationList(List<GroupConversationInfoEntity> groupConversationList) {
        // With no entries, nothing is written and none of the closing unread or refresh
        // notifications are sent.
        if (groupConversationList == null || groupConversationList.size() == 0) {
            return;
        }
        ConversationEntity conversationEntity;
        for (GroupConversationInfoEntity groupConversationInfoEntity : groupConversationList) {
            if (groupConversationInfoEntity == null) {
                continue;
            }
            GroupConversationInfoEntity.SessionProperty sessionProperty = groupConversationInfoEntity.getSessionProperty();
            if (sessionProperty == null) {
                continue;
            }
            // Entries with no session property, or from which no conversation can be built, are
            // skipped without any notification.
            conversationEntity = YXGroupChatMsgHelper.getConversationFromGroupConversation(context,
                    groupConversationInfoEntity);
            if (conversationEntity == null) {
                continue;
            }
            GroupInfoEntity groupInfo = YXGroupChatMsgHelper.getGroupInfoFromGroupConversation(context, groupConversationInfoEntity);
            String groupId = conversationEntity.getContactId();
            String maxViewSeq = sessionProperty.getMaxViewSeq();
            long minSeq = StringUtils.parseLongValue(sessionProperty.getMinViewSeq());
            // Both sequences are parsed to long; the server's value is stored only when strictly
            // larger, e.g. server "120" against local "100" stores 120, while "100" against "100"
            // takes the else branch.
            long dbMinSeq = StringUtils.parseLongValue(YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(context, groupId));
            // 设置群会话最小编号
            if (minSeq > dbMinSeq) {
                YXGroupChatDataBaseManager.addOrUpdateMinViewSeq(context, groupId, minSeq + "");
                YXGroupChatMsgHelper.setGroupMinVersion(context, groupId, minSeq);
            } else {
                // With zero local messages for the group, the last message is cleared on the
                // entity before it is saved further down.
                long groupMsgCount = YXGroupChatDataBaseManager.getGroupMsgCount(context, groupId);
                //如果本地没有群消息则清空最后一条消息
                if (groupMsgCount == 0) {
                    conversationEntity.setLastMsgEntity(null);
                }

            }

            // The dismiss check comes first, so a group flagged both dismissed and quit is treated
            // as dismissed; any flag value other than exactly "0", null included, counts as set.
            if (!"0".equals(sessionProperty.getIsDismiss())) {
                //本群已解散
                handleGroupDismiss(conversationEntity, groupInfo);
                YXGroupChatDataBaseManager.addOrUpdateMaxViewSeq(context, groupId, maxViewSeq);
            } else if (!"0".equals(sessionProperty.getIsQuit())) {
                //用户退出此群
                handleGroupQuit(conversationEntity, groupInfo, sessionProperty.getIsQuit());
                YXGroupChatDataBaseManager.addOrUpdateMaxViewSeq(context, groupId, maxViewSeq);
            } else {
                // 处理关于最近一条消息的状态
                if (conversationEntity != null) {
                    long newestMsgVersion = StringUtils.parseLongValue(groupConversationInfoEntity.getCurrentMessageSeq());
                    // Only a positive parsed sequence is passed to handleNewestMsg.
                    if (newestMsgVersion > 0) {
                        YXGroupChatMsgHelper.getInstance().handleNewestMsg(context, groupId, newestMsgVersion);
                    }
                    // 更新当前会话
                    YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, conversationEntity);
                    // 更新当前群 max_msg_version
                    YXGroupChatDataBaseManager.updateCurrentMessageSeq(context, groupId, groupConversationInfoEntity.getCurrentMessageSeq());
                    // 更新群信息
                    YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, groupInfo);
                    // 更新群消息的已读版本号
                    YXGroupChatDataBaseManager.updateGroupMsgReadVersion(context, groupId, conversationEntity.getUserReadSeq());

                    //处理群管理员与群主的变化
                    List<GroupConversationInfoEntity.UserRole> specialUserRoles = groupConversationInfoEntity.getSpecialUsers();
                    // When the server lists special users, existing special-user rows are updated
                    // first and the server's roles inserted after, so the inserted roles are the
                    // ones left in place.
                    if (specialUserRoles != null && specialUserRoles.size() > 0) {
                        YXGroupChatDataBaseManager.updateGroupMemberSpecialUsers(context, groupId);
                        YXGroupChatDataBaseManager.insertGroupMemberRoles(context, specialUserRoles, groupId);
                    }
                    List<GroupConversationInfoEntity.UserRole> userIdRoleFromDb = YXGroupChatDataBaseManager.queryGroupMemberSpecialUsers(context, groupId);
                    if (userIdRoleFromDb != null && userIdRoleFromDb.size() > 0) {
                        if (specialUserRoles != null && specialUserRoles.size() > 0) {
                            // Whatever removeAll does not match against the server list, by
                            // UserRole equality, remains as a member who lost a special role; e.g.
                            // database A and B, server A, leaves B.
                            userIdRoleFromDb.removeAll(specialUserRoles);
                        }
                        if (userIdRoleFromDb.size() > 0) {
                            for (GroupConversationInfoEntity.UserRole userRole : userIdRoleFromDb) {
                                // Each leftover member is demoted to role "0" and written back
                                // before the change event is sent.
                                userRole.setUserRole("0");
                            }
                            YXGroupChatDataBaseManager.insertGroupMemberRoles(context, userIdRoleFromDb, groupId);
                            // The event carries the server's role list, not the demoted members.
                            YXGroupMemberRoleChangeEvent event = new YXGroupMemberRoleChangeEvent(GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE, groupId, specialUserRoles);
                            YXGroupEventNotifier.getInstance().notifyEvent(event);
                        }
                    }
                }
            }
        }

        if (YXBaseChatService.getInstance() != null) {
            // Unread counts are pushed only when the base chat service instance exists.
            MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(context));
        }

        //发放群变化通知消息
        YXGroupChatGroupChangeNoticeBusiness.sendPullGroupChangeMsg(context);
        YXGroupChatMsgHelper.notifyNewsListRefresh();
    }

    /**
     * 处理群已解散
     *
     * @param conversationEntity
     * @param groupInfo
     */
    public void handleGroupDismiss(ConversationEntity conversationEntity, GroupInfoEntity groupInfo) {
        // Only the conversation is null-checked; groupInfo is written as passed.
        if (conversationEntity == null) {
            return;
        }
        //群已解散
        YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, groupInfo);
        MsgEntity lastMsgEntity = conversationEntity.getLastMsgEntity();
        if (lastMsgEntity != null) {
            // The dismissal text replaces the last message content and the member count is zeroed
            // before the conversation is saved, so the list shows the dismissed state.
            lastMsgEntity.setMsgContent("本群已解散");
        }
        conversationEntity.setGroupUserNum(0);
        YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, conversationEntity);
        //发送更新会话列表广播
        YXGroupChatMsgHelper.notifyNewsListRefresh(conversationEntity.getContactId(), "1");
        //发送更新群聊界面广播
        YXGroupChatMsgHelper.notifyGroupChatRefresh(conversationEntity, "4");
    }

    /**
     * 处理某个已加入的群，用户主动退出或者被踢出
     *
     * @param groupConversationEntity
     * @param groupInfo
     * @param isQuit
     */
    public void handleGroupQuit(ConversationEntity groupConversationEntity, GroupInfoEntity groupInfo, String isQuit) {
        // An empty flag, a null conversation or null group info leaves everything untouched.
        if (groupConversationEntity == null || TextUtils.isEmpty(isQuit) || groupInfo == null) {
            return;
        }
        if ("1".equals(isQuit)) {
            //表示用户主动退出
            YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(context, groupConversationEntity.getContactId());
            YXGroupChatDataBaseManager.deleteGroupMembersByGroupId(context, groupConversationEntity.getContactId());
            YXGroupChatDataBaseManager.deleteGroupInfoByGroupId(context, groupConversationEntity.getContactId());
            YXGroupChatMsgHelper.deleteGroupConversationByGroupId(context, groupConversationEntity.getContactId());
            YXGroupChatDataBaseManager.deleteGroupMsgSectionByGroupId(context, groupConversationEntity.getContactId());
            YXGroupChatMsgHelper.notifyNewsListRefresh(groupConversationEntity.getContactId(), "3");
        } else if ("2".equals(isQuit)) {
            //表示被管理员踢出
            YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, groupInfo);
            MsgEntity lastMsgEntity = groupConversationEntity.getLastMsgEntity();
            if (lastMsgEntity != null) {
                lastMsgEntity.setMsgContent("您已被移出此群");
                // The group's max version is moved to the last message's version, and only when a
                // last message exists.
                YXGroupChatMsgHelper.getInstance().setGroupMaxVersion(context, groupInfo.getGroupId(), lastMsgEntity.getMsgVersion());
            }
            groupConversationEntity.setGroupUserNum(0);
            YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, groupConversationEntity);


            //发送更新群聊列表广播
            YXGroupChatMsgHelper.notifyNewsListRefresh(groupConversationEntity.getContactId(), "1");
            //发送更新群聊界面广播
            YXGroupChatMsgHelper.notifyGroupChatRefresh(groupConversationEntity, "5");
        }
    }

    //yxgroupchat的降级开关
    @Override
    public void getGroupSwitch(Context context) {
        // Each call builds and executes a new task with the given context; the stored context
        // field is not used here.
        YXGroupChatDegradeTask task = new YXGroupChatDegradeTask(context);
        task.execute();
    }

}
