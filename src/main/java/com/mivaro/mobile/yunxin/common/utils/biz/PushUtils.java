/*
 * Static helpers for push messages: they add, detect and strip the channel-id prefixes that keep
 * push and subscription streams apart, compare time-to-live and expiry strings with the message
 * clock from DataUtils, read link targets and skip types out of a PushMsgEntity's JSON fields, and
 * turn an entity into a JSON string and back. Every method first hands its arguments to PatchProxy
 * with the shared changeQuickRedirect field. When isSupported is set, it returns the proxied
 * result, so its own body runs only otherwise.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.galvedor.lib.GalveDorManager;

import org.json.JSONObject;

/**
 * 推送消息工具类
 */
public class PushUtils {
    private static final String TAG = "PushUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int DEVICE_NEED_UMENG = 0;
    public static final int DEVICE_NEED_HUAWEI = 1;
    public static final int DEVICE_NEED_MI = 2;
    public static final int DEVICE_NEED_MEIZU = 3;
    public static final int DEVICE_NEED_OPPO = 4;
    public static final int DEVICE_MEIZU_PUSH_VRESION = 6;

    /**
     * Push and subscription ids get different prefixes. isPushChannel tests only the push prefix,
     * so a subscription id such as "yunxin_sub_9" is not a push channel.
     */
    public static final String KEY_PUSH_CHANNELID_PREFIX = "yunxin_push_";
    public static final String KEY_SUBSCRIPTION_CHANNELID_PREFIX = "yunxin_sub_";
    public static final String KEY_PUSH_EXPRIED_ACTION_ENABLE = "0";
    public static final String KEY_PUSH_EXPRIED_ACTION_DISABLE = "1";

    /**
     * These skip, action and display codes are strings, so they must be compared with equals
     * against the values read from an entity, as getHrefFromPushMsg and isNoDisplay do.
     */
    public static final String KEY_NEW_PUSH_SKIP_TYPE = "-1";
    public static final String KEY_PUSH_SKIP_TYPE_DEFAULT = "1";
    public static final String KEY_PUSH_SKIP_TYPE_DETAIL = "2";
    /**
     * 0:无跳转动作
     */
    public static final String KEY_PUSH_UNACTION = "0";
    /**
     * 1:APP内指定页面
     */
    public static final String KEY_PUSH_ACTION_INNER = "1";
    /**
     * 2:浏览器打开
     */
    public static final String KEY_PUSH_ACTION_BROWSE = "2";

    /**
     * isNoDisplay treats only "2" as hidden; "1", any other value and null all count as displayed.
     */
    public static final String KEY_PUSH_DISPLAY_NO = "2";//内容不展示
    public static final String KEY_PUSH_DISPLAY_YES = "1";//内容展示

    /**
     * 判断一个ChannelId是否是push消息流
     */
    public static boolean isPushChannel(String channelId) {
        // The argument array, the Class array and the return type mirror this method's parameter
        // and result, so they must change together with the signature; the numeric argument is
        // different for each method in the class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId}, null,
                changeQuickRedirect, true, 41199,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Null and "" both give false; otherwise the id must begin with the push prefix, so
        // "yunxin_push_42" is true while "42" and "x_yunxin_push_42" are false.
        if (TextUtils.isEmpty(channelId)) {
            return false;
        } else if (!channelId.startsWith(KEY_PUSH_CHANNELID_PREFIX)) {
            return false;
        }
        return true;
    }

