/*
 * Turns push-message packets into PushMsgEntity objects and runs the notification step for them
 * through a Handler. buildPushMsgFromPacket reads the packet header and the body's content, style
 * and link maps. It normalises the template and drops over-long labels, while helper methods
 * flatten image lists, args and expiry data into strings. Subclasses schedule a notice with
 * sendHandleMessage; handleMessage then refreshes the unread count, skips silent messages, calls
 * the overridable updatePushMsgWhenNotify hook and raises the notice. queryingPushMsgs is
 * per-channel state shared with subclasses and pruned by removeQueryingChannelById.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.helper.YXHelp;
import com.mivaro.mobile.yunxin.common.helper.YXPacketEvent;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BasePushBusiness extends AbstractBusiness {
    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "BasePushBusiness";
    /**
     * Created by getArgsFromPushContent the first time it gets non-null args, then reused for
     * later calls.
     */
    private Gson gson;
    /**
     * The only what value handleMessage acts on; any other value falls to the default branch and
     * is ignored.
     */
    protected static final int MSG_NOTIFY_UNREAD_COUNT = 1001;
    /**
     * Not assigned in this class; handleMessage passes whatever it holds to
     * MsgUnreadNumNoticeRunnable.
     */
    protected YXUserService userService;
    // 查询中的推送消息，按频道ID分组
    protected Map<String, ConcurrentLinkedQueue<PushMsgEntity>> queryingPushMsgs = new ConcurrentHashMap<String, ConcurrentLinkedQueue<PushMsgEntity>>();

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object; sendHandleMessage is what feeds it.
     */
    protected Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40714, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case MSG_NOTIFY_UNREAD_COUNT:
                    // sendHandleMessage stores the entity in obj, the silent flag in arg1 and the
                    // unread count in arg2.
                    PushMsgEntity pushMsg = (PushMsgEntity) msg.obj;
                    // The unread-count refresh runs whenever display is not switched off, silent
                    // messages included, because the silent check comes after it.
                    if (!PushUtils.isNoDisplay(pushMsg.getIsDisplay())) {
                        TaskManager.execute(new MsgUnreadNumNoticeRunnable(context, userService));
                    }
                    // arg1 equal to 1 means silent: the count may already have been refreshed
                    // above, but neither the hook nor the notice runs.
                    if (isMsgSlient(msg.arg1)) {
                        return;
                    }
                    // The hook gets the same entity object that is then handed to
                    // NoticeUtil.noticePushMsg together with the unread count from arg2.
                    updatePushMsgWhenNotify(pushMsg);
                    NoticeUtil.noticePushMsg(context, pushMsg, msg.arg2, pushMsg.getCategoryType());
                    break;
                default:
                    break;
            }
        }
    };

    public BasePushBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "";
    }

    @Override
    public void response(Packet<Map<String, ?>> response) {
    }

    /**
     * Returns a filled entity, or null when the packet, header, body or content is missing, or
     * when the time-to-live check says the message is stale. It also returns null when any step
     * throws, since the whole parse sits in one try block. The raw packet is posted on EventBus
     * before the null check whenever YXHelp reports isOut, so that event can carry a null packet.
     */
    public PushMsgEntity buildPushMsgFromPacket(Packet<Map<String, ?>> responsePacket) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responsePacket}, this, changeQuickRedirect, false, 40708, new Class[]{Packet.class}, PushMsgEntity.class);
        if (proxyResult.isSupported) {
            return (PushMsgEntity) proxyResult.result;
        }
        String imgs;
        String action;
        String params;
        String expireDeadLine;
        String expiredMark;
        String expiredLabel;
        String expiredDetailFlag;
        String detailLabel;
        String expireHref;
        String expireAction;
        String skipType;
        String from;
        String msgId;
        String expandStr;
        String remark;
        JSONArray itemsJSONArray;
        JSONObject jsonObject;

        if (YXHelp.getInstance().isOut()) {
            EventBus.getDefault().post(new YXPacketEvent(responsePacket));
        }

        if (responsePacket == null) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: packet is null");
            return null;
        }

        Header header = responsePacket.getHead();
        Map<String, ?> body = responsePacket.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: header or body is null");
            return null;
        }

        try {
            PushMsgEntity pushMsg = new PushMsgEntity();

            pushMsg.setMsgId(header.getId());
            pushMsg.setMsgType((String) body.get("category"));
            pushMsg.setMsgTime(DataUtils.getMessageTime(header.getDate()));
            pushMsg.setMsgTimeToLive((String) body.get("timeToLive"));
            // A stale message is dropped before silent, content or any later field is read.
            if (PushUtils.isTimeToLive(pushMsg.getMsgTimeToLive())) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: the push msg is time to live");
                return null;
            }
            // silent is cast to Double; a missing value or another type throws, and the catch
            // below turns that into a null return.
            pushMsg.setIsSilent(((Double) body.get("silent")).intValue());

            Map<String, Object> data = (Map<String, Object>) body.get("content");
            if (data == null) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: content is null");
                return null;
            }
            pushMsg.setMsgTitle((String) data.get("title"));
            pushMsg.setMsgContent((String) data.get("details"));
            // The imgs list becomes one comma-joined string, or an empty string when the list is
            // absent.
            imgs = getImagesFromPushContent((List) data.get("imgs"));
            pushMsg.setMsgImgs(imgs);
            // 默认跳转地址
            action = (String) data.get("action");
            pushMsg.setMsgAction(action);
            // args are stored as a JSON string, or as an empty string when absent.
            params = getArgsFromPushContent((Map) data.get("args"));
            pushMsg.setMsgParams(params);
            expireDeadLine = (String) data.get("deadline");
            pushMsg.setExpireTime(expireDeadLine);
            // 是否展示此信息
            pushMsg.setIsDisplay((String) data.get("display"));
            pushMsg.setPushContent((String) data.get("pushContent"));
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: pushContent = ");
            Map<String, Object> tempMap = (Map<String, Object>) data.get("style");
            if (tempMap != null) {
                // 消息模板，有效值为1~8
                pushMsg.setMsgTemplet((String) tempMap.get("templet"));
                // Any templet outside 1 to 8, a missing one included, is replaced by 1; for
                // example "9" or null becomes "1".
                if (!"1".equals(pushMsg.getMsgTemplet()) &&
                        !"2".equals(pushMsg.getMsgTemplet()) &&
                        !"3".equals(pushMsg.getMsgTemplet()) &&
                        !"4".equals(pushMsg.getMsgTemplet()) &&
                        !"5".equals(pushMsg.getMsgTemplet()) &&
                        !"6".equals(pushMsg.getMsgTemplet()) &&
                        !"7".equals(pushMsg.getMsgTemplet()) &&
                        !"8".equals(pushMsg.getMsgTemplet())) {
                    // 默认为1
                    pushMsg.setMsgTemplet("1");
                }
                // Template 6 becomes 102 only when the entity already reports a category type
                // above zero; in both cases the content is overwritten with the title.
                if ("6".equals(pushMsg.getMsgTemplet())) {
                    if (pushMsg.getCategoryType() > 0) {
                        pushMsg.setMsgTemplet("102");
                    }
                    pushMsg.setMsgContent(pushMsg.getMsgTitle());
                }
                expiredMark = (String) tempMap.get("expiredMark");
                // A mark longer than 20 by StringUtils.getContentByteLength is stored as empty,
                // not truncated; the label and alt checks below follow the same rule.
                if (StringUtils.getContentByteLength(expiredMark) > 20) {
                    pushMsg.setMsgExpiredMark("");
                } else {
                    pushMsg.setMsgExpiredMark(expiredMark);
                }
            }
            // Without a link map, the path, labels and expired flag stay unset and expireHref is
            // null, which getExpiredJsonString turns into an empty string.
            Map<String, Object> link = (Map<String, Object>) data.get("link");
            if (link != null) {
                pushMsg.setMsgPath((String) link.get("href"));
                detailLabel = (String) link.get("label");
                if (StringUtils.getContentByteLength(detailLabel) > 20) {
                    pushMsg.setMsgDetailLabel("");
                } else {
                    pushMsg.setMsgDetailLabel(detailLabel);
                }
                expiredLabel = (String) link.get("alt");
                if (StringUtils.getContentByteLength(expiredLabel) > 20) {
                    pushMsg.setMsgExpiredLabel("");
                } else {
                    pushMsg.setMsgExpiredLabel(expiredLabel);
                }
                // 是否是有效期内
                expiredDetailFlag = (String) link.get("expired");
                pushMsg.setMsgExpiredDetailFlag(expiredDetailFlag);
                // 过期对应链接
                expireHref = (String) link.get("expireHref");
            } else {
                expireHref = null;
            }
            // 拓展（过期后再点击，根据action进行跳转）
            expireAction = (String) data.get("expireAction");
            skipType = (String) data.get("skipType");
            from = header.getFrom();
            msgId = (String) body.get("msgId");
            // from comes from the header and msgId from the body, unlike the header id used as the
            // entity's own msgId; both end up in the expand JSON.
            expandStr = getExpiredJsonString(expireAction, expireHref, skipType, from, msgId);
            pushMsg.setMsgExpand(expandStr);
            // 判断是否过期，即是否在有效期内
            pushMsg.setIsExpired("1");
            // 0未读
            pushMsg.setReadState(0);
            // 联系人
            pushMsg.setPushContactType(0);
            // remark is set only when the key exists; a key that is present with a null value
            // still sets null.
            if (data.containsKey("remark")) {
                remark = (String) data.get("remark");
                pushMsg.setMsgRemark(remark);
                SuningLog.i(TAG, "remark=" + pushMsg.getMsgRemark());
            }
            // 保存items
            if (data.containsKey("items")) {
                // Each item keeps only action, adId, href, itemImgs (comma-joined) and itemTitle.
                // A present but null or empty list still stores "[]", while a missing key leaves
                // msgItems unset.
                List<Map<String, Object>> items = (List<Map<String, Object>>) data.get("items");
                itemsJSONArray = new JSONArray();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        jsonObject = new JSONObject();
                        // org.json drops a key whose value is null, so item fields missing in the
                        // packet are left out of the stored JSON rather than written as null.
                        jsonObject.put("action", items.get(i).get("action"));
                        jsonObject.put("adId", items.get(i).get("adId"));
                        jsonObject.put("href", items.get(i).get("href"));
                        jsonObject.put("itemImgs", getImagesFromPushContent((List<String>) items.get(i).get("itemImgs")));
                        jsonObject.put("itemTitle", items.get(i).get("itemTitle"));
                        itemsJSONArray.put(jsonObject);
                    }
                }
            } else {
                itemsJSONArray = null;
            }
            if (itemsJSONArray != null) {
                pushMsg.setMsgItems(itemsJSONArray.toString());
            }
            // 通知提示音
            pushMsg.setMsgSound((String) getValue(data, "sound"));
            //通知栏样式-标题
            pushMsg.setPushTitle((String) getValue(data, "pushTitle"));
            //通知栏样式-icon
            pushMsg.setPushImage((String) getValue(data, "pushImage"));
            return pushMsg;
        } catch (Exception ex) {
            SuningLog.i(TAG, "_fun#buildPushMsgFromPacket: happend exception = " + ex);
        }

        return null;
    }

    /**
     * Always writes the five keys expireAction, expireHref, skipType, from and bodyId, using an
     * empty string for any null or empty input; for example a null expireHref gives
     * "expireHref":"". It returns null only if building the JSON throws.
     */
    private String getExpiredJsonString(String expireAction, String expireHref, String skipType, String from, String msgId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{expireAction, expireHref, skipType, from, msgId}, this, changeQuickRedirect, false, 40709, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject();
            jsonData.put("expireAction", TextUtils.isEmpty(expireAction) ? "" : expireAction);
            jsonData.put("expireHref",TextUtils.isEmpty(expireHref) ? "" : expireHref);
            jsonData.put("skipType", TextUtils.isEmpty(skipType)?"":skipType);
            jsonData.put("from",TextUtils.isEmpty(from)?"":from);
            jsonData.put("bodyId",TextUtils.isEmpty(msgId)?"":msgId);
            return jsonData.toString();
        } catch (Exception e) {
            SuningLog.e(TAG,"_fun#getExpiredJsonString:"+e);
        }
        return null;
    }

    /**
     * Serialises args with Gson; null args or a serialisation error both give an empty string.
     */
    private String getArgsFromPushContent(Map<String, ?> args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 40710, new Class[]{Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (args == null) {
            return "";
        }

        if (gson == null) {
            gson = new Gson();
        }

        try {
            return gson.toJson(args);
        } catch (Exception ex) {
            SuningLog.i(TAG, "_fun#getArgsFromPushContent: happend exception : " + ex);
        }

        return "";
    }

    /**
     * Joins the elements with commas and no spaces, so [a.jpg, b.jpg] gives "a.jpg,b.jpg"; a null
     * or empty list gives an empty string. If an element access throws partway through, the text
     * built so far is returned.
     */
    public String getImagesFromPushContent(List<String> images) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 40711, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#getImagesFromPushContent: images =  " + images);
        StringBuffer imgs = new StringBuffer();
        if (images != null && !images.isEmpty()) {
            try {
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    if (i != 0) {
                        imgs.append(",");
                    }
                    imgs.append(images.get(i));
                }
            } catch (Exception ex) {
                SuningLog.i(TAG, "_fun#getImagesFromPushContent: happend exception : " + ex);
            }
        }
        return imgs.toString();
    }

    /**
     * 移除与给定频道ID相同的查询中记录
     *
     * @param channelId 频道ID
     */
    public void removeQueryingChannelById(String channelId) {
        if (PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 40712, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the entry whose key equals channelId through the iterator; since map keys are
        // unique, at most one entry goes, and a null channelId removes nothing.
        Iterator<Map.Entry<String, ConcurrentLinkedQueue<PushMsgEntity>>> iterator = queryingPushMsgs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ConcurrentLinkedQueue<PushMsgEntity>> entry = iterator.next();
            if (null != channelId && channelId.equals(entry.getKey())) {
                iterator.remove();
            }
        }
    }

    /**
     * Called from handleMessage only for non-silent messages, just before the notice is raised.
     */
    public void updatePushMsgWhenNotify(PushMsgEntity pushMessage) {
        // 子类按需覆写
    }

    /**
     * 描述：消息是否静默处理，静默时不发送通知
     *
     * @param silentType 静默类型
     * @return 是否静默
     */
    private boolean isMsgSlient(int silentType) {
        // Only the value 1 counts as silent; 0 or any other value lets the notice go out.
        return 1 == silentType ? true : false;
    }

    /**
     * Schedules msgWhat after delay milliseconds, packing silent into arg1 and unreadCount into
     * arg2; handleMessage acts only on MSG_NOTIFY_UNREAD_COUNT.
     */
    public void sendHandleMessage(int msgWhat, long delay, PushMsgEntity pushMsg, int silent, int unreadCount) {
        if (PatchProxy.proxy(new Object[]{msgWhat, delay, pushMsg, silent, unreadCount}, this, changeQuickRedirect, false, 40713, new Class[]{int.class, long.class, PushMsgEntity.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Message message = new Message();
        message.what = msgWhat;
        message.arg1 = silent;
        message.obj = pushMsg;
        message.arg2 = unreadCount;
        handler.sendMessageDelayed(message, delay);
    }

}
