package com.mivaro.mobile.yunxin.common.utils.biz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.NotifyUnreadMsgNumEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.XiaoBingMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotSendText;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rules of the chat's messages: what their contents hold (voice and video messages keep JSON:
 * fileUrl, fileDuration, thumbnailUrl, isRead; a sent file's server copy is in msgContent1), how the
 * shown list is changed in place, and how robot, push and card messages are read.
 */
public class MessageUtils {
    private static final String TAG = "MessageUtils";
    /**
     * How long after sending a message the user may still recall it.
     */
    private static final long CANCEL_TIME_LIMIT = 2 * 60 * 1000L;
    private static final Pattern DETAIL_URL = Pattern.compile("https?://[^\\s,，]+?\\.html");
    private static final Gson GSON = new Gson();

    private MessageUtils() {
    }

    // ------------------------------------------------------------------ JSON contents

    private static String jsonValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Sets one member of the message's JSON content (a content that is no JSON starts anew).
     */
    public static void setJsonMsgContent(MsgEntity msg, String key, String value) {
        if (msg == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(msg.getMsgContent());
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#setJsonMsgContent:" + e);
        }
        msg.setMsgContent(json.toString());
    }

    public static Object getValue(Map<String, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    /**
     * The content of a voice (type 121) or video (type 122) message about to be sent, from its local
     * file: the file and its length in seconds, or the file and a picture of its first frame; "" when
     * the file can't be read.
     */
    public static String getMediaMsgContentByMsgType(Activity activity, String msgType, File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("fileUrl", file.getAbsolutePath());
            if ("121".equals(msgType)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getAbsolutePath());
                    String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long seconds = TextUtils.isEmpty(millis) ? 0 : Math.max(1, Math.round(Long.parseLong(millis) / 1000.0));
                    json.put("fileDuration", String.valueOf(seconds));
                } finally {
                    retriever.release();
                }
                json.put("isRead", "1");
            } else if ("122".equals(msgType)) {
                Bitmap thumbnail = PictureUtils.getVideoThumbnail(file.getAbsolutePath());
                String thumbnailPath = FilesUtils.cacheVideoDirectory() + MD5Utils.md5(file.getAbsolutePath()) + ".jpg";
                if (PictureUtils.saveBitmap(thumbnail, thumbnailPath)) {
                    json.put("thumbnailUrl", thumbnailPath);
                }
            }
        } catch (JSONException | IOException | RuntimeException e) {
            SuningLog.e(TAG, "_fun#getMediaMsgContentByMsgType:" + e);
            return "";
        }
        return json.toString();
    }

    public static String getVoiceFileUrl(String content) {
        return jsonValue(content, "fileUrl");
    }

    public static String getVoiceMsgDuration(String content) {
        return jsonValue(content, "fileDuration");
    }

    public static String getVoiceMsgIsRead(String content) {
        return jsonValue(content, "isRead");
    }

    public static String getVoiceMsgReadState(MsgEntity msg) {
        return msg == null ? "" : getVoiceMsgIsRead(msg.getMsgContent());
    }

    /**
     * The voice message's file on this device: where it was recorded or downloaded to.
     */
    public static String getVoiceMsgLocalPath(MsgEntity msg) {
        String path = msg == null ? "" : getVoiceFileUrl(msg.getMsgContent());
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            String net = getVoiceMsgNetPath(msg);
            return TextUtils.isEmpty(net) ? "" : FilesUtils.cacheVoiceDirectory() + MD5Utils.md5(net) + ".amr";
        }
        return path;
    }

    /**
     * The voice message's file on the server.
     */
    public static String getVoiceMsgNetPath(MsgEntity msg) {
        if (msg == null) {
            return "";
        }
        String url = getVoiceFileUrl(msg.getMsgContent1());
        return TextUtils.isEmpty(url) ? getVoiceFileUrl(msg.getMsgContent()) : url;
    }

    public static String getVideoMsgFileUrl(String content) {
        return jsonValue(content, "fileUrl");
    }

    /**
     * The picture of a video message: the server's copy once sent, else the local one.
     */
    public static String getVideoMsgThumbnailUrl(MsgEntity msg) {
        if (msg == null) {
            return null;
        }
        String url = jsonValue(msg.getMsgContent1(), "thumbnailUrl");
        if (TextUtils.isEmpty(url)) {
            url = jsonValue(msg.getMsgContent(), "thumbnailUrl");
        }
        return TextUtils.isEmpty(url) ? null : url;
    }

    // ------------------------------------------------------------------ the shown list

    public static MsgEntity getMessageById(List<MsgEntity> list, String msgId) {
        if (list != null && msgId != null) {
            for (MsgEntity msg : list) {
                if (msgId.equals(msg.getMsgId())) {
                    return msg;
                }
            }
        }
        return null;
    }

    public static MsgEntity getMsgByMsgType(List<MsgEntity> list, String msgType) {
        if (list != null && msgType != null) {
            for (MsgEntity msg : list) {
                if (msgType.equals(msg.getMsgType())) {
                    return msg;
                }
            }
        }
        return null;
    }

    public static boolean hasDirectMsgByMsgType(List<MsgEntity> list, String msgType) {
        return getMsgByMsgType(list, msgType) != null;
    }

    public static void deleteMsgByMsgType(List<MsgEntity> list, String msgType) {
        if (list == null || msgType == null) {
            return;
        }
        Iterator<MsgEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (msgType.equals(iterator.next().getMsgType())) {
                iterator.remove();
            }
        }
    }

    public static void deleteMsgByMsgId(List<MsgEntity> list, String msgId) {
        if (list == null || msgId == null) {
            return;
        }
        Iterator<MsgEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (msgId.equals(iterator.next().getMsgId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes the evaluation card (type 102) from the list.
     */
    public static void deleteEvaluation(List<MsgEntity> list) {
        deleteMsgByMsgType(list, "102");
    }

    public static void setMsgStatus(List<MsgEntity> list, String msgId, int status, long msgTime) {
        MsgEntity msg = getMessageById(list, msgId);
        if (msg != null) {
            msg.setMsgStatus(status);
            if (msgTime > 0) {
                msg.setMsgTime(msgTime);
            }
        }
    }

    public static void setMsgProgress(List<MsgEntity> list, String msgId, int progress) {
        MsgEntity msg = getMessageById(list, msgId);
        if (msg != null) {
            msg.setProgress(progress);
        }
    }

    public static void setMsgDownLoadProgress(List<MsgEntity> list, String msgId, int progress) {
        MsgEntity msg = getMessageById(list, msgId);
        if (msg != null) {
            msg.setDownloading(true);
            msg.setProgress(progress);
        }
    }

    public static void setMsgDownLoadComplete(List<MsgEntity> list, String msgId) {
        MsgEntity msg = getMessageById(list, msgId);
        if (msg != null) {
            msg.setDownloading(false);
            msg.setProgress(100);
        }
    }

    public static void setMsgContent(List<MsgEntity> list, String msgId, String content) {
        MsgEntity msg = getMessageById(list, msgId);
        if (msg != null) {
            msg.setMsgContent(content);
        }
    }

    public static void updateMsgHeaderUrl(List<MsgEntity> list, String headerUrl) {
        if (list != null) {
            for (MsgEntity msg : list) {
                if (msg.isReceiveMsg()) {
                    msg.setMsgHeaderUrl(headerUrl);
                }
            }
        }
    }

    /**
     * The user has seen the list: its received messages are read.
     */
    public static void updateDataListToRead(List<MsgEntity> list) {
        if (list != null) {
            for (MsgEntity msg : list) {
                if (msg.isReceiveMsg()) {
                    msg.setReadFlag(1);
                }
            }
        }
    }

    public static boolean checkMsgListParams(List<MsgEntity> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }

    public static boolean isTodayMsg(MsgEntity msg) {
        return msg != null && DataUtils.isToday(msg.getMsgTime());
    }

    /**
     * The user may recall a message he sent that reached the server less than two minutes ago.
     */
    public static boolean isShowCancelOption(MsgEntity msg) {
        return msg != null && !msg.isReceiveMsg() && msg.getMsgStatus() == 3
                && DataUtils.getStepMessageTime() - msg.getMsgTime() < CANCEL_TIME_LIMIT;
    }

    public static boolean isXiaoBingMsg(MsgEntity msg) {
        return msg != null && msg.isXiaoBingMsg();
    }

    public static XiaoBingMsgEntity getXiaoBingMsgEntity(String content) {
        try {
            XiaoBingMsgEntity entity = GSON.fromJson(content, XiaoBingMsgEntity.class);
            return entity == null ? new XiaoBingMsgEntity() : entity;
        } catch (RuntimeException e) {
            return new XiaoBingMsgEntity();
        }
    }

    /**
     * The note that the chat was evaluated (a tip, type 104), to show and store; hasInvitation: the
     * staff's invitation to evaluate (type 227) was there.
     */
    public static MsgEntity getEvaluateSuccessMsg(ConversationEntity conversation, boolean hasInvitation) {
        MsgEntity msg = new MsgEntity();
        msg.setMsgId(java.util.UUID.randomUUID().toString());
        msg.setMsgType("104");
        msg.setMsgDirect(1);
        msg.setMsgStatus(3);
        msg.setReadFlag(1);
        msg.setMsgTime(DataUtils.getStepMessageTime());
        msg.setMsgContent(hasInvitation ? "\u611f\u8c22\u60a8\u7684\u8bc4\u4ef7" : "\u8bc4\u4ef7\u5df2\u63d0\u4ea4");
        if (conversation != null) {
            msg.setChannelId(conversation.getChannelId());
            msg.setChatId(conversation.getChatId());
            msg.setCompanyId(conversation.getCompanyID());
            msg.setContactNo(conversation.getContactNo());
            msg.setChatType("1");
        }
        return msg;
    }

    // ------------------------------------------------------------------ cards and products

    public static OrderCardInfoEntity getOrderCardInfo(String json) {
        try {
            return GSON.fromJson(json, OrderCardInfoEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String convertOrderEntityToJson(OrderCardInfoEntity entity) {
        return entity == null ? "" : GSON.toJson(entity);
    }

    public static ProductEntity getCommodityProduct(String json) {
        try {
            return GSON.fromJson(json, ProductEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The product pages linked in a text, each with where it stands in the text, to show their cards.
     */
    public static List<GoodsShadowResultEntity> getGoodHttps(String content) {
        List<GoodsShadowResultEntity> list = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return list;
        }
        Matcher matcher = DETAIL_URL.matcher(content);
        while (matcher.find()) {
            if (!GoodsUrlUtil.pcOrWapDetailUrl(matcher.group()).isEmpty()) {
                GoodsShadowResultEntity entity = new GoodsShadowResultEntity();
                entity.index = list.size();
                entity.requestUrl = matcher.group();
                entity.start = matcher.start();
                entity.end = matcher.end();
                list.add(entity);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ robot messages

    /**
     * Reads a robot message's template from its JSON content.
     */
    public static void handleNewRobotMsg(MsgEntity msg) {
        if (msg == null || TextUtils.isEmpty(msg.getMsgContent())) {
            return;
        }
        try {
            msg.setRobotMsgTemplate(GSON.fromJson(msg.getMsgContent(), RobotMsgTemplate.class));
        } catch (RuntimeException e) {
            SuningLog.e(TAG, "_fun#handleNewRobotMsg:" + e);
        }
    }

    public static boolean isRobotStrObjListEmpty(List<RobotMsgTemplate.StrObj> list) {
        if (list != null) {
            for (RobotMsgTemplate.StrObj str : list) {
                if (str != null && !TextUtils.isEmpty(str.getText())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A robot message with nothing to show: no template, or a dialog without text or lists.
     */
    public static boolean isEmptyRobotMsg(MsgEntity msg) {
        RobotMsgTemplate template = msg == null ? null : msg.getRobotMsgTemplate();
        if (template == null || template.getDialog() == null) {
            return true;
        }
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        return isRobotStrObjListEmpty(dialog.getTitle()) && isRobotStrObjListEmpty(dialog.getContent())
                && isRobotStrObjListEmpty(dialog.getHint()) && !isRobotMsgHasList(template) && dialog.getLogDialog() == null
                && isEmpty(dialog.getButtonList()) && isEmpty(dialog.getOrderList());
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Whether the robot message shows a list (products, tabs, channels, links or menu items).
     */
    public static boolean isRobotMsgHasList(RobotMsgTemplate template) {
        RobotMsgTemplate.Dialog dialog = template == null ? null : template.getDialog();
        return dialog != null && !(isEmpty(dialog.getProductList()) && isEmpty(dialog.getTabList()) && isEmpty(dialog.getChannelList())
                && isEmpty(dialog.getLinkedList()) && isEmpty(dialog.getsMenuList()) && isEmpty(dialog.getIconList()));
    }

    /**
     * A robot message that opens the order list (template 1007) instead of showing in the chat.
     */
    public static boolean isOpenDialogRobotMsg(MsgEntity msg) {
        return msg != null && msg.getRobotMsgTemplate() != null && "1007".equals(msg.getRobotMsgTemplate().getTemplateCode());
    }

    /**
     * The orders of an order-list robot message, one row each.
     */
    public static List<OrderInfoDialogEntity> getRobotOrdersFromRobotMsg(RobotMsgTemplate template) {
        List<OrderInfoDialogEntity> list = new ArrayList<>();
        if (template == null || template.getDialog() == null || template.getDialog().getOrderList() == null) {
            return list;
        }
        for (OrderItemInfoDetailEntity order : template.getDialog().getOrderList()) {
            OrderInfoDialogEntity row = new OrderInfoDialogEntity();
            row.setDetail(true);
            row.setDetailEntity(order);
            list.add(row);
        }
        return list;
    }

    /**
     * A robot text the user tapped: what it shows and what it sends.
     */
    public static String createRobotSentTextJson(String text, String sendText) {
        return GSON.toJson(new RobotSendText(text, sendText));
    }

    public static RobotSendText decodeRobotSendTextFromJson(String json) {
        try {
            return GSON.fromJson(json, RobotSendText.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The text that a tapped robot text sends, from createRobotSentTextJson's JSON.
     */
    public static String decodeRobotSentTextJson(String json) {
        RobotSendText sendText = decodeRobotSendTextFromJson(json);
        return sendText == null ? "" : sendText.getSendText();
    }

    // ------------------------------------------------------------------ pushes

    public static String getImagesFromPushContent(List<?> images) {
        return images == null ? "" : TextUtils.join(",", images);
    }

    public static String getArgsFromPushContent(Map<String, Object> args) {
        return args == null ? "" : GSON.toJson(args);
    }

    /**
     * What an expired push does instead of its own action, as NoticeMsgAdapter and ActivityJumpUtils
     * read it.
     */
    public static String getExpiredJsonString(String expireAction, String expireHref, String skipType, String from, String bodyId) {
        JSONObject json = new JSONObject();
        try {
            json.put("expireAction", expireAction == null ? "" : expireAction);
            json.put("expireHref", expireHref == null ? "" : expireHref);
            json.put("skipType", skipType == null ? "" : skipType);
            json.put("from", from == null ? "" : from);
            json.put("bodyId", bodyId == null ? "" : bodyId);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    /**
     * Whether a push may be kept: it has an id and a title, and its time to live has not run out.
     */
    public static boolean checkPushMsgInvalid(PushMsgEntity msg) {
        if (msg == null || TextUtils.isEmpty(msg.getMsgId()) || TextUtils.isEmpty(msg.getMsgTitle())) {
            return false;
        }
        String timeToLive = msg.getMsgTimeToLive();
        if (TextUtils.isEmpty(timeToLive)) {
            return true;
        }
        try {
            return msg.getMsgTime() + Long.parseLong(timeToLive) > DataUtils.getStepMessageTime();
        } catch (NumberFormatException e) {
            return true;
        }
    }

    // ------------------------------------------------------------------ unread count

    /**
     * The count for the app's message badge: unread chat messages as a number, else a dot for unread
     * pushes, else nothing.
     */
    public static NotifyUnreadMsgNumEntity getNotifyUnreadMsgEntity(Context context) {
        NotifyUnreadMsgNumEntity entity = new NotifyUnreadMsgNumEntity();
        if (context == null) {
            return entity;
        }
        int count = DataBaseManager.getUnreadMessageCount(context);
        for (ConversationEntity conversation : DataBaseManager.queryPointConversationList(context)) {
            count += conversation.getUnreadMsgCount();
        }
        List<ConversationEntity> groups = YXGroupChatDataBaseManager.queryGroupConversationList(context);
        if (groups != null) {
            for (ConversationEntity group : groups) {
                count += group.getUnreadMsgCount();
            }
        }
        if (count > 0) {
            entity.setUnreadNum(count);
            entity.setUnreadStyle(NotifyUnreadMsgNumEntity.MSG_UNREAD_STYLE_NUM);
        } else if (DataBaseManager.queryPushUnreadCount(context) > 0) {
            entity.setUnreadStyle(NotifyUnreadMsgNumEntity.MSG_UNREAD_STYLE_POINT);
        }
        return entity;
    }

    /**
     * Hands the badge count to the app (YXBaseChatService.notifyUpdateUnreadMsg).
     */
    public static void notifyUpdateUnreadMsg(YXUserService service, NotifyUnreadMsgNumEntity entity) {
        YXBaseChatService.notifyUpdateUnreadMsg(service, entity);
    }
}
