/*
 * Turns push packets of biz type "0024" into PushMsgEntity records by overriding hooks of
 * PushMsgBusiness. buildPushMsgFromPacket walks body → content → policy, msgContent and
 * pushContent. It drops messages that are already past their destroy time, and it returns null on
 * any missing required part or any exception. isExpiredMsg checks pushExpireTime before deferring
 * to the parent's rule. updatePushMsgWhenNotify lets push-level action fields replace the
 * message-level ones. isNeedDoSelf asks YunXinDepend whether it claims the map and answers true
 * when it does not or when the call throws.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.helper.YXHelp;
import com.mivaro.mobile.yunxin.common.helper.YXPacketEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接收新版推送的   push message
 */

public class NewPushMsgBusiness extends PushMsgBusiness {
    /**
     * Hot-patch redirect read by PatchProxy at the start of each method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NewPushMsgBusiness";

    public NewPushMsgBusiness(Context context, YXUserService yxUserService) {
        super(context, yxUserService);
    }

    @Override
    public String getBizType() {
        return "0024";
    }

    @Override
    public boolean isExpiredMsg(PushMsgEntity entity) {
        // For methods with a return value, a supported patch supplies the result through
        // result.result instead of running the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 40774, new Class[]{PushMsgEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Because ?: binds looser than &&, this reads as: if pushExpireTime is non-empty and
        // PushUtils.getMsgIsExpired returns "0" for it, answer true. Otherwise, including an empty
        // pushExpireTime, the parent's isExpiredMsg decides.
        return !TextUtils.isEmpty(entity.getPushExpireTime()) &&
                "0".equals(PushUtils.getMsgIsExpired(entity.getPushExpireTime())) ? true : super.isExpiredMsg(entity);
    }

    @Override
    public void updatePushMsgWhenNotify(PushMsgEntity entity) {
        // With no push-level action, the msg fields stay as built. Otherwise all three are
        // overwritten together, even when the push path or params are null.
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 40775, new Class[]{PushMsgEntity.class}, Void.TYPE).isSupported || TextUtils.isEmpty(entity.getPushMsgAction())) {
            return;
        }
        entity.setMsgAction(entity.getPushMsgAction());
        entity.setMsgPath(entity.getPushMsgPath());
        entity.setMsgParams(entity.getPushMsgParams());
    }

    @Override
    public PushMsgEntity buildPushMsgFromPacket(Packet<Map<String, ?>> packet) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40776, new Class[]{Packet.class}, PushMsgEntity.class);
        if (result.isSupported) {
            return (PushMsgEntity) result.result;
        }
        // The event is posted before the null check below, so subscribers can receive a packet
        // that this method then rejects.
        if (YXHelp.getInstance().isOut()) {
            //客户出来走自己的 推送拦截配置
            EventBus.getDefault().post(new YXPacketEvent(packet));
        }
        if (null == packet) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: packet is null");
            return null;
        }

        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (null == header || null == body) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: header or body is null");
            return null;
        }

        // Unchecked casts below throw on unexpected shapes. Any such exception reaches the catch,
        // which logs it and returns null.
        try {
            PushMsgEntity entity = new PushMsgEntity();
            entity.setMsgId(header.getId());
            entity.setMsgTime(DataUtils.getMessageTime(header.getDate()));
            // "silent" must arrive as a Double; a missing key fails on unboxing and a different
            // numeric type fails the cast. Either way the whole message is dropped.
            entity.setIsSilent(((Double) body.get("silent")).intValue());
            Map<String, ?> pushContent = (Map<String, ?>) body.get("content"); /** content*/
            if (null == pushContent) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: content is null");
                return null;
            }

            Map<String, ?> policy = (Map<String, ?>) pushContent.get("policy"); //推送策略
            // Policy is optional. Without it, push type, display, time-to-live and both expiry
            // fields stay unset, and no destroy-time filtering happens.
            if (null != policy) {// 推送策略
                entity.setPushType((String) getValue(policy, "pushType")); /** pushType */

                String display = (String) getValue(policy, "display");/** 是否需要显示 1：显示，0：静默; 显示需要是1 */
                // Display is normalised: "1" stays "1", "0" becomes "2", and anything else,
                // including null, becomes "1".
                if ("1".equals(display)) {
                    entity.setIsDisplay(display);
                } else if ("0".equals(display)) {
                    display = "2"; // 静默,是0,2表示静默
                    entity.setIsDisplay(display);
                } else {//默认显示
                    display = "1";
                    entity.setIsDisplay(display);
                }

                entity.setMsgTimeToLive((String) getValue(policy, "destroyTime"));/** destroyTime 生存时间 */
                // A message whose destroyTime PushUtils.isTimeToLive reports as reached is
                // discarded entirely, even if its content is valid.
                if (PushUtils.isTimeToLive(entity.getMsgTimeToLive())) {// 时间到期
                    SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: the push msg is time to live");
                    return null;
                }
                entity.setExpireTime((String) getValue(policy, "expireTime"));

                entity.setPushExpireTime((String) getValue(policy, "pushExpireTime"));
            } else {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: policy is null");
            }
            Map<String, ?> msgContent = (Map<String, ?>) pushContent.get("msgContent");
            Map<String, ?> pushMsgContent = (Map<String, ?>) pushContent.get("pushContent");
            // At least one of the two content blocks must exist; either alone is enough.
            if (null == msgContent && null == pushMsgContent) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: msgContent and pushContent is null");
                return null;
            }
            if (null != msgContent) {// msg content
                entity.setMsgTitle((String) getValue(msgContent, "title"));/** title */
                entity.setMsgContent((String) getValue(msgContent, "content"));/** content */
                entity.setMsgType((String) getValue(msgContent, "category"));/** category */

                Object imgs = getValue(msgContent, "imgs");/** imgs */
                if (null != imgs) {
                    List<String> imags = (List<String>) imgs;
                    entity.setMsgImgs(getImagesFromPushContent(imags));
                }

                String detailLabel = (String) getValue(msgContent, "detailLabel");/** detailLabel */
                // Labels longer than 20 by StringUtils.getContentByteLength are blanked rather
                // than cut, e.g. a 24-byte label becomes "" while a 20-byte one is kept. The same
                // rule applies to expireMask and alt below.
                entity.setMsgDetailLabel(StringUtils.getContentByteLength(detailLabel) > 20 ? "" : detailLabel);

                entity.setMsgRemark((String) getValue(msgContent, "remark"));/** remark */
                entity.setMsgTemplet((String) getValue(msgContent, "templet"));/** templet */
                // Only templets "1" to "9" and "11" are kept; anything else, e.g. "10", "0" or
                // null, falls back to "1".
                if (!"1".equals(entity.getMsgTemplet())
                        && !"2".equals(entity.getMsgTemplet())
                        && !"3".equals(entity.getMsgTemplet())
                        && !"4".equals(entity.getMsgTemplet())
                        && !"5".equals(entity.getMsgTemplet())
                        && !"6".equals(entity.getMsgTemplet())
                        && !"7".equals(entity.getMsgTemplet())
                        && !"8".equals(entity.getMsgTemplet())
                        && !"9".equals(entity.getMsgTemplet())
                        && !("11".equals(entity.getMsgTemplet()))) {
                    entity.setMsgTemplet("1");
                }
                // Templet "6" always shows the title as its content. It is further switched to
                // "102" when the entity's category type is positive.
                if ("6".equals(entity.getMsgTemplet())) {
                    if (entity.getCategoryType() > 0) {
                        entity.setMsgTemplet("102");
                    }
                    entity.setMsgContent(entity.getMsgTitle());//只显示title
                }
                String expiredMark = (String) getValue(msgContent, "expireMask");/** expireMask */
                entity.setMsgExpiredMark(StringUtils.getContentByteLength(expiredMark) > 20 ? "" : expiredMark);

                entity.setMsgAction((String) getValue(msgContent, "actionType"));/** actionType */
                entity.setMsgPath((String) getValue(msgContent, "action"));/** action */
                entity.setMsgParams((String) msgContent.get("actionParam"));/** actionParam */

                String expiredLabel = (String) getValue(msgContent, "alt");/** alt */
                entity.setMsgExpiredLabel(StringUtils.getContentByteLength(expiredLabel) > 20 ? "" : expiredLabel);


                // A present "items" key always yields a JSON array, e.g. an empty or null list is
                // stored as "[]". If the key is absent, msgItems is left unset.
                JSONArray itemsJson = null;
                if (msgContent.containsKey("items")) {
                    List<Map<String, ?>> items = (List<Map<String, ?>>) msgContent.get("items");
                    itemsJson = new JSONArray();
                    if (null != items && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            JSONObject json = new JSONObject();
                            Map<String, ?> e = items.get(i);

                            // Keys are renamed for storage: actionType→action, actionParam→adId,
                            // action→href, images→itemImgs, title→itemTitle. Per org.json, a null
                            // value leaves its key out.
                            json.put("action", e.get("actionType"));
                            json.put("adId", e.get("actionParam"));
                            json.put("href", e.get("action"));
                            json.put("itemImgs", getImagesFromPushContent((List<String>) e.get("images")));
                            json.put("itemTitle", e.get("title"));
                            json.put("content", e.get("content"));

                            itemsJson.put(json);
                        }
                    }
                }

                if (null != itemsJson)
                    entity.setMsgItems(itemsJson.toString());
            }
            if (null != pushMsgContent) { // push content
                entity.setPushTitle((String) getValue(pushMsgContent, "title"));/** title */
                entity.setPushContent((String) getValue(pushMsgContent, "content"));/** content */
                entity.setMsgSound((String) getValue(pushMsgContent, "sound"));/** sound */

                entity.setPushImage((String) getValue(pushMsgContent, "image"));/** image */

                entity.setPushMsgAction((String) getValue(pushMsgContent, "actionType")); /** actionType */
                entity.setPushMsgPath((String) getValue(pushMsgContent, "action"));  /** action */
                entity.setPushMsgParams((String) pushMsgContent.get("actionParam"));  /** actionParam */
                // Skip type defaults to "-1", stays "-1" for action "0", and becomes "2" for
                // actions "1" or "2". Any other action, including null, keeps "-1".
                String pushSkipType = "-1";
                if ("0".equals(entity.getPushMsgAction())) {//无动作
                    pushSkipType = "-1";
                } else if ("1".equals(entity.getPushMsgAction()) || "2".equals(entity.getPushMsgAction())) {
                    pushSkipType = "2";
                }
                // The push action data is stored as a JSON string, together with the header's
                // sender and the body's "msgId".
                entity.setMsgExpand(getExpiredJsonString(entity.getPushMsgAction(), entity.getPushMsgPath(), pushSkipType, header.getFrom(), (String) body.get("msgId")));
            }
            // Every entity built here starts flagged expired "1", unread 0 and push contact type
            // 1.
            entity.setIsExpired("1"); // default expire
            entity.setReadState(0);
            entity.setPushContactType(1);

            return entity;
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#buildPushMsgFromPacket: happend exception = " + e);
        }
        return null;
    }

    /**
     * Builds a five-key JSON object in which each null or empty input becomes "", so every key is
     * always present, e.g. ("1", null, "2", "u1", null) gives
     * {"expireAction":"1","expireHref":"","skipType":"2","from":"u1","bodyId":""}. It returns null
     * if JSON building throws.
     */
    private String getExpiredJsonString(String expireAction, String expireHref, String skipType, String from, String msgId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expireAction, expireHref, skipType, from, msgId}, this, changeQuickRedirect, false, 40777, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("expireAction", TextUtils.isEmpty(expireAction) ? "" : expireAction);
            json.put("expireHref", TextUtils.isEmpty(expireHref) ? "" : expireHref);
            json.put("skipType", TextUtils.isEmpty(skipType) ? "" : skipType);
            json.put("from", TextUtils.isEmpty(from) ? "" : from);
            json.put("bodyId", TextUtils.isEmpty(msgId) ? "" : msgId);
            return json.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getExpiredJsonString:" + e);
            return null;
        }
    }

    @Override
    public boolean isNeedDoSelf(Map<String, ?> map) {
        // When a patch is installed, its answer replaces the decision below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 40778, new Class[]{Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean yunxinPushMsg;
        try {
            // Any Exception or other Throwable from the dependency counts as "not claimed", so
            // this business still handles the map.
            yunxinPushMsg = YunXinDepend.getInstance().yunxinNewPushMessage(map);
        } catch (Exception e) {
            yunxinPushMsg = false;
            SuningLog.e(TAG, "isNeedDoSelf exception" + e);
        } catch (Throwable e) {
            yunxinPushMsg = false;
            SuningLog.e(TAG, "isNeedDoSelf throwable" + e);
        }
        // The result inverts the dependency's answer: true means YunXinDepend did not claim the
        // message.
        if (!yunxinPushMsg) {
            return true;
        }
        return false;
    }
}
