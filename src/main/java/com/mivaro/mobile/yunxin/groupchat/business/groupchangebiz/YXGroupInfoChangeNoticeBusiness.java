/*
 * Processes group notification packets pushed from the server. request reads "msgType" from the
 * request map and hands the packet to one handler per code. Each handler parses the JSON text
 * stored under "msgCentent", writes the change into the local group tables through
 * YXGroupChatDataBaseManager, and then usually broadcasts an event through the
 * YXGroupEventNotifier singleton so that open screens can refresh. Most handlers catch and drop
 * their exceptions, so a malformed packet keeps any writes already made and skips the steps after
 * the failure. Every method first offers the call to PatchProxy, and returns at once when a
 * replacement body registered on changeQuickRedirect handles it.
 */
package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IRequest;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatForbiddenEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatGroupInfoEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatMemberNicknameEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberRoleChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupPersonForbiddenChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.NotRepeatRequestHelper;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the context inherited from BaseYXGroupPlusBusiness, which every database
 * call uses; one instance can serve any number of packets.
 */
public class YXGroupInfoChangeNoticeBusiness extends BaseYXGroupPlusBusiness implements IRequest {
    private static final String TAG = "YXGroupInfoChangeNotice";
    /**
     * Hook consulted by every PatchProxy.proxy call in this class; while no replacement is
     * registered on it, proxy reports isSupported as false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public YXGroupInfoChangeNoticeBusiness(Context context) {
        super(context, null);

    }

    @Override
    public void request(Header header, Map<String, ?> requestMap) {
        // Guard used by every method here: when a registered replacement handles the call,
        // isSupported is true and the local body is skipped.
        if (PatchProxy.proxy(new Object[]{header, requestMap}, this, changeQuickRedirect, false, 41573,
                new Class[]{Header.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing key gives null, which matches no branch, so the packet is dropped silently; a
        // value that is not a String throws ClassCastException, which is not caught here.
        String msgType = (String) requestMap.get("msgType");
        String groupId = (String) requestMap.get("groupId");
        //管理员发送设置通知
        if ("10006".equals(msgType)) {
            handleSetManagerPacket(header, requestMap);
        } else if ("10002".equals(msgType)) {//群内成员修改群信息
            handleGroupInfoChangePacket(header, requestMap);
        } else if ("10010".equals(msgType)) {//群主或管理员解除全员禁言
            handleGroupRelievePacket(requestMap);
        } else if ("10000".equals(msgType)) {//有成员加群
            handleAddGroupMsg(requestMap);
        } else if ("10001".equals(msgType)) {//成员退群
            handleQuitGroupMsg(requestMap);
        } else if ("10004".equals(msgType)) {//群主或管理员解散群
            handleGroupDissolvePacket(requestMap);
        } else if ("10005".equals(msgType)) {//群主或管理员全员禁言
            handleGroupForbidden(requestMap);
        } else if ("10007".equals(msgType)) {//更新群昵称
            // Only this branch passes the groupId read above and the raw content text; the other
            // handlers read both again from the map themselves.
            handleGroupName(groupId, (String) requestMap.get("msgCentent"));
        } else if ("10011".equals(msgType)) {//群成员被群管理禁言
            handlePersonForbidden(requestMap);
        } else if ("10012".equals(msgType)) {//群成员被取消禁言
            handlePersonCancelForbidden(requestMap);
        } else if ("10014".equals(msgType)) {//群简介更新
            handleGroupIntro(requestMap);
        }
    }

    private void handleGroupIntro(final Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41574, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String msgContent = (String) requestMap.get("msgCentent");
            String groupId = (String) requestMap.get("groupId");
            // Null or non-JSON content throws and the catch drops it; if the JSON lacks
            // "groupIntro", optString yields an empty string and that empty string is what gets
            // stored.
            JSONObject jsonObject = new JSONObject(msgContent);
            String groupIntro = jsonObject.optString("groupIntro");
            YXGroupChatDataBaseManager.updateGroupIntroduce(context, groupId, groupIntro);
        } catch (Exception ignored) {
        }
    }

    private void handlePersonForbidden(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41575, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String msgContent = (String) requestMap.get("msgCentent");
            String groupId = (String) requestMap.get("groupId");
            JSONObject jsonObject = new JSONObject(msgContent);
            String userAppCode = jsonObject.optString("userAppCode");
            String userId = jsonObject.optString("userId");
            // "1" marks the member as banned; handlePersonCancelForbidden makes the same call with
            // "0". userId and userAppCode come from the JSON body, not from the outer map.
            YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, "1", groupId, userId, userAppCode);
            // Runs only after the database write has succeeded, because an exception thrown above
            // skips it.
            notifyPersonForbiddenChange(groupId);
        } catch (Exception ignored) {
        }
    }

    private void handlePersonCancelForbidden(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41576, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String msgContent = (String) requestMap.get("msgCentent");
            String groupId = (String) requestMap.get("groupId");
            JSONObject jsonObject = new JSONObject(msgContent);
            String userAppCode = jsonObject.optString("userAppCode");
            String userId = jsonObject.optString("userId");
            YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, "0", groupId, userId, userAppCode);
            notifyPersonForbiddenChange(groupId);
        } catch (Exception ignored) {

        }
    }

    /**
     * The event carries only the group id, so it does not say which member's ban state changed.
     */
    private void notifyPersonForbiddenChange(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 41577, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        YXGroupPersonForbiddenChangeEvent changeEvent = new YXGroupPersonForbiddenChangeEvent(groupId);
        changeEvent.setGroupMsgAction(GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE);
        YXGroupEventNotifier.getInstance().notifyEvent(changeEvent);
    }