    /**
     * 为push消息流原始ChannelId加上前缀
     */
    public static String prefixPushChannelId(String originalChannelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originalChannelId}, null,
                changeQuickRedirect, true, 41200,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty id gives "" rather than the bare prefix, so no id built here consists of
        // the prefix alone; "42" becomes "yunxin_push_42".
        if (TextUtils.isEmpty(originalChannelId)) {
            return "";
        }
        StringBuffer sb = new StringBuffer(KEY_PUSH_CHANNELID_PREFIX);
        sb.append(originalChannelId);
        return sb.toString();
    }

    /**
     * 为订阅消息流原始ChannelId加上前缀
     */
    public static String prefixSubscriptionChannelId(String originalChannelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originalChannelId}, null,
                changeQuickRedirect, true, 41201,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same rule as the push variant: "42" becomes "yunxin_sub_42", and null or "" becomes "".
        if (TextUtils.isEmpty(originalChannelId)) {
            return "";
        }
        StringBuffer sb = new StringBuffer(KEY_SUBSCRIPTION_CHANNELID_PREFIX);
        sb.append(originalChannelId);
        return sb.toString();
    }

    /**
     * Reverses prefixPushChannelId: "yunxin_push_42" gives "42", while null, "" and ids without
     * the prefix come back unchanged. replaceFirst takes a regular expression, but the prefix
     * holds only letters and underscores, so after the startsWith check it removes exactly the
     * leading copy.
     */
    public static String unprefixPushChannelId(String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId}, null,
                changeQuickRedirect, true, 41202,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(channelId)
                && channelId.startsWith(KEY_PUSH_CHANNELID_PREFIX)) {
            channelId = channelId.replaceFirst(KEY_PUSH_CHANNELID_PREFIX, "");
        }
        return channelId;
    }

    /**
     * Same as unprefixPushChannelId for the subscription prefix; a push-prefixed id such as
     * "yunxin_push_42" is returned untouched.
     */
    public static String unprefixSubscriptionChannelId(String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId}, null,
                changeQuickRedirect, true, 41203,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(channelId)
                && channelId.startsWith(KEY_SUBSCRIPTION_CHANNELID_PREFIX)) {
            channelId = channelId.replaceFirst(KEY_SUBSCRIPTION_CHANNELID_PREFIX, "");
        }
        return channelId;
    }

    /**
     * 判断当前时间是否已到达消息的TimeToLive时间
     */
    public static boolean isTimeToLive(String timeToLive) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeToLive}, null,
                changeQuickRedirect, true, 41204,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null or empty TTL is treated as not reached.
        if (TextUtils.isEmpty(timeToLive)) {
            return false;
        }
        // The TTL string is turned into a timestamp by DataUtils and compared with
        // getStepMessageTime. The result turns true once now equals or passes it, so with a
        // timestamp of 5000, a now of 4999 gives false and 5000 gives true.
        long timeToLivetimestamp = DataUtils.getMsgTimeToLiveTime(timeToLive);
        long now = DataUtils.getStepMessageTime();
        if (now < timeToLivetimestamp) {
            return false;
        }

        return true;
    }

    /**
     * 空值、时间为0或晚于当前时间时返回"1"，否则返回"0"
     */
    public static String getMsgIsExpired(String expirationDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{expirationDate}, null,
                changeQuickRedirect, true, 41205,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The result is always "1" or "0", never this initial "". Empty input gives "1"; a date of
        // 6000 against a now of 5000 gives "1"; a date of 5000 or less against 5000 gives "0", so
        // equality already yields "0".
        String result = "";
        if (TextUtils.isEmpty(expirationDate)) {
            result = "1";
        } else {
            long msgTimeToLiveTime = DataUtils.getMsgExpiredDate(expirationDate);
            // The zero check runs before the comparison, so a date parsed as 0 yields "1" even
            // though 0 is earlier than any positive now.
            if (0L == msgTimeToLiveTime) {
                result = "1";
            } else if (msgTimeToLiveTime > DataUtils.getStepMessageTime()) {
                result = "1";
            } else {
                result = "0";
            }
        }
        return result;

    }

    /**
     * 获取推送消息外链信息
     */
    public static String getHrefFromPushMsg(PushMsgEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, null,
                changeQuickRedirect, true, 41206,
                new Class[]{PushMsgEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        if (entity == null) {
            return result;
        }
        // Only actions "1" and "2" produce a link. The inner action reads the "adId" value from
        // msgParams, the browse action returns msgPath as it is, and "0", null or any other action
        // gives "".
        String action = entity.getMsgAction();
        if (KEY_PUSH_ACTION_INNER.equals(action)) {
            result = getMsgAdidParmas(entity, "adId");
        } else if (KEY_PUSH_ACTION_BROWSE.equals(action)) {
            result = entity.getMsgPath();
        }
        return result;
    }

    /**
     * Reads one key from the entity's msgParams JSON. entity must be non-null because it is
     * dereferenced without a check; getHrefFromPushMsg checks it before calling. With msgParams
     * {"adId":"A1"} and key "adId" the result is "A1". Null or empty msgParams gives "" without
     * any parsing.
     */
    public static String getMsgAdidParmas(PushMsgEntity entity, String parmas) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, parmas}, null,
                changeQuickRedirect, true, 41207,
                new Class[]{PushMsgEntity.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String adid = entity.getMsgParams();
        if (TextUtils.isEmpty(adid)) {
            return "";
        }
        // 参数不是JSON或不含该键时，返回原始参数
        String result = adid;
        try {
            JSONObject object = new JSONObject(adid);
            // has() gates optString, so a key that is present is returned as a string even when
            // its JSON value is a number: {"adId":12} gives "12".
            if (object.has(parmas)) {
                result = object.optString(parmas);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getMsgAdidParmas:" + e);
        }
        return result;
    }

    public static boolean isNoDisplay(String action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{action}, null,
                changeQuickRedirect, true, 41208,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return KEY_PUSH_DISPLAY_NO.equals(action);
    }

    /**
     * 获取当前实体信息，生成Json字符串
     */
    public static String getNoDisplayPushMsgUserData(PushMsgEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, null,
                changeQuickRedirect, true, 41209,
                new Class[]{PushMsgEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        if (entity == null) {
            return result;
        }
        // The keys written here must match those read back in getNoDisplayPushMsgFromUserData, or
        // that field is lost in the round trip. Android's JSONObject drops a key whose value is
        // null, so null fields are simply absent. Any exception leaves result at "" and is
        // swallowed without logging.
        try {
            JSONObject object = new JSONObject();
            object.put("id", entity.getId());
            object.put("msgId", entity.getMsgId());
            object.put("channelId", entity.getChannelId());
            object.put("msgTitle", entity.getMsgTitle());
            object.put("msgContent", entity.getMsgContent());
            object.put("msgContent1", entity.getMsgContent1());
            object.put("msgImgs", entity.getMsgImgs());
            object.put("msgAction", entity.getMsgAction());
            object.put("msgPath", entity.getMsgPath());
            object.put("msgParams", entity.getMsgParams());
            object.put("msgDetailLabel", entity.getMsgDetailLabel());
            object.put("msgExpiredLabel", entity.getMsgExpiredLabel());
            object.put("msgExpiredDetailFlag", entity.getMsgExpiredDetailFlag());
            object.put("msgTimeToLive", entity.getMsgTimeToLive());
            object.put("msgExpiredMark", entity.getMsgExpiredMark());
            object.put("msgTemplet", entity.getMsgTemplet());
            object.put("expireTime", entity.getExpireTime());
            object.put("isExpired", entity.getIsExpired());
            object.put("readState", entity.getReadState());
            object.put("msgTime", entity.getMsgTime());
            object.put("isSilent", entity.getIsSilent());
            object.put("msgExpand", entity.getMsgExpand());
            object.put("isDisplay", entity.getIsDisplay());
            object.put("pushContent", entity.getPushContent());
            object.put("categoryType", entity.getCategoryType());
            result = object.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 由Json字符串构建实体，解析失败时返回null
     */
    public static PushMsgEntity getNoDisplayPushMsgFromUserData(String userData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userData}, null,
                changeQuickRedirect, true, 41210,
                new Class[]{String.class}, PushMsgEntity.class);
        if (proxyResult.isSupported) {
            return (PushMsgEntity) proxyResult.result;
        }
        // Null is returned for empty input or when the text is not a JSON object.
        PushMsgEntity entity = null;
        if (TextUtils.isEmpty(userData)) {
            return entity;
        }
        try {
            // optString, optInt and optLong fall back to "" and 0 for missing keys, so "{}" yields
            // an entity with every string empty and every number 0. The entity is assigned only
            // after all setters have run, so a failure part way through still returns null.
            PushMsgEntity parsed = new PushMsgEntity();
            JSONObject object = new JSONObject(userData);
            parsed.setId(object.optInt("id"));
            parsed.setMsgId(object.optString("msgId"));
            parsed.setChannelId(object.optString("channelId"));
            parsed.setMsgTitle(object.optString("msgTitle"));
            parsed.setMsgContent(object.optString("msgContent"));
            parsed.setMsgContent1(object.optString("msgContent1"));
            parsed.setMsgImgs(object.optString("msgImgs"));
            parsed.setMsgAction(object.optString("msgAction"));
            parsed.setMsgPath(object.optString("msgPath"));
            parsed.setMsgParams(object.optString("msgParams"));
            parsed.setMsgDetailLabel(object.optString("msgDetailLabel"));
            parsed.setMsgExpiredLabel(object.optString("msgExpiredLabel"));
            parsed.setMsgExpiredDetailFlag(object.optString("msgExpiredDetailFlag"));
            parsed.setMsgTimeToLive(object.optString("msgTimeToLive"));
            parsed.setMsgExpiredMark(object.optString("msgExpiredMark"));
            parsed.setMsgTemplet(object.optString("msgTemplet"));
            parsed.setExpireTime(object.optString("expireTime"));
            parsed.setIsExpired(object.optString("isExpired"));
            parsed.setReadState(object.optInt("readState"));
            parsed.setMsgTime(object.optLong("msgTime"));
            parsed.setIsSilent(object.optInt("isSilent"));
            parsed.setMsgExpand(object.optString("msgExpand"));
            parsed.setIsDisplay(object.optString("isDisplay"));
            parsed.setPushContent(object.optString("pushContent"));
            parsed.setCategoryType(object.optInt("categoryType"));
            entity = parsed;
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * 有过期控制的推送
     */
    public static boolean hasExpiredControlPushMsg(PushMsgEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, null,
                changeQuickRedirect, true, 41211,
                new Class[]{PushMsgEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (entity == null) return false;
        // Only templates "6", "7" and "8" count; a null entity, a null template or any other value
        // gives false.
        return "6".equals(entity.getMsgTemplet())
                || "7".equals(entity.getMsgTemplet())
                || "8".equals(entity.getMsgTemplet());
    }

    /**
     * 获取推送跳转类型
     */
    public static String getPushSkipType(PushMsgEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, null,
                changeQuickRedirect, true, 41212,
                new Class[]{PushMsgEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (entity == null) return "";
        String msgExpand = entity.getMsgExpand();
        // msgExpand is parsed as JSON and its "skipType" is read with optString. {"skipType":"2"}
        // gives "2", a missing key gives "", and text that is not a JSON object is logged and
        // gives "".
        if (TextUtils.isEmpty(msgExpand)) return "";
        String result = "";
        try {
            result = new JSONObject(msgExpand).optString("skipType");
        } catch (Exception e) {
            SuningLog.e(TAG, "fun#getPushSkipType :" + e);
        }
        return result;
    }

    public static String getCurrentToken(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 41213,
                new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Delegates wholly to GalveDorManager with the given context; nothing is checked or cached
        // here.
        return GalveDorManager.getCurrentToken(context);
    }

}
