/*
 * Builds request URLs for the native streaming SDK, hands them to the UserPreferences singleton
 * and sends the outcome back through each caller's callbacks. The SDK is configured once through
 * initConfig, either directly or lazily from buildOpenParams. openStreaming and buildPlayLink then
 * turn a PlayParams2 into a query map, which buildOpenParams completes and serializes. SDK
 * responses come back in handleOldPlayResponse or onLinkResult. Native handles are kept in
 * streamHandles under "buildType-id", together with whether the network was mobile at that moment.
 * getNextStreaming uses that flag to reopen when the network kind has changed, and closeStream
 * releases the handle. pendingRequests makes sure each link request number reports at most once.
 */
package com.mivaro.oneplayer.ppstreaming;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.carrieroperator.CarrierSDK;
import com.zalnera.sdk.carrieroperator.SourceType;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.constant.AppConstants;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.DeviceUtils2;
import com.mivaro.oneplayer.ppstreaming.params.PlayParams2;
import com.mivaro.oneplayer.ppstreaming.parser.XmlPlayParser;
import com.mivaro.oneplayer.ppstreaming.playurl.PlayLinkLoader;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.callback.streaming.ChangeFtCallback;
import com.mivaro.oneplayer.utils.callback.streaming.RequestCallback;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single process-wide instance; every field below is shared by all callers and has no locking
 * beyond getInstance.
 */
public class StreamSdkManager {
    /**
     * Request numbers of buildPlayLink calls whose result has not been delivered yet; onLinkResult
     * reports only while a number is still listed here.
     */
    private List<Long> pendingRequests = new ArrayList();
    // key: buildType + "-" + id
    private HashMap<String, StreamHandle> streamHandles = new HashMap();
    /**
     * Both are static and are overwritten by every buildPlayLink call; requestStreaming reuses
     * them for live requests, so before any such call it falls back to 30000 ms and ft 1.
     */
    private static long timeoutMs = 30000;
    private static int defaultFt = 1;
    /**
     * Pre-incremented by buildMultiHlsUrl, so the first serial number handed out is 100001.
     */
    private static int serialCounter = 100000;
    private static StreamSdkManager instance = new StreamSdkManager();
    /**
     * Set only after the SDK paths and config string were stored without an exception; until then,
     * each buildOpenParams call runs initConfig again.
     */
    private boolean configured = false;

    private StreamSdkManager() {
        LogUtils.debug("ppStreaming: streaming sdk init ====>");
    }

    public static synchronized StreamSdkManager getInstance() {
        return instance;
    }

    /**
     * The long argument is boxed to Long, so this selects List.remove(Object) and removes the
     * matching value rather than an index; later link results for that number are then dropped by
     * onLinkResult.
     */
    public void removePending(long requestNum) {
        this.pendingRequests.remove(requestNum);
    }

