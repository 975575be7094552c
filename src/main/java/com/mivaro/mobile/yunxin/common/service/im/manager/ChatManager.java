/*
 * Sends outgoing chat messages over the shared socket connection. The public send and resend
 * methods first store the message locally, then upload media when no uploaded address is set yet,
 * then build a Header and MsgBody from the MsgEntity and pass the Packet to the connection. When a
 * send returns false, packets with biz "0001" and a whitelisted message type go into a shared
 * synchronized queue, and a reconnect may start. Every sent packet is registered with a timeout
 * monitor. The failure listener marks the message with status 2 in the right table and publishes
 * an event.
 */
package com.mivaro.mobile.yunxin.common.service.im.manager;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.logical.NewUploadFileProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.UploadFileProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.UploadVideoProcessor;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.common.service.im.body.PullGroupMsgBody;
import com.mivaro.mobile.yunxin.common.service.im.body.ReadedMsgVersionBody;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 聊天处理类
 */
public class ChatManager extends IManager {

    private static final String TAG = "ChatManager";

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one manager and one
     * resend queue.
     */
    private static ChatManager instance;
    /**
     * Read once in the constructor; every send goes through whatever connection this manager
     * returns at call time.
     */
    private ConnectionManager connManager;

    /**
     * Packets whose first send returned false and that addPacketToResend accepted. The list is
     * synchronized, but compound steps such as contains-then-add or iterate-and-remove also lock
     * on the list object itself.
     */
    private List<Packet<?>> unsendPackets = Collections.synchronizedList(new ArrayList<>());

    private ChatManager() {
        connManager = ConnectionManager.getInstance();
    }

    /**
     * 获取单例
     *
     * @return ChatManager
     */
    public static synchronized ChatManager getInstance() {
        // Lazy creation is only safe because the method is synchronized; without it two threads
        // could build two managers with separate queues.
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * 重发图片消息
     *
     * @param message
     */
    public void resendImageMessage(ConversationEntity conversation, MsgEntity message) {
        // A null message is only logged; nothing is stored, sent or reported.
        if (message == null) {
            SuningLog.w(TAG, "_fun#resendImageMessage:invalid image message");
            return;
        }
        // isResend true makes saveSendMessage update the existing row instead of inserting a
        // second one.
        saveSendMessage(true, conversation, message);

        // Message type "122" takes the video upload path; every other type, including "121", takes
        // the file upload path in sendUploadImageMessage.
        if ("122".equals(message.getMsgType())) {
            sendUploadVideoMessage(message);
        } else {
            sendUploadImageMessage(message);
        }
    }

    /**
     * 发送群未读消息拉取请求，不入库
     */
    public void sendNewGroupUnreadMsg(String user, String chatroomid) {
        SuningLog.i(TAG, "_fun#sendNewGroupUnreadMsg:userId = " + user + ",chatRoomId = " + chatroomid);
        // The pull request is built and sent without being stored, and with no listener, so no
        // progress or failure events are raised for it.
        PullGroupMsgBody pullGroupMsgBody = new PullGroupMsgBody();
        pullGroupMsgBody.setChatId(chatroomid);
        pullGroupMsgBody.setTo(user);
        pullGroupMsgBody.setSyncMsg("2");
        Header header = pullGroupMsgBody.getHeader();
        // Goes through the singleton, which is this same instance, so the packet still gets
        // queueing and timeout tracking like any other send.
        ChatManager.getInstance().sendPacket(new Packet<>(header, pullGroupMsgBody), null);
    }

    /**
     * 发送Packet
     *
     * @param msg
     */
    public void sendPacket(MsgEntity msg) {
        if (msg == null) {
            SuningLog.w(TAG, "_fun#sendPacket:msg is null");
            return;
        }
        // Both are built from the entity at call time; for types "101", "121" and "122" the body
        // takes msgContent1, so those must be uploaded first.
        Header header = buildGenerateMsgHeader(msg);
        MsgBody body = buildGenerateMsgBody(msg);

        // onProgress is called from inside sendPacket before the connection send, so status 1 is
        // always published before any failure status 2.
        sendPacket(new Packet<MsgBody>(header, body), new MessageOutListener() {

            // A synchronous success changes no stored status here.
            @Override
            public void onSuccessSync(String msgid) {

            }

            @Override
            public void onFailed(String msgid, int errorCode) {
                SuningLog.w(TAG, "_fun#sendTextMessage:onFailed errorCode = " + errorCode);
                // Status 2 is the failure status used across this class; the entity is changed in
                // memory as well as in the database.
                msg.setMsgStatus(2);
                // Stops the monitor from tracking this id once the failure has been handled.
                SendMessageMonitor.getInstance().cancelTrack(msgid);

                //从发送队列中移除该消息
                removeSendPacket(msgid);

                // Chat type "3" updates the point message table and the point conversation's
                // last-message status; "2" updates the group table and also the point
                // conversation's last message; any other type updates only the generic message
                // table.
                if ("3".equals(msg.getChatType())) {
                    DataBaseManager.updatePointMessageSendStatus(context, 2, msgid);
                    DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context, 2, msgid);
                } else if ("2".equals(msg.getChatType())) {
                    DataBaseManager.updateGroupMessageSendStatus(context, 2, msgid);
                    DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context, 2, msgid);
                } else {
                    DataBaseManager.updateMessageSendStatus(context, 2, msgid);
                }
                // Carries the entity and status 2 so listeners can redraw the message without
                // reading the database.
                notifyTextMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msgid, 2, msg);
                // Logs a failure statistic whose code is built from "appsocketsend" and "2100011".
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接",
                        "", LogStatisticsUtils.getLogCode("appsocketsend", "2100011"), "发消息超时");
            }

