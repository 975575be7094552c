/*
 * Drives paging and bookkeeping for group chat message history. It picks which range of message
 * versions to show or fetch, sends pull and read-receipt packets through ChatManager, turns server
 * conversation records into local conversation and group entities, and posts update events through
 * YXGroupEventNotifier. Versions are split into sections of MESSAGE_SECTION versions, and sections
 * are grouped under anchors of SECTION_ANCHOR versions; updateSection and
 * updateSectionWhenReceiveMsg record which sections are fully stored, and handleHistoryMsg reads
 * that record to choose between local paging and a server pull. The visible-version floor, the
 * larger of the stored minimum and the delete version, clamps the ranges built by handleNewestMsg,
 * handleMsgIntoGroupChatUI and handleHistoryMsg; these bounds live in SharedPreferences keyed by
 * group and login id.
 */
package com.mivaro.mobile.yunxin.groupchat.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.body.PullGroupMsgListBody;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatMsgReadBody;
import com.mivaro.mobile.yunxin.groupchat.event.ConversationUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupChatUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatHistoryMsgEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Singleton reached through getInstance; the two section caches are instance state, while the
 * conversation converters, notifiers and preference setters are static and can be called without
 * the instance.
 */
public class YXGroupChatMsgHelper {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "YXGroupChatMsgHelper";

    /**
     * Name of the SharedPreferences file that holds the per-group min, max, delete and entry
     * values.
     */
    private static String SP_NAME = "group_sp";//群聊sp文件

    /**
     * Created lazily by getInstance under a lock on the class.
     */
    private static YXGroupChatMsgHelper mInstance;
    /**
     * Read by every PatchProxy.proxy call here; when the redirect it holds supports a call, that
     * method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of consecutive message versions in one section; section number is version / 20, so
     * versions 240 to 259 form section 12.
     */
    private int MESSAGE_SECTION = 20;// 每个点的长度
    /**
     * Versions covered by one anchor key, so one anchor groups 1000 / 20 = 50 sections; version
     * 2345 falls under anchor 2.
     */
    public int SECTION_ANCHOR = 1000;// 当前范围内点的总长度

    // all group section map
    private Map<String, Map<Long, String>> mAllGroupSection = new HashMap<>();
    /**
     * Per group, the characters collected for the section currently being filled by updateSection;
     * mAllGroupSection above maps group id to anchor to a string such as ",'11','12'" listing
     * sections known to be fully stored.
     */
    private Map<String, StringBuilder> mAllTempSection = new HashMap<>();

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private YXGroupChatMsgHelper() {

    }