    /**
     * Builds the SDK config query. Each value is followed by "&" except the final systemNumber.
     * Values are appended raw, except osv and deviceType.
     */
    public void initConfig(Context context) {
        StringBuilder params = new StringBuilder();
        params.append("pptv://config?");
        params.append("appplt=").append(AppConfig.getCurrentAppPlt(context)).append("&");
        params.append("appver=").append(AppConfig.getAppVersion(context)).append("&");
        params.append("appid=").append(AppConfig.getCurrentAppId()).append("&");
        params.append("sdkVer=").append("1.5.9.20190625yigou").append("&");
        params.append("platform=").append(AppConfig.getCurrentPlatform(context)).append("&");
        params.append("tunnel=").append(AppConfig.getChannel(context)).append("&");
        params.append("version=6&");
        params.append("k_ver=").append(MediaSDK.getPPBoxVersion()).append("&");
        params.append("gslbversion=2&");
        params.append("auth=").append("YOUR_AUTH_KEY").append("&");
        params.append("issupportvirtual=1&");
        try {
            // Release and model strings may contain spaces, so only these two are URL-encoded; if
            // encoding throws, both keys are left out and the rest of the string is still built.
            params.append("osv=").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")).append("&");
            params.append("deviceType=").append(URLEncoder.encode(Build.MODEL, "UTF-8")).append("&");
        } catch (Exception e) {
            LogUtils.info("ppStreaming: encode exception: "+e.getMessage());
        }
        params.append("mac=").append(NetworkUtils.getMacAddress(context)).append("&");
        params.append("imei=").append(DeviceInfo.getImei(context)).append("&");
        params.append("systemNumber=").append(0);
        String paramsStr = params.toString();
        LogUtils.info("ppStreaming: ~~stream config param: " + paramsStr);

        try {
            String logDir = new File(AppConstants.getLogDir(context)).getAbsolutePath();
            // The cache directory's parent is the app data directory, so native libraries are
            // looked up in its "lib" subfolder.
            PPStreamingSDK.libPath = context.getCacheDir().getParentFile().getAbsolutePath()+"/lib";
            PPStreamingSDK.logPath = logDir;
            PPStreamingSDK.logOn = false;
            UserPreferences.getInstance().setConfig(paramsStr);
            configured = true;
        } catch (Exception e) {
            LogUtils.error("ppStreaming: setConfig error:"+e, e);
        }

        // Runs whether or not the try block above succeeded, so the shared request params are
        // filled even when configured stays false.
        UserPreferences.getInstance().getRequestParams()
                .init(context, AppConfig.getCurrentAppPlt(context), AppConfig.getCurrentAppId(), AppConfig.getAppVersion(context), "1.5.9.20190625yigou");
    }

