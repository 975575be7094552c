package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.activity.PopMessageActivity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A business that takes in chat messages from the server: each request packet is read
 * (prepareBuilding), made into a message (buildMsgFromBody), checked (isUselessMsg) and handled
 * (handleMsg) by the kind of message. Messages whose channel or staff member is still being looked
 * up wait in queryingChannelsAndCustomersCaches. A second after the last received message of a
 * channel (1001) or of a one-to-one chat (1002), the unread badge and the notification are updated.
 */
public abstract class BaseMessageBusiness extends AbstractBusiness {
    protected static final int MSG_NOTICE_CHANNEL = 1001;
    protected static final int MSG_NOTICE_POINT = 1002;

    protected final YXUserService userService;
    protected final Map<String, ConcurrentLinkedQueue<MsgEntity>> queryingChannelsAndCustomersCaches = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final String id = (String) msg.obj;
            final boolean isChannel = msg.what == MSG_NOTICE_CHANNEL;
            TaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    new MsgUnreadNumNoticeRunnable(context, userService).run();
                    List<NoticeMsgEntity> notices = isChannel ? channelNotice(id) : pointNotice(id);
                    if (!notices.isEmpty()) {
                        NoticeUtil.notifyicationMessage(context, notices, id);
                    }
                }
            });
        }
    };

    public BaseMessageBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    public abstract void prepareBuilding(Map<String, ?> body);

    public abstract MsgEntity buildMsgFromBody(Header header, Map<String, ?> body);

    public abstract boolean isUselessMsg(MsgEntity msgEntity);

    public abstract void handleMsg(MsgEntity msgEntity);

    @Override
    public void request(Packet<Map<String, ?>> packet) {
        if (packet == null || packet.getHead() == null || packet.getBody() == null) {
            return;
        }
        prepareBuilding(packet.getBody());
        MsgEntity msgEntity = buildMsgFromBody(packet.getHead(), packet.getBody());
        if (msgEntity != null && !isUselessMsg(msgEntity)) {
            handleMsg(msgEntity);
        }
    }

    /**
     * The message's common part from the packet: ids, chat, channel, type, version and time; it is a
     * received message unless the user sent it from another device.
     */
    protected MsgEntity commonBuild(Header header, Map<String, ?> body) {
        MsgEntity msg = new MsgEntity();
        String msgId = (String) getValue(body, "msgID");
        msg.setMsgId(TextUtils.isEmpty(msgId) ? header.getId() : msgId);
        msg.setChatId((String) getValue(body, "chatID"));
        msg.setChannelId((String) getValue(body, "channelId"));
        msg.setCompanyId((String) getValue(body, "companyId"));
        msg.setMsgType((String) getValue(body, "msgType"));
        msg.setChatType((String) getValue(body, "chatType"));
        msg.setDeviceType((String) getValue(body, "deviceType"));
        String msgVersion = (String) getValue(body, "msgVersion");
        msg.setMsgVersion(TextUtils.isEmpty(msgVersion) ? 0 : Long.parseLong(msgVersion));
        long time = DataUtils.getMessageTime((String) getValue(body, "time"));
        msg.setMsgTime(time > 0 ? time : DataUtils.getStepMessageTime());
        String from = getCustomerUserId(header.getFrom());
        String to = getCustomerUserId(header.getTo());
        msg.setFrom(from);
        msg.setTo(to);
        msg.setAppCode(header.getTappCode());
        boolean sentByUser = !TextUtils.isEmpty(from) && from.equals(getUserId());
        msg.setMsgDirect(sentByUser ? 0 : 1);
        msg.setContactNo(sentByUser ? to : from);
        msg.setMsgStatus(3);
        msg.setReadState(0);
        return msg;
    }

    /**
     * The service conversation a message belongs to.
     */
    protected ConversationEntity getConversationFromMsg(MsgEntity msg) {
        ConversationEntity conversation = new ConversationEntity();
        conversation.setChannelId(msg.getChannelId());
        conversation.setChatId(msg.getChatId());
        conversation.setCompanyID(msg.getCompanyId());
        conversation.setContactId(msg.getContactNo());
        conversation.setContactNo(msg.getContactNo());
        conversation.setContactType(ChatUtils.getConversationContactType(msg.getContactNo()));
        conversation.setLastMsgEntity(msg);
        return conversation;
    }

    protected String getQueryInfoCacheKey(String channelId, String customerId) {
        return channelId + "_" + customerId;
    }

    /**
     * The lookup for that key is over: its waiting messages are dropped from the cache.
     */
    protected void removeQueryingChannelByCustomerId(String cacheKey) {
        if (cacheKey != null) {
            queryingChannelsAndCustomersCaches.remove(cacheKey);
        }
    }

    protected boolean localExistMsg(MsgEntity msg) {
        return msg != null && DataBaseManager.existMessageByMsgId(context, msg.getMsgId());
    }

    protected void saveMessage(MsgEntity msg) {
        if (msg != null) {
            DataBaseManager.insertMessage(context, msg);
        }
    }

    protected void doReciveMsgNotify(MsgAction action, String msgId, MsgEntity msg) {
        ReceiveMsgEvent event = new ReceiveMsgEvent(action, msgId);
        event.setMsgEntity(msg);
        event.setChatType(msg == null ? null : msg.getChatType());
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Shows a received message over the app's screen (PopMessageActivity), when pop messages are on.
     */
    protected void launchPopMessage(ConversationEntity conversation, MsgEntity msg) {
        if (context == null || conversation == null || msg == null || !msg.isReceiveMsg()
                || !YunxinChatConfig.getInstance(context).isShowPopMessage()) {
            return;
        }
        HashMap<String, String> channelInfo = new HashMap<>();
        channelInfo.put("channelId", conversation.getChannelId());
        channelInfo.put("contactUrl", conversation.getContactUrl());
        channelInfo.put("contactName", conversation.getContactName());
        Intent intent = new Intent(context, PopMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("channelInfoMap", channelInfo);
        intent.putExtra("msgType", msg.getMsgType());
        intent.putExtra("msgContent", msg.getMsgContent());
        context.startActivity(intent);
    }

    /**
     * Asks for the badge and notification update (what: 1001 channel, 1002 one-to-one chat) delay ms
     * after the last message of that id.
     */
    protected void sendHandleMessage(int what, long delay, String id) {
        handler.removeMessages(what, id);
        handler.sendMessageDelayed(handler.obtainMessage(what, id), delay);
    }

    private List<NoticeMsgEntity> channelNotice(String channelId) {
        List<NoticeMsgEntity> notices = new ArrayList<>();
        ConversationEntity conversation = DataBaseManager.queryConversationByChannelId(context, channelId);
        int unread = DataBaseManager.queryMessageUnReadNum(context, channelId);
        if (conversation != null && conversation.getLastMsgEntity() != null && unread > 0) {
            notices.add(notice(channelId, conversation.getContactName(), conversation.getLastMsgEntity(), unread));
        }
        return notices;
    }

    private List<NoticeMsgEntity> pointNotice(String contactId) {
        List<NoticeMsgEntity> notices = new ArrayList<>();
        ConversationEntity conversation = DataBaseManager.queryPointConversationByContactId(context, contactId);
        if (conversation != null && conversation.getLastMsgEntity() != null && conversation.getUnreadMsgCount() > 0) {
            notices.add(notice(contactId, conversation.getContactName(), conversation.getLastMsgEntity(), conversation.getUnreadMsgCount()));
        }
        return notices;
    }

    private static NoticeMsgEntity notice(String id, String name, MsgEntity last, int count) {
        NoticeMsgEntity notice = new NoticeMsgEntity();
        notice.setChannelId(id);
        notice.setChannelName(name);
        notice.setTitle(name);
        notice.setLastMsgId(last.getMsgId());
        notice.setLastMsgContent(last.getMsgContent());
        notice.setLastMsgTime(last.getMsgTime());
        notice.setMsgCount(count);
        return notice;
    }
}
