/*
 * Extends Volley's NetworkResponse with timestamps for the network and parse phases, plus the
 * request headers that were sent. Constructors either copy an existing response's fields or build
 * one from raw parts. Parse times can be filled in later through setParseTimeMs.
 */
package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义实现 {@link NetworkResponse} 响应封装类。
 */
public class SuningNetResponse extends NetworkResponse {

    public long networkStartTime;

    public long networkFinishTime;

    public long parseStartTime;

    public long parseFinishTime;

    public Map<String, String> requestHeaders;

    /**
     * Copies only the base fields, leaving every timestamp at 0 and requestHeaders null.
     */
    public SuningNetResponse(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
    }

    public SuningNetResponse(NetworkResponse response, long parseStartTime, long parseFinishTime) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        this.parseStartTime = parseStartTime;
        this.parseFinishTime = parseFinishTime;
    }

    public SuningNetResponse(int statusCode, byte[] data, Map<String, String> httpHeaders, boolean notModified,
                             Map<String, String> requestHeaders, long startTime, long finishTime) {
        // networkTimeMs is derived as finishTime - startTime, so a start of 1000 and a finish of
        // 1350 give 350.
        super(statusCode, data, httpHeaders, notModified, finishTime - startTime);
        this.requestHeaders = requestHeaders;
        this.networkStartTime = startTime;
        this.networkFinishTime = finishTime;
    }

    public SuningNetResponse() {
        // Placeholder with status -1, an empty body and headers, and networkTimeMs -1. The
        // timestamps stay 0.
        super(-1, new byte[0], new HashMap<String, String>(), false, -1);
    }

    public void setParseTimeMs(long startTime, long finishTime) {
        this.parseStartTime = startTime;
        this.parseFinishTime = finishTime;
    }

}
