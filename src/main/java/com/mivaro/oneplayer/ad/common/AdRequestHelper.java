/*
 * Builds ad-server request URLs from an AdParam plus device and app settings, fetches either a
 * mid-roll policy or a VAST ad list over HTTP, and turns the parsed XML into ready-to-play
 * VastAdInfo objects. requestVastAds drives the main path: build the URL, fetch, optionally store
 * the raw XML for offline use, parse, then for each ad call resolveWrapper before applyAdInfo.
 * resolveWrapper fetches the third-party VAST behind a wrapper ad and stores it as the ad's third
 * ad info; applyAdInfo reads that third ad info, flattens media, duration, tracking and extension
 * fields, and attaches a backup ad. Ads flagged by ignoreAdvert are then dropped and the rest
 * renumbered. HTTP failures and empty parses are reported through AdEventReporter as PlaybackInfo
 * records of type 2 and source 1, and the AdLoadMonitor singleton is reset and timed around the
 * main VAST request.
 */
package com.mivaro.oneplayer.ad.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mivaro.oneplayer.ad.common.vast.AdMonitor;
import com.mivaro.oneplayer.ad.common.vast.MediaFileChooser;
import com.mivaro.oneplayer.ad.common.vast.MidrollPolicyParser;
import com.mivaro.oneplayer.ad.common.vast.VastXmlParser;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.AdExtraParams;
import com.mivaro.oneplayer.ad.common.vast.model.MidRollPolicy;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.ClickTracking;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.CreativeExtension;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.Extension;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.Wrapper;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.Order;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.PlayMode;
import com.mivaro.oneplayer.ad.offline.OfflineAdStore;
import com.mivaro.oneplayer.ad.report.AdEventReporter;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.SettingConfig;
import com.mivaro.oneplayer.commonutils.monitor.AdLoadMonitor;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.utils.DurationUtils;
import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.http.HttpRequest;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequestHelper {
    /**
     * Application context of the Context given to create, or null when that was null; it is passed
     * to the config, device and network lookups below.
     */
    private Context appContext;
    private final int maxRetryCount = 5;

    /**
     * Keeping the application context instead of the given one avoids holding on to a
     * shorter-lived context such as an Activity.
     */
    private AdRequestHelper(Context context) {
        appContext = (context == null ? null : context.getApplicationContext());
    }

    /**
     * Each call returns a new helper; nothing is shared between instances except the singletons
     * the methods use.
     */
    public static AdRequestHelper create(Context context) {
        return new AdRequestHelper(context);
    }

    /**
     * Sends a GET with the shared user agent, caching off and 5-second connect, read and write
     * timeouts, and returns the response model. Responses outside 2xx still come back as a model,
     * so callers must check getErrorCode; an exception while building or executing the request is
     * logged and gives null.
     */
    public BaseLocalModel doAdHttpGetRequest(String url) {
        BaseLocalModel baseLocalModel = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("user-agent", NetworkUtils.userAgent);

            baseLocalModel = HttpClient2.execute(new HttpRequest.Builder().url(url)
                    .headers(headers)
                    .useCache(false)
                    .connectTimeout(5000L)
                    .readTimeout(5000L)
                    .writeTimeout(5000L).get().build());
        } catch (Exception e) {
            LogUtils.error("adlog doAdHttpGetRequest: " + e.getMessage());
        }
        return baseLocalModel;
    }

    /**
     * 请求中插广告策略
     */
    public MidRollPolicy requestMidRollPolicy(AdParam adParam) {
        // Stays null unless a non-empty body is fetched and parsed.
        MidRollPolicy midRollPolicy = null;
        // A missing param or an empty sid returns null before any network work.
        if (adParam == null || TextUtils.isEmpty(adParam.getSid())) {
            return null;
        }
        try {
            // The platform parameter comes first so no '&' follows the '?'; with an empty platform
            // the URL reads server +
            // "/policy/v1.0/midroll?platform=32768&o=ORG&sid=SID&isVip=VIP". Values are appended
            // as they are, without URL encoding.
            StringBuilder midUrlBuilder = new StringBuilder(SettingConfig.AdStatus.getAdServer(appContext) + "/policy/v1.0/midroll?");

            if (!TextUtils.isEmpty(adParam.platform)) {
                midUrlBuilder.append("platform=" + adParam.platform);
            } else {
                midUrlBuilder.append("platform=32768");
            }

            midUrlBuilder.append("&o=").append(AppConfig.getOrg(appContext));
            midUrlBuilder.append("&sid=").append(adParam.getSid());
            midUrlBuilder.append("&isVip=").append(adParam.isVip);

            String midRollPolicyUrl = midUrlBuilder.toString();
            LogUtils.info("adlog: middle roll policy url: " + midRollPolicyUrl);
            Map<String, String> headers = new HashMap<>();
            headers.put("user-agent", NetworkUtils.userAgent);

            // No timeouts are set on this request, so HttpClient2's defaults apply rather than the
            // 5-second limits of doAdHttpGetRequest.
            BaseLocalModel baseLocalModel = HttpClient2.execute(new HttpRequest.Builder().url(midRollPolicyUrl).headers(headers).useCache(false).get().build());

            // Any status outside 200–299, including 0, is reported as REQ_POLICY_FAIL together
            // with the vvid and pos; the body is still parsed afterwards.
            if (baseLocalModel != null && (baseLocalModel.getErrorCode() >= 300 || baseLocalModel.getErrorCode() < 200)) {
                try {
                    PlaybackInfo playbackInfo = new PlaybackInfo();
                    playbackInfo.setType(2);
                    playbackInfo.setNetwork(NetworkUtils.getNetworkName(appContext));
                    playbackInfo.setSource(1);
                    playbackInfo
                            .setErrorType(AdErrorEnum.REQ_POLICY_FAIL.val());
                    playbackInfo.setUrl(midRollPolicyUrl);
                    playbackInfo.setErrorCode(baseLocalModel.getErrorCode());

                    AdEventReporter.getInstance(appContext).report(playbackInfo, adParam.getVvid(), adParam.getPos(), "");
                } catch (Exception e) {
                    LogUtils.error("adlog: request mid ad policy fails, message:" + e.getMessage());
                }
            }
            // A null model makes this line throw, and the outer catch then returns null.
            String midRollPolicyStr = baseLocalModel.getData();
            if (!TextUtils.isEmpty(midRollPolicyStr)) {
                LogUtils.info("adlog midRoll policy: " + midRollPolicyStr);
                midRollPolicy = MidrollPolicyParser.parseMidrollPolicy(midRollPolicyStr);
            }
        } catch (Exception e) {
            LogUtils.error("adlog  midRoll policy:" + e.getMessage());
        }
        return midRollPolicy;
    }

    /**
     * 请求广告信息
     */
    public ArrayList<VastAdInfo> requestVastAds(String pos, AdParam adParam, AdExtraParams extraParams) {
        // The extra query is appended verbatim after an '&', with no encoding of its own.
        String extraQueryForIkan = null;
        if (extraParams != null) {
            extraQueryForIkan = extraParams.extraQuery;
        }
        // pos is appended first, right after the '?', and every later parameter starts with '&'.
        StringBuffer buffer = new StringBuffer(SettingConfig.AdStatus.getAdServer(appContext) + "/ikandelivery/vast/3.0draft/");
        buffer.append("?");

        // pos
        buffer.append("pos=" + pos);

        buffer.append("&vvid=" + adParam.getVvid());
        // chid falls back to the channel id when the param's own chid is empty, while sid below
        // always carries the channel id.
        buffer.append("&chid=" + (TextUtils.isEmpty(adParam.chid) ? adParam.getChannelId() : adParam.chid));
        if (!TextUtils.isEmpty(adParam.sectionId)) {
            buffer.append("&sectionid=").append(adParam.sectionId);
        }
        buffer.append("&sid=" + adParam.getChannelId());
        buffer.append("&live=" + adParam.getLive());

        if (!TextUtils.isEmpty(extraQueryForIkan)) {
            buffer.append("&" + extraQueryForIkan);
        }

        // isVip is sent only when the pos argument is "300008"; the mrindex check further down
        // tests adParam.getPos() instead, so the two can differ if the caller passes another pos.
        if ("300008".equals(pos)) {
            buffer.append("&isVip=" + adParam.isVip);
        }

        // Location values are read once for the emptiness checks and read again when appended.
        String latitude = AppConfig.getLatitude(appContext);
        String longitude = AppConfig.getLongitude(appContext);
        String accuracy = AppConfig.getAccuracy(appContext);
        if (!TextUtils.isEmpty(adParam.platform)) {
            buffer.append("&platform=" + adParam.platform);
        } else {
            buffer.append("&platform=32768");
        }

        if (!TextUtils.isEmpty(latitude)) {
            buffer.append("&latitude=" + AppConfig.getLatitude(appContext));
        }
        if (!TextUtils.isEmpty(longitude)) {
            buffer.append("&longitude=" + AppConfig.getLongitude(appContext));
        }
        if (!TextUtils.isEmpty(accuracy)) {
            buffer.append("&accuracy=" + AppConfig.getAccuracy(appContext));
        }
        if (!TextUtils.isEmpty(adParam.getCtype())) {
            buffer.append("&ctype=" + adParam.getCtype());
        }
        ArrayList<VastAdInfo> ads = null;
        try {
            // The inner catch only covers the encoding lookup: if it fires, the remaining encoded
            // parameters in this block are skipped but the URL is still built and sent. Any other
            // exception here, such as URLEncoder.encode receiving null, falls to the outer catch
            // and the method returns null without making a request.
            try {
                buffer.append("&bra=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));// 设备品牌
                buffer.append("&mod=" + URLEncoder.encode(Build.MODEL, "UTF-8"));// 设备型号
                buffer.append("&ver=" + URLEncoder.encode(DeviceInfo.getVersion(appContext), "UTF-8"));
                String org = adParam.org;
                // An org from the param is appended as is; only the fallback from AppConfig is
                // URL-encoded.
                buffer.append("&o=" + (TextUtils.isEmpty(org) ? URLEncoder.encode(AppConfig.getOrg(appContext), "UTF-8")
                        : org));
                buffer.append("&make=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8")); // 硬件生产商并且和bra字段保持一致

                buffer.append("&language=" + URLEncoder.encode(DeviceInfo.getLanguage(), "UTF-8"));
                buffer.append("&dpid=" + URLEncoder.encode(DeviceInfo.getDeviceId(appContext), "UTF-8"));

                buffer.append("&model=" + URLEncoder.encode(Build.MODEL, "UTF-8")); // 设备型号
            } catch (UnsupportedEncodingException e) {
                LogUtils.error("encode vast url params error:" + e.toString());
            }

            buffer.append("&osver=" + Build.VERSION.RELEASE); // Android版本号
            buffer.append("&dnt=0");

            // The same device id as dpid, but appended unencoded and only when non-empty.
            String deviceId = DeviceInfo.getDeviceId(appContext);
            if (!TextUtils.isEmpty(deviceId)) {
                buffer.append("&did=" + deviceId);
            }

            // A failure reading the uuid is ignored so it never stops the request; the parameter
            // is then left out.
            try {
                if (!TextUtils.isEmpty(AppConfig.getUuid(appContext))) {
                    buffer.append("&userUnique=" + AppConfig.getUuid(appContext));
                }
            } catch (Exception e) {
            }

            String utm = adParam.utm;
            if (!TextUtils.isEmpty(utm)) {
                buffer.append("&utm=" + utm);
            }

            buffer.append("&carrier=" + DeviceInfo.getCarrier(appContext));
            buffer.append("&os=android");
            buffer.append("&osv=" + Build.VERSION.RELEASE); // Android版本号
            buffer.append("&connectiontype=" + NetworkUtils.getConnectionType(appContext));
            buffer.append("&devicetype=1");
            buffer.append("&mac=" + NetworkUtils.getMacAddress(appContext));
            buffer.append("&js=1");
            // flashver is always sent with an empty value.
            buffer.append("&flashver=");
            buffer.append("&vlen=").append(adParam.getVideoLength());
            if (!TextUtils.isEmpty(adParam.username)) {
                buffer.append("&username=" + adParam.username);
            }
            buffer.append("&resolution=" + DeviceInfo.getScreenWidth(appContext) + "x" + DeviceInfo.getScreenHeight(appContext));

            // mrindex carries the param's mid-roll index only for pos "300008".
            if ("300008".equals(adParam.getPos())) {
                buffer.append("&mrindex=" + adParam.midRollIndex);
            }
            String url = buffer.toString();
            LogUtils.info("adlog: ad url:" + url);

            // The monitor is reset before timing so the start and end marks bracket just this
            // request; resolveWrapper later flags wrappers on the same singleton, so the reset has
            // to come before it.
            AdLoadMonitor.getInstance().reset();
            AdLoadMonitor.getInstance().markRequestStart();
            BaseLocalModel baseLocalModel = doAdHttpGetRequest(url);
            AdLoadMonitor.getInstance().markRequestEnd();
            // xml defaults to an empty string so a missing model or body still gives the parser a
            // non-null input.
            String xml = "";
            if (baseLocalModel != null) {
                if (baseLocalModel.getData() != null) {
                    xml = baseLocalModel.getData();
                }
                // Status codes outside 200–299 are recorded on AdLoadMonitor and reported as
                // REQ_VAST_FAIL; a 0 status also logs the URL. The body, if any, is still parsed.
                if (baseLocalModel.getErrorCode() < 200 || baseLocalModel.getErrorCode() >= 300) {
                    AdLoadMonitor.getInstance().onRequestError(appContext.getApplicationContext(), baseLocalModel);
                    if (baseLocalModel.getErrorCode() == 0) {
                        LogUtils.error("adlog: request vast http status code is 0 happened, vast url : " + url);
                    }
                    try {
                        PlaybackInfo playbackInfo = new PlaybackInfo();
                        playbackInfo.setType(2);
                        playbackInfo.setNetwork(NetworkUtils.getNetworkName(appContext));
                        playbackInfo.setSource(1);
                        playbackInfo
                                .setErrorType(AdErrorEnum.REQ_VAST_FAIL.val());
                        playbackInfo.setUrl(url);
                        playbackInfo.setErrorCode(baseLocalModel.getErrorCode());

                        AdEventReporter.getInstance(appContext).report(playbackInfo);
                    } catch (Exception e) {
                        LogUtils.error("adlog: request ad fails, message:" + e.getMessage());
                    }
                }
            }

            // For offline download, the raw XML is stored under the video file name before parsing, so it
            // is kept even if parsing then fails.
            if (adParam.isOffline() && !TextUtils.isEmpty(xml)) { // 广告下载
                new OfflineAdStore().save(adParam.fileName, xml);
            }

            VastXmlParser vastXmlParser = new VastXmlParser(xml);
            ads = vastXmlParser.parseAds();
            // A null or empty result is reported as PARSE_VAST_FAIL and returned as is. When the
            // model itself is null, getErrorCode throws inside this try, so only the log line is
            // written and no report is sent.
            if (ads == null || ads.isEmpty()) {
                try {
                    PlaybackInfo playbackInfo = new PlaybackInfo();
                    playbackInfo.setType(2);
                    playbackInfo.setNetwork(NetworkUtils.getNetworkName(appContext));
                    playbackInfo.setSource(1);
                    playbackInfo.setErrorType(AdErrorEnum.PARSE_VAST_FAIL.val());
                    playbackInfo.setUrl(url);
                    playbackInfo.setErrorCode(baseLocalModel.getErrorCode());
                    AdEventReporter.getInstance(appContext).report(playbackInfo);
                } catch (Exception e) {
                    LogUtils.error("adlog: parse ad fails, message:" + e.getMessage());
                }
                return ads;
            }
        } catch (Exception e) {
            // Any exception in URL building, fetching or parsing returns ads as it stands, which
            // is null unless parsing had already finished.
            LogUtils.error("adlog: getVastAdInfo error " + e.toString());
            return ads;
        }

        // Backups come only from the first ad's first extension, and the ad at position i is
        // paired with the backup at position i of that one list.
        List<VastAdInfo> backupAdList = getBackupAdList2(ads);
        for (int i = 0; i < ads.size(); i++) {
            VastAdInfo ad = ads.get(i);
            LogUtils.debug("adlog: " + ad.getId());
            // resolveWrapper must run before applyAdInfo because applyAdInfo reads the third ad
            // info that resolveWrapper sets; each wrapper costs one more blocking request inside
            // this loop.
            resolveWrapper(ad, adParam); // 处理Wrapper
            applyAdInfo(ad, backupAdList, i, false);
        }
        // Only ads whose ignoreAdvert, copied from the creative extension by applyAdInfo, is 0 are
        // kept.
        ArrayList<VastAdInfo> noBackpAdlList = new ArrayList<VastAdInfo>();
        for (int i = 0; i < ads.size(); i++) {
            VastAdInfo ad = ads.get(i);
            if (ad.ignoreAdvert == 0) {
                noBackpAdlList.add(ad);
            }
        }
        // 从新排数序

        for (int i = 0; i < noBackpAdlList.size(); i++) {
            // Indexes are rewritten to be contiguous over the kept ads: with three ads where the
            // middle one is ignored, the kept ads go from play indexes 0 and 2 to 0 and 1, and
            // each backup takes its ad's new index.
            VastAdInfo ad = noBackpAdlList.get(i);
            ad.playIndex = i;
            if (ad.getBackupAd() != null) {
                ad.getBackupAd().playIndex = i;
            }
        }

        // The caller gets the new filtered list, so ignored ads are not returned at all.
        ads = noBackpAdlList;
        return ads;
    }

    /**
     * Returns the backup list of the first extension of the first ad, read from its inline part or
     * its wrapper part depending on its order; an empty new list is returned when the ads or that
     * extension are absent. Ads after the first are not consulted.
     */
    public List<VastAdInfo> getBackupAdList2(ArrayList<VastAdInfo> ads) {
        List<VastAdInfo> backupAdList = new ArrayList<VastAdInfo>();
        List<Extension> extensions = null;
        if (ads == null || ads.isEmpty()) {
            return backupAdList;
        }

        VastAdInfo info = ads.get(0);
        if (info.getOrder() == Order.INLINE) {
            if (info.getInLine() != null && info.getInLine().getExtensions() != null
                    && !info.getInLine().getExtensions().isEmpty()) {
                extensions = info.getInLine().getExtensions();
                backupAdList = extensions.get(0).getBackupAdList();
            }
        } else if (info.getOrder() == Order.WRAPPER) {
            if (info.getWrapper() != null && info.getWrapper().getExtensions() != null
                    && !info.getWrapper().getExtensions().isEmpty()) {
                extensions = info.getWrapper().getExtensions();
                backupAdList = extensions.get(0).getBackupAdList();
            }
        }
        return backupAdList;
    }

    /**
     * Flattens one parsed ad into its top-level fields and sets its play index and backup flag.
     * Impressions and tracking lists are appended to, not replaced, so a second call on the same
     * ad would add them again. A backup is looked up only when isbackup is false, which stops the
     * recursion at one level. Any exception is logged and leaves the ad partly filled.
     */
    public void applyAdInfo(VastAdInfo ad,
                            List<VastAdInfo> backupAdList, int index, boolean isbackup) {

        int duration = 0;
        ad.playIndex = index;
        ad.isbackup = isbackup;
        MediaFile mediaFile = null;

        VastAdInfo backupAd = null;
        int skipOffset = 0;

        try {
            if (ad.getOrder() == Order.INLINE) {
                if (ad.getInLine() != null) {

                    List<String> impressions = ad.getInLine().getImpressions();
                    if (impressions != null && !impressions.isEmpty()) {
                        ad.impressions.addAll(impressions);
                    }

                    List<Creative> creatives = ad.getInLine().getCreatives();
                    if (creatives != null && !creatives.isEmpty()) {

                        // Every creative is visited: tracking lists accumulate across creatives,
                        // while media file, duration and extension fields are overwritten, so the
                        // last linear creative wins; only the first creative extension of each
                        // linear is read.
                        for (Creative creative : creatives) {
                            Linear linear = creative.getLinear();
                            if (linear != null) {
                                List<MediaFile> mediaFiles = linear.getMediaFiles();
                                mediaFile = MediaFileChooser.chooseMediaFile(mediaFiles, appContext);
                                if (linear.getDuration() != null) {
                                    duration = DurationUtils.parseSeconds(linear.getDuration());
                                }
                                if (linear.getTrackingEvents() != null) {
                                    ad.trackingEvents.addAll(linear.getTrackingEvents());
                                }
                                if (linear.getClickTrackings() != null) {
                                    ad.clickTrackings.addAll(linear.getClickTrackings());
                                }
                                if (linear.getVideoClicks() != null) {
                                    ad.videoClicks.addAll(linear.getVideoClicks());
                                }
                                if (linear.getCreativeExtensions() != null
                                        && !linear.getCreativeExtensions().isEmpty()) {
                                    CreativeExtension creativeExtension = linear.getCreativeExtensions().get(0);
                                    // The skip offset is read only when the linear has a creative
                                    // extension; otherwise it stays 0.
                                    if (linear.getSkipOffset() != null) {
                                        skipOffset = DurationUtils.parseSeconds(linear.getSkipOffset());
                                    }
                                    ad.sdkMonitor = creativeExtension.getSdkMonitor();
                                    ad.mute = creativeExtension.getMute();
                                    ad.owner = creativeExtension.getOwner();
                                    ad.ignoreAdvert = creativeExtension.getIgnoreAdvert();
                                    ad.isOral = creativeExtension.isOraAd();
                                    ad.adUi = creativeExtension.getUi();
                                    ad.noAdReturnNoticeUrl = creativeExtension.getNoAdReturnNoticeUrl();
                                    ad.macros = creativeExtension.getMacros();
                                    ad.endDate = creativeExtension.getEndDate();
                                    ad.deepLink = creativeExtension.getDeepLink();
                                    ad.webViewType = creativeExtension.getWebViewType();
                                    ad.middleAdStyle = creativeExtension.getMiddleAdStyle();
                                    ad.isTencent = creativeExtension.isTencent();
                                    if (creativeExtension.getThirdPartySdk() != null) {
                                        ad.sdkName = creativeExtension.getThirdPartySdk().sdkName;
                                        ad.sdkPositionId = creativeExtension.getThirdPartySdk().sdkPositionId;
                                    }

                                }
                            }
                            // When several creatives carry a companion, the last one set wins.
                            if (creative.getCompanion() != null) {
                                ad.setCompanion(creative.getCompanion());
                            }
                        }
                    }
                    // The backup at the same index is taken only when the list is long enough,
                    // this ad is not itself a backup and isOral is false.
                    if (backupAdList != null && index < backupAdList.size() && !isbackup && !ad.isOral) {
                        backupAd = backupAdList.get(index);
                    }
                }
            } else if (ad.getOrder() == Order.WRAPPER) {
                if (ad.getWrapper() != null) {
                    List<String> impressions = ad.getWrapper().getImpressions();
                    if (impressions != null && !impressions.isEmpty()) {
                        ad.impressions.addAll(impressions);
                    }
                    List<Creative> creatives = ad.getWrapper().getCreatives();
                    if (creatives != null && !creatives.isEmpty()) {
                        // Only the wrapper's first creative is read, and its lists are added
                        // without null checks, so a null list throws to the outer catch. The
                        // wrapper supplies no media file here; media and duration come from the
                        // third-party ad below.
                        Linear linear = creatives.get(0).getLinear();
                        if (linear != null) {
                            ad.trackingEvents.addAll(linear.getTrackingEvents());
                            ad.clickTrackings.addAll(linear.getClickTrackings());
                            ad.videoClicks.addAll(linear.getVideoClicks());
                            if (linear.getCreativeExtensions() != null && !linear.getCreativeExtensions().isEmpty()) {
                                CreativeExtension creativeExtension = linear.getCreativeExtensions().get(0);
                                if (linear.getSkipOffset() != null) {
                                    skipOffset = DurationUtils.parseSeconds(linear.getSkipOffset());
                                }
                                ad.sdkMonitor = creativeExtension.getSdkMonitor();
                                ad.mute = creativeExtension.getMute();
                                ad.owner = creativeExtension.getOwner();
                                ad.ignoreAdvert = creativeExtension.getIgnoreAdvert();
                                ad.isOral = creativeExtension.isOraAd();
                                ad.adUi = creativeExtension.getUi();
                                ad.noAdReturnNoticeUrl = creativeExtension.getNoAdReturnNoticeUrl();
                                ad.macros = creativeExtension.getMacros();
                                ad.endDate = creativeExtension.getEndDate();
                                ad.deepLink = creativeExtension.getDeepLink();
                                ad.webViewType = creativeExtension.getWebViewType();
                                ad.middleAdStyle = creativeExtension.getMiddleAdStyle();
                                ad.isTencent = creativeExtension.isTencent();
                                if (creativeExtension.getThirdPartySdk() != null) {
                                    ad.sdkName = creativeExtension.getThirdPartySdk().sdkName;
                                    ad.sdkPositionId = creativeExtension.getThirdPartySdk().sdkPositionId;
                                }
                            }
                        }
                    }

                    // The third ad info is the first ad parsed from the wrapper's fetched VAST,
                    // set by resolveWrapper; its inline part is dereferenced directly. Its
                    // impressions, tracking events and click trackings get the wrapper's macros
                    // substituted in place before being appended.
                    VastAdInfo thirdAdInfo = ad.getThirdAdInfo();
                    if (thirdAdInfo != null) {

                        List<String> moreImpressions = thirdAdInfo.getInLine().getImpressions();
                        if (moreImpressions != null && !moreImpressions.isEmpty()) {
                            // When ad.macros is null the URLs are appended unchanged.
                            replaceMacros(ad.macros, moreImpressions);
                            ad.impressions.addAll(moreImpressions);
                        }

                        List<Creative> moreCreatives = thirdAdInfo.getInLine().getCreatives();
                        if (moreCreatives != null && !moreCreatives.isEmpty()) {
                            Linear linear = moreCreatives.get(0).getLinear();
                            if (linear != null) {
                                // Media, duration and tracking are taken only when the third-party
                                // linear has media files; if not, mediaFile stays null and
                                // playMode and duration are left untouched below.
                                if (linear.getMediaFiles() != null && !linear.getMediaFiles().isEmpty()) {
                                    mediaFile = MediaFileChooser.chooseMediaFile(linear.getMediaFiles(), appContext);
                                    if (linear.getDuration() != null) {
                                        duration = DurationUtils.parseSeconds(linear.getDuration());
                                    }
                                    replaceTrackingMacros(ad.macros, linear.getTrackingEvents());
                                    ad.trackingEvents.addAll(linear.getTrackingEvents());
                                    replaceClickTrackingMacros(ad.macros, linear.getClickTrackings());
                                    ad.clickTrackings.addAll(linear.getClickTrackings());
                                    ad.videoClicks.addAll(linear.getVideoClicks());
                                }
                            }
                        }
                    }
                    if (backupAdList != null && index < backupAdList.size() && !isbackup && !ad.isOral) {
                        backupAd = backupAdList.get(index);
                    }
                }
            }

            // A skip offset longer than the ad is replaced by 5 seconds: with skipOffset 20 and
            // duration 15 the result is 5, and with no parsed duration (0) any positive offset
            // also becomes 5.
            if (skipOffset > duration) {
                skipOffset = 5;
            }
            ad.setSkipOffset(skipOffset);

            // Duration and play mode are set only when a media file was chosen. The mode is VIDEO
            // when the URL is valid and the type is a video type, IMAGE when the URL is valid and
            // the type is an image type, and UNKNOWN otherwise.
            if (mediaFile != null) {
                ad.currentMediaFile = mediaFile;
                ad.duration = duration;
                if (mediaFile.getUrl() != null && URLUtil.isValidUrl(mediaFile.getUrl())
                        && AdBitmapLoader.isVideoType(mediaFile.getType())) {
                    ad.playMode = PlayMode.VIDEO;
                } else if (mediaFile != null && mediaFile.getUrl() != null
                        && URLUtil.isValidUrl(mediaFile.getUrl())
                        && AdBitmapLoader.isImageType(mediaFile.getType())) {
                    ad.playMode = PlayMode.IMAGE;
                } else {
                    ad.playMode = PlayMode.UNKNOWN;
                }
            }

            // The backup is filled with the same index and isbackup true, then a zero duration on
            // either side becomes 15 and the backup is capped at the main ad's duration. Example:
            // main 10, backup 0 gives backup 15, capped to 10; main 0, backup 30 gives main 15 and
            // backup 15.
            if (backupAd != null) {

                applyAdInfo(backupAd, backupAdList, index, true);
                if (ad.duration == 0) {
                    ad.duration = 15;
                }

                if (backupAd.duration == 0) {
                    backupAd.duration = 15;
                }
                backupAd.duration = ad.duration > backupAd.duration ? backupAd.duration : ad.duration;
                ad.setBackupAd(backupAd);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Rewrites each string of the list in place, applying every macro in order, so a value
     * containing a later macro's name is replaced again. Each name is used as a case-insensitive
     * regular expression and each value as a replacement string, so regex metacharacters in names
     * and '$' or '\' in values keep their String.replaceAll meaning. Example: name "ts", value
     * "42" turns "a?t=TS" into "a?t=42". The list must support set, and a null element throws.
     */
    private void replaceMacros(ArrayList<Macro> macros, List<String> list) {
        if (macros == null || list == null) {
            return;
        }
        int macrosSize = macros.size();
        for (int i = 0; i < macrosSize; i++) {
            int size = list.size();
            for (int j = 0; j < size; j++) {
                list.set(j, list.get(j).replaceAll("(?i)" + macros.get(i).name, macros.get(i).value));
            }
        }
    }

    /**
     * Each click tracking URL is wrapped in a one-element list so replaceMacros can rewrite it,
     * then written back; null entries are skipped.
     */
    private void replaceClickTrackingMacros(ArrayList<Macro> macros, List<ClickTracking> list) {
        if (macros == null || list == null) {
            return;
        }
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            ClickTracking clickTracking = list.get(i);
            if (clickTracking != null) {
                ArrayList<String> objects = new ArrayList<String>();
                objects.add(clickTracking.getClickTrackingUrl());
                replaceMacros(macros, objects);
                clickTracking.setClickTrackingUrl(objects.get(0));
            }
        }
    }

    /**
     * Same approach as replaceClickTrackingMacros, applied to tracking event URLs.
     */
    private void replaceTrackingMacros(ArrayList<Macro> macros, List<TrackingEvent> list) {
        if (macros == null || list == null) {
            return;
        }
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            TrackingEvent trackingEvent = list.get(i);
            if (trackingEvent != null) {
                ArrayList<String> objects = new ArrayList<String>();
                objects.add(trackingEvent.getTracking());
                replaceMacros(macros, objects);
                trackingEvent.setTracking(objects.get(0));
            }
        }
    }

    /**
     * For a non-wrapper ad, only recurses into the first backup of the inline's first extension.
     * For a wrapper ad, fetches the VAST tag URI, reports a non-2xx status as REQ_THIRD_VAST_FAIL,
     * stores the first parsed ad as third ad info, sends notices, then recurses into the first
     * backup of the wrapper's first extension. Backups after the first in a list are not visited
     * here.
     */
    public void resolveWrapper(VastAdInfo ad, AdParam adParam) {
        Wrapper wrapper = ad.getWrapper();
        if (wrapper == null) {
            InLine inLine = ad.getInLine();
            if (inLine != null) {
                List<Extension> extensions = inLine.getExtensions();
                if (extensions != null && !extensions.isEmpty()) {
                    List<VastAdInfo> backupAdList = extensions.get(0).getBackupAdList();
                    if (backupAdList != null && !backupAdList.isEmpty()) {
                        VastAdInfo backupAd = backupAdList.get(0);
                        LogUtils.debug("adlog: " + backupAd.getId());
                        resolveWrapper(backupAd, adParam);
                    }
                }
            }
            return;
        }
        // Flags the AdLoadMonitor singleton, which requestVastAds reset before its own request.
        AdLoadMonitor.getInstance().setHasWrapper(true);
        String wrapperUrl = wrapper.getVastAdTagUri();
        String wrapperVast = "";
        // doAdHttpGetRequest returns null on an exception, in which case wrapperVast stays empty
        // and the parse below finds no ads.
        BaseLocalModel baseLocalModel = doAdHttpGetRequest(wrapperUrl);
        if (baseLocalModel != null) {
            wrapperVast = baseLocalModel.getData();

            if (baseLocalModel.getErrorCode() < 200 || baseLocalModel.getErrorCode() >= 300) {
                try {
                    PlaybackInfo playbackInfo = new PlaybackInfo();
                    playbackInfo.setType(2);
                    playbackInfo.setNetwork(NetworkUtils.getNetworkName(appContext));
                    playbackInfo.setSource(1);
                    playbackInfo
                            .setErrorType(AdErrorEnum.REQ_THIRD_VAST_FAIL.val());
                    playbackInfo.setUrl(wrapperUrl);
                    playbackInfo.setErrorCode(baseLocalModel.getErrorCode());

                    AdEventReporter.getInstance(appContext).report(playbackInfo);
                } catch (Exception e) {
                    LogUtils.error("adlog: request third ad fails, message:" + e.getMessage());
                }
            }
        }

        VastXmlParser vastXmlParser = new VastXmlParser(wrapperVast);
        ArrayList<VastAdInfo> vastAdInfos = vastXmlParser.parseAds();
        if (vastAdInfos != null && !vastAdInfos.isEmpty()) {
            ad.setThirdAdInfo(vastAdInfos.get(0));
        }

        // No-fill notice: sent when a wrapper URL exists but its response was empty or yielded no
        // ads.
        if ((TextUtils.isEmpty(wrapperVast) || vastAdInfos == null || vastAdInfos.size() == 0) && !TextUtils.isEmpty(wrapperUrl)) {
            try {
                CreativeExtension extension = ad.getWrapper().getCreatives().get(0).getLinear()
                        .getCreativeExtensions().get(0);
                String noReturnUrl = extension.getNoAdReturnNoticeUrl();
                sendNoReturnUrl(adParam, noReturnUrl, ad);
            } catch (Exception e) {
                LogUtils.info("adlog: send no return url error : " + e.getMessage());
            }
        }

        try {
            // This branch also runs for an empty wrapper URL, so a no-fill can trigger both this
            // and the notice above. The backup notice is sent only when the query of
            // wrapperBackupNoticeUrl contains an exact "existBackupAd=1" parameter, ignoring case:
            // "x?a=1&existBackupAd=1" splits into "a=1" and "existBackupAd=1" and matches, while
            // "existBackupAd=10" does not.
            if (TextUtils.isEmpty(wrapperUrl) || TextUtils.isEmpty(wrapperVast) || vastAdInfos == null
                    || vastAdInfos.size() == 0) {
                CreativeExtension extension = ad.getWrapper().getCreatives().get(0).getLinear()
                        .getCreativeExtensions().get(0);
                String noReturnUrl = extension.getWrapperBackupNoticeUrl();
                // A null or malformed URL throws here and the catch below skips the notice.
                URI uri = new URI(noReturnUrl);
                LogUtils.error("uri--query: " + uri.getQuery());
                if (uri != null) {
                    String query = uri.getQuery();
                    if (!TextUtils.isEmpty(query)) {
                        String q[] = query.split("&");
                        if (q != null) {
                            for (int i = q.length - 1; i >= 0; i--) {
                                if (q[i].equalsIgnoreCase("existBackupAd=1")) {
                                    sendNoReturnUrl(adParam, noReturnUrl, ad);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // A fetch with at least one parsed ad sends the fill notice instead.
                CreativeExtension extension = ad.getWrapper().getCreatives().get(0).getLinear()
                        .getCreativeExtensions().get(0);
                String noReturnUrl = extension.getWrapperFillNoticeUrl();
                sendNoReturnUrl(adParam, noReturnUrl, ad);
            }
        } catch (Exception e) {
            LogUtils.info("adlog: send wrapper url error : " + e.getMessage());
        }

        // Recursion follows only the first backup at each level, and each wrapper met on the way
        // makes one more blocking request.
        List<Extension> extensions = wrapper.getExtensions();
        if (extensions == null || extensions.isEmpty()) {
            return;
        }
        List<VastAdInfo> ads = extensions.get(0).getBackupAdList();
        if (ads == null || ads.isEmpty()) {
            return;
        } else {
            VastAdInfo backupAd = ads.get(0);
            LogUtils.debug("adlog: " + backupAd.getId());
            resolveWrapper(backupAd, adParam);
        }
    }

    /**
     * This logs the given URL and sends the sdk monitor value of the wrapper's first creative
     * extension through AdMonitor. A null ad or null param sends nothing. It throws when the
     * ad has no wrapper creative extension, so callers wrap it in try.
     */
    protected void sendNoReturnUrl(AdParam adParam, String noReturnUrl, VastAdInfo vastAdInfo) {
        if (vastAdInfo == null || adParam == null) {
            return;
        }
        LogUtils.info("adlog: send no return url : " + noReturnUrl);
        CreativeExtension extension = vastAdInfo.getWrapper().getCreatives().get(0)
                .getLinear().getCreativeExtensions().get(0);

        // A null extension sends an empty monitor string.
        String sdkMonitor = extension == null ? "" : extension.getSdkMonitor();

        AdMonitor.sendMonitor(appContext, null, sdkMonitor, false);
    }
}