    private void handleGroupInfoChangePacket(Header header, Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{header, requestMap}, this, changeQuickRedirect, false, 41578,
                new Class[]{Header.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String groupId = (String) requestMap.get("groupId");
        String msgContent = (String) requestMap.get("msgCentent");
        // Empty or null content is skipped without a log line; a parse failure, by contrast, is
        // logged through the catch below.
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                String groupName = jsonObject.optString("groupName");
                String groupImage = jsonObject.optString("groupImage");
                // Name and image are checked separately. The event is sent only when a name is
                // present and carries groupImage, which may be "". An image-only change updates
                // both tables but sends no event.
                if (!TextUtils.isEmpty(groupName)) {
                    // The name is written twice: once to the group record and once to the group's
                    // conversation entry, so the chat list shows it too.
                    YXGroupChatDataBaseManager.updateGroupName(context, groupId, groupName);
                    YXGroupChatDataBaseManager.updateGroupConversationName(context, groupId, groupName);
                    //修改群名称
                    YXGroupChatGroupInfoEvent groupInfoEvent = new YXGroupChatGroupInfoEvent(GroupMsgAction.ACTION_GROUP_INFO, groupId, groupName, groupImage);
                    YXGroupEventNotifier.getInstance().notifyEvent(groupInfoEvent);
                }
                if(!TextUtils.isEmpty(groupImage)){
                    YXGroupChatDataBaseManager.updateGroupIcon(context, groupId, groupImage);
                    YXGroupChatDataBaseManager.updateGroupConversationIcon(context, groupId, groupImage);
                }
            } catch (Exception e) {
                SuningLog.i(TAG, "_fun#handleGroupInfoChangePacket:Exception = " + e.getMessage());
            }
        }
    }

    private void handleSetManagerPacket(Header header, Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{header, requestMap}, this, changeQuickRedirect, false, 41579,
                new Class[]{Header.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String groupId = (String) requestMap.get("groupId");
        String msgContent = (String) requestMap.get("msgCentent");
        // appCode comes from the outer packet map, whereas userId and the flag come from the JSON
        // body.
        String appCode = (String) requestMap.get("appCode");
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                String userId = jsonObject.optString("userId");
                String isManager = jsonObject.optString("admin");
                String role = "0";
                // Any "admin" value other than "1", including a missing key (optString gives ""),
                // writes role "0".
                if ("1".equals(isManager)) {
                    role = "1";
                }

                //更新数据库
                YXGroupChatDataBaseManager.updateGroupMemberRole(context, role, groupId, userId, appCode);
                YXGroupMemberRoleChangeEvent changeEvent = new YXGroupMemberRoleChangeEvent(GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE, groupId, role, userId);
                YXGroupEventNotifier.getInstance().notifyEvent(changeEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleGroupRelievePacket(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41580, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String groupId = (String) requestMap.get("groupId");
        String msgContent = (String) requestMap.get("msgCentent");
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String type = jsonObject.optString("type");
            // Only type "2" clears the stored group-wide ban flag. The event below is sent for
            // every type, and even when parsing fails.
            if ("2".equals(type)) {
                YXGroupChatDataBaseManager.updateGroupForbiddenTalk(context, groupId, "0");
            }
        } catch (Exception ignored) {
        }
        // false here, where handleGroupForbidden passes true, tells listeners that the group-wide
        // ban was lifted.
        YXGroupChatForbiddenEvent notifyForbidden = new YXGroupChatForbiddenEvent(GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE, false);
        notifyForbidden.setGroupId(groupId);
        YXGroupEventNotifier.getInstance().notifyEvent(notifyForbidden);
    }

    private void handleQuitGroupMsg(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41581, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String msgContent = (String) requestMap.get("msgCentent");
        String groupId = (String) requestMap.get("groupId");
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                MsgEntity msgEntity;
                JSONObject jsonObject = new JSONObject(msgContent);
                // Only the first entry of "users" is handled. If the array is missing, the call on
                // null throws and the catch skips every update below.
                JSONArray jsonArray = jsonObject.optJSONArray("users");
                JSONObject userObject = jsonArray.optJSONObject(0);
                String userId = userObject.optString("userId");
                String userAppCode = userObject.optString("userAppCode");
                String groupMemberNum = jsonObject.optString("groupMemberNum");
                String optUserId = jsonObject.optString("optUserId");
                String optUserAppCode = jsonObject.optString("optUserAppCode");
                String isForce = jsonObject.optString("isForce");
                String memberState = "1";  //退出群
                // For example, isForce "1" gives memberState "2" (removed); any other value,
                // including absent, keeps "1".
                if ("1".equals(isForce)) {
                    memberState = "2";
                }


                // May return null when no notice text applies to the current user. In that case
                // nothing is inserted, but the member updates and the event below still run, with
                // a null message.
                msgEntity = createQiutGroupMsg(userId, userAppCode, isForce, groupId, optUserId, optUserAppCode);
                if (msgEntity != null) {
                    YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
                    YXGroupChatDataBaseManager.updateGroupConversationLastMsg(context, msgEntity, groupId);
                }
                // The group itself is marked as quit only when the current login user is the one
                // forcibly removed; a voluntary exit by that user updates only the member row at
                // the next step.
                if ("2".equals(memberState) && DataBaseManager.getLoginId(context).equals(userId)) {
                    YXGroupChatDataBaseManager.updateGroupQuitState(context, groupId, memberState);
                    NotRepeatRequestHelper.getInstance().removeGroupId(groupId);
                }
                // Runs for every departing member, so the member row keeps state "1" or "2" rather
                // than being deleted.
                YXGroupChatDataBaseManager.updateGroupMemberIsInGroupState(context, memberState, groupId, userId, userAppCode);

                // The member count is the server's groupMemberNum, not a local recount; it is
                // stored both on the conversation side and in the group info.
                YXGroupChatDataBaseManager.updateGroupMemberNumber(context, groupId, groupMemberNum);
                YXGroupChatDataBaseManager.updateGroupMemberNumberInGroupInfo(context, groupId, groupMemberNum);

                // 1 marks a departure; handleAddGroupMsg passes 0 for a join.
                notifyGroupMemberChange(userId, userAppCode, groupId, 1, msgEntity, groupMemberNum);
                YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, "1");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 创建退出群官方消息
     */
    private MsgEntity createQiutGroupMsg(String userId, String userAppCode, String isForce, String groupId, String adminId, String adminAppCode) {
        // Unlike the void methods, this guard also returns the replacement's result to the caller.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, userAppCode, isForce, groupId, adminId, adminAppCode}, this, changeQuickRedirect, false, 41582,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        }
        // A missing group, user, app code or isForce yields no message. adminId may be empty,
        // because it is only compared below.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userAppCode) || TextUtils.isEmpty(isForce))
            return null;
        // Builds a local system notice attributed to the departing user. The direction, status,
        // chat type and business type values are the fixed ones this notice kind uses.
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(1);
        msgEntity.setMsgTime(DataUtils.getStepMessageTime());
        msgEntity.setMsgStatus(3);
        msgEntity.setChatType("2");
        msgEntity.setFrom(userId);
        msgEntity.setGroupId(groupId);
        msgEntity.setAppCode(userAppCode);
        // The message version is taken from GroupMessageUtils.calculateMaxMsgVersion for this
        // group, so the notice is versioned against the group's existing messages.
        msgEntity.setMsgVersion(GroupMessageUtils.calculateMaxMsgVersion(context, null, groupId));
        msgEntity.setSendMsgBizType("0400");
        String msgContent = "";


        // Text is set in only two cases: the current login user was forcibly removed, or the
        // current user is the admin who removed the member. For example, isForce "0" matches
        // neither case, leaves the content empty and returns null.
        if (DataBaseManager.getLoginId(context).equals(userId) && "1".equals(isForce)) {
            msgContent = "您已被管理员移出该群";
        } else if(getUserId().equals(adminId) && "1".equals(isForce)){  //当前用户是移出该成员的管理员时显示消息
            GroupMemberEntity groupMemberEntity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(context, groupId, userId, userAppCode);

            // The member must already be in the local member table with a name; otherwise only a
            // log line is written and the method returns null.
            if (groupMemberEntity != null && !TextUtils.isEmpty(groupMemberEntity.getName())) {
                msgContent = groupMemberEntity.getName() + "已被移出此群";
            } else {
                SuningLog.i(TAG, "#fun_createQiutGroupMsg:GroupMemberEntity = " + groupMemberEntity);
            }
        }
        msgEntity.setMsgType("400");
        msgEntity.setMsgContent(msgContent);
        // An empty content means there is nothing to show, so null tells handleQuitGroupMsg to
        // skip the insert.
        if (TextUtils.isEmpty(msgEntity.getMsgContent()))
            msgEntity = null;
        return msgEntity;
    }


    private void handleAddGroupMsg(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41583, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String msgContent = (String) requestMap.get("msgCentent");
        String groupId = (String) requestMap.get("groupId");

        if (!TextUtils.isEmpty(msgContent)) {
            try {
                // Each field is copied straight from the JSON body; note that the user name is
                // read from the lowercase key "username".
                JSONObject jsonObject = new JSONObject(msgContent);
                String userId = jsonObject.optString("userId");
                String userAppCode = jsonObject.optString("userAppCode");
                String groupMemberNum = jsonObject.optString("groupMemberNum");
                String userState = jsonObject.optString("userState");
                String isForbiddenTalk = jsonObject.optString("isForbiddenTalk");
                String nickName = jsonObject.optString("nickName");
                String userName = jsonObject.optString("username");

                String userRole = jsonObject.optString("userRole");
                String userImgUrl = jsonObject.optString("userImage");
                GroupMemberEntity memberEntity = new GroupMemberEntity();
                memberEntity.setFriendId(userId);
                memberEntity.setAppCode(userAppCode);
                memberEntity.setMemberState(userState);
                memberEntity.setIsMemberForbidden(isForbiddenTalk);
                memberEntity.setName(nickName);
                memberEntity.setGroupMemberRole(userRole);
                memberEntity.setGroupMemberPortraitUrl(userImgUrl);
                memberEntity.setUserName(userName);
                memberEntity.setGroupId(groupId);
                // Derived from the nickname stored just above, so the pinyin column matches the
                // name column.
                String memberHumpPinyin = PinYinUtils.getHumpPinyin(memberEntity.getName());
                memberEntity.setHumpPinYin(memberHumpPinyin);

                // A one-element list is built because addOrUpdateGroupMember takes a list of
                // members.
                List<GroupMemberEntity> memberEntities = new ArrayList<>();
                memberEntities.add(memberEntity);
                YXGroupChatDataBaseManager.addOrUpdateGroupMember(context, memberEntities);
                YXGroupChatDataBaseManager.updateGroupMemberNumber(context, groupId, groupMemberNum);
                YXGroupChatDataBaseManager.updateGroupMemberNumberInGroupInfo(context, groupId, groupMemberNum);
                // 0 marks a join, and there is no chat notice, so the message is null.
                notifyGroupMemberChange(userId, userAppCode, groupId, 0, null, groupMemberNum);
                // A second, separate event with no payload is sent after the member event.
                YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMessageEvent(GroupMsgAction.ACTION_GROUP_MANAGER_CHANGE, null));
            } catch (Exception ignored) {

            }

        }
    }

    /**
     * memberChangeState is 0 from handleAddGroupMsg and 1 from handleQuitGroupMsg; msgEntity and
     * groupNum are attached to the event as they are, including null.
     */
    private void notifyGroupMemberChange(String userId, String userAppCode, String groupId, int memberChangeState, MsgEntity msgEntity, String groupNum) {
        // The int is boxed so that it fits the Object array PatchProxy expects, and Integer.TYPE
        // describes it as a primitive parameter.
        if (PatchProxy.proxy(new Object[]{userId, userAppCode, groupId, new Integer(memberChangeState), msgEntity, groupNum}, this, changeQuickRedirect, false, 41584, new Class[]{String.class, String.class, String.class, Integer.TYPE, MsgEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e("notifyGroupMemberChange", "notifyGroupMemberChange=>>" + memberChangeState);
        //更新群成员
        YXGroupMemberChangeEvent groupMemberChangeEvent = new YXGroupMemberChangeEvent(GroupMsgAction.ACTION_GROUP_MEMBER_CHANGE, groupId, memberChangeState);
        groupMemberChangeEvent.setUserId(userId);
        groupMemberChangeEvent.setAppCode(userAppCode);
        groupMemberChangeEvent.setMsgEntity(msgEntity);
        groupMemberChangeEvent.setMemberNum(groupNum);
        YXGroupEventNotifier.getInstance().notifyEvent(groupMemberChangeEvent);
    }

    private void handleGroupDissolvePacket(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41585, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String groupId = (String) requestMap.get("groupId");
        String msgContent = (String) requestMap.get("msgCentent");
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                JSONObject object = new JSONObject(msgContent);
                String dismissType = object.optString("dismissType");
                // "time" must match the pattern "yyyy-MM-dd HH:mm:ss SSS"; the parsed value then
                // stamps both update times below.
                long dismissTime = DataUtils.getFormatTime("yyyy-MM-dd HH:mm:ss SSS", object.optString("time"));
                // The conversation is read before the state is written, and it is dereferenced at
                // the next steps. Any exception there is swallowed after the dismiss state has
                // already been saved.
                ConversationEntity entity = YXGroupChatDataBaseManager.queryGroupConversationByGroupId(context, groupId);
                YXGroupChatDataBaseManager.updateGroupDismassState(context, dismissType, groupId);
                entity.setGroupDismissState(dismissType);
                // The cached conversation is updated to match the stored dismiss state, and its
                // member count is set to zero before it is written back.
                entity.setGroupUserNum(0);
                YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, entity);
                // Both the conversation and the group update times are set to the dismiss time,
                // not the local clock.
                YXGroupChatDataBaseManager.updateGroupChatMaxConversationUpdateTime(context, dismissTime, groupId);
                YXGroupChatDataBaseManager.updateGroupUpdateTime(context, dismissTime, groupId);
                //群聊通知
                YXGroupChatMsgHelper.notifyNewsListRefresh(entity.getContactId(), "1");
                YXGroupChatMsgHelper.notifyGroupChatRefresh(entity, "4");
            } catch (Exception ignored) {
            }
        }
    }

    private void handleGroupForbidden(Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{requestMap}, this, changeQuickRedirect, false, 41586, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String groupId = (String) requestMap.get("groupId");
        String msgContent = (String) requestMap.get("msgCentent");
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String type = jsonObject.optString("type");
            // Only type "2" sets the stored group-wide ban flag to "1"; the event with true is
            // sent for every type, and even when parsing fails.
            if ("2".equals(type)) {
                YXGroupChatDataBaseManager.updateGroupForbiddenTalk(context, groupId, "1");
            }
        } catch (Exception ignored) {

        }
        YXGroupChatForbiddenEvent forbidden = new YXGroupChatForbiddenEvent(GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE, true);
        forbidden.setGroupId(groupId);
        YXGroupEventNotifier.getInstance().notifyEvent(forbidden);
    }

    private void handleGroupName(String groupId, String msgContent) {
        if (PatchProxy.proxy(new Object[]{groupId, msgContent}, this, changeQuickRedirect, false, 41587,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String userAppCode = jsonObject.optString("userAppCode");
            String userId = jsonObject.optString("userId");
            String nickName = jsonObject.optString("userNickName");
            // The pinyin is computed from the new nickname so that both member columns change
            // together; an absent nickname gives "" for both.
            String memberHumpPinyin = PinYinUtils.getHumpPinyin(nickName);
            YXGroupChatDataBaseManager.updateGroupMemberHumpNickname(context, memberHumpPinyin, groupId, userId, userAppCode);
            // Updates one member's in-group nickname, keyed by group, user id and app code; the
            // event below lets open member lists show it.
            YXGroupChatDataBaseManager.updateGroupMemberNickname(context, nickName, groupId, userId, userAppCode);
            YXGroupChatMemberNicknameEvent memberNicknameEvent = new YXGroupChatMemberNicknameEvent(GroupMsgAction.ACTION_GROUP_MEMBER_NICKNAME, userId, nickName, userAppCode);
            memberNicknameEvent.setGroupId(groupId);
            YXGroupEventNotifier.getInstance().notifyEvent(memberNicknameEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