    /**
     * Fills the query map with the common player keys, copies several of the same values into
     * UserPreferences' shared request params, then joins the map into a "player?k=v&k=v" URL.
     * Values are not encoded, and the key order follows HashMap iteration, so it is unspecified.
     */
    private String buildOpenParams(PlayParams2 params, HashMap<String, String> map, long requestNum) {
        Context context = params.context.getApplicationContext();
        // Lazy configuration: the first open after startup, or after a failed initConfig,
        // configures the SDK here.
        if(!configured) {
            initConfig(context);
        }

        map.put("cp", String.valueOf(1));
        // userType is "1" only for a live request with DRM enabled.
        map.put("userType", params.isLive&&params.enableDrm ? "1" : "0");
        map.put("ppi", params.pageUrl);
        UserPreferences.getInstance().getRequestParams().osVersion = params.pageUrl;
        map.put("nddp", "1");
        if (!TextUtils.isEmpty(params.extra)) {
            map.put("ppType", params.extra);
        }
        UserPreferences.getInstance().getRequestParams().brand = params.extra;
        // params.timeout carries the build type code (buildTypeName maps 100 to vod, 101 to live,
        // 102 to download, 103 to dlna); live gets playType 2, every other type gets 1.
        map.put("playType", params.timeout==101? String.valueOf(2) :  String.valueOf(1));
        // Example: sourceType 2, platform 3, enableDrm false gives platform 2, and then ft 2. This
        // mutates params.platform for later calls too.
        int ft = params.sourceType;
        // 若不是DRM类型则播放类型转为HLS
        if(params.platform==3 && !params.enableDrm) {
            params.platform = 2;
        }
        if(params.platform != -1) {
            ft = params.platform;
        }
        // Vod sends the platform-derived ft and live sends the raw sourceType; download and dlna
        // send no ft at all.
        if (ft != -1 && params.timeout ==  100) {
            map.put("ft", String.valueOf(ft));
        }
        if (params.sourceType != -1 && params.timeout ==  101) {
            map.put("ft", String.valueOf(params.sourceType));
        }
        map.put("accessType", NetworkUtils.isMobile(context) ? "3g" : "wifi");
        // A format of 0 means the default port 9007; any other value is used as the port itself.
        map.put("port", params.format==0 ? "9007" : String.valueOf(params.format));
        if(params.timeout ==  101) {
            map.put("type", "zalnera3");
        }else {
            map.put("type", "ppvod2");
        }
        map.put("playProtocol", params.timeout ==  101 ? "m3u8" : "m3u8|mp4");
        map.put("m3u8Softfts", "3|2|1|0");
        map.put("isaudio", params.offline?"1":"0");
        map.put("vvid", params.userAgent);
        UserPreferences.getInstance().getRequestParams().timestamp = params.userAgent;
        map.put("viewfrom", params.sign);
        // startTime is in milliseconds and seekTime in whole seconds: 65500 becomes "65". It is
        // only sent for live requests with a positive start.
        if(params.timeout ==  101 && params.startTime>0) {
            map.put("seekTime", ""+params.startTime/1000);
        }
        map.put("virtualmode", "0");
        if(!TextUtils.isEmpty(params.referer)) {
            map.put("token", params.referer);
        }
        UserPreferences.getInstance().getRequestParams().model = params.referer;

        // Only build type 102 is treated as a download, and the carrier SDK's first argument is
        // true only for live.
        SourceType sourceType = params.timeout == 102 ? SourceType.download : SourceType.play;
        Map carrierParams = CarrierSDK.getInstance(context).getPlayOrDownloadParams(params.timeout == 101, sourceType);
        String networkType = null;
        // Carrier parameters are merged last, so they can overwrite keys set above; their "pkg"
        // value becomes networkType, otherwise networkType is reset to null.
        if (carrierParams != null && !carrierParams.isEmpty()) {
            map.putAll(carrierParams);
            String pkg = (String) carrierParams.get("pkg");
            if(!TextUtils.isEmpty(pkg)) {
                networkType = pkg;
            }
        }
        UserPreferences.getInstance().getRequestParams().networkType = networkType;

        // A carrier-supplied extended_params value is kept after the stream number: flags 3 with
        // "x=1" gives "streamnum=3|x=1".
        if(map.containsKey("extended_params")) {
            String pre = map.get("extended_params");
            pre = "|"+pre;
            map.put("extended_params", "streamnum="+params.flags+pre);
        }else {
            map.put("extended_params", "streamnum="+params.flags);
        }
        UserPreferences.getInstance().getRequestParams().pageSize = params.flags;

        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("pptv://player").append("?");
        Iterator iterator = map.entrySet().iterator();
        Map.Entry next;
        // The first pair is written without a separator and every later one gets a leading "&", so
        // the URL has no stray "&".
        if (iterator.hasNext()) {
            next = (Map.Entry) iterator.next();
            paramBuilder.append((String) next.getKey()).append("=").append((String) next.getValue());
        }

        while (iterator.hasNext()) {
            next = (Map.Entry) iterator.next();
            paramBuilder.append("&").append((String) next.getKey()).append("=").append((String) next.getValue());
        }

        String url = paramBuilder.toString();
        LogUtils.info("ppStreaming: ~~stream open param === " + url);
        return url;
    }

    /**
     * Passes only when params, its resultCallback and its context are all present. A missing
     * context is reported as failure 91021, while a missing params or resultCallback returns false
     * without any callback.
     */
    private boolean checkRequest(PlayParams2 params, long requestNum) {
        if (params != null && params.resultCallback!=null) {
            if (params.context == null) {
                params.resultCallback.onFailure(
                        params.userAgent, new PlayError(91021, 0, 5, "请求参数错误"),
                        requestNum);
            }else {
                return true;
            }
        }
        return false;
    }

