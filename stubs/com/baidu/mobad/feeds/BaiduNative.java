/*
 * Stand-in for the Baidu mobile ads SDK (outside code, not served by any registry). No ad service
 * is here: every request fails with LOAD_AD_FAILED, and so no ad response is ever made.
 */
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.List;

public class BaiduNative {
    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> responses);
    }

    private final String adPlaceId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** A request without a place id is a configuration error; any other finds no ad. */
    public void makeRequest(RequestParameters parameters) {
        listener.onNativeFail(adPlaceId == null || adPlaceId.isEmpty() ? NativeErrorCode.CONFIG_ERROR
                : NativeErrorCode.LOAD_AD_FAILED);
    }
}
