package com.mivaro.mobile.yunxin.groupchat.grouputils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Rules of the group chat's messages: notices whose text names members ({nickName}, {admin}), the
 * group notice, the newest message version, recalled last messages, and the local notes made when
 * the user joins a group.
 */
public class GroupMessageUtils {
    private static final String NICK_NAME = "{nickName}";
    private static final String ADMIN = "{admin}";
    private static final Gson GSON = new Gson();

    private GroupMessageUtils() {
    }

    /**
     * The group id as statistics titles end with it, or "" without one.
     */
    public static String handleGroupId(String groupId) {
        return TextUtils.isEmpty(groupId) ? "" : "/" + groupId;
    }

    /**
     * Puts the member's name for {nickName} and {admin}; the user himself is "你" (you).
     */
    public static String replaceContentHasSpecialStr(Context context, String content, String userId, String nickName) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String name = !TextUtils.isEmpty(userId) && userId.equals(DataBaseManager.getLoginId(context)) ? "\u4f60"
                : (nickName == null ? "" : nickName);
        return content.replace(NICK_NAME, name).replace(ADMIN, name);
    }

    /**
     * A message of a pulled list, with the sender's name in its notice text (the raw message gives
     * the sender's nickName).
     */
    public static MsgEntity handleNoticeMessage(Context context, MsgEntity msg, String userId, Map<String, ?> raw, boolean notify) {
        if (msg == null || msg.getMsgContent() == null || !(msg.getMsgContent().contains(NICK_NAME) || msg.getMsgContent().contains(ADMIN))) {
            return msg;
        }
        Object nickName = raw == null ? null : raw.get("nickName");
        msg.setMsgContent(replaceContentHasSpecialStr(context, msg.getMsgContent(), msg.getFrom(), nickName == null ? msg.getFrom() : nickName.toString()));
        return msg;
    }

    public static GroupNoticeEntity decodeGroupNotice(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, GroupNoticeEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isGroupNoticeEmpty(Context context, String groupId) {
        GroupNoticeEntity notice = decodeGroupNotice(YXGroupChatDataBaseManager.queryGroupNotice(context, groupId));
        return notice == null || TextUtils.isEmpty(notice.getNoteContent());
    }

    /**
     * The newest message version of the group: the stored one (deleted messages too) or a newer one
     * among msgList.
     */
    public static long calculateMaxMsgVersion(Context context, List<MsgEntity> msgList, String groupId) {
        long max = YXGroupChatDataBaseManager.getGroupMsgLastContainDeleteVersion(context, groupId);
        if (msgList != null) {
            for (MsgEntity msg : msgList) {
                max = Math.max(max, msg.getMsgVersion());
            }
        }
        return max;
    }

    /**
     * Hides the group's messages up to now: the oldest version shown becomes the newest stored.
     */
    public static void updateGroupMinVersion(Context context, String groupId) {
        YXGroupChatMsgHelper.setGroupMinVersion(context, groupId, calculateMaxMsgVersion(context, null, groupId));
    }

    /**
     * A recalled (10009) or force-deleted (10008) message that was the group's last one: the
     * conversation shows the note instead.
     */
    public static void updateCancelConversationLastMsg(Context context, MsgEntity msg, String msgType) {
        if (msg == null) {
            return;
        }
        String content;
        if ("10008".equals(msgType)) {
            content = "\u5df2\u88ab\u5f3a\u5236\u5220\u9664";
        } else if (!TextUtils.isEmpty(msg.getFrom()) && msg.getFrom().equals(DataBaseManager.getLoginId(context))) {
            content = "\u60a8\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f";
        } else {
            content = (TextUtils.isEmpty(msg.getNickName()) ? msg.getFrom() : msg.getNickName()) + "\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f";
        }
        YXGroupChatDataBaseManager.updateGroupConversationLastMsgContentAndNameByMsgId(context, content, msg.getMsgId(), msg.getNickName(), msgType);
    }

    /**
     * Stores the note that the user joined the group.
     */
    public static void createJoinGroupMsg(Context context, GroupConversationInfoEntity info) {
        insertNote(context, info, "\u4f60\u52a0\u5165\u4e86\u7fa4\u804a");
    }

    /**
     * Stores the group's welcome text as a note.
     */
    public static void createGroupWelcomeMsg(Context context, GroupConversationInfoEntity info) {
        insertNote(context, info, info == null ? null : info.getGroupWelcome());
    }

    private static void insertNote(Context context, GroupConversationInfoEntity info, String content) {
        if (info == null || TextUtils.isEmpty(content)) {
            return;
        }
        MsgEntity note = new MsgEntity();
        note.setMsgId(UUID.randomUUID().toString());
        note.setGroupId(info.getConversationId());
        note.setChatType("2");
        note.setMsgType("400");
        note.setMsgContent(content);
        note.setMsgDirect(1);
        note.setMsgStatus(3);
        note.setReadState(1);
        note.setMsgTime(DataUtils.getStepMessageTime());
        note.setMsgVersion(calculateMaxMsgVersion(context, null, info.getConversationId()));
        YXGroupChatDataBaseManager.insertGroupMessage(context, note);
    }
}