    public void openStreaming(PlayParams2 params, long requestNum) {
        LogUtils.info("ppStreaming: StreamSdkManager openStreaming Start, requestId: " + requestNum);
        if(checkRequest(params, requestNum)) {

            HashMap<String, String> map = new HashMap<>();
            // A build type of 0 defaults to live, and the change is written back into params.
            if(params.timeout==0) {
                params.timeout = 101;
            }
            String pid;
            // Vod always sends a "vid" and prefers userId. Other types prefer appKey as "sid" and
            // fall back to userId as "vid". The chosen id is the one later used in the
            // streamHandles key.
            if (params.timeout ==  100) {
                pid = TextUtils.isEmpty(params.userId) ? params.appKey : params.userId;
                map.put("vid", pid);
            } else {
                if (!TextUtils.isEmpty(params.appKey)) {
                    pid = params.appKey;
                    map.put("sid", params.appKey);
                } else {
                    pid = params.userId;
                    map.put("vid", params.userId);
                }
            }

            String hosts = PlayLinkLoader.parsePlayHosts(DeviceUtils2.getDeviceInfo(params.context));
            // When the device info yields no host list, two fixed backup hosts are sent, separated
            // by "|".
            map.put("playBackupIP",TextUtils.isEmpty(hosts) ? "play.api.ixraren.com|play.api.webcdn.ixraren.com" : hosts);
            String paramsStr = buildOpenParams(params, map, requestNum);
            String finalPid = pid;

            UserPreferences.getInstance().openStream(paramsStr, new PPStreamingSDK.Streaming_Callback() {
                @Override
                public void invoke(long handle, long openResult, PPStreamingSDK.ResponseInfo responseInfo, Object userData) {
                    handleOldPlayResponse(handle, openResult, responseInfo, params, finalPid,  map.get("ft"), requestNum);
                }
            });
        }
    }

