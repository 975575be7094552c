/*
 * Converts incoming push payloads from several delivery channels into one YxMessage shape, using
 * static methods and no instance state. Each public entry point first pulls out the JSON text that
 * carries the data: from a UMessage's extra map or custom field, an Intent data string, Intent
 * extras, a MiPushMessage or UPSNotificationMessage map, or a raw string. The JSON is then read in
 * one of two layouts: a "message" object with a nested "customized" object (labelled 2.0), or a
 * flat "userData" object (labelled 1.0). Callers get null for null or empty input, a YxMessage
 * built with error(...) when extraction or parsing fails, or a filled YxMessage. Parse failures
 * are also reported through the static GalveDorManager.exceptionCallback when one is set.
 */
package com.galvedor.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxException;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.bean.GalveDorInfo;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static helpers, so callers never create an instance. Missing JSON fields come out as
 * empty strings rather than null, because every optString call passes "" as its fallback.
 */
public class YxMessageUtils {
    private static final String TAG = "YxMessageUtils";

    /**
     * 友盟初始化
     */
    public static YxMessage initYxMessageFromUmeng(UMessage uMessage) {
        // Returns null only for a null uMessage; every other failure comes back as a YxMessage
        // carrying an error text. Which layout gets parsed depends on whether the extra map has
        // any entries, not on the JSON content.
        YxLogUtils.i(TAG, "[initYxMessageFromUmeng] 初始化友盟 Message 为 YxMessage ");

        // Returns null here rather than an error message, so callers must check for null as well
        // as for an error result.
        if (null == uMessage) {
            YxLogUtils.w(TAG, "[initYxMessageFromUmeng] 传入 uMessage 为空");
            return null;
        }

        YxLogUtils.i(TAG, "[initYxMessageFromUmeng] 友盟 message = "
                + "\nuMessage.message_id = " + uMessage.message_id
                + "\nuMessage.msg_id = " + uMessage.msg_id
                + "\nuMessage.task_id = " + uMessage.task_id
                + "\nuMessage.display_type = " + uMessage.display_type
                + "\nuMessage.after_open = " + uMessage.after_open
                + "\nuMessage.custom = " + uMessage.custom
                + "\nuMessage.extra = " + uMessage.extra);

        // Each field starts as "" so that keys missing from the JSON still give non-null builder
        // values.
        String badge = "";
        String image = "";
        String sound = "";

        String action = "";
        String actionParam = "";
        String actionType = "";
        String upnsId = "";
        String msgId = "";
        String sysFrom = "";
        String mapExt = "";

        // A non-empty extra map selects the 2.0 layout, which must carry "YXInfo". A null or empty
        // map falls to the 1.0 layout in uMessage.custom. A map that has entries but no "YXInfo"
        // key is therefore an error, not a 1.0 message.
        if (null != uMessage.extra && uMessage.extra.size() != 0) {
            Map<String, String> extra = uMessage.extra;

            /**
             * -------------------------------------------------------- 云信2.0
             */
            YxLogUtils.d(TAG, "[initYxMessageFromUmeng] 云信2.0报文解析");

            // The YXInfo value is a JSON string of the form
            // {"message":{"badge":..,"image":..,"sound":..,"customized":{..}}}. Any missing level
            // just leaves the matching fields empty.
            if (extra.containsKey("YXInfo")) {
                String yxInfo = extra.get("YXInfo");
                YxLogUtils.i(TAG, "[initYxMessageFromUmeng] 友盟 Message YXInfo = " + yxInfo);

                JSONObject message;
                try {
                    // A malformed YXInfo string makes the constructor throw, which lands in the
                    // catch below and yields an error message instead of a partial one.
                    JSONObject object = new JSONObject(yxInfo);
                    message = object.optJSONObject("message");
                    if (null != message) {
                        badge = message.optString("badge", "");
                        image = message.optString("image", "");
                        sound = message.optString("sound", "");
                        // The action fields, the upns-id, msg-id and sysFrom ids, and mapExt all
                        // live one level deeper, under "customized". The JSON keys "upns-id" and
                        // "msg-id" use hyphens, unlike the builder method names.
                        JSONObject customized = message.optJSONObject("customized");
                        if (null != customized) {
                            action = customized.optString("action", "");
                            actionParam = customized.optString("actionParam", "");
                            actionType = customized.optString("actionType", "");
                            mapExt = customized.optString("mapExt", "");
                            upnsId = customized.optString("upns-id", "");
                            msgId = customized.optString("msg-id", "");
                            sysFrom = customized.optString("sysFrom", "");
                        }
                    }

                } catch (Throwable e) {
                    // Catches Throwable, not just JSONException, so any failure while reading
                    // YXInfo becomes an error result instead of escaping to the push callback.
                    YxLogUtils.e(TAG, "[initYxMessageFromUmeng] 云信2.0报文解析失败：" + e);
                    // exceptionCallback is a static field that may be unset, so it is checked
                    // before each use.
                    if (GalveDorManager.exceptionCallback != null) {
                        GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromUmeng",
                                e.toString()));
                    }
                    // The error text carries the exception's toString so the cause is visible to
                    // whoever reads the returned message.
                    return new YxMessage.Builder().error("云信2.0报文解析失败：" + e.toString()).build();
                }

            } else {
                YxLogUtils.w(TAG, "[initYxMessageFromUmeng] 友盟 Message 无 YXInfo 关键字");
                // Reached when extra has entries but lacks "YXInfo". An empty or null map never
                // gets here, because it takes the 1.0 branch.
                return new YxMessage.Builder().error("友盟 Message 无 YXInfo 关键字").build();
            }

