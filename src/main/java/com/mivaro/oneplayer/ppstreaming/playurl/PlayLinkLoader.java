/*
 * Fetches a play address from a remote play service and turns the reply into callbacks for the
 * player. startPlay builds the request URL from RequestParams, runs the HTTP GET on a TaskExecutor
 * thread, reports how long it took, and then passes a 2xx body to handlePlayResponse or builds an
 * error result for other codes. requestPlayLink takes an already fetched response body, checks it
 * the same way, and asks a DownloadTask to build a playable link. Service error codes are mapped
 * into this module's range through convertErrorCode. The remaining static helpers parse host
 * lists, serial numbers and error codes, and mask query values so tokens are not logged.
 */
package com.mivaro.oneplayer.ppstreaming.playurl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.config.SettingConfig;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.StatsValue;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.ppstreaming.UserPreferences;
import com.mivaro.oneplayer.ppstreaming.params.RequestParams;
import com.mivaro.oneplayer.ppstreaming.parser.JsonPlayParser;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;
import com.mivaro.oneplayer.utils.streaming.core.DownloadTask;
import com.mivaro.oneplayer.utils.streaming.core.SNStatsPlayerListener;
import com.mivaro.oneplayer.utils.streaming.core.PlayLinkListener;
import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayLinkLoader {

    /**
     * Uses the first configured play host only when one exists and alternate mode is off, giving
     * host + "/ups-service/play". Otherwise it picks a fixed value by alternate mode and by
     * whether the build is production.
     */
    private static String getBaseUrl(Context context) {
        String baseUrl;
        boolean alternate = SettingConfig.DeviceUtils2.isAlternateMode(context);
        String parseFirstHost = parseFirstPlayHost(SettingConfig.DeviceUtils2.getPlayHosts(context));
        // parseFirstPlayHost returns null for an empty or malformed host list, and
        // TextUtils.isEmpty treats that null as empty, so this branch falls back to the fixed
        // values.
        if (!TextUtils.isEmpty(parseFirstHost)) {
            if (!alternate) {
                baseUrl = parseFirstHost + "/ups-service/play";
            } else {
                baseUrl = "";
            }
            LogUtils.debug("" + baseUrl);
        } else {
            if (!alternate) {
                if (!AppConfig.isPrd()) {
                    baseUrl = "";
                } else {
                    baseUrl = "";
                }
            } else if (!AppConfig.isPrd()) {
                baseUrl = "";
            } else {
                baseUrl = "";
            }
            LogUtils.debug("" + baseUrl);
        }

        return baseUrl;
    }

    /**
     * 开启请求播放地址
     *
     * @param requestParams 播放的请求参数
     * @param linkCallback  回调播放地址
     * @param closedCallback 请求播放地址关闭的回调
     * @param pSource       播放源
     * @param pSrcUrl       播放URL
     * @param context 上下文信息
     * @param connectTimeout 连接超时时间
     * @param readTimeout 读取超时时间
     * @param downloadTask 用于获取附加参数
     */
    public static void startPlay(RequestParams requestParams, final StreamSdkManager.LinkCallback linkCallback,
                                 final StreamSdkManager.ResultCallback closedCallback, String pSource, long pSrcUrl, final Context context, final long connectTimeout,  final int readTimeout,  DownloadTask downloadTask) {
        // The URL is built on the caller's thread, so reading the settings and the DownloadTask
        // extra params happens before the background task starts.
        final String playUrl = buildPlayRequestUrl(context, requestParams, downloadTask);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                long beginTime = System.currentTimeMillis();
                // Blocking network call, which is why this runs inside the TaskExecutor task
                // rather than on the caller's thread.
                BaseLocalModel baseLocalModel = HttpClient2.get(playUrl, connectTimeout, readTimeout);
                long durationTime = System.currentTimeMillis() - beginTime;
                // onClosed receives the elapsed milliseconds of the GET and runs before any result
                // callback, on both the success and the failure path.
                closedCallback.onClosed(durationTime);
                LogUtils.info("ppStreaming: Play Response: ErrorCode= " + baseLocalModel.getErrorCode() + "\nMessage = " + baseLocalModel.getMessage());
                // Only HTTP 2xx counts as a reply worth parsing; every other status, including
                // transport failures reported through BaseLocalModel, takes the error branch.
                if (baseLocalModel.getErrorCode() >= 200 && baseLocalModel.getErrorCode() < 300) {
                    String data = baseLocalModel.getData();
                    // The raw body is kept on the UserPreferences singleton, and its context
                    // reference is cleared at the same time.
                    UserPreferences.getInstance().instance = data;
                    UserPreferences.getInstance().context = null;
                    LogUtils.info("ppStreaming: Play Response: Data = " + data);
                    handlePlayResponse(data, linkCallback, closedCallback, pSource, pSrcUrl, baseLocalModel.getErrorCode(), baseLocalModel.getMessage());
                } else {
                    // buildErrorInfo returns a mapped PlayError or null; on null the raw HTTP code
                    // goes into the result and convertErrorCode maps it into the error, e.g. 403
                    // becomes 48403.
                    PlayError errorInfo = buildErrorInfo(baseLocalModel.getErrorCode(), baseLocalModel.getExpType(), baseLocalModel.getMessage());
                    PlayUrlResult playUrlResult = new PlayUrlResult();
                    if (errorInfo != null) {
                        playUrlResult.setStreamName(errorInfo.getMessage());
                        playUrlResult.setPlayType(errorInfo.getCode());
                        linkCallback.onResult(errorInfo, closedCallback, playUrlResult, pSource, pSrcUrl);
                    } else {
                        playUrlResult.setPlayType(baseLocalModel.getErrorCode());
                        playUrlResult.setStreamName(baseLocalModel.getMessage());
                        linkCallback.onResult(new PlayError(convertErrorCode(baseLocalModel.getErrorCode()), 0, 4, baseLocalModel.getMessage()), closedCallback, playUrlResult, pSource, pSrcUrl);
                    }
                }
            }
        });

    }

    /**
     * Turns a 2xx body into exactly one linkCallback.onResult call, with a null PlayError only
     * when parsing succeeds and the result is not an error.
     */
    private static void handlePlayResponse(String response, final StreamSdkManager.LinkCallback linkCallback,
                                           StreamSdkManager.ResultCallback closedCallback, String pSource, long pSrcUrl, int errorCode, String message) {
        // For an empty or unparseable body the error code is always 91023, while the result
        // carries the converted HTTP status and message for the caller.
        if (TextUtils.isEmpty(response)) {
            PlayUrlResult playUrlResult = new PlayUrlResult();
            playUrlResult.setPlayType(convertErrorCode(errorCode));
            playUrlResult.setStreamName(message);
            linkCallback.onResult(new PlayError(91023, 0, 4, ""), closedCallback, playUrlResult, pSource, pSrcUrl);
        } else {
            PlayUrlResult playUrlResult = JsonPlayParser.parse(response);
            if (playUrlResult == null) {
                playUrlResult = new PlayUrlResult();
                playUrlResult.setPlayType(convertErrorCode(errorCode));
                playUrlResult.setStreamName(message);
                linkCallback.onResult(new PlayError(91023, 0, 4, ""), closedCallback, playUrlResult, pSource, pSrcUrl);
            } else {
                // A non-zero play type counts as a service error only while rangeBegin is zero or
                // negative; a positive rangeBegin keeps the result as a success.
                if (playUrlResult.getPlayType() != 0 && playUrlResult.getRangeBegin() <= 0) {
                    linkCallback.onResult(new PlayError(convertErrorCode(playUrlResult.getPlayType()), 0, 4, playUrlResult.getStreamName()), closedCallback, playUrlResult, pSource, pSrcUrl);
                } else {
                    linkCallback.onResult(null, closedCallback, playUrlResult, pSource, pSrcUrl);
                }
            }
        }

    }

    /**
     * 请求播放地址
     *
     * @param context
     * @param requestUrl 请求地址
     * @param response 响应信息
     * @param downloadTask 参数信息
     * @param urlCallback 回调
     * @param pSource 播放源
     * @param playerSerialNum 播放器播放的SerialNum
     */
    public static void requestPlayLink(final Context context, String requestUrl, String response,
                                  final DownloadTask downloadTask, final StreamSdkManager.UrlCallback urlCallback, final String pSource,
                                  final int playerSerialNum) {
        // Applies the same empty, unparseable and play-type checks as handlePlayResponse, but
        // reports through urlCallback.onError instead of a LinkCallback.
        if (TextUtils.isEmpty(response)) {
            urlCallback.onError(pSource, new PlayError(91023, 0, 4, ""));
        } else {
            PlayUrlResult playUrlResult = JsonPlayParser.parse(response);
            if (playUrlResult == null) {
                urlCallback.onError(pSource, new PlayError(91023, 0, 4, ""));
            } else {
                if (playUrlResult.getPlayType() != 0 && playUrlResult.getRangeBegin() <= 0) {
                    urlCallback.onError(pSource, new PlayError(convertErrorCode(playUrlResult.getPlayType()), 0, 4, playUrlResult.getStreamName()));
                } else {
                    // Wraps the parsed playUrl as the value of a "resource" JSON field; playUrl is
                    // concatenated as is, without quotes, so it must already be valid JSON.
                    final String oURL = " {\"resource\":" + playUrlResult.playUrl + "}";
                    LogUtils.info("ppStreaming: resourceStr : " + oURL);
                    // The listener goes on the DownloadTask before buildPlayLink, so any
                    // onGetMovieIdFinish error raised while building reaches urlCallback.
                    setupCallback(downloadTask, playUrlResult, urlCallback, pSource);
                    final String infoStr = replaceQueryParam(requestUrl, "", playUrlResult.getItemTitle(playerSerialNum));
                    // The token value is replaced with *** so the request string can be logged
                    // without the real token.
                    LogUtils.info("ppStreaming: requestInfoStr : " + replaceQueryParam(infoStr, "token", "***"));
                    SNStatsPlayerListener pler;
                    pler = downloadTask.buildPlayLink(context, infoStr, oURL);
                    LogUtils.info("ppStreaming: build play link: getUrl:" + pler.getUrl()
                            + "\ngetErrorCode: " + pler.getErrorCode());
                    // A non-playable link resets the shared StatsValue.defaultValue fields,
                    // dropping any replaced error text and counters.
                    if (!pler.isPlayable()) {
                        // 清除替换的错误信息
                        StatsValue.defaultValue.text = null;
                        StatsValue.defaultValue.first = 0;
                        StatsValue.defaultValue.second = 0;
                        StatsValue.defaultValue.third = 0;
                    }
                    String url = pler.getUrl();
                    // Success needs both a zero error code and a non-empty URL. The serial number
                    // passed on is read from that URL's serialnum parameter, or 0 if it is absent.
                    if (pler.getErrorCode() == 0 && !TextUtils.isEmpty(url)) {
                        urlCallback.onUrl(url, parseSerialNum(url), playerSerialNum);
                    } else {
                        urlCallback.onError(pSource, new PlayError(convertErrorCode(pler.getErrorCode()), 0, 4, ""));
                    }
                }
            }
        }
    }

    /**
     * appendQueryParameter percent-encodes each value, and optional fields are added only when
     * non-empty. The parameter names follow the code as written, not the RequestParams field
     * names.
     */
    private static String buildPlayRequestUrl(Context context, RequestParams requestParams, DownloadTask h) {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(getBaseUrl(context));
        builder.appendQueryParameter("", requestParams.channel);
        builder.appendQueryParameter("appId", requestParams.appId);
        builder.appendQueryParameter("", requestParams.sessionId);
        builder.appendQueryParameter("", requestParams.requestBody);
        if (!TextUtils.isEmpty(requestParams.deviceInfo)) {
            builder.appendQueryParameter("channel", requestParams.deviceInfo);
        }
        if (!TextUtils.isEmpty(requestParams.token)) {
            builder.appendQueryParameter("", requestParams.token);
        }
        if (!TextUtils.isEmpty(requestParams.region)) {
            builder.appendQueryParameter("", requestParams.region);
        }

        if (!TextUtils.isEmpty(requestParams.sdkVersion)) {
            // allowFt falls back to "0,1,2,3" when sdkVersion is empty.
            builder.appendQueryParameter("allowFt", requestParams.sdkVersion);
        } else {
            builder.appendQueryParameter("allowFt", "0,1,2,3");
        }

        if (!TextUtils.isEmpty(requestParams.osVersion)) {
            builder.appendQueryParameter("", requestParams.osVersion);
        } else {
            builder.appendQueryParameter("", "");
        }

        if (!TextUtils.isEmpty(requestParams.brand)) {
            builder.appendQueryParameter("type", requestParams.brand);
        }
        if (!TextUtils.isEmpty(requestParams.networkType)) {
            builder.appendQueryParameter("pkg", requestParams.networkType);
        }
        builder.appendQueryParameter("", requestParams.timestamp);
        builder.appendQueryParameter("version", requestParams.responseVersion);
        builder.appendQueryParameter("format", requestParams.responseFormat);

        String url = builder.toString();
        // This token value and the extra params below are appended after toString, so Uri.Builder
        // does not encode them and they must already be URL-safe.
        if (!TextUtils.isEmpty(requestParams.model)) {
            url = url + "&token="+requestParams.model;
        }
        String s = "";
        if (h != null) {
            // The DownloadTask is optional; when it is null or returns nothing, no extra
            // parameters are added.
            s = h.getExtraParams(requestParams.brand);
        }
        if (!TextUtils.isEmpty(s) && s.contains("")) {
            url = url + "&" + s;
        }

        LogUtils.info("ppStreaming: Play Request Url: " + replaceQueryParam(url, "token", "***"));
        return url;
    }

    /**
     * 返回rqPosition
     *
     * @param requestSerial 请求序号
     * @return 0 - 请求序列不存在，否则返回正常值
     */
    public static long parseSerialNum(String requestSerial) {
        // "serialnum=" is 10 characters long, hence the +10 offsets below. Example:
        // "h?serialnum=42&x=1" gives 42, "h?serialnum=7" reads to the end and gives 7, and a null
        // string or one without the key gives 0.
        long rqPosition = 0;
        if (requestSerial != null && requestSerial.contains("serialnum=")) {
            int beginIndex = requestSerial.indexOf("serialnum=");
            int endIndex = requestSerial.indexOf('&', beginIndex + 10);
            if (endIndex != -1) {
                String subStr = requestSerial.substring(beginIndex + 10, endIndex);
                // ValueUtils.parseLong is given 0L as the fallback for a non-numeric value.
                rqPosition = ValueUtils.parseLong(subStr, 0L);
            } else {
                String subStr = requestSerial.substring(beginIndex + 10, requestSerial.length());
                rqPosition = ValueUtils.parseLong(subStr, 0L);
            }
        }

        return rqPosition;
    }

    /**
     * Puts "48" in front of the decimal code rather than adding to it: 5 becomes 485 and 1001
     * becomes 481001, while 0 stays 0 so success passes through unchanged.
     */
    public static int convertErrorCode(int errorCode) {
        if (errorCode == 0) {
            return 0;
        }
        String code = "48" + errorCode;
        return ValueUtils.parseInt(code);
    }

    /**
     * 从URL中解析整数参数
     *
     * @return -1 string format error, otherwise success
     */
    public static int parseErrorCodeFromUrl(String inoURL) {
        // Returns -1 for null input, when the marker is not found, or when nothing follows it.
        // Otherwise it parses the decoded text from three characters past the marker's start up to
        // the next '&' or to the end.
        int error = -1;
        if (inoURL != null) {
            // The whole URL is percent-decoded first, so an encoded '&' inside a value also ends
            // the number.
            String afterTransform = URLDecoder.decode(inoURL);
            if (afterTransform.contains("")) {
                int start = afterTransform.indexOf("");
                start += 3;
                if (start < afterTransform.length()) {
                    if (afterTransform.indexOf("&", start) != -1) {
                        String sbstr = "" + afterTransform.substring(start, afterTransform.indexOf("&", start));
                        error = ValueUtils.parseInt(sbstr);
                    } else {
                        String sbstr = "" + afterTransform.substring(start, afterTransform.length());
                        error = ValueUtils.parseInt(sbstr);
                    }
                }
            }
        }
        return error;
    }

    /**
     * Replaces only the first "param=" value, up to the next '&' or the end of the string.
     * Example: ("a?x=1&token=abc&y=2", "token", "***") gives "a?x=1&token=***&y=2".
     */
    public static String replaceQueryParam(String url, String param, String newValue) {
        if (url != null && url.contains(param + "=")) {
            int beginIndex = url.indexOf(param + "=");
            beginIndex += (param + "=").length();
            // If "param=" ends the string, the value is empty and the URL is returned unchanged.
            if (beginIndex < url.length()) {
                if (url.indexOf("&", beginIndex) != -1) {
                    StringBuilder bulder = new StringBuilder(url);
                    bulder.replace(beginIndex, url.indexOf("&", beginIndex), newValue);
                    url = bulder.toString();
                } else {
                    StringBuilder bulder = new StringBuilder(url);
                    bulder.replace(beginIndex, url.length(), newValue);
                    url = bulder.toString();
                }
            }
        }
        return url;
    }

    /**
     * Joins the non-empty strings of a JSON array with '|'. For example ["a","","b"] gives "a|b",
     * but ["a","b",""] gives "a|b|" because the separator is added before the last item is
     * checked.
     */
    public static String parsePlayHosts(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONArray jsonArr = new JSONArray(response);
                int length = jsonArr.length();
                String playHosts = "";
                // An empty array falls through to the null return, the same result as empty input
                // or a JSONException.
                if (length > 0) {
                    for (int i = 0; i < length - 1; i++) {
                        if (!TextUtils.isEmpty(jsonArr.optString(i))) {
                            playHosts += jsonArr.optString(i) + "|";
                        }
                    }
                    String lastOne = jsonArr.optString(length - 1);
                    if (!TextUtils.isEmpty(lastOne)) {
                        playHosts += lastOne;
                    }
                    LogUtils.info("ppStreaming: playHosts: " + playHosts);
                    return playHosts;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.info("ppStreaming: playHosts error: " + e);
            }
        }

        return null;
    }

    /**
     * Parses the input as a JSON array and returns element 0 as text. It returns null for empty
     * input, an empty array or malformed JSON.
     */
    public static String parseFirstPlayHost(String playHosts) {
        if (!TextUtils.isEmpty(playHosts)) {
            try {
                final JSONArray jsonArr = new JSONArray(playHosts);
                if (jsonArr.length() > 0) {
                    String firstHost = jsonArr.optString(0);
                    LogUtils.info("ppStreaming: playHosts: " + firstHost);
                    return firstHost;
                }
            } catch (JSONException e1) {
                LogUtils.info("ppStreaming: playHosts error: " + e1);
            }
        }
        return null;
    }

    /**
     * 根据请求状态，构建失败的原因
     *
     * @param errorCode  请求状态码
     * @param expType    异常类型
     * @param streamName 失败原因
     * @return null不处理，不为空，则处理
     */
    private static PlayError buildErrorInfo(int errorCode, int expType, String streamName) {
        // The HTTP status gives a first mapping (404 to 4223, 503 to 4224, 500 to 4226). A timeout
        // or other exception type then overrides it, and an "Unable to resolve host" message
        // overrides both.
        int localErrorCode = 0;
        String localStreamName = "";
        if (errorCode == 404) {
            localErrorCode = 4223;
            localStreamName = "";
        } else if (errorCode == 503) {
            localErrorCode = 4224;
            localStreamName = "";
        } else if (errorCode == 500) {
            localErrorCode = 4226;
            localStreamName = "";
        }
        if (expType == BaseLocalModel.EXP_TIMEOUT) {
            localErrorCode = 4221;
            localStreamName = "";
        } else if (expType == BaseLocalModel.EXP_OTHER) {
            localErrorCode = 1;
            localStreamName = "";
        }
        if (streamName != null && streamName.equals("Unable to resolve host")) {
            localErrorCode = 4222;
            localStreamName = "";
        }

        // A PlayError is built only when both a positive code and a non-empty message were set.
        // Otherwise the null return makes startPlay fall back to the raw status.
        if (localErrorCode > 0 && !TextUtils.isEmpty(localStreamName)) {
            return new PlayError(localErrorCode, 0, 4, localStreamName);
        }
        return null;
    }

    /**
     * Replaces the DownloadTask's listener. Only onGetMovieIdFinish acts, and the other two
     * callbacks ignore their arguments.
     */
    public static void setupCallback(DownloadTask h, final PlayUrlResult playUrlResult, final StreamSdkManager.UrlCallback urlCallback, final String pSource) {
        h.setListener(new PlayLinkListener() {
            @Override
            public void onSimpurlResult(long j, String streamName, String url, int errorCode) {

            }

            @Override
            public void onSimpurlMin(long j, long s1, long s2, long s3) {

            }

            @Override
            public void onGetMovieIdFinish(String movieId, int errorCode) {
                // A zero code is treated as success and produces no callback; any other code is
                // reported converted, e.g. 7 becomes 487.
                if (errorCode != 0) {
                    urlCallback.onError(pSource, new PlayError(convertErrorCode(errorCode), 0, 4, ""));
                }
            }
        });
    }
}
