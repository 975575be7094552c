/*
 * Sends push statistics, device registration, user binding and push-switch settings to server URLs
 * taken from YxUrlUtils, and separately checks whether the device has a connected network. Each
 * public upload method checks its arguments on the caller's thread, then hands the rest to
 * YxTaskManager.execute, where the body is built, optionally encrypted, given headers and posted
 * through YxHttpUtils. GalveDorManager.supportEncrypt() is read again at each branch point rather
 * than once per call. Outcomes reach callers only through YxGatherInfoReceiver or
 * GalveDorSwitchResult callbacks, except collectPushInfo, which reports nothing back. Builder and
 * parse failures are also forwarded to GalveDorManager.exceptionCallback when it is set.
 */
package com.galvedor.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.bean.YxException;
import com.galvedor.lib.bean.YxNetResult;
import com.galvedor.lib.bean.GalveDorInfo;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.inter.GalveDorSwitchResult;

import java.net.URLEncoder;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * Static helpers that build and post push statistics, device info, user info and push-switch
 * settings. When GalveDorManager.supportEncrypt() is true, each body is JSON encrypted by
 * encryptContent and the wrapped key goes in the "auth" header. Otherwise each upload uses its own
 * plain format.
 */
public class YxNetworkUtils {

    /**
     * Log tag shared by every method here, so all network log lines can be filtered together.
     */
    private static final String TAG = "YxNetworkUtils";

