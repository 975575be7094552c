/*
 * Requests a preroll ad for a slot, then fills it from either a third-party native ad
 * (BaiduNative) or the first default creative in the server response, and reports the result to an
 * AdListener. requestAd sends the encoded request, and the answer comes back through onResponse or
 * onError on this same object. creativeType "1" with adType 1 starts a native load; "0" builds an
 * AdResult at once. After display, the host is expected to call recordImpression and then
 * handleClick, which share startTime, endTime, exposureUrls and clickUrl. The notify* methods
 * forward playback events to the native response.
 */
package com.mivanix.adsdk.preroll;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.mivanix.adsdk.model.AdRequest;
import com.mivanix.adsdk.model.AdResponse;
import com.mivanix.adsdk.model.AdResult;
import com.mivanix.adsdk.callback.AdListener;
import com.mivanix.adsdk.net.AdHttpClient;
import com.mivanix.adsdk.net.ResponseListener;
import com.mivanix.adsdk.dps_all.pager.XKXWebActivity;
import com.mivanix.adsdk.tools.DeviceInfoCollector;
import com.mivanix.adsdk.tools.RequestEncoder;
import com.mivanix.adsdk.tools.TextConverter;
import com.mivanix.adsdk.tools.TimeUtils;

import java.util.List;

public class PrerollAd implements ResponseListener<AdResponse> {

    /**
     * loadBaiduAd casts this to Activity, so the native-ad path needs an Activity context.
     */
    private Context context;
    private AdResponse returnData;
    private AdHttpClient urlClient;
    // 1: baidu
    private int adType;
    private NativeResponse nativeResponse;
    private AdListener listener;
    /**
     * Taken from the creative chosen in onResponse and read later by reportExposure and
     * reportClick.
     */
    private List<String> exposureUrls;
    private String clickUrl;
    /**
     * startTime is set in recordImpression and endTime in handleClick; their difference is sent as
     * timeInterval.
     */
    private long startTime;
    private long endTime;

    public PrerollAd() {

    }

    /**
     * Width and height are sent as decimal strings, e.g. 640 becomes "640", and requestType is
     * always "1".
     */
    public void requestAd(Context context, String adSlotId, int width, int height, AdListener listener) {

        this.context = context;
        this.listener = listener;

        // 构造请求
        AdRequest adRequest = new AdRequest();

        AdRequest.RequestSlot requestSlot = new AdRequest.RequestSlot();
        requestSlot.setSlotId(adSlotId);
        requestSlot.setWidth(width + "");
        requestSlot.setHeight(height + "");
        requestSlot.setRequestType("1");
        adRequest.setSlot(requestSlot);

        // device info
        DeviceInfoCollector infoCollector = new DeviceInfoCollector(context);
        AdRequest.DeviceInfo deviceInfo = infoCollector.collect();

        adRequest.setSlot(requestSlot);
        adRequest.setDeviceInfo(deviceInfo);

        // encode request
        String url = RequestEncoder.encode(adRequest);
        // 开始请求
        if (urlClient == null) {
            // The shared client is fetched on first use and reused by the reporting methods.
            urlClient = AdHttpClient.getInstance();
        }

        // Passes this object as the ResponseListener, so the result arrives in onResponse or
        // onError.
        urlClient.requestAd(this, url, context);
    }