            // Title, alert and ticker come from the UMessage fields themselves, not from the JSON.
            // Only badge, image, sound and the customized values are read from YXInfo.
            return new YxMessage.Builder()
                    .title(uMessage.title)
                    .alert(uMessage.text)
                    .ticker(uMessage.ticker)
                    .badge(badge)
                    .image(image)
                    .sound(sound)
                    .action(action)
                    .actionParam(actionParam)
                    .actionType(actionType)
                    .upnsId(upnsId)
                    .msgId(msgId)
                    .sysFrom(sysFrom)
                    .mapExt(mapExt).build();
        } else {
            /**
             * -------------------------------------------------------- 云信1.0
             */
            YxLogUtils.w(TAG, "[initYxMessageFromUmeng] 云信1.0报文解析");

            // The 1.0 layout lives in uMessage.custom as JSON with top-level badge and sound and a
            // nested "userData" object. A null or malformed custom string throws and goes to the
            // catch below.
            try {
                JSONObject object = new JSONObject(uMessage.custom);
                badge = object.optString("badge", "");
                sound = object.optString("sound", "");
                // If "userData" is missing or not an object, userData is null and the next call
                // throws. That is handled by the same catch, which returns the 1.0 error message.
                JSONObject userData = object.optJSONObject("userData");

                String source = userData.optString("adTypeCode", "");
                // adTypeCode is mapped into the action fields. With adTypeCode "1002" and adId
                // "A7", the result is actionType "2", action "A7" and an empty actionParam. With
                // adTypeCode "5" and adId "A7", it is actionType "1", action "5" and actionParam
                // "A7". An absent adTypeCode ("") takes the second path.
                if ("1002".equals(source)) {
                    actionType = "2";
                    action = userData.optString("adId", "");
                } else {
                    actionType = "1";
                    action = source;
                    actionParam = userData.optString("adId", "");
                }

                // These values are read from userData, while badge and sound above came from the
                // top level of custom.
                image = userData.optString("image", "");
                upnsId = userData.optString("upns-id", "");
                msgId = userData.optString("msg-id", "");
                sysFrom = userData.optString("sysFrom", "");
                mapExt = userData.optString("mapExt", "");

                return new YxMessage.Builder()
                        .title(uMessage.title)
                        .alert(uMessage.text)
                        .ticker(uMessage.ticker)
                        .badge(badge)
                        .image(image)
                        .sound(sound)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt).build();

            } catch (Throwable e) {
                // Logs the raw custom text before the exception so a bad payload can be inspected.
                // The returned error text omits the exception detail, unlike the 2.0 path.
                YxLogUtils.e(TAG, "[initYxMessageFromUmeng] 云信1.0报文 uMessage.custom = " + uMessage.custom);
                YxLogUtils.e(TAG, "[initYxMessageFromUmeng] 云信1.0报文解析失败：" + e);
                if (GalveDorManager.exceptionCallback != null) {
                    GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromUmeng",
                            e.toString()));
                }
                return new YxMessage.Builder().error("云信1.0报文解析失败").build();
            }
        }
    }


    /**
     * 华为初始化
     */
    public static YxMessage initYxMessageFromHuaWei(Context context, Intent intent) {
        // Uses "YXInfo" as the key, the same key the other entry points look up in their maps.
        return initYxMessageFromHuaWei(context, intent, "YXInfo");
    }

    /**
     * 华为初始化
     *
     * @param key    自定义参数 key，与接口下发保持一致
     */
    public static YxMessage initYxMessageFromHuaWei(Context context, Intent intent, String key) {
        // Expects the payload in the Intent's data string as "...key=<json>". Everything after the
        // first "key=" is taken as the JSON text and handed to the private string overload.
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 初始化华为 Message 为 YxMessage ");

        // A null intent or an empty data string gives an error result here, not null, unlike the
        // private overload's empty check.
        if (null == intent || TextUtils.isEmpty(intent.getDataString())) {
            return new YxMessage.Builder().error("华为推送内容为空").build();
        }
        // An empty key would make indexOf match "=" alone, so it is rejected up front.
        if (TextUtils.isEmpty(key)) {
            return new YxMessage.Builder().error("华为自定义 msgKey 为空").build();
        }

        String msgKey = key;
        String content = ""; // json 数据
        String msg = intent.getDataString();
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 华为 msgKey = " + msgKey);
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 华为 intent.getDataString() = " + msg);

        // 取 "key=" 之后的全部内容
        int length = msgKey.length() + 1;
        int start = msg.indexOf(msgKey + "=");
        if (start >= 0) {
            // Skips past the key and the '=' sign, which is why the key length is increased by
            // one.
            start += length;
            content = msg.substring(start);
        }
        // Empty when the key is absent (indexOf gives -1) or when nothing follows "key=".
        if (TextUtils.isEmpty(content)) {
            return new YxMessage.Builder().error("华为提取自定义消息失败 key = " + msgKey + "; content = " + msg).build();
        } else {
            // Hands the raw JSON text to the private overload, which parses it and records push
            // info.
            return initYxMessageFromHuaWei(context, content);
        }
    }

    /**
     * Parses the JSON text taken from the Intent. It returns null for empty text, a built message
     * for a "message" or usable "userData" object, and an error message otherwise. Unlike the
     * UMessage, MiPushMessage and UPSNotificationMessage paths, it also calls
     * GalveDorManager.collectPushInfo on success.
     */
    private static YxMessage initYxMessageFromHuaWei(Context context, String message) {
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 初始化华为 Message 为 YxMessage ");

        // Unreachable from the public overload, which already rejects empty content, but it guards
        // any direct caller.
        if (TextUtils.isEmpty(message)) {
            YxLogUtils.w(TAG, "[initYxMessageFromHuaWei] 传入 message 为空");
            return null;
        }

        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 华为 message = " + message);

        String title = "";
        String alert = "";
        String action = "";
        String actionParam = "";
        String actionType = "";
        String badge = "";
        String image = "";
        String sound = "";
        String upnsId = "";
        String msgId = "";
        String sysFrom = "";
        String mapExt = "";

        try {
            // Unlike the UMessage path, the JSON here is the YXInfo content itself, so "message"
            // and "userData" are top-level keys.
            JSONObject object = new JSONObject(message);

            // "message" is checked first, so a payload carrying both keys is read as 2.0. Title
            // and alert come from the JSON here because the Intent offers no other source.
            if (object.has("message")) {
                /**
                 * -------------------------------------------------------- 云信2.0
                 */
                YxLogUtils.d(TAG, "[initYxMessageFromHuaWei] 云信2.0报文解析");

                // optJSONObject returns null when "message" is not an object. The branch then
                // still records push info and returns a message with every field empty, rather
                // than an error.
                JSONObject messageObject = object.optJSONObject("message");
                if (null != messageObject) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    badge = messageObject.optString("badge", "");
                    image = messageObject.optString("image", "");
                    sound = messageObject.optString("sound", "");
                    JSONObject customized = messageObject.optJSONObject("customized");
                    if (null != customized) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        mapExt = customized.optString("mapExt", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                    }
                }

                // Records the received push with the parsed msgId and the fixed value "1" before
                // returning. With no customized object, msgId is "".
                GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));

                return new YxMessage.Builder()
                        .title(title)
                        .alert(alert)
                        .image(image)
                        .sound(sound)
                        .badge(badge)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt).build();
            } else if (object.has("userData")) {
                /**
                 * -------------------------------------------------------- 云信1.0
                 */
                YxLogUtils.d(TAG, "[initYxMessageFromHuaWei] 云信1.0报文解析");

                // If "userData" is not an object, this branch builds nothing and control falls
                // through to the generic error return after the catch.
                JSONObject messageObject = object.optJSONObject("userData");
                if (null != messageObject) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    image = messageObject.optString("image", "");

                    // Same adTypeCode mapping as the other 1.0 paths: "1002" puts adId in action
                    // with actionType "2"; any other code becomes the action with actionType "1"
                    // and adId as actionParam.
                    String source = messageObject.optString("adTypeCode", "");
                    if ("1002".equals(source)) {
                        actionType = "2";
                        action = messageObject.optString("adId", "");
                    } else {
                        actionType = "1";
                        action = source;
                        actionParam = messageObject.optString("adId", "");
                    }

                    upnsId = messageObject.optString("upns-id", "");
                    msgId = messageObject.optString("msg-id", "");
                    sysFrom = messageObject.optString("sysFrom", "");
                    mapExt = messageObject.optString("mapExt", "");

                    // Push info is recorded only inside the non-null check, so an unusable
                    // userData records nothing.
                    GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));

                    // The 1.0 layout has no sound or badge here, so both are set to empty strings.
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt).build();
                }
            }
        } catch (Throwable e) {
            // Any throw, including a malformed JSON string, reports to the exception callback and
            // returns an error that includes the raw message text.
            YxLogUtils.e(TAG, "[initYxMessageFromHuaWei] 云信报文解析失败：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromHuaWei",
                        e.toString()));
            }
            // Payloads with neither "message" nor "userData", or with an unusable userData, skip
            // every return above and reach the generic error after this block.
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + message).build();
        }

        // 解析失败场景
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + message).build();
    }

    /**
     * OPPO 初始化
     */
    public static YxMessage initYxMessageFromOPPO(Context context, Intent intent) {
        // Uses the same default key, "YXInfo", as the data-string entry point.
        return initYxMessageFromOPPO(context, intent, "YXInfo");
    }

    /**
     * OPPO 初始化
     *
     * @param key    自定义参数 key，与接口下发保持一致
     */
    public static YxMessage initYxMessageFromOPPO(Context context, Intent intent, String key) {
        // Looks for the payload as a string extra stored under the given key in the Intent's
        // extras bundle, instead of in the data string.
        YxLogUtils.i(TAG, "[initYxMessageFromOPPO] 初始化 OPPO Message 为 YxMessage ");

        // Guards against a missing intent or bundle before iterating, since getExtras() can return
        // null.
        if (null == intent || null == intent.getExtras() || null == intent.getExtras().keySet()) {
            return new YxMessage.Builder().error("OPPO 推送内容为空").build();
        }

        // An empty key cannot match any extra, so it goes straight to the error in the else
        // branch.
        if (!TextUtils.isEmpty(key)) {
            String msgKey = key;
            YxLogUtils.i(TAG, "[initYxMessageFromOPPO] OPPO msgKey = " + msgKey);
            YxLogUtils.i(TAG, "[initYxMessageFromOPPO] OPPO 推送内容 = " + intent.getExtras());

            // Walks every extra key and returns as soon as one equals msgKey exactly. If no key
            // matches, the loop ends and the error below is returned.
            Iterator<String> iterator = intent.getExtras().keySet().iterator();
            while (iterator.hasNext()) {
                String extraKey = iterator.next();
                // getStringExtra returns null when the value is not a String. A matching
                // non-string extra then gives a null result from the private overload, not an
                // error message.
                String extraValue = intent.getStringExtra(extraKey);
                // The comparison is exact and case-sensitive.
                if (msgKey.equals(extraKey)) {
                    return initYxMessageFromOPPO(context, extraValue);
                }
            }

            // The error includes the bundle's toString so the keys actually received can be seen.
            return new YxMessage.Builder().error("OPPO 解析自定义消息失败 key = " + msgKey + "; content = " + intent.getExtras()).build();
        } else {
            return new YxMessage.Builder().error("OPPO 自定义 msgKey 为空").build();
        }
    }

    /**
     * Mirrors the private data-string parser: the same two layouts, the same field defaults, the
     * same collectPushInfo call on success and the same three kinds of result.
     */
    private static YxMessage initYxMessageFromOPPO(Context context, String message) {
        YxLogUtils.i(TAG, "[initYxMessageFromOPPO] 初始化OPPO Message 为 YxMessage ");
        if (TextUtils.isEmpty(message)) {
            YxLogUtils.w(TAG, "[initYxMessageFromOPPO] 传入 message 为空");
            return null;
        }

        YxLogUtils.i(TAG, "[initYxMessageFromOPPO] OPPO message = " + message);

        String title = "";
        String alert = "";
        String action = "";
        String actionParam = "";
        String actionType = "";
        String badge = "";
        String image = "";
        String sound = "";
        String upnsId = "";
        String msgId = "";
        String sysFrom = "";
        String mapExt = "";

        try {
            // The extra's value is expected to be the YXInfo JSON itself, with "message" or
            // "userData" at the top level.
            JSONObject object = new JSONObject(message);

            // "message" wins over "userData" when both are present.
            if (object.has("message")) {
                /**
                 * -------------------------------------------------------- 云信2.0
                 */
                YxLogUtils.d(TAG, "[initYxMessageFromOPPO] 云信2.0报文解析");

                JSONObject messageObject = object.optJSONObject("message");
                if (null != messageObject) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    badge = messageObject.optString("badge", "");
                    image = messageObject.optString("image", "");
                    sound = messageObject.optString("sound", "");
                    JSONObject customized = messageObject.optJSONObject("customized");
                    if (null != customized) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        mapExt = customized.optString("mapExt", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                    }
                }

                // Records push info with msgId and "1" even when the message object was unusable
                // and msgId is still "".
                GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));

                return new YxMessage.Builder()
                        .title(title)
                        .alert(alert)
                        .image(image)
                        .sound(sound)
                        .badge(badge)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt).build();
            } else if (object.has("userData")) {
                /**
                 * -------------------------------------------------------- 云信1.0
                 */
                YxLogUtils.d(TAG, "[initYxMessageFromOPPO] 云信1.0报文解析");

                // A "userData" value that is not an object skips this block and falls to the
                // generic error return.
                JSONObject messageObject = object.optJSONObject("userData");
                if (null != messageObject) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    image = messageObject.optString("image", "");

                    String source = messageObject.optString("adTypeCode", "");
                    if ("1002".equals(source)) {
                        actionType = "2";
                        action = messageObject.optString("adId", "");
                    } else {
                        actionType = "1";
                        action = source;
                        actionParam = messageObject.optString("adId", "");
                    }

                    upnsId = messageObject.optString("upns-id", "");
                    msgId = messageObject.optString("msg-id", "");
                    sysFrom = messageObject.optString("sysFrom", "");
                    mapExt = messageObject.optString("mapExt", "");

                    // Recorded only after every userData field has been read, so msgId holds its
                    // final value.
                    GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));

                    // Sound and badge are blank for the 1.0 layout on this path.
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt).build();
                }
            }
        } catch (Throwable e) {
            // Catches any parse failure. The error text quotes the original message string.
            YxLogUtils.e(TAG, "[initYxMessageFromOPPO] 云信报文解析失败：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromOPPO",
                        e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + message).build();
        }

        // 解析失败场景
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + message).build();
    }

    /**
     * 小米初始化
     */
    public static YxMessage initYxMessageFromMi(MiPushMessage miMessage) {
        // Reads the payload from the MiPushMessage extra map under "YXInfo". The title and
        // description fields of the push supply the title and alert for both layouts unless the
        // JSON overrides them.
        YxLogUtils.i(TAG, "[initYxMessageFromMi] 初始化小米 Message 为 YxMessage ");

        // A null miMessage returns null. Every other failure yields an error message.
        if (null == miMessage) {
            YxLogUtils.w(TAG, "[initYxMessageFromMi] 传入 miMessage 为空");
            return null;
        }

        YxLogUtils.i(TAG, "[initYxMessageFromMi] 小米 message = "
                + "\nmiMessage.getMessageId = " + miMessage.getMessageId()
                + "\nmiMessage.getMessageType = " + miMessage.getMessageType()
                + "\nmiMessage.getContent = " + miMessage.getContent()
                + "\nmiMessage.getAlias = " + miMessage.getAlias()
                + "\nmiMessage.getTopic = " + miMessage.getTopic()
                + "\nmiMessage.getUserAccount = " + miMessage.getUserAccount()
                + "\nmiMessage.getPassThrough = " + miMessage.getPassThrough()
                + "\nmiMessage.getNotifyType = " + miMessage.getNotifyType()
                + "\nmiMessage.getNotifyId = " + miMessage.getNotifyId()
                + "\nmiMessage.isNotified = " + miMessage.isNotified()
                + "\nmiMessage.getDescription = " + miMessage.getDescription()
                + "\nmiMessage.getTitle = " + miMessage.getTitle()
                + "\nmiMessage.getCategory = " + miMessage.getCategory()
                + "\nmiMessage.extra = " + miMessage.getExtra());

        // Taken from the push object itself, so these stay set even when the JSON omits them.
        String title = miMessage.getTitle();
        String alert = miMessage.getDescription();
        String action = "";
        String actionParam = "";
        String actionType = "";
        String badge = "";
        String image = "";
        String sound = "";
        String upnsId = "";
        String msgId = "";
        String sysFrom = "";
        String mapExt = "";

        // getExtra() is used without a null check before containsKey. A message without "YXInfo"
        // goes to the else branch and returns an error showing the whole message.
        Map<String, String> extra = miMessage.getExtra();
        if (extra.containsKey("YXInfo")) {
            String yxInfo = extra.get("YXInfo");
            YxLogUtils.i(TAG, "[initYxMessageFromMi] 小米 MiPushMessage YXInfo = " + yxInfo);

            try {
                JSONObject object = new JSONObject(yxInfo);

                // Only the 2.0 branch here leaves title and alert as the push's own values, and it
                // never reads badge, which stays "".
                if (object.has("message")) {
                    /**
                     * -------------------------------------------------------- 云信2.0
                     */
                    YxLogUtils.d(TAG, "[initYxMessageFromMi] 云信2.0报文解析");

                    JSONObject messageObject = object.optJSONObject("message");
                    if (null != messageObject) {
                        // Only image and sound are read at this level; the remaining fields come
                        // from "customized".
                        image = messageObject.optString("image", "");
                        sound = messageObject.optString("sound", "");
                        JSONObject customized = messageObject.optJSONObject("customized");
                        if (null != customized) {
                            action = customized.optString("action", "");
                            actionParam = customized.optString("actionParam", "");
                            actionType = customized.optString("actionType", "");
                            mapExt = customized.optString("mapExt", "");
                            upnsId = customized.optString("upns-id", "");
                            msgId = customized.optString("msg-id", "");
                            sysFrom = customized.optString("sysFrom", "");
                        }
                    }

                    // Built without a collectPushInfo call, unlike the Intent-based paths.
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound(sound)
                            .badge(badge)
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt).build();
                } else if (object.has("userData")) {
                    /**
                     * -------------------------------------------------------- 云信1.0
                     */
                    YxLogUtils.d(TAG, "[initYxMessageFromMi] 云信1.0报文解析");

                    // The 1.0 branch reads no title or alert from userData, so the push's title
                    // and description are kept.
                    JSONObject userData = object.optJSONObject("userData");
                    if (null != userData) {
                        image = userData.optString("image", "");

                        String source = userData.optString("adTypeCode", "");
                        if ("1002".equals(source)) {
                            actionType = "2";
                            action = userData.optString("adId", "");
                        } else {
                            actionType = "1";
                            action = source;
                            actionParam = userData.optString("adId", "");
                        }

                        upnsId = userData.optString("upns-id", "");
                        msgId = userData.optString("msg-id", "");
                        sysFrom = userData.optString("sysFrom", "");
                        mapExt = userData.optString("mapExt", "");

                        // Sound and badge are forced empty, matching the other 1.0 results.
                        return new YxMessage.Builder()
                                .title(title)
                                .alert(alert)
                                .image(image)
                                .sound("")
                                .badge("")
                                .action(action)
                                .actionParam(actionParam)
                                .actionType(actionType)
                                .upnsId(upnsId)
                                .msgId(msgId)
                                .sysFrom(sysFrom)
                                .mapExt(mapExt).build();
                    }
                }
            } catch (Throwable e) {
                // The reported error quotes the YXInfo string rather than the whole push message.
                YxLogUtils.e(TAG, "[initYxMessageFromMi] 云信报文解析失败：" + e);
                if (GalveDorManager.exceptionCallback != null) {
                    GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromMi",
                            e.toString()));
                }
                return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + yxInfo).build();
            }

            // 解析失败场景
            return new YxMessage.Builder().error("报文解析失败 报文内容：" + yxInfo).build();
        } else {
            // Also reached when the extra map has entries but none under "YXInfo".
            YxLogUtils.w(TAG, "[initYxMessageFromMi] 小米 MiPushMessage 无 YXInfo 关键字");
            return new YxMessage.Builder().error("MiPushMessage 无 YXInfo 关键字，报文内容：" + miMessage.toString()).build();
        }
    }

    /**
     * 魅族初始化
     */
    public static YxMessage initYxMessageFromMeiZu(String message) {
        // Takes one JSON string whose "YXInfo" member is itself a JSON string, parsing twice. For
        // example, {"YXInfo":"{\"message\":{...}}"} gives an inner object holding "message" or
        // "userData".
        YxLogUtils.i(TAG, "[initYxMessageFromMeiZu] 初始化魅族 Message 为 YxMessage ");

        // Empty or null input returns null before any parsing.
        if (TextUtils.isEmpty(message)) {
            YxLogUtils.w(TAG, "[initYxMessageFromMeiZu] 传入 message 为空");
            return null;
        }

        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 魅族 message = " + message);

        String title = "";
        String alert = "";
        String action = "";
        String actionParam = "";
        String actionType = "";
        String badge = "";
        String image = "";
        String sound = "";
        String upnsId = "";
        String msgId = "";
        String sysFrom = "";
        String mapExt = "";

        try {
            // If "YXInfo" is absent, optString gives "" and parsing it throws. That lands in the
            // catch and returns an error rather than null.
            JSONObject object = new JSONObject(message);
            String yxInfo = object.optString("YXInfo", "");
            JSONObject yxObject = new JSONObject(yxInfo);

            // "message" is checked before "userData". Title and alert come from the JSON here
            // because the input string is the only source.
            if (yxObject.has("message")) {
                /**
                 * -------------------------------------------------------- 云信2.0
                 */
                YxLogUtils.d(TAG, "[initYxMessageFromMeiZu] 云信2.0报文解析");

                // A non-object "message" leaves every field empty but still returns a built
                // message, not an error.
                JSONObject messageObject = yxObject.optJSONObject("message");
                if (null != messageObject) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    badge = messageObject.optString("badge", "");
                    image = messageObject.optString("image", "");
                    sound = messageObject.optString("sound", "");
                    JSONObject customized = messageObject.optJSONObject("customized");
                    if (null != customized) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                        mapExt = customized.optString("mapExt", "");
                    }
                }

                return new YxMessage.Builder()
                        .title(title)
                        .alert(alert)
                        .image(image)
                        .sound(sound)
                        .badge(badge)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt).build();
            } else if (yxObject.has("userData")) {
                /**
                 * -------------------------------------------------------- 云信1.0
                 */
                YxLogUtils.d(TAG, "[initYxMessageFromMeiZu] 云信1.0报文解析");

                // A non-object "userData" builds nothing and falls through to the generic error
                // return.
                JSONObject messageObject = yxObject.optJSONObject("userData");
                if (null != messageObject) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("title", "");
                    image = messageObject.optString("image", "");

                    String source = messageObject.optString("adTypeCode", "");
                    if ("1002".equals(source)) {
                        actionType = "2";
                        action = messageObject.optString("adId", "");
                    } else {
                        actionType = "1";
                        action = source;
                        actionParam = messageObject.optString("adId", "");
                    }

                    upnsId = messageObject.optString("upns-id", "");
                    msgId = messageObject.optString("msg-id", "");
                    sysFrom = messageObject.optString("sysFrom", "");
                    mapExt = messageObject.optString("mapExt", "");

                    // No collectPushInfo call is made on this path; sound and badge are blank for
                    // the 1.0 layout.
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt).build();
                }
            }
        } catch (Throwable e) {
            // The error text repeats the outer message string, not just the inner YXInfo.
            YxLogUtils.e(TAG, "[initYxMessageFromMeiZu] 云信报文解析失败：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromMeiZu",
                        e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + message).build();
        }

        // 解析失败场景
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + message).build();
    }

    /**
     * Vivo初始化
     */
    public static YxMessage initYxMessageFromVivo(UPSNotificationMessage vivoMessage) {
        // Reads "YXInfo" from the UPSNotificationMessage params map. The push's title and content
        // act as defaults, and the 1.0 JSON may replace them.
        YxLogUtils.i(TAG, "[initYxMessageFromVivo] 初始化vivo Message 为 YxMessage ");

        // A null vivoMessage returns null; the later failures return error messages.
        if (null == vivoMessage) {
            YxLogUtils.w(TAG, "[initYxMessageFromVivo] 传入 vivoMessage 为空");
            return null;
        }

        YxLogUtils.i(TAG, "[initYxMessageFromVivo] vivo message = "
                + "\nvivoMessage.getMsgId = " + vivoMessage.getMsgId()
                + "\nvivoMessage.getNotifyType = " + vivoMessage.getNotifyType()
                + "\nvivoMessage.getTitle = " + vivoMessage.getTitle()
                + "\nvivoMessage.getContent = " + vivoMessage.getContent()
                + "\nvivoMessage.getSkipType = " + vivoMessage.getSkipType()
                + "\nvivoMessage.getSkipContent = " + vivoMessage.getSkipContent()
                + "\nvivoMessage.getParams = " + vivoMessage.getParams());

        // These defaults survive in the 2.0 branch, which reads no title or alert from the JSON.
        String title = vivoMessage.getTitle();
        String alert = vivoMessage.getContent();
        String action = "";
        String actionParam = "";
        String actionType = "";
        String badge = "";
        String image = "";
        String sound = "";
        String upnsId = "";
        String msgId = "";
        String sysFrom = "";
        String mapExt = "";

        // getParams() is used without a null check. A map lacking "YXInfo" leads to the else
        // branch error that quotes the whole push message.
        Map<String, String> params = vivoMessage.getParams();
        if (params.containsKey("YXInfo")) {
            String yxInfo = params.get("YXInfo");
            YxLogUtils.i(TAG, "[initYxMessageFromVivo] vivoMessage YXInfo = " + yxInfo);

            try {
                JSONObject object = new JSONObject(yxInfo);

                // "message" is tested before "userData", the same precedence as every other parser
                // here.
                if (object.has("message")) {
                    /**
                     * -------------------------------------------------------- 云信2.0
                     */
                    YxLogUtils.d(TAG, "[initYxMessageFromVivo] 云信2.0报文解析");

                    JSONObject messageObject = object.optJSONObject("message");
                    if (null != messageObject) {
                        // Badge is never read on this path and stays "".
                        image = messageObject.optString("image", "");
                        sound = messageObject.optString("sound", "");
                        JSONObject customized = messageObject.optJSONObject("customized");
                        if (null != customized) {
                            action = customized.optString("action", "");
                            actionParam = customized.optString("actionParam", "");
                            actionType = customized.optString("actionType", "");
                            upnsId = customized.optString("upns-id", "");
                            msgId = customized.optString("msg-id", "");
                            sysFrom = customized.optString("sysFrom", "");
                            mapExt = customized.optString("mapExt", "");
                        }
                    }

                    // Built without a collectPushInfo call, unlike the Intent-based parsers.
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound(sound)
                            .badge(badge)
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt).build();
                } else if (object.has("userData")) {
                    /**
                     * -------------------------------------------------------- 云信1.0
                     */
                    YxLogUtils.d(TAG, "[initYxMessageFromVivo] 云信1.0报文解析");

                    JSONObject userData = object.optJSONObject("userData");
                    if (null != userData) {
                        // Here userData replaces the push title and content. A missing "title" or
                        // "alert" key sets them to "" instead of keeping the push values.
                        title = userData.optString("title", "");
                        alert = userData.optString("alert", "");
                        image = userData.optString("image", "");

                        // adTypeCode "1002" gives actionType "2" with adId as action; any other
                        // value, including "", gives actionType "1" with the code as action and
                        // adId as actionParam.
                        String source = userData.optString("adTypeCode", "");
                        if ("1002".equals(source)) {
                            actionType = "2";
                            action = userData.optString("adId", "");
                        } else {
                            actionType = "1";
                            action = source;
                            actionParam = userData.optString("adId", "");
                        }

                        upnsId = userData.optString("upns-id", "");
                        msgId = userData.optString("msg-id", "");
                        sysFrom = userData.optString("sysFrom", "");
                        mapExt = userData.optString("mapExt", "");

                        // Sound and badge are blank in the 1.0 result.
                        return new YxMessage.Builder()
                                .title(title)
                                .alert(alert)
                                .image(image)
                                .sound("")
                                .badge("")
                                .action(action)
                                .actionParam(actionParam)
                                .actionType(actionType)
                                .upnsId(upnsId)
                                .msgId(msgId)
                                .sysFrom(sysFrom)
                                .mapExt(mapExt).build();
                    }
                }
            } catch (Throwable e) {
                // A malformed YXInfo string reports to the exception callback and returns an error
                // quoting that string.
                YxLogUtils.e(TAG, "[initYxMessageFromVivo] 云信报文解析失败：" + e);
                if (GalveDorManager.exceptionCallback != null) {
                    GalveDorManager.exceptionCallback.callback(new YxException("YxMessageUtils.initYxMessageFromVivo",
                            e.toString()));
                }
                return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + yxInfo).build();
            }

            // 解析失败场景
            return new YxMessage.Builder().error("报文解析失败 报文内容：" + yxInfo).build();
        } else {
            // Taken whenever the params map lacks the "YXInfo" key.
            YxLogUtils.w(TAG, "[initYxMessageFromVivo] vivoMessage 无 YXInfo 关键字");
            return new YxMessage.Builder().error("vivoMessage 无 YXInfo 关键字，报文内容：" + vivoMessage.toString()).build();
        }
    }
}
