/*
 * Handles the server's reply to a group message-list request: it turns each raw message map into a
 * MsgEntity, drops invalid or already stored messages, saves the rest and updates the conversation
 * section, then asks for member details of senders not yet stored locally. response drives the
 * flow; getMsgList builds entities, isInvalidMsg filters them, and doGetGroupMembersInfo sends the
 * follow-up member query. The local group-chat database is the shared state: the duplicate check,
 * the insert and the member check all go through it.
 */
package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupMemberInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：群组消息列表Business
 */
public class YXGroupMessageListBusiness extends BaseYXGroupBusiness{

    private static final String TAG = "YXGroupMessageListBusiness";

    public YXGroupMessageListBusiness(Context context){
        super(context);
    }

    @Override
    public String getBizType() {
        return "0406";
    }

    @Override
    public void response(Map<String, ?> result) {
        try {
            String retCode = (String) result.get("retCode");
            // Only a retCode of "10000" is processed; any other code returns without notifying
            // anyone.
            if("10000".equals(retCode)){
                String groupId = (String) getValue(result, "groupId");
                long start = StringUtils.parseLongValue((String)getValue(result, "startMsgSeq"));
                long end = StringUtils.parseLongValue((String)getValue(result, "endMsgSeq"));
                List list = (List<Map<String, ?>>) getValue(result, "list");
                // A missing list still sends the notification with the returned sequence range.
                if(list == null){
                    YXGroupChatMsgHelper.notifyGroupChatNewMsgList(groupId, start, end);
                }else{
                    List<MsgEntity> msgList = getMsgList(list);
                    if(msgList == null || msgList.isEmpty()){
                        YXGroupChatMsgHelper.notifyGroupChatNewMsgList(groupId, start, end);
                        return;
                    }
                    List<MsgEntity> sortMsgList = new ArrayList<MsgEntity>();
                    // getMsgList yields exactly one entity per map in list, in the same order, so
                    // list.get(i) below pairs each entity with its own raw map; filtering msgList
                    // before this loop would break that pairing.
                    for(int i = 0, length = msgList.size(); i < length; i++){
                        MsgEntity msg = msgList.get(i);
                        if(msg == null || isInvalidMsg(msg)){
                            continue;
                        }
                        MsgEntity groupMsg = GroupMessageUtils.handleNoticeMessage(context, msg, getUserId(), (Map<String, ?>) list.get(i), false);
                        // The msgId lookup skips messages already stored, so fetching an
                        // overlapping sequence range again inserts no duplicates.
                        if(groupMsg != null && !YXGroupChatDataBaseManager.existGroupMsgByMsgId(context, groupMsg.getMsgId())){
                            sortMsgList.add(groupMsg);
                        }
                    }
                    if (!sortMsgList.isEmpty()) {
                        YXGroupChatDataBaseManager.insertGroupMessageList(context, sortMsgList);
                        //更新SectionMsg
                        YXGroupChatMsgHelper.getInstance().updateSectionWhenReceiveMsg(context, sortMsgList, groupId);
                        // Member lookup runs only for the newly inserted messages, after they are
                        // stored.
                        doGetGroupMembersInfo(sortMsgList);
                    }
                    // The notification is sent even when every message was filtered out.
                    YXGroupChatMsgHelper.notifyGroupChatNewMsgList(groupId, start, end);
                }
            }
        } catch (Exception ex){
            // Any exception, including a ClassCastException from the unchecked casts above, is
            // only logged, and no notification is sent in that case.
            SuningLog.w(TAG, "_fun#response: occurred exception = " + ex);
        }
    }