    private void loadBaiduAd(String adId) {
        BaiduNative baidu = new BaiduNative(context, adId,
                new BaiduNative.BaiduNativeNetworkListener() {

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        // The native error code is forwarded only as its toString text.
                        listener.onAdFailed(errorCode.toString());
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> responses) {

                        // With a null or empty list, neither onAdLoaded nor onAdFailed is called.
                        if (responses != null && responses.size() > 0) {

                            // Only the first native response is used. It is kept for the notify*
                            // methods, handleClick and recordImpression.
                            nativeResponse = responses.get(0);

                            AdResult adResult = new AdResult();

                            // VIDEO maps to adType 0 with a video URL, and NORMAL to adType 1 with
                            // an image URL. Both also require returnData; otherwise, and for HTML
                            // or any other type, the listener gets a failure.
                            if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO && returnData != null) {

                                adResult.setAdType(0);
                                adResult.setVideoUrl(nativeResponse.getVideoUrl());
                                adResult.setDuration(nativeResponse.getDuration());
                                adResult.setDownloadApp(nativeResponse.isDownloadApp());

                                listener.onAdLoaded(adResult);
                            } else if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.NORMAL && returnData != null) {

                                adResult.setAdType(1);
                                adResult.setMaterialUrl(nativeResponse.getImageUrl());
                                adResult.setDuration(nativeResponse.getDuration());
                                adResult.setDownloadApp(nativeResponse.isDownloadApp());

                                listener.onAdLoaded(adResult);
                            } else if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.HTML) {
                                listener.onAdFailed("baidu:no ad");
                            } else {
                                listener.onAdFailed("baidu:no ad");
                            }
                        }
                    }
                });

        RequestParameters requestParameters;
        // Pixel size is derived from the screen density: at density 2.0 the request asks for 1280
        // x 720, i.e. 640 x 360 scaled.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        float density = dm.density;

        requestParameters = new RequestParameters.Builder()
                .setWidth((int) (640 * density))
                .setHeight((int) (360 * density))
                .downloadAppConfirmPolicy(1)
                .build();
        baidu.makeRequest(requestParameters);
    }

    /**
     * Reports the first default creative; onResponse has already checked that the list is
     * non-empty.
     */
    private void notifyXkxAd() {
        AdResponse.Creative returnCreative = returnData.getCreatives().get(0);

        AdResult adResult = null;

        if (returnCreative != null) {

            adResult = new AdResult();

            // Integer.parseInt needs the creative type to be a decimal string. Types 1 and 2 both
            // set the material URL, and any other number sets only adType.
            int creativeType = Integer.parseInt(returnCreative.getCreativeType());

            adResult.setAdType(creativeType);

            if (creativeType == 0) {
                // video
                adResult.setVideoUrl(returnCreative.getMaterialUrl());
                String msTime = returnCreative.getDuration();
                // The duration string is converted by TextConverter before parsing, so the result
                // must be a decimal integer string.
                String time = TextConverter.convertDuration(msTime);
                adResult.setDuration(Integer.parseInt(time));
            } else if (creativeType == 1) {
                adResult.setMaterialUrl(returnCreative.getMaterialUrl());
            } else if (creativeType == 2) {
                adResult.setMaterialUrl(returnCreative.getMaterialUrl());
            }
            listener.onAdLoaded(adResult);
        } else {
            // A null first creative is still reported as loaded, with a null result.
            listener.onAdLoaded(adResult);
        }

    }

    @Override
    public void onResponse(AdResponse response, String rawResponse) {

        // A null response arrives when the parsed JSON had no usable "status".
        if (response == null) {
            listener.onAdFailed("return data is null");
            return;
        }

        returnData = response;

        //baidu
        if ("1".equals(returnData.getCreativeType())) {

            // Without a non-empty adType, nothing is reported to the listener. An adType other
            // than 1 is only logged.
            if (returnData.getThirdPartyCreative() != null && returnData.getThirdPartyCreative().getAdType() != null && !"".equals(returnData.getThirdPartyCreative().getAdType())) {
                // For example, "1" selects the native path and loads the ad for the third-party
                // placement id.
                adType = Integer.parseInt(returnData.getThirdPartyCreative().getAdType());
                exposureUrls = returnData.getThirdPartyCreative().getExposureUrls();
                clickUrl = returnData.getThirdPartyCreative().getClickUrl();
                if (adType == 1) {
                    Log.d("XKXAdSDK", "adtype==>baidu");
                    loadBaiduAd(returnData.getThirdPartyCreative().getPlacementId());
                } else {
                    Log.d("XKXAdSDK", adType + "");
                }
            }

        } else if ("0".equals(returnData.getCreativeType())) {
            //xkx
            Log.d("XKXAdSDK", "adtype==>xkx");
            // Only the "0" path reports "no ad"; any other creativeType ends here with no
            // callback.
            if (returnData.getCreatives() == null || returnData.getCreatives().size() == 0) {
                listener.onAdFailed("no ad");
                return;
            }
            // Uses the same first creative that notifyXkxAd reports, so tracking matches what is
            // shown.
            exposureUrls = returnData.getCreatives().get(0).getExposureUrls();
            clickUrl = returnData.getCreatives().get(0).getClickUrl();
            notifyXkxAd();
        }
    }

    @Override
    public void onError(String message) {
        Log.e("AdCommonPrerollNative", message);
        listener.onAdFailed(message);
    }

    /**
     * Sends one request per URL, in list order.
     */
    private void reportExposure() {
        if (urlClient == null) {
            urlClient = AdHttpClient.getInstance();
        }
        if (exposureUrls != null) {
            for (int i = 0; i < exposureUrls.size(); i++) {
                urlClient.reportExposure(exposureUrls.get(i), context);
            }
        } else {
            Log.e("splash exposure", "exposureUrlList is null");
        }
    }

    private void reportClick() {

        if (urlClient == null) {
            urlClient = AdHttpClient.getInstance();
        }
        if (clickUrl != null) {

            // For example, an impression at 1000 and a click at 3500 give 2500. If no impression
            // was recorded, startTime is 0 and the interval equals endTime.
            long timeInterval = endTime - startTime;

            // Parameters are appended with "&", so clickUrl is expected to already carry a query
            // string; clickX and clickY are sent empty.
            String finalClickUrl = clickUrl +
                    "&clickX=" + "" +
                    "&clickY=" + "" +
                    "&timeInterval=" + timeInterval;

            urlClient.reportClick(finalClickUrl, context);
        } else {
            Log.e("splash click", "clickUrl is null");
        }
    }

    /**
     * This and the notify* methods below are no-ops unless a native ad was loaded.
     */
    public void notifyStart() {
        if (adType == 1 && nativeResponse != null) {
            nativeResponse.onStart(context);
        }
    }

    public void notifyClose(int type) {
        if (adType == 1 && nativeResponse != null) {
            nativeResponse.onClose(context, type);
        }
    }

    public void notifyFullScreen(int type) {
        if (adType == 1 && nativeResponse != null) {
            nativeResponse.onFullScreen(context, type);
        }
    }

    public void notifyComplete() {
        if (adType == 1 && nativeResponse != null) {
            nativeResponse.onComplete(context);
        }
    }

    public void notifyError(int errcode, int videoposition) {
        if (adType == 1 && nativeResponse != null) {
            nativeResponse.onError(context, errcode, videoposition);
        }
    }

    /**
     * With no response yet, nothing is opened or reported. Otherwise both creative paths fall
     * through to the click report.
     */
    public void handleClick(View view) {

        if (returnData == null) {
            Log.d("XKXAdSDK", "dspReturnData is null");
        } else {
            if ("1".equals(returnData.getCreativeType())) {
                //baidu
                if (adType == 1 && nativeResponse != null) {
                    nativeResponse.handleClick(view);
                }
            }

            // Opens the first creative's landing URL in the SDK's web activity.
            if ("0".equals(returnData.getCreativeType())) {
                //xkx
                XKXWebActivity.start(context, returnData.getCreatives().get(0).getLandingUrl(), "");
            }
            //span report
            endTime = TimeUtils.currentTime();
            // endTime is set first so the interval measures up to this click.
            reportClick();
        }
    }

    /**
     * The exposure timing and reporting run for every ad type, not only the native one.
     */
    public void recordImpression(View view) {
        if (adType == 1 && nativeResponse != null) {
            nativeResponse.recordImpression(view);
        }
        //span report
        startTime = TimeUtils.currentTime();
        // Must run before handleClick for timeInterval to measure from the impression.
        reportExposure();
    }

}