    /**
     * Stores the returned handle, even on failure, so closeStream can release it. It then reports
     * one of four outcomes: no response, unparsable XML, an error play type, or success.
     * errorCallback is called without a null check, so callers must supply it; resultCallback is
     * optional here.
     */
    private void handleOldPlayResponse(long handle, long error, PPStreamingSDK.ResponseInfo info, PlayParams2 params, String pid, String ft, long requestNum) {
        LogUtils.info("ppStreaming: old play callback handle: " + handle + " error: " + error);
        // The mobile/non-mobile state at response time is what checkNetChanged later compares
        // against.
        boolean netChanged = NetworkUtils.isMobile(params.context);
        this.streamHandles.put(params.timeout + "-" + pid, new StreamHandle(handle, netChanged));
        PlayUrlResult playUrlResult;
        if(info == null) {
            playUrlResult = new PlayUrlResult();
            playUrlResult.setPlayType(PlayLinkLoader.convertErrorCode((int) error));
            playUrlResult.setStreamName("老play拼串失败,responseInfo为空");
            if(params.resultCallback != null) {
                params.resultCallback.onPlayInfo(playUrlResult, requestNum);
                params.resultCallback.onFailure(
                        params.userAgent, new PlayError(PlayLinkLoader.convertErrorCode((int) error), 0, 4, "老play拼串失败,responseInfo为空"),
                        requestNum);
            }
            params.errorCallback.onError(params.userAgent, new PlayError(PlayLinkLoader.convertErrorCode((int) error), 0, 1, "老play拼串失败,responseInfo为空"));
            return;
        }
        LogUtils.info("ppStreaming: old play xml:\n\r"+info.playInfo);
        // The raw XML is kept and the cached URL cleared before parsing, so later readers see this
        // response rather than an older one.
        UserPreferences.getInstance().lastPlayInfo = info.playInfo;
        UserPreferences.getInstance().cachedPlayUrl = null;
        playUrlResult = new XmlPlayParser().parse(info.playInfo);
        if(playUrlResult==null) {
            PlayUrlResult tmp = new PlayUrlResult();
            tmp.setPlayType(PlayLinkLoader.convertErrorCode((int) error));
            tmp.setStreamName("老play接口请求失败，媒资信息获取为空");
            if(params.resultCallback != null) {
                params.resultCallback.onPlayInfo(tmp, requestNum);
                params.resultCallback.onFailure(
                        params.userAgent, new PlayError(PlayLinkLoader.convertErrorCode((int) error), 0, 4, "老play接口请求失败，媒资信息获取为空"),
                        requestNum);
            }
            params.errorCallback.onError(params.userAgent, new PlayError(PlayLinkLoader.convertErrorCode((int) error), 0, 1, "老play接口请求失败，媒资信息获取为空"));
        }else if(playUrlResult.getPlayType()!= 0 && playUrlResult.getRangeBegin()<=0) {
            if (params.resultCallback != null) {
                params.resultCallback.onPlayInfo(playUrlResult, requestNum);
                params.resultCallback.onFailure(
                        params.userAgent, new PlayError(PlayLinkLoader.convertErrorCode(playUrlResult.getPlayType()), 0, 4,
                                playUrlResult.getStreamName()), requestNum);
            }
            params.errorCallback.onError(params.userAgent, new PlayError(PlayLinkLoader.convertErrorCode(playUrlResult.getPlayType()), 0, 1,
                    playUrlResult.getStreamName()));
        }else {
            if (params.resultCallback != null) {
                params.resultCallback.onPlayInfo(playUrlResult, requestNum);
                params.resultCallback.onSuccess(playUrlResult, requestNum);
            }
            // Even after onSuccess, an empty play URL still ends in an error on errorCallback.
            if(TextUtils.isEmpty(info.playUrl)) {
                params.errorCallback.onError(params.userAgent,
                        new PlayError(PlayLinkLoader.convertErrorCode((int) error), 0, 1,
                                "请求老Play接口失败"));
            }else {

                // The stream item matching the requested ft is looked up; SDK play info is set
                // unless such an item exists with priority 1.
                PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem item = playUrlResult.findStreamItem(ValueUtils.parseInt(ft));
                if(item==null || item.getPriority()!=1){
                    MediaSDK.setPlayInfo(info.playUrl, params.extra, playUrlResult.vid);
                }

                // An empty DRM result is reported as 91024. Otherwise the returned URL goes to
                // onUrl, with its serial number parsed from that URL and the error code parsed
                // from the SDK's play URL.
                String drm = UserPreferences.getInstance().decryptDrm(playUrlResult, params.context, info.playUrl,
                        item, pid, params.userAgent);
                if(TextUtils.isEmpty(drm)) {
                    params.errorCallback.onError(params.userAgent,
                            new PlayError(91024, 0, 5,
                                    "Drm解密失败"));
                }else {
                    params.errorCallback.onUrl(
                            drm, PlayLinkLoader.parseSerialNum(drm), PlayLinkLoader.parseErrorCodeFromUrl(info.playUrl));
                }
            }
        }
    }

    /**
     * Asks the SDK for the next stream on an existing handle, or reopens from scratch when the
     * network kind changed. This path requires errorCallback rather than resultCallback.
     */
    public void getNextStreaming(PlayParams2 params, long requestNum) {
        LogUtils.info("ppStreaming: getNextStreaming Start, requestId: " + requestNum);
        if (params != null && params.errorCallback!=null) {
            if (params.context == null) {
                params.errorCallback.onError(params.userAgent, new PlayError(91021, 0, 5, "请求参数错误"));
            }else {

                if(params.timeout==0) {
                    params.timeout = 101;
                }
                // The id here is userId for vod and appKey otherwise. It must equal the id
                // openStreaming chose for the same content for the handle lookup to hit.
                String pid = params.timeout ==  100 ? params.userId : params.appKey;
                if(checkNetChanged(params.context, ValueUtils.parseLong(pid), params.timeout, 1)) {
                    // checkNetChanged has already closed the stale handle, so a fresh open
                    // replaces it.
                    openStreaming(params, requestNum);
                }else {
                    // Reason type 1 with the requested ft. When no handle is stored, 0 is passed
                    // as the handle.
                    PPStreamingSDK.NextStreamingInfo nextStreamingInfo = new PPStreamingSDK.NextStreamingInfo();
                    nextStreamingInfo.reasonType = 1;
                    nextStreamingInfo.param = "ft=" + params.sourceType;
                    StreamHandle streamHandle = this.streamHandles.get(params.timeout + "-" + pid);
                    long handle = streamHandle == null ? 0 : streamHandle.handle;
                    String finalPid = pid;

                    UserPreferences.getInstance().nextStream(handle, nextStreamingInfo, new PPStreamingSDK.Streaming_Callback() {
                        @Override
                        public void invoke(long handle, long openResult, PPStreamingSDK.ResponseInfo responseInfo, Object userData) {
                            LogUtils.info("ppStreaming: getNextStreaming callback handle: " + handle + " error: " + openResult);
                            // The ft used for the stream item lookup is the requested sourceType,
                            // not a map value as in openStreaming.
                            handleOldPlayResponse(handle, openResult, responseInfo, params, finalPid,  String.valueOf(params.sourceType), requestNum);
                        }
                    });
                }
            }
        }
    }