    /**
     * Builds one entity per map with no filtering; every entity gets status 3.
     */
    private List<MsgEntity> getMsgList(List<Map<String, ?>> list) {
        List<MsgEntity> entities = new ArrayList<MsgEntity>();
        String currentUserId = getUserId();
        for (Map<String, ?> map : list) {
            MsgEntity entity = new MsgEntity();
            entity.setMsgId((String) map.get("msgID"));
            String userId = (String) map.get("userId");
            if(!TextUtils.isEmpty(userId)){
                entity.setFrom(userId);
                // Direction 0 marks the current user's own messages and 1 everyone else's; with an
                // empty userId both sender and direction stay unset.
                entity.setMsgDirect(userId.equals(currentUserId) ? 0 : 1);
            }
            entity.setGroupId((String)map.get("groupId"));
            entity.setChatType((String)map.get("chatType"));
            entity.setAppCode((String)map.get("userAppCode"));
            entity.setNickName((String) map.get("userNickName"));
            entity.setMsgVersion(StringUtils.parseLongValue((String)map.get("msgSeq")));
            String msgType = (String) map.get("msgType");
            entity.setMsgType(msgType);
            entity.setMsgTime(DataUtils.getMessageTime((String) map.get("time")));
            entity.setDeviceType((String)map.get("deviceType"));

            // The key is read exactly as spelled; types 101, 121 and 122 keep this text in
            // content1 rather than content.
            String msgContent = (String) map.get("msgCentent");
            if ("101".equals(msgType) || "121".equals(msgType) || "122".equals(msgType)) {
                entity.setMsgContent1(msgContent);
            } else {
                entity.setMsgContent(msgContent);
            }
            entity.setMsgStatus(3);
            boolean showUnrecognizedMsg = showUnrecognizedMsg((String) map.get("showType"));
            entity.setIsShowTip(showUnrecognizedMsg ? 1 : 0);
            // When the server sends no showTips, a fixed upgrade prompt becomes the tip text.
            entity.setShowTip(TextUtils.isEmpty((String) map.get("showTips")) ? "[由于当前版本过低无法查看此消息，请升级至新版后查看]" : (String) map.get("showTips"));
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Returns true only when showType parses as a JSON object whose "capp" is 1; for example
     * {"capp":1} gives true, while {"capp":2}, an empty string or malformed JSON give false.
     */
    private boolean showUnrecognizedMsg(String showType) {
        boolean showFlag = false;
        if (!TextUtils.isEmpty(showType)) {
            try {
                JSONObject showTypeJO = new JSONObject(showType);
                if (showTypeJO.has("capp") && showTypeJO.optInt("capp") == 1) {
                    showFlag = true;
                }
            } catch (Throwable e) {
            }
        }
        return showFlag;
    }

    /**
     * A message is invalid when it has no group id, or when its type is outside the listed set and
     * it is not flagged to show a tip; so an unknown type with isShowTip 1 is kept.
     */
    private boolean isInvalidMsg(MsgEntity entity){
        boolean invalid = false;
        if(TextUtils.isEmpty(entity.getGroupId())){
            invalid = true;
        }else if(!"100".equals(entity.getMsgType())
                && !"101".equals(entity.getMsgType())
                && !"121".equals(entity.getMsgType())
                && !"122".equals(entity.getMsgType())
                && !"123".equals(entity.getMsgType())
                && !"401".equals(entity.getMsgType())
                && !"405".equals(entity.getMsgType())
                && !"407".equals(entity.getMsgType())
                && !"408".equals(entity.getMsgType())
                && !"400".equals(entity.getMsgType())
                && 1 != entity.getIsShowTip()) {

            invalid = true;
        }

        return invalid;
    }

    /**
     * Collects distinct senders not yet stored as members of the group and queries their details
     * in one request.
     */
    private void doGetGroupMembersInfo(List<MsgEntity> msgList) {
        if (msgList == null || msgList.size() == 0) {
            return;
        }

        // Keyed by sender id, so repeated senders collapse to one entry and the later message
        // wins.
        Map<String,MsgEntity> userMaps = new HashMap();
        for (MsgEntity msg : msgList) {
            if (msg == null || TextUtils.isEmpty(msg.getFrom())) {
                continue;
            }
            userMaps.put(msg.getFrom(), msg);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String,MsgEntity> entry : userMaps.entrySet()) {
            MsgEntity entity = entry.getValue();
            if (YXGroupChatDataBaseManager.existGroupMemberByUserId(context, entity.getFrom(), entity.getGroupId())) {
                continue;
            }
            // Entries take the form userId@appCode joined by "|"; senders a (app x) and b (app y)
            // give "a@x|b@y", in HashMap order.
            sb.append(entity.getFrom()).append("@").append(entity.getAppCode()).append("|");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf("|"));
        }
        String userIds = sb.toString();
        // The group id of the first message is used for the whole query.
        String groupId = msgList.get(0).getGroupId();
        // Nothing is sent when every sender is already stored, the group id is empty, or no
        // network is available.
        if (TextUtils.isEmpty(userIds) || TextUtils.isEmpty(groupId) || !NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        QueryGroupMemberInfoProcessor processor = new QueryGroupMemberInfoProcessor(context, new QueryGroupMemberInfoProcessor.CallBackListener() {
            @Override
            public void onResult(List<GroupMemberEntity> list) {
                // Only a non-empty result is written to the member table.
                if (list != null && list.size() > 0) {
                    YXGroupChatDataBaseManager.addOrUpdateGroupMember(context, list);
                }
            }
        });
        processor.get(groupId, userIds);
    }
}
