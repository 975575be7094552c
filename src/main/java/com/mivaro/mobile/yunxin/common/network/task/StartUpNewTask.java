/*
 * Uploads a device-info JSON string and reads back a token. The jsonData given to the constructor
 * is used in two places. getPostBody sends it Base64 encoded without line wraps, and getHeaders
 * puts its MD5 digest, as lowercase hex, in an "auth" header. onNetResponse returns a
 * CommonNetResult holding the "suningToken" string when "code" is 0, and null otherwise. Failures
 * are logged through LogStatisticsUtils under the "apptoken" code.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备信息上传接口(新)
 * headers auth: jsonData的MD5值
 * body: jsonData(BASE64)
 * 返回内容说明
 * {
 * "code": ""，
 * "data": {
 * "suningToken": ""
 * },
 * "msg":""
 * }
 */
public class StartUpNewTask extends FormJsonBaseTask {

    private static final String TAG = "StartUpNewTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String jsonData;

    public StartUpNewTask(Context context, String jsonData) {
        this.context = context;
        this.jsonData = jsonData;
        // The raw JSON is logged in full here, and its encoded forms are logged again when the
        // body and headers are built.
        SuningLog.i(TAG, "_fun#StartUpNewTask jsonData = " + jsonData);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40608,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return YunxinChatConfig.getInstance(context).getChatDeviceInfoStartUpUrl();
    }

    @Override
    public String getPostBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40609,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // encodeBase64 returns "" for a null jsonData, so the body is then empty.
        String postJsonData = encodeBase64(jsonData);
        SuningLog.i(TAG, "_fun#getPostBody jsonData encodeBase64 = " + postJsonData);
        return postJsonData;
    }


    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40610,
                new Class[0], Map.class);
        if (patchResult.isSupported) {
            return (Map) patchResult.result;
        }
        Map<String, String> rawHeaders = new HashMap<>();
        // The digest covers the raw JSON text, not the Base64 body that is sent.
        String auth = encodeMD5(jsonData);
        SuningLog.i(TAG, "_fun#getHeaders jsonData encodeMD5 = " + auth);
        rawHeaders.put("auth", auth);
        return rawHeaders;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                40611, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        if (null == jsonObject) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                "云信消息中心",
                getUrl(),
                LogStatisticsUtils.getLogCode("apptoken", "2102"),
                "接口成功数据为空", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // optInt yields 0 when "code" is absent or not a number, and that value takes the
            // success branch.
            int code = jsonObject.optInt("code");
            JSONObject data = jsonObject.optJSONObject("data");
            CommonNetResult commonNetResult = null;
            if (code == 0) {
                // If "data" is absent, data is null and this call throws, so the catch logs 2102
                // and returns null.
                String suningToken = data.optString("suningToken");
                commonNetResult = new CommonNetResult<>(true, suningToken);
            } else {
                // A non-zero code is logged as 2101, and the method then returns null because
                // commonNetResult is never set.
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信消息中心",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("apptoken", "2101"),
                        "接口成功返回异常,code=" + code, getClass());
            }
            return commonNetResult;
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                "云信消息中心",
                getUrl(),
                LogStatisticsUtils.getLogCode("apptoken", "2102"),
                "接口成功数据为空", getClass());
            return null;
        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect,
                false, 40612, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }


    /**
     * BASE64编码
     *
     * @param message 报文内容
     * @return message base64编码后的报文内容
     */
    private String encodeBase64(String message) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false,
                40613, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }

        if (null != message) {
            try {
                // NO_WRAP keeps the output on one line; both the message bytes and the encoded
                // bytes use UTF-8.
                return new String(Base64.encode(message.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (Exception e) {
                SuningLog.e(TAG, "[encodeBase64] 报文内容加密发生错误：" + e);
            }
        }
        return "";
    }

    private String encodeMD5(String info) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false,
                40614, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }

        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] out = digest.digest(info.getBytes("UTF-8"));
            // Each digest byte becomes two hex characters, so a 16-byte MD5 yields 32 characters.
            final StringBuilder outStr = new StringBuilder(out.length * 2);
            for (byte b : out) {
                // Append leading zero if needed
                if ((b& 0xff) < 0x10) {
                    outStr.append("0");
                }
                outStr.append(Integer.toHexString(b& 0xff));
            }
            return outStr.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "[encodeMD5] 报文内容加密发生错误：" + e);
        }
        // Reached only when hashing fails, including when info is null, and the header value is
        // then "".
        return result;
    }

    @Override
    public String toString() {
        // Returns the raw JSON, so logging the task prints the uploaded device data.
        return jsonData;
    }
}