    public static YXGroupChatMsgHelper getInstance() {
        // Returns the redirect's instance when it handles the call, bypassing the lazy creation
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41536, new Class[0], YXGroupChatMsgHelper.class);
        if (result.isSupported) {
            return (YXGroupChatMsgHelper) result.result;
        }
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the check inside the lock stops two threads each building one.
        if (mInstance == null) {
            synchronized (YXGroupChatMsgHelper.class) {
                if (mInstance == null) {
                    mInstance = new YXGroupChatMsgHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Asks the server for the newest page when a message with version newVersion arrives;
     * non-positive versions are ignored.
     */
    public void handleNewestMsg(Context context, String groupId, long newVersion) {
        if (PatchProxy.proxy(new Object[]{context, groupId, new Long(newVersion)}, this, changeQuickRedirect, false, 41537, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported || newVersion <= 0) {
            return;
        }
        // The effective floor is the larger of the visible minimum and the delete version, so
        // deleted or hidden history is never requested.
        long minVersion = getMinVisualMsgVersion(context, groupId);
        long deleteVersion = getGroupDeleteVersion(context, groupId);

        if( minVersion < deleteVersion) {
            minVersion = deleteVersion;
        }

        // Nothing is pulled when the new version does not lie above the floor.
        if( minVersion < newVersion ) {

            long curViewOriginalVersion = newVersion;
            long curSectionNumber = getSectionByMsg(curViewOriginalVersion);
            // Steps back one section so the request covers the previous section as well as the
            // current one; for newVersion 245, section 12 gives start section 11 and start version
            // 220.
            long start = curSectionNumber - 1 < 0 ? 0 : curSectionNumber - 1;

            long startMsgVersion = start * MESSAGE_SECTION;

            // Clamped to the floor: with floor 230 the request for 245 becomes 230 to 245. When
            // the floor is -1 and newVersion is below 40, the start stays 0 and getGroupMsg drops
            // the request because its start is not positive.
            startMsgVersion = startMsgVersion < minVersion ? minVersion : startMsgVersion;

            getGroupMsg(context, groupId, startMsgVersion, curViewOriginalVersion, minVersion);
        }
    }

    /**
     * Returns the first version the chat screen should load when opened at msgVersion, using the
     * same section arithmetic as handleNewestMsg but without sending anything; a non-positive
     * msgVersion yields 0.
     */
    public long handleMsgIntoGroupChatUI(Context context, String groupId, long msgVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId, new Long(msgVersion)}, this, changeQuickRedirect, false, 41538, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long startMsgVersion = 0;
        if (msgVersion > 0) {
            long minVersion = getMinVisualMsgVersion(context, groupId);
            long deleteVersion = getGroupDeleteVersion(context, groupId);

            if (minVersion < deleteVersion) {
                minVersion = deleteVersion;
            }

            // When the floor already reaches msgVersion, the screen starts at msgVersion itself;
            // floor 300 with msgVersion 250 returns 250.
            if (minVersion >= msgVersion) {
                return msgVersion;
            }

            long curViewOriginalVersion = msgVersion;
            long curSectionNumber = getSectionByMsg(curViewOriginalVersion);
            long start = curSectionNumber - 1 < 0 ? 0 : curSectionNumber - 1;

            startMsgVersion = start * MESSAGE_SECTION;
            // Example: msgVersion 245 and floor 100 give section 12, start section 11, result 220;
            // with floor 230 the result is 230.
            startMsgVersion = startMsgVersion < minVersion ? minVersion : startMsgVersion;
        }

        return startMsgVersion;
    }

    /**
     * Builds and sends one pull request for versions startMsgVersion to endMsgVersion of a group;
     * minVersion is only used to fill the body's minimum view sequence.
     */
    public void getGroupMsg(Context context, String groupId, long startMsgVersion, long endMsgVersion, long minVersion) {
        if (PatchProxy.proxy(new Object[]{context, groupId, new Long(startMsgVersion), new Long(endMsgVersion), new Long(minVersion)}, this, changeQuickRedirect, false, 41539, new Class[]{Context.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d(TAG, "_fun#getGroupMsg: groupId " + groupId + ", startMsgVersion " + startMsgVersion + ", endMsgVersion " + endMsgVersion + ", minVersion " + minVersion);
        // An empty group id or a non-positive bound aborts without sending.
        if (TextUtils.isEmpty(groupId) ||  startMsgVersion <= 0 || endMsgVersion <= 0) {
            // 非法参数，直接返回
            return;
        }
        // Swaps reversed bounds so the packet always carries start no greater than end; 300 and
        // 200 are sent as 200 to 300.
        if (startMsgVersion > endMsgVersion) {
            // start version should less than end version
            long temp = endMsgVersion;
            endMsgVersion = startMsgVersion;
            startMsgVersion = temp;
        }
        // The sender is the logged-in user from the chat service; with no service or no user the
        // id is empty and nothing is sent.
        YXUserInfo userInfo = YXBaseChatService.getInstance() != null ? YXBaseChatService.getInstance().getUserInfo() : null;
        String userId = userInfo == null ? "" : userInfo.custNum;
        if(!TextUtils.isEmpty(userId)) {
            // 自定义的消息头部
            Header header = new Header();
            // Each packet gets a fresh random id, and the body below gets its own separate random
            // message id.
            header.setId(UUID.randomUUID().toString());
            header.setType("1");
            header.setBiz("0406");
            header.setFrom(userId);
            header.setTo(groupId);
            String groupTappCode = YunXinConfig.getInstance().getAppCode();
            header.setTappCode(groupTappCode);
            header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            header.setAppVer(RuntimeUtils.getAppVersion());
            // add body
            PullGroupMsgListBody body = new PullGroupMsgListBody();
            String msgId = UUID.randomUUID().toString();
            body.setMsgID(msgId);
            body.setGroupId(groupId);
            body.setUserId(userId);
            String userTappCode = YunXinConfig.getInstance().getAppCode();
            body.setUserAppCode(userTappCode);
            body.setTime(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            body.setStartMsgSeq(startMsgVersion + "");
            body.setEndMsgSeq(endMsgVersion + "");

            // The minimum view sequence sent is the larger of the stored max version and
            // minVersion: stored -1 with floor 100 sends "100", stored 300 sends "300".
            long groupMaxVersion = getGroupMaxVersion(context, groupId);
            if (groupMaxVersion < minVersion) {
                body.setMinViewSeq(minVersion + "");
            } else {
                body.setMinViewSeq(groupMaxVersion + "");
            }
            Packet packet = new Packet<>(header, body);
            // Goes out through sendGroupPacket with no callback, so the reply is handled
            // elsewhere.
            ChatManager.getInstance().sendGroupPacket(packet, null);
        }
    }

    /**
     * Sends a read receipt telling the server that userId has read group groupId up to message
     * version; used by deleteGroupConversation.
     */
    public void sendMsgReadPacket(String userId, long version, String groupId) {
        if (PatchProxy.proxy(new Object[]{userId, new Long(version), groupId}, this, changeQuickRedirect, false, 41540, new Class[]{String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same random id is used as the header id and as the body message id.
        String id = UUID.randomUUID().toString();
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0403");
        header.setId(id);
        header.setType("1");
        header.setFrom(userId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        // Both the from and to app codes are the configured app code.
        header.setFappCode(YunXinConfig.getInstance().getAppCode());
        header.setTappCode(YunXinConfig.getInstance().getAppCode());
        // add body
        YXGroupChatMsgReadBody body = new YXGroupChatMsgReadBody();
        body.setMsgID(id);
        body.setChatType("2");
        body.setUserId(userId);
        body.setUserAppCode(YunXinConfig.getInstance().getAppCode());
        body.setMsgSeq(version + "");
        body.setGroupId(groupId);
        body.setTime(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        Packet packet0 = new Packet(header, body);
        // Sent with sendPacket rather than sendGroupPacket, with no callback.
        ChatManager.getInstance().sendPacket(packet0, null);
    }

    /**
     * Posts a conversation-update event with type "2" and no group id.
     */
    public static void notifyNewsListRefresh() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ConversationUpdateEvent event = new ConversationUpdateEvent(GroupMsgAction.ACTION_GROUP_CONVERSATION_UPDATE);
        event.setType("2");
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Posts a conversation-update event for one group with the given type; an empty group id or
     * type posts nothing.
     */
    public static void notifyNewsListRefresh(String groupId, String type) {
        if (PatchProxy.proxy(new Object[]{groupId, type}, null, changeQuickRedirect, true, 41542, new Class[]{String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(type)) {
            return;
        }
        ConversationUpdateEvent event = new ConversationUpdateEvent(GroupMsgAction.ACTION_GROUP_CONVERSATION_UPDATE);
        event.setType(type);
        event.setGroupId(groupId);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Same event as the two-argument notifyNewsListRefresh, with the group id taken from the
     * conversation's contact id; a null conversation or empty type posts nothing.
     */
    public static void notifyGroupChatRefresh(ConversationEntity conversationEntity, String type) {
        if (PatchProxy.proxy(new Object[]{conversationEntity, type}, null, changeQuickRedirect, true, 41543, new Class[]{ConversationEntity.class, String.class}, Void.TYPE).isSupported || conversationEntity == null || TextUtils.isEmpty(type)) {
            return;
        }
        ConversationUpdateEvent event = new ConversationUpdateEvent(GroupMsgAction.ACTION_GROUP_CONVERSATION_UPDATE);
        event.setType(type);
        event.setGroupId(conversationEntity.getContactId());
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Posts a new-message event of type "7" carrying a version range rather than a message; an
     * empty group id posts nothing.
     */
    public static void notifyGroupChatNewMsgList(String groupId, long startVersion, long endMsgVersion) {
        if (PatchProxy.proxy(new Object[]{groupId, new Long(startVersion), new Long(endMsgVersion)}, null, changeQuickRedirect, true, 41544, new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(groupId)) {
            return;
        }
        GroupChatUpdateEvent event = new GroupChatUpdateEvent(GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG);
        event.setType("7");
        event.setStartMsgVersion(startVersion);
        event.setEndMsgVersion(endMsgVersion);
        event.setGroupId(groupId);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Posts a new-message event of type "6" carrying one message; skipped when the message or its
     * group id is missing.
     */
    public static void notifyGroupChatNewMsg(MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{msgEntity}, null, changeQuickRedirect, true, 41545, new Class[]{MsgEntity.class}, Void.TYPE).isSupported || msgEntity == null || TextUtils.isEmpty(msgEntity.getGroupId())) {
            return;
        }
        GroupChatUpdateEvent event = new GroupChatUpdateEvent(GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG);
        event.setType("6");
        event.setMessage(msgEntity);
        event.setGroupId(msgEntity.getGroupId());
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Removes the stored conversation row for a group through DataBaseManager; a null context or
     * empty id does nothing.
     */
    public static void deleteGroupConversationByGroupId(Context context, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41546, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        DataBaseManager.deletePointConversation(context, groupId);
    }

    /**
     * Hands the conversation to YXGroupChatDataBaseManager for insert or update; null arguments
     * are ignored.
     */
    public static void addOrUpdateGroupConversation(Context context, ConversationEntity conversationEntity) {
        if (PatchProxy.proxy(new Object[]{context, conversationEntity}, null, changeQuickRedirect, true, 41547, new Class[]{Context.class, ConversationEntity.class}, Void.TYPE).isSupported || context == null || conversationEntity == null) {
            return;
        }
        YXGroupChatDataBaseManager.addOrUpdateGroupConversation(context, conversationEntity);
    }

    /**
     * Converts a server conversation record into a ConversationEntity, choosing the last message
     * from either the local database or the server record; returns null when the record or its
     * conversation id is missing.
     */
    public static ConversationEntity getConversationFromGroupConversation(Context context, GroupConversationInfoEntity info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 41548, new Class[]{Context.class, GroupConversationInfoEntity.class}, ConversationEntity.class);
        if (result.isSupported) {
            return (ConversationEntity) result.result;
        }
        if (info == null || TextUtils.isEmpty(info.getConversationId())) {
            return null;
        }
        ConversationEntity conversation = new ConversationEntity();
        String chatId = info.getConversationId();
        conversation.setChatId(chatId);
        // The chat id keeps its leading "G" while the contact id has the first "G" removed, so
        // "G123" yields contact id "123" and an id without "G" is used as is.
        String contactId = chatId.startsWith("G") ? chatId.replaceFirst("G", "") : chatId;
        conversation.setContactId(contactId);
        conversation.setChartType("2");
        conversation.setLastUpdateTime(DataUtils.parseTimeToLong(info.getLastModifyTime()));

        conversation.setContactName(info.getSessionName());
        conversation.setContactUrl(info.getSessionImage());
        conversation.setGroupUserNum(StringUtils.parseIntValue(info.getSessionUserNum()));
        conversation.setUserReadSeq(info.getUserReadSeq());
        int unreadCount = StringUtils.parseIntValue(info.getUnReadNum());
        // Negative unread counts from the server are stored as 0.
        conversation.setUnreadMsgCount(unreadCount < 0 ? 0 : unreadCount);
        GroupConversationInfoEntity.SessionProperty propertyEntity = info.getSessionProperty();
        if (propertyEntity != null) {
            // Any has-at value other than "0" sets chat state 1; only a disturb value of exactly
            // "1" marks the conversation muted.
            conversation.setChatState("0".equals(propertyEntity.getHasAt()) ? 0 : 1);
            conversation.setGroupDismissState(propertyEntity.getIsDismiss());
            conversation.setGroupQuitState(propertyEntity.getIsQuit());
            conversation.setIsMute("1".equals(propertyEntity.getDisturb()) ? 1 : 0);
            conversation.setGroupRole(propertyEntity.getRole());
        }
        // The newest stored message for this group, or null, is the default last message for every
        // branch below.
        MsgEntity dbEntity = YXGroupChatDataBaseManager.queryConversationLastMsgEntity(context, conversation.getContactId());
        MsgEntity lastMsgEntity = dbEntity;

        GroupConversationInfoEntity.MessageInfo messageInfo = info.getLastMessageInfo();
        // With no server message info the stored message is used; with neither, no last message is
        // set.
        if (messageInfo == null && dbEntity != null) {
            lastMsgEntity = dbEntity;
            conversation.setLastMsgEntity(lastMsgEntity);
        } else if (messageInfo != null && dbEntity != null && !TextUtils.isEmpty(messageInfo.getMessageSeq()) && messageInfo.getMessageSeq().equals(dbEntity.getMsgVersion() + "") && !"10009".equals(dbEntity.getMsgType())) {
            lastMsgEntity = dbEntity;
            // Only fills the nickname when the stored row lacks one and the server has one.
            if (!TextUtils.isEmpty(messageInfo.getNickName()) && TextUtils.isEmpty(dbEntity.getNickName())) {
                lastMsgEntity.setNickName(messageInfo.getNickName());
            }
            conversation.setLastMsgEntity(lastMsgEntity);
        } else if (messageInfo != null) {
            // Otherwise the server send time decides: the server message replaces the stored one
            // only when it is at least as new, and the stored one is kept when it is newer.
            long lastMsgTime = DataUtils.getMessageTime(messageInfo.getSendTime());
            conversation.setLastMsgTime(lastMsgTime);

            if (dbEntity == null || lastMsgTime >= dbEntity.getMsgTime()) {
                lastMsgEntity = new MsgEntity();
                lastMsgEntity.setMsgDirect(0);
                lastMsgEntity.setMsgContent(messageInfo.getContent());
                lastMsgEntity.setMsgType(messageInfo.getMsgType());
                // The server sequence string is turned into the version with the same helper used
                // for time strings.
                lastMsgEntity.setMsgVersion(DataUtils.parseTimeToLong(messageInfo.getMessageSeq()));
                lastMsgEntity.setNickName(messageInfo.getNickName());
                lastMsgEntity.setFrom(messageInfo.getUserId());

                YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
                String userId = (userInfo == null) ? "" : userInfo.custNum;
                // Direction compares the current user's id with the server message's sender; an
                // empty current id marks every such message as received.
                String lastMessageId = messageInfo.getUserId();
                // 1: received from others, 0: sent by the current user
                lastMsgEntity.setMsgDirect(userId.equals(lastMessageId) ? 0 : 1);
                // A message built from server data gets status 3 and the server send time as its
                // time.
                lastMsgEntity.setMsgStatus(3);

                lastMsgEntity.setMsgTime(lastMsgTime);
            }
            conversation.setLastMsgEntity(lastMsgEntity);
        }

        // Placeholders in the content are replaced using the sender's group member name, or an
        // empty name when the member is not stored locally; the change is made on the entity
        // object already attached to the conversation.
        if (lastMsgEntity != null && !TextUtils.isEmpty(lastMsgEntity.getMsgContent())) {
            String msgContent = lastMsgEntity.getMsgContent();
            if (msgContent.contains("{nickName}") || msgContent.contains("{admin}")) {
                String userId = lastMsgEntity.getFrom();
                // Looks up the sender by group id and sender id with an empty app code.
                GroupMemberEntity groupMemberEntity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(context, contactId, lastMsgEntity.getFrom(), "");
                String name = "";
                if (groupMemberEntity != null) {
                    name = groupMemberEntity.getName();
                }
                msgContent = GroupMessageUtils.replaceContentHasSpecialStr(context, msgContent, userId, TextUtils.isEmpty(name) ? "" : name);
                lastMsgEntity.setMsgContent(msgContent);
            }
        }
        return conversation;
    }

    /**
     * Builds a GroupInfoEntity from the same server record for the current user and configured app
     * code; null when the record or its id is missing.
     */
    public static GroupInfoEntity getGroupInfoFromGroupConversation(Context context, GroupConversationInfoEntity info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 41549, new Class[]{Context.class, GroupConversationInfoEntity.class}, GroupInfoEntity.class);
        if (result.isSupported) {
            return (GroupInfoEntity) result.result;
        }
        if (info == null || TextUtils.isEmpty(info.getConversationId())) {
            return null;
        }
        GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
        YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
        String userId = (userInfo == null) ? "" : userInfo.custNum;
        groupInfoEntity.setCurrentUserId(userId);
        groupInfoEntity.setGroupAppcode(YunXinConfig.getInstance().getAppCode());
        // Uses replace, so every "G" in the conversation id is removed, not only a leading one.
        groupInfoEntity.setGroupId(info.getConversationId().replace("G", ""));
        groupInfoEntity.setGroupUpdateTime(DataUtils.parseTimeToLong(info.getLastModifyTime()));
        groupInfoEntity.setGroupNickName(info.getSessionName());
        groupInfoEntity.setGroupPortraitUrl(info.getSessionImage());
        groupInfoEntity.setGroupNotice(info.getGroupNote());

        GroupConversationInfoEntity.SessionProperty sessionPro = info.getSessionProperty();
        // Mute and top flags are parsed as integers from their strings; dismiss, forbidden-talk
        // and quit are copied as received.
        if (sessionPro != null) {
            String isMute = sessionPro.getDisturb();
            groupInfoEntity.setDismiss(sessionPro.getIsDismiss());
            groupInfoEntity.setGroupMute(StringUtils.parseIntValue(isMute));
            groupInfoEntity.setIsForbiddenTalk(sessionPro.getIsForbiddenTalk());
            groupInfoEntity.setQuit(sessionPro.getIsQuit());
            groupInfoEntity.setGroupIsTop(StringUtils.parseIntValue(sessionPro.getIsTop()));
        }
        return groupInfoEntity;
    }

    /**
     * Integer division by the section length: version 245 lies in section 12, and versions 0 to 19
     * in section 0.
     */
    public long getSectionByMsg(long msgVersion) {
        return msgVersion / MESSAGE_SECTION;
    }

    /**
     * Called when the user scrolls back from curViewOriginalVersion: posts a history event for a
     * range already stored locally, or pulls it from the server, or reports that the floor has
     * been reached.
     */
    public void handleHistoryMsg(Context context, String groupId, long curViewOriginalVersion, final int refreshType) {
        if (PatchProxy.proxy(new Object[]{context, groupId, new Long(curViewOriginalVersion), new Integer(refreshType)}, this, changeQuickRedirect, false, 41550, new Class[]{Context.class, String.class, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String list;

        // The anchor groups sections for lookup; versions 0 to 999 share anchor 0.
        long anchor = curViewOriginalVersion / SECTION_ANCHOR;

        Map<Long, String> linkedHashMap = mAllGroupSection.get(groupId);

        // The in-memory map is only trusted when it has an entry for this anchor; otherwise the
        // whole group section map is reread from the database, and an empty map is used when there
        // is none.
        if( linkedHashMap == null || linkedHashMap.get( anchor ) == null ) {
            linkedHashMap = YXGroupChatDataBaseManager.querySection(context, groupId);

            if (linkedHashMap == null) {
                linkedHashMap = new HashMap<>();
            }
        }

        // 获取anchor对应数据
        list = linkedHashMap.get( anchor );

        // Section of the current top message, used to find the section just before it.
        long curSectionNumber = getSectionByMsg(curViewOriginalVersion);

        long minVersion = getMinVisualMsgVersion(context, groupId);
        long deleteVersion = getGroupDeleteVersion(context, groupId);

        if (minVersion < deleteVersion) {
            minVersion = deleteVersion;
        }
        SuningLog.i(TAG, "#fun_handleHistoryMsg:minVersion = " + minVersion + ",deleteVersion = " + deleteVersion + ",curViewOriginalVersion = " + curViewOriginalVersion);
        // At or below the floor there is nothing older to show, so a type 2 history event with
        // only a start version is posted and no request is made.
        if (curViewOriginalVersion <= minVersion) {
            YXGroupChatHistoryMsgEvent groupChatHistoryMsgEvent = new YXGroupChatHistoryMsgEvent(GroupMsgAction.ACTION_GROUP_HISTOURY_MSG);
            groupChatHistoryMsgEvent.setGroupId(groupId);
            groupChatHistoryMsgEvent.setType(2);
            groupChatHistoryMsgEvent.setStartMsgVersion(curViewOriginalVersion);
            YXGroupEventNotifier.getInstance().notifyEvent(groupChatHistoryMsgEvent);
            return;
        }

        // The previous section; for version 245 that is section 11, versions 220 to 239.
        long curSectionNumberEnd = curSectionNumber - 1;

        // The quote delimiters make ",'11'" match section 11 only, not section 110 or 1.
        if (!TextUtils.isEmpty(list)
                && list.contains(",'" + curSectionNumberEnd + "'")) {
            // 还有上一页数据

            YXGroupChatHistoryMsgEvent groupChatHistoryMsgEvent = new YXGroupChatHistoryMsgEvent(GroupMsgAction.ACTION_GROUP_HISTOURY_MSG);
            groupChatHistoryMsgEvent.setGroupId(groupId);
            // A negative previous section, which occurs for versions below 20, is raised to
            // section 0.
            curSectionNumberEnd = curSectionNumberEnd < 0 ? 0 : curSectionNumberEnd;
            long startMsgVersion = curSectionNumberEnd * MESSAGE_SECTION;
            // The event range is clamped to the floor: for 245 with floor 100 the event covers 220
            // to 245, and with floor 230 it covers 230 to 245.
            startMsgVersion = startMsgVersion < minVersion ? minVersion : startMsgVersion;
            groupChatHistoryMsgEvent.setStartMsgVersion(startMsgVersion);
            groupChatHistoryMsgEvent.setEndMsgVersion(curViewOriginalVersion);
            YXGroupEventNotifier.getInstance().notifyEvent(groupChatHistoryMsgEvent);

        } else {
            // 切换到历史记录
            // 请求上一页数据
            curSectionNumberEnd = curSectionNumberEnd < 0 ? 0 : curSectionNumberEnd;
            // When the previous section is not recorded as complete, the same range is requested
            // from the server instead.
            long startMsgVersion = curSectionNumberEnd * MESSAGE_SECTION;

            startMsgVersion = startMsgVersion < minVersion ? minVersion : startMsgVersion;
            getGroupMsg(context, groupId, startMsgVersion, curViewOriginalVersion, minVersion);
        }
    }

    /**
     * 更新区间
     * @param version 消息版本
     * @param groupId groupId
     */
    public void updateSection(Context context, long version, String groupId) {
        // Records that a single message with this version is stored; once all 20 versions of its
        // section have been seen, the section is added to the anchor's list in memory and in the
        // database.
        if (PatchProxy.proxy(new Object[]{context, new Long(version), groupId}, this, changeQuickRedirect, false, 41551, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        long start = getSectionByMsg(version);

        String list;

        // Anchor of the message's version, used as the key for the section list.
        long anchor = version / SECTION_ANCHOR;

        Map<Long, String> linkedHashMap = mAllGroupSection.get(groupId);

        // Reloads the group's sections from the database when the anchor is not cached, and caches
        // the loaded map; a missing map becomes an empty one that is not cached yet.
        if( linkedHashMap == null  || linkedHashMap.get( anchor ) == null ) {
            linkedHashMap = YXGroupChatDataBaseManager.querySection(context, groupId);

            if (linkedHashMap == null) {
                linkedHashMap = new HashMap<>();
            } else {
                mAllGroupSection.put(groupId, linkedHashMap);
            }
        }

        // 获取anchor对应数据
        list = linkedHashMap.get( anchor );

        // A missing anchor list is treated as empty so the contains check below works.
        if (list == null) {
            list = "";
        }
        SuningLog.d(TAG, "updateSection msgVersion:" + version + " curSection:" + start + " anchor:" + anchor +  " sectionList:" + list);

        // Sections already recorded as complete are not counted again.
        if ( !list.contains(",'" + start + "'") ) {

            StringBuilder tempSection = mAllTempSection.get(groupId);
            // The builder is reset for a new group and whenever a version that opens a section
            // arrives, since version % 20 is 0 there.
            if ( tempSection == null || version % MESSAGE_SECTION == 0) {
                // 新创建一个
                tempSection = new StringBuilder(MESSAGE_SECTION);
                mAllTempSection.put(groupId, tempSection);
            }

            // Appends one character per version from 'A' for offset 0; version 245 has offset 5
            // and appends 'F'. The character itself is not read back, only the length.
            tempSection.append((char) ('A' + version % MESSAGE_SECTION));

            if (tempSection.length() == MESSAGE_SECTION) {
                // Length here counts messages, one character each. Once it reaches 20, the
                // section is added to the anchor's list and written to the database.
                String str = ",'" + start + "'";
                String queryById = list;

                // Example: list ",'11'" and section 12 become ",'11','12'", which is saved for the
                // anchor.
                queryById = queryById + str;
                linkedHashMap.put(anchor, queryById);

                YXGroupChatDataBaseManager.insertOrUpdateLocalSection(context, groupId, anchor, queryById);
                mAllGroupSection.put( groupId, linkedHashMap);
            }
        }
    }

    /**
     * 新消息到来时，计算出version对应的区间，并且记下
     * @param msgList 消息列表
     * @param groupId groupId
     */
    public void updateSectionWhenReceiveMsg(Context context, List<MsgEntity> msgList, String groupId) {
        // Marks a section complete when a batch of messages arrives for a group; null or empty
        // lists are ignored.
        if (PatchProxy.proxy(new Object[]{context, msgList, groupId}, this, changeQuickRedirect, false, 41552, new Class[]{Context.class, List.class, String.class}, Void.TYPE).isSupported || msgList == null || msgList.size() <= 0) {
            return;
        }

        int size = msgList.size();

        // 取第一条
        MsgEntity msgEntity = msgList.get(0);

        // Only the first message is looked at; its version alone decides the section and anchor.
        if (msgEntity == null) {
            return;
        }
        // start为当前存储点
        long start = getSectionByMsg(msgEntity.getMsgVersion());

        String list;

        // 当前群聊anchor所在点
        long anchor = msgEntity.getMsgVersion() / SECTION_ANCHOR;

        // Same cache-or-database lookup as updateSection, caching the loaded map when the database
        // returns one.
        Map<Long, String> linkedHashMap = mAllGroupSection.get(groupId);

        if (linkedHashMap == null || linkedHashMap.get(anchor) == null) {
            linkedHashMap = YXGroupChatDataBaseManager.querySection(context, groupId);

            if (linkedHashMap == null) {
                linkedHashMap = new HashMap<>();
            } else {
                mAllGroupSection.put(groupId, linkedHashMap);
            }
        }

        // 获取anchor对应数据
        list = linkedHashMap.get(anchor);
        // Missing list is normalised to empty before the contains check.
        SuningLog.d(TAG, "sectionList:" + list);
        if (list == null) {
            list = "";
        }

        // 当前点不存在页面数据
        if (!list.contains(",'" + start + "'")) {
            // A batch of at least 20 messages marks the first message's section complete
            // regardless of which versions the batch holds; smaller batches record nothing.
            if (size >= MESSAGE_SECTION) {
                String str = ",'" + start + "'";
                list = list + str;
                linkedHashMap.put(anchor, list);
                YXGroupChatDataBaseManager.insertOrUpdateLocalSection(context, groupId, anchor, list);
                mAllGroupSection.put(groupId, linkedHashMap);
            }
        }
    }


    /**
     * Applies one server conversation record: converts it, updates the stored visible minimum, and
     * either stores only the max view sequence for a dismissed or left group or writes
     * conversation, group info, read version and member roles, then notifies listeners. Returns
     * the converted conversation, or null when conversion fails.
     */
    public static ConversationEntity handleGroupConversation(Context mContext, GroupConversationInfoEntity conversationInfo, boolean isNotify) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, conversationInfo, new Byte(isNotify ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41553, new Class[]{Context.class, GroupConversationInfoEntity.class, Boolean.TYPE}, ConversationEntity.class);
        if (result.isSupported) {
            return (ConversationEntity) result.result;
        } else if (mContext == null || conversationInfo == null) {
            return null;
        }
        ConversationEntity conversationEntity = getConversationFromGroupConversation(mContext, conversationInfo);
        // Both conversions run before any check, and the group info is used only when session
        // properties exist.
        GroupInfoEntity groupInfo = getGroupInfoFromGroupConversation(mContext, conversationInfo);
        if (conversationEntity != null) {
            GroupConversationInfoEntity.SessionProperty sessionPro = conversationInfo.getSessionProperty();
            if (sessionPro != null) {
                String groupId = conversationEntity.getContactId();
                String maxViewSeq = sessionPro.getMaxViewSeq();
                String minViewSeq = sessionPro.getMinViewSeq();
                long MinViewSeq = StringUtils.parseLongValue(minViewSeq);
                long oldVersion = StringUtils.parseLongValue(YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(mContext, groupId));
                // Only a larger server minimum is stored, in the database and in preferences; a
                // server minimum of 50 against a stored 80 keeps 80.
                if (MinViewSeq > oldVersion) {
                    YXGroupChatDataBaseManager.addOrUpdateMinViewSeq(mContext, groupId, "" + MinViewSeq);
                    setGroupMinVersion(mContext, groupId, MinViewSeq);
                } else {
                    // When the minimum is unchanged and the group has no stored messages, the
                    // conversation is shown without a last message.
                    long msgCount = YXGroupChatDataBaseManager.getGroupMsgCount(mContext, groupId);
                    if (msgCount == 0) {
                        conversationEntity.setLastMsgEntity(null);
                    }
                }

                // Taken when either the dismiss or quit flag is anything other than "0", including
                // when it is null.
                if (!"0".equals(sessionPro.getIsDismiss()) || !"0".equals(sessionPro.getIsQuit())) {
                    if (!TextUtils.isEmpty(maxViewSeq)) {
                        // The max version is written to preferences only when the server sent one;
                        // Long.parseLong is applied to it directly.
                        YXGroupChatMsgHelper.getInstance().setGroupMaxVersion(mContext, groupInfo.getGroupId(), Long.parseLong(maxViewSeq));
                    }
                    // 仅更新maxViewSeq
                    YXGroupChatDataBaseManager.addOrUpdateMaxViewSeq(mContext, conversationEntity.getContactId(), maxViewSeq);
                } else {
                    MsgEntity msgEntity = conversationEntity.getLastMsgEntity();
                    // Whether a last message exists is read before the conversation is written,
                    // and decides the notifyUpdate call below.
                    boolean isUpdateRecentData = msgEntity != null;

                    addOrUpdateGroupConversation(mContext, conversationEntity);

                    YXGroupChatDataBaseManager.updateCurrentMessageSeq(mContext, groupId, conversationInfo.getCurrentMessageSeq());

                    YXGroupChatDataBaseManager.addOrUpdateGroupInfo(mContext, groupInfo);

                    // The read sequence comes from the converted conversation, taken from the
                    // server's user read sequence.
                    YXGroupChatDataBaseManager.updateGroupMsgReadVersion(mContext, conversationEntity.getContactId(), conversationEntity.getUserReadSeq());

                    List<GroupConversationInfoEntity.UserRole> userRoleEntities = conversationInfo.getSpecialUsers();
                    // Roles are written only when the server listed any special users.
                    if (userRoleEntities != null && userRoleEntities.size() > 0) {
                        YXGroupChatDataBaseManager.insertGroupMemberRoles(mContext, userRoleEntities, conversationEntity.getContactId());
                    }

                    // The list refresh uses type "1" with the group id.
                    YXGroupChatMsgHelper.notifyNewsListRefresh(conversationEntity.getContactId(), "1");

                    // Message and badge updates are posted only when a last message exists and the
                    // caller asked for notification.
                    if (isUpdateRecentData && isNotify) {
                        YXGroupChatMsgHelper.notifyUpdate(msgEntity, mContext);
                    }
                }
            }
            return conversationEntity;
        }
        return null;
    }

    /**
     * Posts the message as a new group message and refreshes the unread badge; a null message does
     * nothing.
     */
    public static void notifyUpdate(MsgEntity msgEntity, Context context) {
        if (PatchProxy.proxy(new Object[]{msgEntity, context}, null, changeQuickRedirect, true, 41554, new Class[]{MsgEntity.class, Context.class}, Void.TYPE).isSupported || msgEntity == null) {
            return;
        }
        YXGroupChatMsgHelper.notifyGroupChatNewMsg(msgEntity);

        // The badge update runs only when the chat service instance exists, and takes the unread
        // entity built from the context.
        if (YXBaseChatService.getInstance() != null) {
            // 设置角标
            MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(context));
        }
        if (1 == msgEntity.getMsgDirect()) {
            if (msgEntity.getReadState() == 0) {

            }
        }
    }

    /**
     * Returns the lowest visible version for a group, preferring the preference value and falling
     * back to the database value, which is then copied into preferences; -1 when neither has one.
     */
    public long getMinVisualMsgVersion(Context context, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, this, changeQuickRedirect, false, 41555, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long minVersion = getGroupMinVersion(context, groupId);
        if (minVersion < 0) {
            String ver = YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(context, groupId);
            if (!TextUtils.isEmpty(ver)) {
                // Parses the database string directly; the copy stored below lets later calls skip
                // the database.
                minVersion = Long.parseLong(ver);
                setGroupMinVersion(context, groupId, minVersion);
            }
        }
        return minVersion;
    }

    /**
     * Stores the minimum visible version under a key of group id, suffix and login id, so each
     * logged-in user keeps separate values; commit writes before returning.
     */
    public static void setGroupMinVersion(Context cxt, String groupId, long version) {
        if (PatchProxy.proxy(new Object[]{cxt, groupId, new Long(version)}, null, changeQuickRedirect, true, 41556, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (cxt != null) {
            SharedPreferences sharedPreferences = cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong(groupId + "_min_visual_version" + DataBaseManager.getLoginId(cxt), version).commit();
            }
        }
    }

    /**
     * Same keying as setGroupMinVersion with the max suffix; handleGroupConversation sets it and
     * getGroupMsg reads it.
     */
    public void setGroupMaxVersion(Context cxt, String groupId, long version) {
        if (PatchProxy.proxy(new Object[]{cxt, groupId, new Long(version)}, this, changeQuickRedirect, false, 41557, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (cxt != null) {
            SharedPreferences sharedPreferences = cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong(groupId + "_max_visual_version" + DataBaseManager.getLoginId(cxt), version).commit();
            }
        }
    }

    /**
     * Reads the stored minimum for this group and login; -1 when the context is null, the key is
     * absent, or reading throws.
     */
    public long getGroupMinVersion(Context cxt, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cxt, groupId}, this, changeQuickRedirect, false, 41558, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long minVersion = -1;
        try {
            minVersion = cxt == null ? -1 : cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                    getLong(groupId + "_min_visual_version" + DataBaseManager.getLoginId(cxt), -1);
        } catch (Exception e) {
        }
        return minVersion;
    }

    /**
     * Reads the stored max version for this group and login; -1 when the context is null, absent,
     * or on an exception.
     */
    public long getGroupMaxVersion(Context cxt, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cxt, groupId}, this, changeQuickRedirect, false, 41559, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long version = -1;
        try {
            version = cxt == null ? -1 : cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                    getLong(groupId + "_max_visual_version" + DataBaseManager.getLoginId(cxt), -1);
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Reads the stored entry time for the group; defaults to 0, unlike the version getters which
     * default to -1.
     */
    public long getEntryGroupChatTime(Context cxt, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cxt, groupId}, this, changeQuickRedirect, false, 41560, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long version = 0;
        try {
            version = cxt == null ? 0 : cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                    getLong(groupId + "entry_group" + DataBaseManager.getLoginId(cxt), 0);
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Stores the entry value; exceptions from the preference write are swallowed.
     */
    public void setEntryGroupChatTime(Context cxt, String groupId, long version) {
        if (PatchProxy.proxy(new Object[]{cxt, groupId, new Long(version)}, this, changeQuickRedirect, false, 41561, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (cxt != null) {
                cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(groupId + "entry_group" + DataBaseManager.getLoginId(cxt), version).commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the version recorded when the group's messages were deleted, which the paging methods
     * use to raise the floor; -1 when absent.
     */
    public long getGroupDeleteVersion(Context cxt, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cxt, groupId}, this, changeQuickRedirect, false, 41562, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long version = -1;
        try {
            version = cxt == null ? -1 : cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                    getLong(groupId + "_min_delete_version" + DataBaseManager.getLoginId(cxt), -1);
        } catch (Exception e) {
        }
        return version;
    }


    /**
     * Writes the delete version for the current login; a null context does nothing.
     */
    public static void setGroupDeleteMsgVersion(Context cxt, String groupId, long version) {
        if (PatchProxy.proxy(new Object[]{cxt, groupId, new Long(version)}, null, changeQuickRedirect, true, 41563, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported || cxt == null) {
            return;
        }
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(groupId + "_min_delete_version" + DataBaseManager.getLoginId(cxt), version).commit();
        }
    }

    /**
     * Deletes a group conversation: updates the stored minimum, sends a read receipt up to the max
     * message version, then removes the conversation row and the group's messages.
     */
    public static void deleteGroupConversation(Context context, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41564, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId)) {
            SuningLog.e(TAG, "_fun#deleteGroupConversation : params is empty");
            return;
        }
        GroupMessageUtils.updateGroupMinVersion(context, groupId);
        // The max version and the read receipt are both computed and sent before any local row is
        // deleted, and the receipt is sent as the login id.
        long maxMsgVersion = GroupMessageUtils.calculateMaxMsgVersion(context, null, groupId);
        YXGroupChatMsgHelper.getInstance().sendMsgReadPacket(DataBaseManager.getLoginId(context), maxMsgVersion, groupId);

        YXGroupChatMsgHelper.deleteGroupConversationByGroupId(context, groupId);
        YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(context, groupId);
    }
}