    /**
     * 判断当前网络是否可用<br>
     * <li>当有网络，但是网络状态不为连接状态时，也不能正常使用
     *
     * @param context 上下文
     * @return true 可用，false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context yields false instead of throwing, so callers can pass whatever context
        // they hold.
        if (context == null) {
            YxLogUtils.w(TAG, "[isNetworkAvailable] 传入 context 为空");
            return false;
        }
        // The service lookup can return null, which is handled by the final fallback below.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // Both isConnected() and a CONNECTED state are required; a connected network whose
            // state is anything else is logged and then drops through to the final false.
            if (null != networkInfo && networkInfo.isConnected()) {
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    return true;
                } else {
                    YxLogUtils.d(TAG, "[isNetworkAvailable] 网络状态：" + networkInfo.getState());
                }
            } else {
                YxLogUtils.w(TAG, "[isNetworkAvailable] 网络无法连接");
                return false;
            }
        }
        YxLogUtils.w(TAG, "[isNetworkAvailable] ConnectivityManager 为空");
        return false;
    }


    /**
     * 收集推送数据
     *
     * @param context  上下文
     * @param pushInfo 推送统计信息
     */
    public static void collectPushInfo(final Context context, final GalveDorInfo pushInfo) {
        // Nothing is uploaded and nothing is reported when either argument is null; this method
        // has no result channel.
        if (context == null || pushInfo == null) {
            YxLogUtils.w(TAG, "[collectPushInfo] context 为空 或者 appInfo 为空");
            return;
        }
        YxLogUtils.i(TAG, "[collectPushInfo] push 统计数据 pushInfo = " + pushInfo.toString());
        // A record without a message id is dropped before any background work is scheduled.
        if (TextUtils.isEmpty(pushInfo.getMsgId())) {
            YxLogUtils.w(TAG, "[collectPushInfo] pushInfo msgid 为空");
            return;
        }
        // Building, encryption and the HTTP post all run inside the task, so the call returns at
        // once and the upload finishes later.
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String collectPushInfo = buildPushInfoToJson(pushInfo);
                String collectUrl = YxUrlUtils.getYXCollectUrl();
                YxLogUtils.i(TAG, "[collectPushInfo] push 统计数据 url = " + collectUrl);

                // An empty body here means buildPushInfoToJson failed and returned null; the
                // upload is silently skipped.
                if (TextUtils.isEmpty(collectPushInfo) || TextUtils.isEmpty(collectUrl)) {
                    YxLogUtils.w(TAG, "[gatherDeviceInfo] collectInfo 为空或 url 为空");
                    return;
                }

                // Capacity 4 covers the at most two headers ever added.
                HashMap<String, String> headMap = new HashMap<>(4);
                if (GalveDorManager.supportEncrypt()) {//加密
                    String[] encrypt = new String[2];
                    // On encryption failure the record is dropped with only encryptContent's log
                    // line as a trace.
                    if(!encryptContent(collectPushInfo, encrypt)){
                        return;
                    }
                    headMap.put("Content-Type", "application/json");
                    headMap.put("auth", encrypt[0]);
                    // The request body becomes the Base64 ciphertext, while auth carries the
                    // wrapped key; the server needs both to recover the JSON.
                    collectPushInfo = encrypt[1];
                } else {//不加密
                    // Plain mode sends the JSON text unchanged with no auth header.
                    headMap.put("Content-Type", "application/json");
                }
                // postRequest is called without a callback, so the server's reply and any network
                // error are ignored.
                new YxHttpUtils(collectUrl)
                        .setHead(headMap)
                        .setBody(collectPushInfo)
                        .postRequest();
            }
        });
    }

    /**
     * 构建推送统计数据 JSON
     *
     * @param pushInfo pushInfo
     * @return json
     */
    private static String buildPushInfoToJson(GalveDorInfo pushInfo) {
        // Returns null rather than an empty string; collectPushInfo's isEmpty check treats both
        // the same.
        if (pushInfo == null) {
            YxLogUtils.w(TAG, "[buildPushInfoToJson] pushInfo 为空");
            return null;
        }
        String pushInfoJson = null;
        // Any Throwable from the getters or put is logged, reported to exceptionCallback, and
        // turns into a null result.
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", pushInfo.getMsgId());
            json.put("memberNo", pushInfo.getMemberNo());
            json.put("token", pushInfo.getToken());
            json.put("channel", pushInfo.getChannel());
            json.put("cityCode", pushInfo.getCityCode());
            json.put("cbType", pushInfo.getCbType());
            // num and time are put as whatever type their getters return, so their JSON type
            // follows GalveDorInfo.
            json.put("num", pushInfo.getNum());
            json.put("time", pushInfo.getTime());

            YxLogUtils.i(TAG, "[buildPushInfoToJson] pushInfo = " + json.toString());
            pushInfoJson = json.toString();
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildPushInfoToJson] 发生错误：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.buildPushInfoToJson", e.toString()));
            }
        }
        return pushInfoJson;
    }

    /**
     * 加密
     * @param contentJson 原文
     * @param encrypt 加密后参数 auth,body
     * @return 是否加密成功
     */
    private static boolean encryptContent(String contentJson, String[] encrypt) {
        //生成AES秘钥，对上传数据进行加密
        SecretKey secretKey = EncryptUtils.generateAESKey();
        // Contract: the caller passes a String[2]; on true, index 0 holds the Base64 RSA
        // encryption of the raw AES key bytes and index 1 the Base64 AES ciphertext of
        // contentJson; on false the array is left unchanged. A new AES key is made per call, so
        // each body can only be opened with its own auth header.
        if (secretKey != null) {
            byte[] encryptContent = EncryptUtils.encryptByAES(contentJson, secretKey);
            // An empty ciphertext counts as a failure, the same as a null one.
            if (encryptContent != null && encryptContent.length > 0) {
                //用RSA对AES秘钥进行加密
                byte[] encryptKey = EncryptUtils.encryptByRSA(secretKey.getEncoded());
                // The wrapped key must also be non-empty before either output slot is written, so
                // both slots are set together or not at all.
                if (encryptKey != null && encryptKey.length > 0) {
                    encrypt[0] = EncryptUtils.encodeBase64(encryptKey);
                    encrypt[1] = EncryptUtils.encodeBase64(encryptContent);
                    return true;
                } else {
                    YxLogUtils.e(TAG, "[encryptContent] RSA加密发生错误");
                }
            } else {
                YxLogUtils.e(TAG, "[encryptContent] AES加密发生错误");
            }
        } else {
            YxLogUtils.e(TAG, "[encryptContent] 生成AES秘钥发生错误");
        }
        // Reached by any of the three failure branches after its own error log.
        return false;
    }

    /**
     * 收集设备信息
     *
     * @param context      上下文
     * @param appInfo      设备信息
     * @param infoReceiver 结果接收器
     */
    public static void gatherDeviceInfo(final Context context, final YxAppInfo appInfo, final YxGatherInfoReceiver infoReceiver) {
        // With no receiver there is nowhere to report, so the call only logs.
        if (infoReceiver == null) {
            YxLogUtils.w(TAG, "[gatherDeviceInfo] YxGatherInfoReceiver 为空");
            return;
        }
        // Failures up to the task are reported synchronously on the caller's thread; later ones
        // are reported from inside the task or the HTTP callback.
        if (context == null || appInfo == null) {
            YxLogUtils.w(TAG, "[gatherDeviceInfo] context 为空 或者 appInfo 为空");
            infoReceiver.onGatherInfoFailure("context 为空 或者 appInfo 为空");
            return;
        }
        YxLogUtils.i(TAG, "[gatherDeviceInfo] 设备信息采集数据 appInfo = " + appInfo.toString());
        // deviceInfoIsIllegal returns true for an incomplete record, so true means reject.
        if (deviceInfoIsIllegal(appInfo)) {//判断设备信息是否完整
            YxLogUtils.w(TAG, "[gatherDeviceInfo] appInfo 信息不完整");
            infoReceiver.onGatherInfoFailure("appInfo 信息不完整");
            return;
        }

        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String deviceInfo = buildDeviceInfoToJson(appInfo);
                String deviceInfoUrl = YxUrlUtils.getYXGatherUrl();
                YxLogUtils.i(TAG, "[gatherDeviceInfo] 设备信息采集数据 url = " + deviceInfoUrl);

                // Failure text here is a YxNetResult with code -1 turned into a string, not the
                // bare message used for the earlier checks.
                if (TextUtils.isEmpty(deviceInfo) || TextUtils.isEmpty(deviceInfoUrl)) {
                    YxLogUtils.w(TAG, "[gatherDeviceInfo] deviceInfo 为空或 url 为空");
                    infoReceiver.onGatherInfoFailure(getNetResult(-1, "deviceInfo 为空或 url 为空").toString());
                    return;
                }

                HashMap<String, String> headMap = new HashMap<>(4);
                if (GalveDorManager.supportEncrypt()) {//加密
                    String[] encrypt = new String[2];
                    if(!encryptContent(deviceInfo, encrypt)){
                        // Unlike collectPushInfo, an encryption failure is reported to the
                        // receiver.
                        infoReceiver.onGatherInfoFailure(getNetResult(-1, "deviceInfo 加密失败").toString());
                        return;
                    }
                    headMap.put("Content-Type", "application/json");
                    headMap.put("auth", encrypt[0]);
                    deviceInfo = encrypt[1];
                } else {//不加密
                    headMap.put("Content-Type", "application/json");
                    // Even in plain mode the body is not raw: auth is the MD5 of the JSON and the
                    // body is its Base64, so the server can decode and check it against the
                    // digest.
                    headMap.put("auth", EncryptUtils.encodeMD5(deviceInfo));
                    deviceInfo = EncryptUtils.encodeBase64(deviceInfo);
                }
                new YxHttpUtils(deviceInfoUrl)
                        .setHead(headMap)
                        .setBody(deviceInfo)
                        .postRequest(new YxHttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    // A non-JSON reply throws and is handled by the catch block as
                                    // a parse failure.
                                    JSONObject jsonObject = new JSONObject(result);
                                    //标识,0为成功
                                    int code = jsonObject.optInt("code");
                                    // optInt yields 0 when "code" is missing, so a JSON reply
                                    // without that key takes the success path.
                                    if (code == 0) {
                                        String data = jsonObject.optString("data");
                                        // data is read as a string and parsed again; if it is
                                        // missing, optString gives "" and new JSONObject("")
                                        // throws, which lands in the catch block instead of
                                        // reporting success.
                                        String suningToken = new JSONObject(data).optString("suningToken");
                                        //保存 Token 到本地
                                        YxDeviceUtils.saveSuningTokenToPref(context, suningToken);
                                        // The token is written to preferences before the receiver
                                        // is told, so the receiver can already read it from there.
                                        infoReceiver.onGatherInfoSuccess(suningToken);
                                    } else {
                                        //返回异常信息
                                        infoReceiver.onGatherInfoFailure(result);
                                    }
                                } catch (Throwable e) {
                                    // The receiver gets the exception text, and exceptionCallback,
                                    // when set, gets the same failure.
                                    YxLogUtils.e(TAG, "[gatherDeviceInfo] 设备信息采集结果解析失败：" + e);
                                    infoReceiver.onGatherInfoFailure("设备信息采集结果解析失败：" + e);
                                    if (GalveDorManager.exceptionCallback != null) {
                                        GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.gatherDeviceInfo", e.toString()));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // Network errors keep the HTTP error code in the YxNetResult,
                                // unlike local failures, which use -1.
                                YxLogUtils.i(TAG, "[gatherDeviceInfo] 设备信息采集网络异常：" + getNetResult(errorCode, errorMsg).toString());
                                infoReceiver.onGatherInfoFailure(getNetResult(errorCode, errorMsg).toString());
                            }
                        });

            }
        });
    }

    /**
     * 设备信息是否完整，只判断 appCode，deviceType，devicePushSwitch 和 devicePushToken
     *
     * @param appInfo 设备信息
     * @return true 不完整，false 完整
     */
    private static boolean deviceInfoIsIllegal(YxAppInfo appInfo) {
        // A null appInfo evaluates to false (complete); gatherDeviceInfo rejects null before
        // calling this. Example: devicePushToken "" with the other three set gives true.
        return appInfo != null
                && (TextUtils.isEmpty(appInfo.appCode)
                || TextUtils.isEmpty(appInfo.deviceType)
                || TextUtils.isEmpty(appInfo.devicePushSwitch)
                || TextUtils.isEmpty(appInfo.devicePushToken));
    }

    /**
     * 构建设备信息 JSON
     *
     * @param appInfo 设备信息
     * @return json
     */
    private static String buildDeviceInfoToJson(YxAppInfo appInfo) {
        // Null gives a null result, which gatherDeviceInfo reports as an empty deviceInfo.
        if (appInfo == null) {
            YxLogUtils.w(TAG, "[buildDeviceInfoToJson] appInfo 为空");
            return null;
        }
        String deviceInfo = null;
        try {
            JSONObject json = new JSONObject();

            // All thirteen fields are written; with Android's JSONObject, put with a null value
            // removes that key, so null fields are simply absent from the JSON.
            json.put("sdkVersion", appInfo.sdkVersion);
            json.put("deviceType", appInfo.deviceType);
            json.put("systemVersion", appInfo.systemVersion);
            json.put("deviceBrands", appInfo.deviceBrands);
            json.put("deviceModel", appInfo.deviceModel);
            json.put("systemBrandsVersion", appInfo.systemBrandsVersion);
            json.put("appCode", appInfo.appCode);
            json.put("appVersion", appInfo.appVersion);
            json.put("devicePushSwitch", appInfo.devicePushSwitch);
            json.put("deviceSystemPushSwitch", appInfo.deviceSystemPushSwitch);
            json.put("devicePushType", appInfo.devicePushType);
            json.put("devicePushToken", appInfo.devicePushToken);
            json.put("suningToken", appInfo.suningToken);

            YxLogUtils.i(TAG, "[buildDeviceInfoToJson] DeviceInfo = " + json.toString());
            deviceInfo = json.toString();
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildDeviceInfoToJson] 发生错误：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.buildDeviceInfoToJson", e.toString()));
            }
        }
        return deviceInfo;
    }

    /**
     * Pairs a code with a message; receivers get this object's toString, not the object.
     */
    private static YxNetResult getNetResult(int code, String msg) {
        return new YxNetResult(code, msg);
    }


    /**
     * 收集用户信息
     *
     * @param context      上下文
     * @param appInfo      设备信息
     * @param infoReceiver 结果接收器
     */
    public static void gatherUserInfo(final Context context, final YxAppInfo appInfo, final YxGatherInfoReceiver infoReceiver) {
        // Same guard order as gatherDeviceInfo: receiver first, then context and appInfo, then
        // completeness.
        if (infoReceiver == null) {
            YxLogUtils.w(TAG, "[gatherUserInfo] YxGatherInfoReceiver 为空");
            return;
        }
        if (context == null || appInfo == null) {
            YxLogUtils.w(TAG, "[gatherUserInfo] context 为空 或者 appInfo 为空");
            infoReceiver.onGatherInfoFailure("context 为空 或者 appInfo 为空");
            return;
        }
        YxLogUtils.i(TAG, "[gatherUserInfo] 用户信息采集数据 appInfo = " + appInfo.toString());
        // userInfoIsIllegal requires custNo as well, a field the device upload does not check.
        if (userInfoIsIllegal(appInfo)) {//判断用户信息是否完整
            YxLogUtils.w(TAG, "[gatherUserInfo] appInfo 信息不完整");
            infoReceiver.onGatherInfoFailure("appInfo 信息不完整");
            return;
        }

        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String userInfo;
                // The body format is chosen before encryption: JSON when encrypting, form-encoded
                // text otherwise.
                if (GalveDorManager.supportEncrypt()) {//加密 JSON
                    userInfo = buildUserInfoToJson(appInfo);
                } else {//不加密 文本
                    userInfo = buildUserInfoToText(appInfo);
                }

                String userInfoUrl = YxUrlUtils.getYXUserInfoGatherUrl();
                YxLogUtils.i(TAG, "[gatherUserInfo] 用户信息采集数据 url = " + userInfoUrl);
                HashMap<String, String> headMap = new HashMap<>(4);

                if (GalveDorManager.supportEncrypt()) {//加密
                    String[] encrypt = new String[2];
                    // An empty JSON body and an encryption failure are reported with one shared
                    // message.
                    if(TextUtils.isEmpty(userInfo) || !encryptContent(userInfo, encrypt)){
                        infoReceiver.onGatherInfoFailure(getNetResult(-1, "userInfo 为空或加密失败").toString());
                        return;
                    }
                    headMap.put("Content-Type", "application/json");
                    headMap.put("auth", encrypt[0]);
                    userInfo = encrypt[1];
                }else{
                    // Plain mode sends form text with no auth header, unlike the plain device
                    // upload.
                    headMap.put("Content-Type", "application/x-www-form-urlencoded");
                }

                // Mainly catches the plain path, where buildUserInfoToText returns "" on failure,
                // and an empty URL in either mode; in encrypted mode encryption has already run by
                // this point.
                if (TextUtils.isEmpty(userInfo) || TextUtils.isEmpty(userInfoUrl)) {
                    YxLogUtils.w(TAG, "[gatherUserInfo] userInfo 为空或 url 为空");
                    infoReceiver.onGatherInfoFailure(getNetResult(-1, "userInfo 为空或 url 为空").toString());
                    return;
                }

                new YxHttpUtils(userInfoUrl)
                        .setHead(headMap)
                        .setBody(userInfo)
                        .postRequest(new YxHttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    //标识,0为成功
                                    int code = jsonObject.optInt("code");
                                    // As with device info, a missing "code" reads as 0 and counts
                                    // as success; the receiver always gets the fixed string
                                    // "success".
                                    if (code == 0) {
                                        infoReceiver.onGatherInfoSuccess("success");
                                    } else {
                                        //返回异常信息
                                        infoReceiver.onGatherInfoFailure(jsonObject.toString());
                                    }
                                } catch (Throwable e) {
                                    YxLogUtils.e(TAG, "[gatherUserInfo] 用户信息采集结果解析失败：" + e);
                                    infoReceiver.onGatherInfoFailure("用户信息采集结果解析失败：" + e);
                                    if (GalveDorManager.exceptionCallback != null) {
                                        GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.gatherUserInfo", e.toString()));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // Logged at info level while the receiver gets the same
                                // YxNetResult text.
                                YxLogUtils.i(TAG, "[gatherUserInfo] 用户信息采集网络异常：" + getNetResult(errorCode, errorMsg).toString());
                                infoReceiver.onGatherInfoFailure(getNetResult(errorCode, errorMsg).toString());
                            }
                        });

            }
        });
    }

    /**
     * @param appInfo 设备信息
     * @return true 不完整，false 完整
     */
    private static boolean userInfoIsIllegal(YxAppInfo appInfo) {
        // Null gives false (complete); gatherUserInfo rejects null before calling this.
        if (appInfo == null) {
            YxLogUtils.w(TAG, "[userInfoIsIllegal] appInfo 为空");
            return false;
        }
        // devicePushSwitch is not required here, unlike the device check.
        return TextUtils.isEmpty(appInfo.appCode)
                || TextUtils.isEmpty(appInfo.custNo)
                || TextUtils.isEmpty(appInfo.deviceType)
                || TextUtils.isEmpty(appInfo.devicePushToken);
    }

    /**
     * 构建用户信息 JSON，devicePushType 为 0 时额外附带 youMengToken
     *
     * @param appInfo 设备信息
     * @return json
     */
    private static String buildUserInfoToJson(YxAppInfo appInfo) {
        // No null check; gatherUserInfo guarantees a non-null, complete appInfo before this runs.
        String userJsonStr = null;
        try {
            JSONObject json = new JSONObject();

            json.put("custNo", appInfo.custNo);
            json.put("appCode", appInfo.appCode);
            json.put("deviceType", appInfo.deviceType);
            json.put("devicePushType", appInfo.devicePushType);
            json.put("devicePushToken", appInfo.devicePushToken);

            // devicePushType is compared with the number 0; in that case the same push token is
            // repeated under youMengToken.
            if (appInfo.devicePushType == 0) {
                json.put("youMengToken", appInfo.devicePushToken);
            }

            YxLogUtils.i(TAG, "[buildUserInfoToJson] UserInfo = " + json.toString());
            userJsonStr = json.toString();
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[buildUserInfoToJson] 发生错误：" + e);
        }
        return userJsonStr;
    }

    /**
     * Returns "" instead of null on every failure, which gatherUserInfo's isEmpty check catches.
     */
    private static String buildUserInfoToText(YxAppInfo appInfo) {
        if (appInfo == null) {
            YxLogUtils.w(TAG, "[buildUserInfoToText] appInfo 为空");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Only the push token is URL-encoded; for example "a+b/c" becomes "a%2Bb%2Fc". The
            // other values are appended as they are.
            String devicePushToken = URLEncoder.encode(appInfo.devicePushToken, "UTF-8");
            sb
                    .append("custNo=").append(appInfo.custNo)
                    .append("&appCode=").append(appInfo.appCode)
                    .append("&deviceType=").append(appInfo.deviceType)
                    .append("&devicePushType=").append(appInfo.devicePushType)
                    .append("&devicePushToken=").append(devicePushToken);

            // Repeats the already encoded token, matching the JSON builder's youMengToken rule.
            if (appInfo.devicePushType == 0) {
                sb.append("&youMengToken=").append(devicePushToken);
            }
            YxLogUtils.i(TAG, "[buildUserInfoToText] UserInfo = " + sb.toString());
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildUserInfoToText] 发生错误：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.buildUserInfoToText", e.toString()));
            }
            // Any Throwable, including from a null token passed to URLEncoder, gives "" after
            // being logged and reported.
            return "";
        }
        return sb.toString();
    }


    /**
     * 推送消息开关设置
     *
     * @param appCode      AppCode
     * @param deviceToken  Token
     * @param pushSwitch   设置pushSwitch
     * @param switchResult 结果接收器
     */
    public static void postSwitch(final String appCode, final String deviceToken, final String pushSwitch, final GalveDorSwitchResult switchResult) {
        // No argument is checked before scheduling; switchResult is called on every outcome, so it
        // must be non-null.
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                // The whole task is inside one try, so any Throwable before or during request
                // setup becomes a -1 failure from the outer catch.
                try {
                    String switchInfo;
                    if (GalveDorManager.supportEncrypt()) {//加密
                        switchInfo = buildSwitchInfoToJson(appCode, deviceToken, pushSwitch);
                    } else {//文本
                        switchInfo = buildSwitchInfoToText(appCode, deviceToken, pushSwitch);
                    }

                    String switchUrl = YxUrlUtils.getYXSwitchUrl();
                    YxLogUtils.i(TAG, "[postSwitch] 推送开关 url = " + switchUrl);
                    HashMap<String, String> headMap = new HashMap<>(4);
                    if (GalveDorManager.supportEncrypt()) {//加密
                        String[] encrypt = new String[2];
                        // The encrypted body is JSON; its auth and Content-Type match the other
                        // encrypted uploads.
                        if(!encryptContent(switchInfo, encrypt)){
                            switchResult.onSwitchFailure(getNetResult(-1, "switchInfo 加密失败").toString());
                            return;
                        }
                        headMap.put("Content-Type", "application/json");
                        headMap.put("auth", encrypt[0]);
                        switchInfo = encrypt[1];
                    }else{//不加密
                        // Plain mode posts form text, so the empty-body check below is what
                        // catches a failed text build.
                        headMap.put("Content-Type", "application/x-www-form-urlencoded");
                    }

                    // buildSwitchInfoToText returns "" on failure, so that case ends here with an
                    // empty-body message.
                    if (TextUtils.isEmpty(switchInfo) || TextUtils.isEmpty(switchUrl)) {
                        YxLogUtils.w(TAG, "[postSwitch] switchInfo 为空或 url 为空");
                        switchResult.onSwitchFailure(getNetResult(-1, "switchInfo 为空或 url 为空").toString());
                        return;
                    }

                    new YxHttpUtils(switchUrl)
                            .setHead(headMap)
                            .setBody(switchInfo)
                            .postRequest(new YxHttpUtils.HttpCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // The success rule depends on the mode: encrypted needs
                                        // code 0, plain needs "result":"success". Example:
                                        // {"code":0} in plain mode fails because result reads as
                                        // "", while {"result":"fail"} in encrypted mode succeeds
                                        // because the missing code reads as 0.
                                        if (GalveDorManager.supportEncrypt()) {//加密
                                            int code = jsonObject.optInt("code");
                                            if (code == 0) {
                                                switchResult.onSwitchSuccess("success");
                                            } else {
                                                // Only the numeric code is passed on in encrypted
                                                // mode; the plain branch passes the whole reply.
                                                switchResult.onSwitchFailure("ErrorCode " + code);
                                            }
                                        } else {//文本或者非加密的 JSON
                                            String res = jsonObject.optString("result");
                                            if ("success".equals(res)) {
                                                switchResult.onSwitchSuccess("success");
                                            } else {
                                                switchResult.onSwitchFailure(result);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        YxLogUtils.e(TAG, "[postSwitch] 开关结果解析失败：" + e);
                                        switchResult.onSwitchFailure("开关结果解析失败：" + e);
                                        if (GalveDorManager.exceptionCallback != null) {
                                            GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.postSwitch", e.toString()));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    // Network errors keep the HTTP error code in the YxNetResult
                                    // string.
                                    YxLogUtils.i(TAG, "[gatherUserInfo] 设置开关网络异常：" + getNetResult(errorCode, errorMsg).toString());
                                    switchResult.onSwitchFailure(getNetResult(errorCode, errorMsg).toString());
                                }
                            });
                } catch (Throwable e) {
                    // This outer catch does not log the exception itself; its text reaches only
                    // exceptionCallback.
                    YxLogUtils.e(TAG, "[postSwitch] 开关切换失败");
                    switchResult.onSwitchFailure(getNetResult(-1, "开关切换失败").toString());
                    if (GalveDorManager.exceptionCallback != null) {
                        GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.postSwitch", e.toString()));
                    }
                }
            }
        });
    }

    /**
     * deviceType is fixed at the number 1 whatever the caller's device is.
     */
    private static String buildSwitchInfoToJson(String appCode, String deviceToken, String pushSwitch) {
        String switchJsonStr = null;
        try {
            JSONObject json = new JSONObject();

            json.put("appCode", appCode);
            json.put("deviceType", 1);
            json.put("deviceToken", deviceToken);
            json.put("pushSwitch", pushSwitch);

            YxLogUtils.i(TAG, "[buildSwitchInfoToJson] SwitchInfo = " + json.toString());
            switchJsonStr = json.toString();
        } catch (Exception e) {
            // Only Exception is caught and nothing goes to exceptionCallback; the null result is
            // then passed to encryptContent.
            YxLogUtils.e(TAG, "[buildSwitchInfoToJson] 发生错误：" + e);
        }
        return switchJsonStr;
    }

    /**
     * Empty arguments are only logged; the text is still built from them.
     */
    private static String buildSwitchInfoToText(String appCode, String deviceToken, String pushSwitch) {
        if (TextUtils.isEmpty(appCode)) {
            YxLogUtils.w(TAG, "[buildSwitchInfoToText] appCode 为空");
        }
        if (TextUtils.isEmpty(deviceToken)) {
            YxLogUtils.w(TAG, "[buildSwitchInfoToText] deviceToken 为空");
        }
        if (TextUtils.isEmpty(pushSwitch)) {
            YxLogUtils.w(TAG, "[buildSwitchInfoToText] pushSwitch 为空");
        }
        StringBuilder sb = new StringBuilder();
        try {
            // A null deviceToken makes URLEncoder.encode throw, which the catch turns into "", so
            // postSwitch then reports an empty switchInfo.
            String token = URLEncoder.encode(deviceToken, "UTF-8");
            sb
                    .append("appCode=").append(appCode)
                    .append("&deviceType=1")
                    .append("&deviceToken=").append(token)
                    .append("&pushSwitch=").append(pushSwitch);
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[buildSwitchInfoToText] 发生错误：" + e);
            if (GalveDorManager.exceptionCallback != null) {
                GalveDorManager.exceptionCallback.callback(new YxException("YxNetworkUtils.buildSwitchInfoToText", e.toString()));
            }
            return "";
        }
        return sb.toString();
    }
}