    // For reason 1, closes the old handle and reports a change when the network type differs from the one at open time
    private boolean checkNetChanged(Context context, long videoId, int buildType, int reason) {
        // The stale map entry is not removed here; the next handleOldPlayResponse under the same
        // key overwrites it.
        if (reason == 1) {
            StreamHandle streamHandle = this.streamHandles.get(buildType + "-" + videoId);
            boolean netChanged = NetworkUtils.isMobile(context);
            if (streamHandle != null && streamHandle.netConnected != netChanged) {
                LogUtils.info("ppStreaming: net has changed: Previous: " + streamHandle.netConnected + " now: " + netChanged);
                UserPreferences.getInstance().closeHandle(streamHandle.handle);
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a play link instead of an opened stream. It records the timeout and ft as new
     * static defaults and adds sid, cid and allowFt only when present. Live requests get a
     * requestProtocol, defaulting to "live2".
     */
    public void buildPlayLink(PlayParams2 params, long requestNum, long timeout, int ft) {
        LogUtils.info("ppStreaming: StreamSdkManager build play link Start, requestId: " + requestNum);
        if(checkRequest(params, requestNum)){
            timeoutMs = timeout;
            defaultFt = ft;
            HashMap<String, String> map = new HashMap<>();
            if(params.timeout==0) {
                params.timeout = 101;
            }
            if (!TextUtils.isEmpty(params.appKey)) {
                map.put("sid", params.appKey);
            }
            UserPreferences.getInstance().getRequestParams().channel = params.appKey;
            if (!TextUtils.isEmpty(params.userId)) {
                map.put("cid", params.userId);
            }
            UserPreferences.getInstance().getRequestParams().region = params.userId;
            if(!TextUtils.isEmpty(params.ip)) {
                map.put("allowFt", params.ip);
            }
            UserPreferences.getInstance().getRequestParams().sdkVersion = params.ip;
            map.put("mt", "0");
            if(params.timeout ==  101) {
                if(!TextUtils.isEmpty(params.url)) {
                    map.put("requestProtocol", params.url);
                }else {
                    map.put("requestProtocol", "live2");
                }
            }

            String paramsStr = buildOpenParams(params, map, requestNum);
            // Registered before the request is sent, so even an immediate callback finds the
            // number pending.
            pendingRequests.add(requestNum);
            UserPreferences.getInstance().requestLink(paramsStr, new LinkCallback() {
                @Override
                public void onResult(PlayError error, ResultCallback callback, PlayUrlResult info, String vvid, long requestNum) {
                    onLinkResult(error, callback, info, vvid, requestNum);
                }
            }, params.resultCallback, params.userAgent, requestNum, params.context, timeout, ft);
        }
    }

    /**
     * Delivers a link result once: onPlayInfo first when info exists, then onFailure if there is
     * an error, or onSuccess otherwise. The number is then dropped, so repeated or cancelled
     * results are ignored. The callback passed in is the resultCallback that checkRequest already
     * required.
     */
    private void onLinkResult(PlayError error, ResultCallback callback, PlayUrlResult info, String vvid, long requestNum) {
        if (this.pendingRequests.contains(requestNum)) {
            if(info != null){
                callback.onPlayInfo(info, requestNum);
            }
            if (error!=null) {
                callback.onFailure(vvid, error, requestNum);
            }else {
                callback.onSuccess(info, requestNum);
            }
            this.pendingRequests.remove(requestNum);
        }
    }

    /**
     * Live requests take the link path with the last stored timeout and ft. Other types need
     * errorCallback and go straight to the SDK, with DRM-less type 3 lowered to 2. Null params do
     * nothing.
     */
    public void requestStreaming(PlayParams2 params, long requestNum) {
        if(params != null) {
            if(params.timeout ==  101) {
                buildPlayLink(params, requestNum, StreamSdkManager.timeoutMs, StreamSdkManager.defaultFt);
            }else if(params.errorCallback!=null) {
                if(params.sourceType == 3 && !params.enableDrm) {
                    params.sourceType = 2;
                }
                UserPreferences.getInstance().startStreaming(params);
            }
        }
    }

    /**
     * Switches stream quality in place. startPoint is in milliseconds and is truncated to seconds,
     * so "90500" becomes seek time 90. The same DRM-less 3-to-2 downgrade applies.
     */
    public void changeFtSeamless(String startPoint, PlayParams2 params, final String sign) {

        if(params != null && params.errorCallback!=null) {
            if(params.sourceType==3 && !params.enableDrm) {
                params.sourceType = 2;
            }
            long seekTime = 0;
            if(startPoint!=null) {
                seekTime = ValueUtils.parseLong(startPoint)/1000;
            }
            LogUtils.info("ppStreaming: changeFtSeamless params: seekTime = " + startPoint + ", ft = " + params.sourceType + ", serialNum = " + sign + ", st = " + seekTime);
            UserPreferences.getInstance().changeFt(String.valueOf(seekTime), params, sign, new ChangeFtCallback() {
            });
        }
    }

    /**
     * Each call builds a fresh PlayError from the SDK's current last error code and message, with
     * category 3.
     */
    public PlayError getLastError() {
        return new PlayError(MediaSDK.getPPBoxLastError(), 0, 3, MediaSDK.getPPBoxLastErrorMsg());
    }

    /**
     * Type 3 stays only when pluginCreate is true; otherwise it is lowered to 2. Nothing happens
     * without a callback.
     */
    public void requestPlayUrl(Context context, int sourceType, UrlCallback callback, String vvid, boolean pluginCreate) {
        if(callback != null) {
            if(sourceType == 3 && !pluginCreate) {
                sourceType = 2;
            }
            LogUtils.info("ppStreaming: Get Play Url From StreamSDK called, vvid: " + vvid);
            UserPreferences.getInstance().requestPlayUrl(context, sourceType, callback, vvid);
        }
    }

    public void requestWithCallback(String url, RequestCallback callback) {
        if(callback != null) {
            UserPreferences.getInstance().requestWithCallback(url, callback);
        }
    }

    public Map<String, String> queryParams(String url) {
        return UserPreferences.getInstance().queryParams(url);
    }

    /**
     * Used only for the closeStream log; codes other than 100–103 give an empty string.
     */
    private String buildTypeName(int buildType) {
        String s = "";
        if(buildType ==  102) {
            s = "download";
        }else if(buildType ==  103) {
            s = "dlna";
        }else if(buildType ==  100) {
            s = "vod";
        }else if(buildType ==  101) {
            s = "live";
        }
        return s;
    }

    /**
     * The given clear handle is always closed. Unless drmMulti is set, the stored handle for this
     * type and id is also removed and closed, using 0 when none is stored. The logged handle stays
     * -1 when drmMulti skips that step.
     */
    public void closeStream(int buildType, String videoId, long clearhandle, boolean drmMulti) {
        UserPreferences.getInstance().closeHandle(clearhandle);
        long hander = -1;
        if(!drmMulti) {
            StreamHandle handle = this.streamHandles.remove(buildType + "-" + videoId);
            hander = handle==null? 0 : handle.handle;
            UserPreferences.getInstance().closeHandle(hander);
        }
        LogUtils.info("ppStreaming: closeStreamSDK: buildType = " + buildTypeName(buildType) + ", id =" + videoId
                + ", serialNum = " + clearhandle + ", handle= " + hander);
    }

    /**
     * Builds a multi-HLS address on the local SDK HTTP port and appends the original query.
     * Example: "playlist=a.m3u8&storage=s1" gives playlist "a.m3u8" and storage "s1". callback
     * must not be null, since it is used without a check.
     */
    public void buildMultiHlsUrl(String url, String sign, UrlCallback callback) {

        if(TextUtils.isEmpty(url)){
            callback.onError(sign, new PlayError(91021, 0, 5, "请求参数错误,playlist为空"));
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        // The full address is given as an encoded path with no scheme or authority set, so the
        // built string begins with it unchanged.
        builder.encodedPath("http://127.0.0.1:" + (int) MediaSDK.getPort("http") + "/record.m3u8");
        builder.appendQueryParameter("type", "multi-hls");
        // The same incremented counter value is reported to onUrl as the serial number.
        builder.appendQueryParameter("serialnum", String.valueOf(++serialCounter));
        builder.appendQueryParameter("programtotaltime", "0");
        String[] split = url.split("&");
        String playlist = "";
        String storageTmp = "";
        for (String pair : split) {
            // The match is by substring anywhere in the pair, and "playlist" is tested before
            // "storage"; with repeated matches, the last one wins.
            if(!TextUtils.isEmpty(pair) && pair.contains("playlist")){
                playlist = extractQueryValue(pair);
            } else if(!TextUtils.isEmpty(pair) && pair.contains("storage")){
                storageTmp = extractQueryValue(pair);
            }
        }
        builder.appendQueryParameter("playlist", playlist);
        String encode = "";
        try {
            // If encoding fails, the storage entry carries an empty encodeurl.
            encode = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.appendQueryParameter("storage", String.format("%s,param=pptv://player/?encodeurl=%s", storageTmp, encode));

        callback.onUrl(builder.toString() +"&"+url, serialCounter, 0);
    }

    /**
     * Returns the text between the first and second "=": "a=b=c" gives "b", and a pair without "="
     * gives "".
     */
    private String extractQueryValue(String pair) {
        String result = "";
        String[] args = pair.split("=");
        if(args.length>=2) {
            result = args[1];
        }
        return result;
    }

    /**
     * Lets buildPlayLink route the result of UserPreferences.requestLink back into onLinkResult,
     * along with the caller's callback, vvid and request number.
     */
    public interface LinkCallback {
        void onResult(PlayError error, ResultCallback callback, PlayUrlResult info, String vvid, long requestNum);
    }

    /**
     * Where this code has a parsed result, onPlayInfo is called before onSuccess or onFailure.
     */
    public interface ResultCallback {
        void onPlayInfo(PlayUrlResult info, long requestNum);
        void onSuccess(PlayUrlResult info, long requestNum);
        void onFailure(String vvid, PlayError error, long requestNum);
        void onClosed(long requestNum);
    }

    /**
     * Receives a playable URL with its serial number and error code, or an error tagged with the
     * caller's sign.
     */
    public interface UrlCallback {
        void onUrl(String url, long serialNum, int errCode);
        void onError(String sign, PlayError error);
    }

    /**
     * netConnected holds NetworkUtils.isMobile at response time, not general connectivity; handle
     * is the native stream handle later passed to closeHandle.
     */
    private static class StreamHandle {
        final long handle;
        boolean netConnected;

        StreamHandle(long handle, boolean netConnected) {
            this.handle = handle;
            this.netConnected = netConnected;
        }
    }
}
