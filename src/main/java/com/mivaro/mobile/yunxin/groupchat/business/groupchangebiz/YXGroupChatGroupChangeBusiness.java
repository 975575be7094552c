package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatPullGroupChangeBody;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles biz "0407" replies, the same biz code set on the pull request in
 * YXGroupChatGroupChangeNoticeBusiness.
 */
public class YXGroupChatGroupChangeBusiness extends BaseYXGroupBusiness {
    private static final String TAG = "YXGroupChatGroupChangeBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;

    public YXGroupChatGroupChangeBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0407";
    }

    @Override
    public void response(Map<String, ?> body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 41565, new Class[]{Map.class}, Void.TYPE).isSupported) {
            handlePacket(body);
        }
    }

    private void handlePacket(Map<String, ?> body) {
        // Only retCode "10000" is processed. Any other or missing code is ignored silently.
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 41566, new Class[]{Map.class}, Void.TYPE).isSupported && "10000".equals(getValue(body, "retCode"))) {
            // The sequence values are read but not used; a missing field aborts the handling
            ((Double) getValue(body, "minGroupConfigSeq")).doubleValue();
            ((Double) getValue(body, "maxGroupConfigSeq")).doubleValue();
            ((Double) getValue(body, "arrGroupConfigSeq")).doubleValue();
            ((Double) getValue(body, "msgSeqNum")).doubleValue();
            ((Double) getValue(body, "arrSeqNum")).doubleValue();
            String isNeedGoonPull = (String) getValue(body, "isNeedGoonPull");
            List<Map<String, ?>> list = getValue(body, "list");
            // A null or empty list leaves the stored group message version untouched.
            if (list != null && list.size() > 0) {
                getMsgList(list);
            }
        }
    }

    /**
     * Applies each change entry by msgType, then stores and uploads the last entry's msgSeq as the
     * new version.
     */
    private void getMsgList(List<Map<String, ?>> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41567, new Class[]{List.class}, Void.TYPE).isSupported) {
            try {
                for (Map<String, ?> map : list) {
                    try {
                    String msgType = (String) map.get("msgType");
                    String msgContent = (String) map.get("msgCentent");
                    // The JSON is parsed before msgType is checked, so every entry needs a
                    // parseable "msgCentent". A bad one throws into the per-entry catch below,
                    // which logs it and goes on with the next entry.
                    String msgID = new JSONObject(msgContent).optString("msgID");
                    String groupId = (String) map.get("groupId");
                    // Type "10009": marks the stored message, updates the conversation's last
                    // message and fires ACTION_GROUP_MSG_CANCEL.
                    if ("10009".equals(msgType)) {
                        YXGroupChatDataBaseManager.updateMsgType(context, msgID, "10009");
                        MsgEntity xmppMessages = YXGroupChatDataBaseManager.queryGroupMessageByMsgId(context, msgID);
                        GroupMessageUtils.updateCancelConversationLastMsg(context, xmppMessages, "10009");
                        YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, "1");
                        YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_CANCEL, msgID, true));
                    } else if ("10008".equals(msgType)) {
                        YXGroupChatDataBaseManager.updateMsgType(context, msgID, "10008");
                        MsgEntity xmppMessages = YXGroupChatDataBaseManager.queryGroupMessageByMsgId(context, msgID);
                        if (xmppMessages != null) {
                            xmppMessages.setMsgContent("\u5df2\u88ab\u5f3a\u5236\u5220\u9664");
                            YXGroupChatDataBaseManager.updateGroupMsgContent(context, msgID, xmppMessages.getMsgContent());
                            YXGroupChatDataBaseManager.updateGroupConversationLastMsgContentAndNameByMsgId(context, xmppMessages.getMsgContent(), xmppMessages.getMsgId(), xmppMessages.getNickName(), "10008");
                        }
                        YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, "1");
                        YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE, msgID, true));
                    } else if ("10003".equals(msgType)) {
                        SuningLog.d(TAG, "有新公告：" + msgContent);
                        // Notices of 5000 characters or more, or with an empty content or group
                        // id, are dropped. The notice state is reset to 0 only for stored notices.
                        if (!TextUtils.isEmpty(msgContent) && !TextUtils.isEmpty(groupId) && msgContent.length() < 5000) {
                            YXGroupChatDataBaseManager.updateGroupNotice(context, groupId, msgContent);
                            YXGroupChatDataBaseManager.updateGroupNoticeState(context, groupId, 0);
                            YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupNewNoticeEvent(GroupMsgAction.ACTION_GROUP_NEW_NOTICE, groupId));
                        }
                    }
                    } catch (Exception e) {
                        SuningLog.e(TAG, e.getMessage());
                    }
                }
                // One general list refresh after the loop, in addition to the per-group refreshes
                // above.
                YXGroupChatMsgHelper.notifyNewsListRefresh("0", "1");
                // The caller guarantees a non-empty list, so the last index is valid. A null last
                // entry skips the version update. A missing msgSeq is passed on as null.
                if (!(list == null || list.get(list.size() - 1) == null)) {
                    String msgSeq = (String) list.get(list.size() - 1).get("msgSeq");
                    YXGroupChatDataBaseManager.updateUserGroupMsgVersion(context, msgSeq);
                    uploadGroupVersion(msgSeq);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, e.getMessage());
            }
        }
    }

    private void handleForceDeleteOrCancelMsg(Map<String, ?> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 41568, new Class[]{Map.class}, Void.TYPE).isSupported) {
            String messageInfo = (String) map.get("msgCentent");
            if (!TextUtils.isEmpty(messageInfo)) {
                String msgId = "";
                try {
                    msgId = new JSONObject(messageInfo).optString("msgID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(msgId)) {
                    YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE, msgId, true));
                }
            }
        }
    }

    /**
     * Reports the new group message version to the server with biz "0404", chatType "2" and the
     * same app code for from, to and body.
     */
    private void uploadGroupVersion(String version) {
        if (!PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 41569, new Class[]{String.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "_fun#uploadGroupVersion:version = " + version);
            String userId = getUserId();
            String msgID = UUID.randomUUID().toString();
            Header header = new Header();
            header.setAppVer(RuntimeUtils.getAppVersion());
            header.setBiz("0404");
            header.setId(msgID);
            header.setType("1");
            header.setFrom(userId);
            header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            header.setFappCode(YunXinConfig.getInstance().getAppCode());
            header.setTappCode(YunXinConfig.getInstance().getAppCode());
            YXGroupChatPullGroupChangeBody msgVersionBody = new YXGroupChatPullGroupChangeBody();
            msgVersionBody.setMsgID(msgID);
            msgVersionBody.setChatType("2");
            msgVersionBody.setUserId(userId);
            msgVersionBody.setUserAppCode(YunXinConfig.getInstance().getAppCode());
            // A null version becomes the text "null" through string concatenation.
            msgVersionBody.setMsgSeq(version + "");
            msgVersionBody.setTime(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            SuningLog.i(TAG, "_fun#pullMessage:body = " + msgVersionBody);
            ChatManager.getInstance().sendPacket(new Packet(header, msgVersionBody), null);
        }
    }
}
