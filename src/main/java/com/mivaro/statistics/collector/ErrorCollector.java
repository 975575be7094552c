package com.mivaro.statistics.collector;

import android.util.Log;

import com.mivaro.statistics.tools.StatisticsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * The error queues the service uploads: crashes and ANRs (counted into the run data), caught
 * exceptions and crash stacks (system-info upload), HTTP error records, and what the web views
 * report (script errors, page loads, failed requests, failed ajax calls).
 */
public final class ErrorCollector {

    public static final List<String> crashList = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> anrList = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> jsErrorList = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> webViewList = Collections.synchronizedList(new ArrayList<String>());
    public static final List<JSONObject> webViewRequestErrorList = Collections.synchronizedList(new ArrayList<JSONObject>());
    public static final List<String> ajaxErrorList = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> LogBuffers = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> CrashBuffers = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> ExceptionBuffers = Collections.synchronizedList(new ArrayList<String>());

    private ErrorCollector() {
    }

    public static void addException(String msg, Throwable t) {
        ExceptionBuffers.add(StatisticsUtils.getCurrentTimeStamp() + "|" + msg + "|"
                + StatisticsUtils.base64EncodeString(Log.getStackTraceString(t)));
    }

    /**
     * A crash counts once in the run data and goes with its stack into the crash upload.
     */
    public static void addCrash(Thread thread, Throwable t) {
        String time = StatisticsUtils.getCurrentTimeStamp();
        crashList.add(time + "|" + thread.getName() + "|" + t);
        CrashBuffers.add(time + "|" + thread.getName() + "|" + StatisticsUtils.base64EncodeString(Log.getStackTraceString(t)));
    }
}