            @Override
            public void onProgress(String msgid) {
                SuningLog.i(TAG, "_fun#sendTextMessage:onProgress msgId = " + msgid);
                // Status 1 with the entity marks the message as being sent.
                notifyTextMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msgid, 1, msg);
            }
        });
    }

    /**
     * 发送Packet，不监听发送结果
     *
     * @param msg
     */
    public void sendPacketUnResult(MsgEntity msg) {
        // The listener is null, so no progress event fires and a later failure writes nothing to
        // the database. The packet is still tracked and may still be queued for resend.
        if (msg == null) {
            SuningLog.w(TAG, "_fun#sendPacketUnResult:msg is null");
            return;
        }
        Header header = buildGenerateMsgHeader(msg);
        MsgBody body = buildGenerateMsgBody(msg);

        sendPacket(new Packet<MsgBody>(header, body), null);
    }


    /**
     * 重发图片消息
     *
     * @param message
     */
    public void resendImageMessage(ConversationEntity conversation, ContactEntity contact, MsgEntity message) {
        // Unlike the two-argument overload, this one also rejects a null contact or conversation.
        if (message == null || contact == null || conversation == null) {
            SuningLog.w(TAG, "_fun#resendImageMessage:invalid image message");
            return;
        }
        saveSendMessage(true, conversation, message);

        if ("122".equals(message.getMsgType())) {
            sendUploadVideoMessage(message);
        } else {
            sendUploadImageMessage(message);
        }
    }


    /**
     * 上传视频消息
     *
     * @param videoMsg
     */
    private void sendUploadVideoMessage(final MsgEntity videoMsg) {
        // A non-empty msgContent1 means the video was already uploaded, for example on a resend
        // after a successful upload, so it is sent directly.
        if (!TextUtils.isEmpty(videoMsg.getMsgContent1())) {
            sendPacket(videoMsg);
        } else {
            // The upload runs on a new thread, so this method returns at once and the message is
            // sent later from onSuccess.
            new Thread(new UploadVideoProcessor(context, videoMsg, new UploadVideoProcessor.UploadVideoListener() {

                @Override
                public void onSuccess(MsgEntity msg, String url) {
                    SuningLog.i(TAG, "_fun#UploadVideoProcessor:upload success url = " + url);
                    // Copies the uploaded content from the callback's entity, which may be a
                    // different object from videoMsg, so that the body built later carries it.
                    videoMsg.setMsgContent1(msg.getMsgContent1());
                    videoMsg.setMsgStatus(1);
                    videoMsg.setProgress(100);
                    // Video success writes to the point table for chat type "3", to the group table
                    // for chat type "2" and to the generic message table for every other chat type.
                    if ("3".equals(videoMsg.getChatType())) {
                        // The database is updated before sendPacket, so a later resend finds
                        // msgContent1 set and skips the upload.
                        DataBaseManager.updatePointMessageContent(context, videoMsg.getMsgContent(), videoMsg.getMsgContent1(),
                                videoMsg.getMsgId());
                    } else if ("2".equals(videoMsg.getChatType())) {
                        DataBaseManager.updateGroupMessageContent(context, videoMsg.getMsgContent(), videoMsg.getMsgContent1(),
                                videoMsg.getMsgId());
                    } else {
                        DataBaseManager.updateMessageContent(context, videoMsg.getMsgContent(), videoMsg.getMsgContent1(),
                                videoMsg.getMsgId());
                    }
                    sendPacket(videoMsg);
                }

                @Override
                public void onProgress(MsgEntity imageMsg, int progress) {
                    // Keeps the entity's status at 1 and its progress current, then publishes an
                    // upload progress event.
                    videoMsg.setMsgStatus(1);
                    videoMsg.setProgress(progress);
                    notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_PROGRESS, videoMsg.getMsgId(),
                            1, progress, null, videoMsg);
                }

                @Override
                public void onFailed(MsgEntity msg) {
                    // The failure path works on the callback's entity, not on videoMsg.
                    SuningLog.i(TAG, "onFailed videoMsg = " + msg);

                    msg.setMsgStatus(2);
                    // For chat type "3" the point conversation's last-message status and time are
                    // also updated, keyed by contact number; for "2" only the group message row
                    // changes.
                    if ("3".equals(msg.getChatType())) {
                        DataBaseManager.updatePointMessageSendStatus(context, 2, msg.getMsgId());
                        DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, msg.getContactNo(),
                                msg.getMsgStatus(), msg.getMsgTime(), msg.getMsgId());
                    } else if ("2".equals(msg.getChatType())) {
                        DataBaseManager.updateGroupMessageSendStatus(context, 2, msg.getMsgId());
                    } else {
                        DataBaseManager.updateMessageSendStatus(context, 2, msg.getMsgId());
                    }
                    // Progress 0 and a null online URL go with status 2.
                    notifyImageMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msg.getMsgId(),
                            2, 0, null, msg);

                }
            })).start();
        }
    }

    /**
     * 发送图片消息
     *
     * @param message
     */
    public void sendImageMessage(ConversationEntity conversation, MsgEntity message) {
        if (message == null) {
            SuningLog.w(TAG, "_fun#sendImageMessage:invalid image message");
            return;
        }
        // isResend false inserts a new row; otherwise this matches resendImageMessage.
        saveSendMessage(false, conversation, message);

        if ("122".equals(message.getMsgType())) {
            sendUploadVideoMessage(message);
        } else {
            sendUploadImageMessage(message);
        }
    }


    /**
     * 发送图片消息
     *
     * @param message
     */
    public void sendImageMessage(ConversationEntity conversation, ContactEntity contact, MsgEntity message) {
        // Needs all three arguments to be non-null before anything is stored.
        if (message == null || contact == null || conversation == null) {
            SuningLog.w(TAG, "_fun#sendImageMessage:invalid image message");
            return;
        }
        saveSendMessage(false, conversation, message);

        if ("122".equals(message.getMsgType())) {
            sendUploadVideoMessage(message);
        } else {
            sendUploadImageMessage(message);
        }
    }

    /**
     * 上传图片消息
     *
     * @param imageMsg
     */
    private void sendUploadImageMessage(final MsgEntity imageMsg) {
        // Already uploaded content skips the upload entirely.
        if (!TextUtils.isEmpty(imageMsg.getMsgContent1())) {
            sendPacket(imageMsg);
        } else {
            // The local file path starts as the message content and the upload address as a
            // built-in default; both may be replaced below.
            String filePath = imageMsg.getMsgContent();
            String uploadImgUrl = "http://chat.example/yunxin-web/file/mupload.do";
            // For type "121" the media upload address comes from config, and the path is derived
            // from the content by MessageUtils.getVoiceFileUrl, because the content holds JSON
            // that uploadSuccess later parses for fileDuration.
            if ("121".equals(imageMsg.getMsgType())) {
                uploadImgUrl = "http://chat.example/yunxin-web/file/appUpload.do";
                // The configured address replaces the default only when a context is available.
                if (context != null) {
                    uploadImgUrl = YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl();
                }
                filePath = MessageUtils.getVoiceFileUrl(imageMsg.getMsgContent());
            } else {
                if (context != null) {
                    uploadImgUrl = YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadImgUrl();
                }
            }
            // An empty path returns without a status change or event, so the message stays at
            // whatever status it was stored with.
            if (TextUtils.isEmpty(filePath)) {
                SuningLog.w(TAG, "file path is empty");
                return;
            }
            if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                imageMsg.setMsgContent("");
                imageMsg.setMsgContent1(filePath);

                if ("3".equals(imageMsg.getChatType())) {
                    DataBaseManager.updatePointMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(),
                            imageMsg.getMsgId());
                } else if ("2".equals(imageMsg.getChatType())) {
                    DataBaseManager.updateGroupMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(),
                            imageMsg.getMsgId());
                } else {
                    DataBaseManager.updateMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(),
                            imageMsg.getMsgId());
                }
                sendPacket(imageMsg);
            } else {
                SuningLog.w(TAG, filePath + "====" + uploadImgUrl);
                // The switch only picks which uploader class runs; both are given the same
                // listener logic and the same upload address.
                if (YxSwitchManager.getInstance().getNeedUseNewUploaderSwitch(context)) {
                    new NewUploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {

                        @Override
                        public void onSuccess(String url) {
                            uploadSuccess(url, imageMsg);
                        }

                        @Override
                        public void onProgress(int progress) {
                            // Progress keeps the entity at status 1 so the stored and displayed
                            // states agree while the upload runs.
                            imageMsg.setMsgStatus(1);
                            imageMsg.setProgress(progress);
                            notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_PROGRESS, imageMsg.getMsgId(),
                                    1, progress, null, imageMsg);
                        }

                        @Override
                        public void onFailed() {
                            uploadFailed(imageMsg);
                        }
                    }, uploadImgUrl).upload(filePath);
                } else {
                    new UploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {

                        @Override
                        public void onSuccess(String url) {
                            uploadSuccess(url, imageMsg);
                        }

                        @Override
                        public void onProgress(int progress) {
                            imageMsg.setMsgStatus(1);
                            imageMsg.setProgress(progress);
                            notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_PROGRESS, imageMsg.getMsgId(),
                                    1, progress, null, imageMsg);
                        }

                        @Override
                        public void onFailed() {
                            uploadFailed(imageMsg);
                        }
                    }, uploadImgUrl).upload(filePath);
                }
            }
        }
    }

    /**
     * Shared failure handler for both uploaders. It marks the entity with status 2; chat types "3"
     * and "2" also update the conversation's last-message status and time by contact number, and
     * other types update only the generic table.
     */
    private void uploadFailed(MsgEntity msg) {
        SuningLog.w(TAG, "_fun#UploadImageProcessor:upload image failed url = " + msg.getMsgContent());
        msg.setMsgStatus(2);
        if ("3".equals(msg.getChatType())) {
            DataBaseManager.updatePointMessageSendStatus(context, 2, msg.getMsgId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context,
                    msg.getContactNo(), msg.getMsgStatus(), msg.getMsgTime(), msg.getMsgId());
        } else if ("2".equals(msg.getChatType())) {
            DataBaseManager.updateGroupMessageSendStatus(context, 2, msg.getMsgId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context,
                    msg.getContactNo(), msg.getMsgStatus(), msg.getMsgTime(), msg.getMsgId());
        } else {
            DataBaseManager.updateMessageSendStatus(context, 2, msg.getMsgId());
        }
        // Progress 0 and status 2 tell listeners the upload ended without a result.
        notifyImageMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msg.getMsgId(),
                2, 0, null, msg);
    }

    /**
     * Shared success handler for both uploaders. It stores the uploaded address in msgContent1,
     * persists it, publishes completion, then sends the packet, in that order.
     */
    private void uploadSuccess(String url, MsgEntity imageMsg) {
        SuningLog.i(TAG, "_fun#UploadImageProcessor:upload image success url = " + url);

        //更新消息值
        if ("121".equals(imageMsg.getMsgType())) {
            String json = "";
            try {
                String originJson = imageMsg.getMsgContent();
                JSONObject jsonObject = new JSONObject(originJson);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("fileDuration", jsonObject.optString("fileDuration"));
                jsonObject1.put("fileUrl", url);
                json = jsonObject1.toString();
            } catch (Exception e) {
            }
            imageMsg.setMsgContent1(json);
        } else {
            imageMsg.setMsgContent1(url);
        }
        // Status 1 with progress 100 marks the upload as finished while the message itself is
        // still being sent.
        imageMsg.setMsgStatus(1);
        imageMsg.setProgress(100);
        SuningLog.i(TAG, "_fun#onSuccess:imageMsg = " + imageMsg);
        // Same table routing by chat type as the other content updates, so a resend reads the
        // uploaded content1.
        if ("3".equals(imageMsg.getChatType())) {
            DataBaseManager.updatePointMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(),
                    imageMsg.getMsgId());
        } else if ("2".equals(imageMsg.getChatType())) {
            DataBaseManager.updateGroupMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(),
                    imageMsg.getMsgId());
        } else {
            DataBaseManager.updateMessageContent(context, imageMsg.getMsgContent(), imageMsg.getMsgContent1(),
                    imageMsg.getMsgId());
        }
        // Only this event carries the online url.
        notifyImageMsgEvent(MsgAction.ACTION_OUT_IMAGE_UPLOAD_COMPLETE, imageMsg.getMsgId(),
                1, 100, url, imageMsg);
        // The body is built now, from the msgContent1 just set.
        sendPacket(imageMsg);
    }

    /**
     * 发送文本消息
     *
     * @param msg
     */
    public void sendTextMessage(ConversationEntity conversation, MsgEntity msg) {
        if (msg == null) {
            SuningLog.w(TAG, "_fun#sendTextMessage:params is empty");
            return;
        }
        // Stores the message as a new row before sending, so a failure callback has a row to
        // update.
        saveSendMessage(false, conversation, msg);

        sendPacket(msg);
    }

    /**
     * 发送文本消息
     *
     * @param msg
     */
    public void sendTextMessage(ConversationEntity conversation, ContactEntity contact, MsgEntity msg) {
        // Defaults to storing the message first.
        sendTextMessage(conversation, contact, msg, true);
    }

    /**
     * 发送文本消息
     *
     * @param msg
     */
    public void sendTextMessage(ConversationEntity conversation, ContactEntity contact, MsgEntity msg, boolean isSave) {
        // Unlike the two-argument overload, this one also rejects a null conversation.
        if (msg == null || conversation == null) {
            SuningLog.w(TAG, "_fun#sendTextMessage:params is empty");
            return;
        }
        // Passing false lets a caller send an entity that is already stored without inserting a
        // duplicate row.
        if (isSave) {
            saveSendMessage(false, conversation, msg);
        }

        sendPacket(msg);
    }


    /**
     * 重发文本消息
     */
    public void resendTextMessage(ConversationEntity conversation, ContactEntity contact, MsgEntity msg) {
        if (msg == null) {
            SuningLog.w(TAG, "_fun#resendTextMessage:params is empty");
            return;
        }
        // Updates the stored row instead of inserting one, then sends again with a fresh header
        // date.
        saveSendMessage(true, conversation, msg);

        sendPacket(msg);
    }

    /**
     * 重发文本消息
     */
    public void resendTextMessage(ConversationEntity conversation, MsgEntity msg) {
        if (msg == null) {
            SuningLog.w(TAG, "_fun#resendTextMessage:params is empty");
            return;
        }
        saveSendMessage(true, conversation, msg);
        sendPacket(msg);
    }


    /**
     * True while at least one queued packet has not yet been removed.
     */
    public boolean hasResendMsgs() {
        return unsendPackets != null && !unsendPackets.isEmpty();
    }

    public void resendUnsendMsgs() {
        // An empty queue only logs.
        if (unsendPackets == null || unsendPackets.isEmpty()) {
            SuningLog.d(TAG, "_fun#resendUnsendMsgs:no need resend msgs");
            return;
        }
        // Iterates over a copy, because the failure callback calls removeSendPacket on the live
        // list.
        for (final Packet<?> packet : new ArrayList<>(unsendPackets)) {
            // Packets already marked as sent are skipped here and dropped by removeSendPacket at
            // the end.
            if (!packet.isSend()) {
                // Defaults to "1" when the body is not a MsgBody, which sends failures to the
                // generic message table.
                String chatType = "1";
                if (packet.getBody() != null && packet.getBody() instanceof MsgBody) {
                    chatType = ((MsgBody) packet.getBody()).getChatType();
                }
                SuningLog.d(TAG, "_fun#resendUnsendMsgs:chatType = " + chatType + ",tempChatType = " + chatType);
                // Copied to a final local so the anonymous listener can read it.
                final String tempChatType = chatType;
                // resendPacket calls onSuccessSync and starts timeout tracking only when the send
                // succeeds. A packet that fails again gets no callback and stays queued.
                resendPacket(packet, new MessageOutListener() {
                    @Override
                    public void onSuccessSync(String msgId) {

                    }

                    @Override
                    public void onFailed(String msgId, int errorCode) {
                        SuningLog.w(TAG, "_fun#resendUnsendMsgs:onFailed errorCode = " + errorCode);
                        SendMessageMonitor.getInstance().cancelTrack(msgId);

                        //从发送队列中移除该消息
                        removeSendPacket(msgId);

                        if ("3".equals(tempChatType)) {
                            DataBaseManager.updatePointMessageSendStatus(context, 2, msgId);
                            DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context, 2, msgId);
                        } else if ("2".equals(tempChatType)) {
                            DataBaseManager.updateGroupMessageSendStatus(context, 2, msgId);
                            DataBaseManager.updatePointConversationLastMsgStatusByMsgId(context, 2, msgId);
                        } else {
                            DataBaseManager.updateMessageSendStatus(context, 2, msgId);
                        }
                        // The entity is null here, so the event carries only the id and status 2,
                        // with no chat type.
                        notifyTextMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msgId, 2, null);
                    }

                    @Override
                    public void onProgress(String msgId) {

                    }
                });
            }
        }

        // Drops every packet whose send flag is now true; packets that failed again remain for a
        // later call.
        removeSendPacket();
    }

    /**
     * 消息发出包
     *
     * @param packet
     */
    public void sendPacket(Packet<?> packet, MessageOutListener mListener) {
        // Main send path. It reports progress, sends, queues and reconnects on failure, and always
        // starts timeout tracking, even when the send returned false.
        SuningLog.i(TAG, "_fun#sendPacket:packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#processPacket:invaild params");
            return;
        }
        SuningLog.w(TAG, "_fun#sendPacket:packet = " + packet.toString());
        // The listener hears onProgress before the send result is known.
        if (mListener != null) {
            //首先调用正在发送的监听器
            mListener.onProgress(packet.getHead().getId());
        }
        //开始发送数据
        boolean sendFlag = connManager.getConnection().send(packet);
        // The flag on the packet is what addPacketToResend, resendUnsendMsgs and
        // removeSendPacket() read later.
        packet.setSend(sendFlag);
        // The packet is queued only when the send returned false, and a reconnect is considered
        // only when the packet was actually added to the queue.
        if (!sendFlag && addPacketToResend(packet)) {
            // Starts a reconnect only when the connection is neither up nor already connecting, so
            // two reconnects are not started at once.
            if (!ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().isConnectting()) {
                //没有连接也没有重连中 -> 发起重连
                ConnectionManager.getInstance().tryReconnect();
            }
        }

        //开启计时器onFailed
        trackPacketTimeOut(packet, mListener);
    }

    /**
     * 重发消息
     *
     * @param packet
     * @param mListener
     */
    public void resendPacket(Packet<?> packet, MessageOutListener mListener) {
        // Lighter than sendPacket: no onProgress, no queueing and no reconnect. The success
        // callback and timeout tracking happen only when the send succeeds and a listener is
        // given.
        SuningLog.i(TAG, "_fun#resendPacket:packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#resendPacket:invaild params");
            return;
        }
        //开始发送数据
        boolean sendFlag = connManager.getConnection().send(packet);
        // Setting the flag lets the removeSendPacket() call after the resend loop drop packets
        // that went out.
        packet.setSend(sendFlag);
        if (sendFlag) {
            if (mListener != null) {
                //通知发送成功
                mListener.onSuccessSync(packet.getHead().getId());
                //开启计时器onFailed
                trackPacketTimeOut(packet, mListener);
            }
        }
    }

    /**
     * 清空发送队列
     */
    public void clearResendPacket() {
        // Locks the list so no add or removal runs while it is cleared.
        synchronized (unsendPackets) {
            if (!unsendPackets.isEmpty()) {
                unsendPackets.clear();
            }
        }
    }

    /**
     * 移除已经被处理的发送数据包
     *
     * @param msgId
     */
    private void removeSendPacket(String msgId) {
        // Removes every queued packet whose header id equals msgId. When the list is not empty,
        // msgId must be non-null, because equals is called on it.
        synchronized (unsendPackets) {
            if (!unsendPackets.isEmpty()) {
                Iterator<Packet<?>> it = unsendPackets.iterator();
                while (it.hasNext()) {
                    Packet<?> packet = it.next();
                    Header header = packet.getHead();
                    // Packets without a header are never removed by id.
                    if (header != null && msgId.equals(header.getId())) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * 移除已经被处理的发送数据包
     */
    private void removeSendPacket() {
        // Removes only packets whose send flag is true; packets that failed stay queued.
        synchronized (unsendPackets) {
            if (!unsendPackets.isEmpty()) {
                Iterator<Packet<?>> it = unsendPackets.iterator();
                while (it.hasNext()) {
                    Packet<?> packet = it.next();
                    if (packet.isSend()) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * 增加到发送队列
     *
     * @param packet
     * @return
     */
    private boolean addPacketToResend(Packet<?> packet) {
        // The lock makes the contains check and the add one step, so two failing sends of the same
        // packet cannot both add it.
        synchronized (unsendPackets) {
            // Only unsent packets with header biz "0001" that are not already queued are
            // considered; the duplicate check uses Packet's equals. A read receipt, which
            // sendReadedMsgVersionConfirm gives biz "0040", is never queued.
            if (!packet.isSend() && !unsendPackets.contains(packet) && "0001".equals(packet.getHead().getBiz())) {
                //是发送Biz
                if (isNeedResendMsg(packet.getBody())) {
                    //是需要重发消息类型
                    unsendPackets.add(packet);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 按照类型 判断是否将发送失败的消息列入到自动重发队列
     *
     * @param body
     * @return
     */
    private boolean isNeedResendMsg(Object body) {
        // Returns true only for a MsgBody whose type is one of the ten listed values; any other
        // body or type, for example "106", returns false and is not retried.
        boolean needResend = false;
        if (body != null && body instanceof MsgBody) {
            MsgBody msgBody = (MsgBody) body;
            if ("100".equals(msgBody.getMsgType()) || "101".equals(msgBody.getMsgType())
                    || "122".equals(msgBody.getMsgType())
                    || "121".equals(msgBody.getMsgType())
                    || "105".equals(msgBody.getMsgType())
                    || "131".equals(msgBody.getMsgType())
                    || "142".equals(msgBody.getMsgType())
                    || "143".equals(msgBody.getMsgType())
                    || "300".equals(msgBody.getMsgType())
                    || "2304".equals(msgBody.getMsgType())) {
                needResend = true;
            }
        }
        return needResend;
    }

    /**
     * 开始发送消息计时
     *
     * @param packet
     * @param mListener
     */
    private void trackPacketTimeOut(Packet<?> packet, MessageOutListener mListener) {
        // Registers the header id, listener (which may be null), biz and context with
        // SendMessageMonitor; a missing packet or header is only logged.
        if (packet != null && packet.getHead() != null) {
            Header header = packet.getHead();
            SendMessageMonitor.getInstance().track(header.getId(), mListener, header.getBiz(), context);
        } else {
            SuningLog.w(TAG, "_fun#trackPacketTimeOut: packet is null ");
        }
    }

    /**
     * 构建消息头部
     *
     * @param msg
     * @return
     */
    public static Header buildGenerateMsgHeader(MsgEntity msg) {
        // Static and unchecked: msg must be non-null. The biz comes from the entity, so only
        // entities whose send biz is "0001" can be queued for resend.
        Header header = new Header();
        header.setBiz(msg.getSendMsgBizType());
        // Every chat message header gets priority "first" and type "1".
        header.setPriority("first");
        header.setFrom(msg.getFrom());
        header.setTo(msg.getTo());
        header.setTappCode(msg.getAppCode());
        header.setId(msg.getMsgId());
        header.setType("1");
        // The date is taken at build time, so a resend through sendPacket(MsgEntity) carries a new
        // date while keeping the same id.
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        header.setAppVer(RuntimeUtils.getAppVersion());
        return header;
    }

    /**
     * 消息已读版本号 回执
     *
     * @param msg
     */
    public void sendReadedMsgVersionConfirm(YXUserInfo userInfo, MsgEntity msg) {
        // No receipt is sent for a null message or a version of zero or less.
        if (msg == null || msg.getMsgVersion() <= 0) {
            return;
        }
        Header header = new Header();
        // Biz "0040" with priority "third" keeps this packet out of the resend queue, so a failed
        // receipt is not retried.
        header.setBiz("0040");
        header.setPriority("third");
        // Uses the logged-in customer number when user info is given; otherwise falls back to the
        // message's recipient.
        header.setFrom(userInfo == null ? msg.getTo() : userInfo.custNum);
        header.setTappCode(msg.getAppCode());
        header.setId(msg.getMsgId());
        header.setType("1");
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        header.setAppVer(RuntimeUtils.getAppVersion());

        ReadedMsgVersionBody body = new ReadedMsgVersionBody();
        body.setMsgId(msg.getMsgId());
        body.setChannelId(msg.getChannelId());
        body.setChatType(msg.getChatType());
        // For group chat, type "2", the contact number is sent as the chat id; other chat types
        // use the message's own chat id.
        if ("2".equals(msg.getChatType())) {
            body.setChatId(msg.getContactNo());
        } else {
            body.setChatId(msg.getChatId());
        }
        body.setMsgVersion(String.valueOf(msg.getMsgVersion()));
        body.setFrom(msg.getContactNo());
        body.setFromAppCode(msg.getAppCode());
        body.setTo(msg.getTo());

        // Sent with no listener, so a timeout changes no stored status.
        sendPacket(new Packet<>(header, body), null);
    }

    /**
     * 构建消息体body
     *
     * @param msg
     * @return
     */
    public static MsgBody buildGenerateMsgBody(MsgEntity msg) {
        // Static and unchecked: msg must be non-null. The client message id and the message id are
        // both set from the entity's id.
        MsgBody body = new MsgBody();
        body.setChatID(msg.getChatId());
        body.setClientMsgID(msg.getMsgId());
        body.setMsgID(msg.getMsgId());
        body.setCompanyId(msg.getCompanyId());
        body.setMsgType(msg.getMsgType());
        body.setChannelId(msg.getChannelId());
        body.setTime(DataUtils.getMessageBodyDate(DataUtils.getStepMessageTime()));
        // Group fields are set only when a group id exists; the user id is added only if the chat
        // service and its user info are available.
        if (!TextUtils.isEmpty(msg.getGroupId())) {
            body.setGroupId(msg.getGroupId());
            body.setUserAppCode(msg.getAppCode());
            if (YXBaseChatService.getInstance() != null && YXBaseChatService.getInstance().getUserInfo() != null) {
                body.setUserId(YXBaseChatService.getInstance().getUserInfo().custNum);
            }
        }
        String msgType = msg.getMsgType();
        // These types carry the uploaded content1 rather than the local content, which is why the
        // send path uploads them first.
        if ("101".equals(msgType) || "122".equals(msgType) || "121".equals(msgType)) {
            //这些类型使用上传后的content1
            body.setMsgCentent(msg.getMsgContent1());
        } else {
            body.setMsgCentent(msg.getMsgContent());
        }
        body.setChatType(msg.getChatType());
        // Mentions are added only when non-empty.
        if (!TextUtils.isEmpty(msg.getAtTo())) {
            body.setatUsers(msg.getAtTo());
        }
        SuningLog.i(TAG, "_fun#buildGenerateMsgBody:body=" + body.toString());
        return body;
    }

    /**
     * msg may be null, as from resendUnsendMsgs; then the event has no chat type and a null
     * entity.
     */
    private void notifyTextMsgEvent(MsgAction action, String msgId, int status, MsgEntity msg) {
        SendMsgEvent event = new SendMsgEvent(action, msgId);
        if (msg != null) {
            event.setChatType(msg.getChatType());
        }
        event.setMsgStatus(status);
        event.setEntity(msg);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * 通知事件
     *
     * @param action
     * @param msgId
     * @param msgStatus
     * @param progress
     * @param onlineUrl
     * @param msg
     */
    private void notifyImageMsgEvent(MsgAction action, String msgId, int msgStatus,
                                     int progress, String onlineUrl, MsgEntity msg) {
        // Unlike notifyTextMsgEvent, msg must be non-null here, because its chat type is read
        // without a check.
        ImageMsgEvent event = new ImageMsgEvent(action, msgId);
        event.setMsgStatus(msgStatus);
        event.setProgress(progress);
        event.setChatType(msg.getChatType());
        event.setEntity(msg);
        event.setOnlineUrl(onlineUrl);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * 保存消息
     *
     * @param isResend
     * @param msg
     */
    private void saveSendMessage(boolean isResend, ConversationEntity conversation, MsgEntity msg) {
        // Type "106" and group chat "2" are never stored by this method; the later status updates
        // for group messages act on rows stored elsewhere.
        if ("106".equals(msg.getMsgType()) || "2".equals(msg.getChatType())) {
            return;
        }

        // Chat type "3" is stored only when a conversation is given; with a null conversation
        // nothing is written, though the send still goes ahead.
        if ("3".equals(msg.getChatType())) {
            if (conversation != null) {
                // Updates the conversation in memory before persisting, so addPointConversation
                // stores this message as the last one.
                conversation.setLastMsgEntity(msg);
                if (isResend) {
                    DataBaseManager.updatePointMessage(context, msg);
                } else {
                    DataBaseManager.insertPointMessage(context, msg);
                }
                DataBaseManager.addPointConversation(context, conversation);
            }
        } else {
            // Other chat types ignore the conversation and only insert or update the generic
            // message row.
            if (isResend) {
                DataBaseManager.updateMessage(context, msg);
            } else {
                DataBaseManager.insertMessage(context, msg);
            }
        }
    }

    /**
     * 消息发出包
     *
     * @param packet
     */
    public void sendGroupPacket(Packet<?> packet, MessageOutListener mListener) {
        // Same as sendPacket, including queueing and reconnect, but the timeout is tracked by
        // GroupSendMessageMonitor.
        SuningLog.i(TAG, "_fun#sendPacket:packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#processPacket:invaild params");
            return;
        }
        SuningLog.w(TAG, "_fun#sendPacket:packet = " + packet.toString());
        if (mListener != null) {
            //首先调用正在发送的监听器
            mListener.onProgress(packet.getHead().getId());
        }
        //开始发送数据
        boolean sendFlag = connManager.getConnection().send(packet);
        packet.setSend(sendFlag);
        // Group packets join the same resend queue under the same biz and type rules.
        if (!sendFlag && addPacketToResend(packet)) {
            if (!ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().isConnectting()) {
                //没有连接也没有重连中 -> 发起重连
                ConnectionManager.getInstance().tryReconnect();
            }
        }

        //开启计时器onFailed
        trackGroupPacketTimeOut(packet, mListener);
    }

    /**
     * 开始发送消息计时
     *
     * @param packet
     * @param mListener
     */
    private void trackGroupPacketTimeOut(Packet<?> packet, MessageOutListener mListener) {
        // Like trackPacketTimeOut, but it registers with GroupSendMessageMonitor, so group
        // timeouts are tracked apart from ordinary ones.
        if (packet != null && packet.getHead() != null) {
            Header header = packet.getHead();
            GroupSendMessageMonitor.getInstance().track(header.getId(), mListener, header.getBiz(), context);
        } else {
            SuningLog.w(TAG, "_fun#trackPacketTimeOut: packet is null ");
        }
    }
}
