/*
 * Turns a raw JSON ad response into an AdResponse and hands it, or an error string, to the
 * ResponseListener given at construction. The network side drives it through NetCallback:
 * parseResponse or onNetworkError stores the outcome in fields, then posts a message with what ==
 * 1 to one of two Handlers. The listener is called only when that message is handled, so it reads
 * whatever the fields hold at that moment. Top-level fields are always copied; creativeType "1"
 * also fills a third-party block and "0" fills a list of default creatives.
 */
package com.mivanix.adsdk.net;

import android.os.Handler;
import android.os.Message;

import com.mivanix.adsdk.model.AdResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应解析类
 */
public class AdResponseParser<T> implements NetCallback {

    /**
     * Receives both outcomes, always from a Handler callback and never directly from parseResponse
     * or onNetworkError.
     */
    private ResponseListener listener;
    /**
     * Stays null for a fresh parser when no response has a usable "status", and keeps its previous
     * value across calls that lack one.
     */
    private AdResponse response = null; // 实体对象
    private String errorMessage = null; // 错误消息
    /**
     * Set before parsing starts, but only the success path passes it on.
     */
    private String rawResponse;         // JSON字符串

    /**
     * 操作成功时，回调处理的handler
     */
    private Handler responseHandler = new Handler() {
        // Handler's no-arg constructor binds to the Looper of the thread that builds this parser,
        // so onResponse runs on that thread; only what == 1 triggers it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    listener.onResponse(response, rawResponse);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 失败时，回调处理的handler
     */
    private Handler errorHandler = new Handler() {
        // Works the same way as responseHandler but delivers errorMessage through onError.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    listener.onError(errorMessage);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Both Handlers are field initializers, so they are created here. The constructing thread must
     * therefore have a Looper, or the Handler constructor throws.
     */
    public AdResponseParser(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkError() {

        // Fixed text; the listener cannot tell network failures apart beyond this string.
        errorMessage = "netmessage error";

        Message msg = new Message();
        msg.what = 1;
        errorHandler.sendMessage(msg);

    }

    @Override
    public void parseResponse(String responeString) {

        rawResponse = responeString;

        try {

            // Any JSONException or runtime exception from here to the success message lands in the
            // catch below and turns the whole response into "json error".
            JSONObject json = new JSONObject(responeString);

            // Without a non-null "status", no AdResponse is built, yet the success message below
            // is still sent.
            if (!json.isNull("status")) {

                response = new AdResponse();

                // status
                response.setStatus(json.getString("status"));

                // respType
                if (!json.isNull("respType")) {
                    response.setRespType(json.getString("respType"));
                }

                // creativeType
                if (!json.isNull("creativeType")) {
                    response.setCreativeType(json.getString("creativeType"));
                }

                // message
                if (!json.isNull("message")) {
                    response.setMessage(json.getString("message"));
                }

                // getString coerces non-string values, so a numeric creativeType 1 becomes "1" and
                // still matches here. Values other than "1" and "0" keep only the top-level
                // fields.
                if ("1".equals(response.getCreativeType())) {

                    // Every key below is copied only when present and non-null; absent keys leave
                    // the matching setter uncalled.
                    if (!json.isNull("thirdPartyCreative")) {
                        JSONObject thirdPartyJson = json
                                .getJSONObject("thirdPartyCreative");

                        AdResponse.ThirdPartyCreative thirdPartyCreative = new AdResponse.ThirdPartyCreative();

                        if (!thirdPartyJson.isNull("accountId")) {
                            thirdPartyCreative.setAccountId(thirdPartyJson
                                    .getString("accountId"));
                        }

                        if (!thirdPartyJson.isNull("tagId")) {
                            thirdPartyCreative.setTagId(thirdPartyJson
                                    .getString("tagId"));
                        }

                        if (!thirdPartyJson.isNull("type")) {
                            thirdPartyCreative.setType(thirdPartyJson
                                    .getString("type"));
                        }

                        if (!thirdPartyJson.isNull("clickType")) {
                            thirdPartyCreative.setClickType(thirdPartyJson
                                    .getString("clickType"));
                        }

                        if (!thirdPartyJson.isNull("widthRatio")) {
                            thirdPartyCreative.setWidthRatio(thirdPartyJson
                                    .getString("widthRatio"));
                        }

                        if (!thirdPartyJson.isNull("heightRatio")) {
                            thirdPartyCreative.setHeightRatio(thirdPartyJson
                                    .getString("heightRatio"));
                        }

                        if (!thirdPartyJson.isNull("clickUrl")) {
                            thirdPartyCreative.setClickUrl(thirdPartyJson
                                    .getString("clickUrl"));
                        }

                        if (!thirdPartyJson.isNull("exposureUrl")) {
                            // exposureUrl must be an array: optJSONArray returns null for any
                            // other type, and the resulting exception from length() fails the
                            // whole parse through the catch.
                            JSONArray exposureUrlArray = thirdPartyJson.optJSONArray("exposureUrl");

                            List<String> urlList = new ArrayList<String>();
                            for (int i = 0; i < exposureUrlArray.length(); i++) {
                                // Elements keep their array order; getString also converts numeric
                                // entries to strings.
                                urlList.add(exposureUrlArray.getString(i));
                            }

                            thirdPartyCreative.setExposureUrls(urlList);
                        }

                        // The block is attached only when "thirdPartyCreative" exists.
                        response.setThirdPartyCreative(thirdPartyCreative);
                    }
                }

                // A separate if rather than else-if; since creativeType cannot equal both "1" and
                // "0", at most one branch runs.
                if ("0".equals(response.getCreativeType())) {

                    if (!json.isNull("defaultCreatives")) {
                        JSONArray creativeArray = json
                                .getJSONArray("defaultCreatives");

                        List<AdResponse.Creative> creativeList = new ArrayList<AdResponse.Creative>();

                        // Each element must be a JSON object, or getJSONObject throws and the
                        // entire response is reported as an error.
                        for (int i = 0; i < creativeArray.length(); i++) {
                            AdResponse.Creative creative = new AdResponse.Creative();

                            JSONObject creativeJson = creativeArray
                                    .getJSONObject(i);

                            if (!creativeJson.isNull("creativeWidth")) {
                                creative.setCreativeWidth(creativeJson
                                        .getString("creativeWidth"));
                            }

                            if (!creativeJson.isNull("creativeHeight")) {
                                creative.setCreativeHeight(creativeJson
                                        .getString("creativeHeight"));
                            }

                            if (!creativeJson.isNull("materialPathOne")) {
                                creative.setMaterialPathOne(creativeJson
                                        .getString("materialPathOne"));
                            }

                            if (!creativeJson.isNull("clickPath")) {
                                creative.setClickPath(creativeJson
                                        .getString("clickPath"));
                            }

                            if (!creativeJson.isNull("infoTitle")) {
                                creative.setInfoTitle(creativeJson
                                        .getString("infoTitle"));
                            }

                            if (!creativeJson.isNull("infoFlowType")) {
                                creative.setInfoFlowType(creativeJson
                                        .getString("infoFlowType"));
                            }

                            if (!creativeJson.isNull("materialPathTwo")) {
                                creative.setMaterialPathTwo(creativeJson
                                        .getString("materialPathTwo"));
                            }

                            if (!creativeJson.isNull("materialPathThree")) {
                                creative.setMaterialPathThree(creativeJson
                                        .getString("materialPathThree"));
                            }

                            if (!creativeJson.isNull("clickUrl")) {
                                creative.setClickUrl(creativeJson.getString("clickUrl"));
                            }

                            if (!creativeJson.isNull("exposureUrl")) {
                                // Same array requirement as the third-party exposureUrl above.
                                JSONArray exposureUrlArray = creativeJson.optJSONArray("exposureUrl");

                                List<String> urlList = new ArrayList<String>();
                                for (int j = 0; j < exposureUrlArray.length(); j++) {
                                    urlList.add(exposureUrlArray.getString(j));
                                }

                                creative.setExposureUrls(urlList);
                            }

                            if (!creativeJson.isNull("duration")) {
                                creative.setDuration(creativeJson.getString("duration"));
                            }

                            if (!creativeJson.isNull("videoType")) {
                                creative.setVideoType(creativeJson.getString("videoType"));
                            }

                            // A creative is appended even when none of its keys were present, so
                            // list size always equals the array length.
                            creativeList.add(creative);
                        }

                        response.setCreatives(creativeList);
                    }
                }
            }

            // Reached for every parse that does not throw, including one with no "status".
            Message msg = new Message();
            msg.what = 1;
            responseHandler.sendMessage(msg);

        } catch (Exception e) {

            // The partly built response is not delivered; only this message reaches the listener.
            errorMessage = "json error";

            Message msg = new Message();
            msg.what = 1;
            errorHandler.sendMessage(msg);
        }

    }

}
