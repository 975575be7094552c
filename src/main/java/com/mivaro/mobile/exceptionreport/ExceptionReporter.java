/*
 * Sends business error reports and timing data to CloudytraceStatisticsProcessor. Each report
 * overload turns an activity into its class name and calls submitBusiException, filling the fields
 * it was not given with empty strings. That method checks the required values before passing them
 * to setBusiExceptionData. When a SuningNetTask is given, its trace id is read from the request
 * headers so the report can be matched to that network call. startMonitor and reportSuccess go to
 * setPerfData with the stage "start" or "success" instead.
 */
package com.mivaro.mobile.exceptionreport;

import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.Map;

public class ExceptionReporter {

    /**
     * The activity must not be null, since getClass is called on it; its fully qualified class
     * name is what gets reported.
     */
    public static void report(String module, SuningBaseActivity activity) {
        String activityClassName = activity.getClass().getName();
        report(module, activityClassName);
    }

    public static void report(String module, String activity) {
        // All detail fields are empty strings and the trace id is null, so only module and
        // activity can fail the checks.
        submitBusiException(module, activity, "", "", "", "", "", "");
    }

    public static void report(String module, SuningBaseActivity activity,
                              String errCode, String errThrowable, SuningNetTask task) {
        String activityClassName = activity.getClass().getName();
        report(module, activityClassName, errCode, errThrowable, task);
    }

    public static void report(String module, String activity, String errCode, String errThrowable,
                              SuningNetTask task) {
        // errThrowable goes into the sixth slot of submitBusiException, while errFld, errDetail
        // and the server address stay empty.
        submitBusiException(module, activity, errCode, "", "", errThrowable, "", getTraceId(task));
    }

    public static void report(String module, SuningBaseActivity activity,
                              String errCode, String errFld, String errDetail, SuningNetTask task) {
        String activityClassName = activity.getClass().getName();
        report(module, activityClassName, errCode, errFld, errDetail, task);
    }

    public static void report(String module, String activity,
                              String errCode, String errFld, String errDetail, SuningNetTask task) {
        submitBusiException(module, activity, errCode, errFld, errDetail, "", "", getTraceId(task));
    }

    /**
     * A timed business starts on a page; its success then reports the time it took.
     */
    public static void startMonitor(String module, String activity) {
        CloudytraceStatisticsProcessor.setPerfData(module, activity, "start", "", "");
    }

    /**
     * A timed business succeeded: the time taken (ms) and the server address it called.
     */
    public static void reportSuccess(String module, SuningBaseActivity activity, String url, String costTime,
                                     SuningNetTask task) {
        CloudytraceStatisticsProcessor.setPerfData(module, activity.getClass().getName(), "success", costTime, url);
    }

    /**
     * A timed business failed: its error code and message, with the server address it called.
     */
    public static void reportFailure(String module, SuningBaseActivity activity, String url, String errCode,
                                     String errDetail, SuningNetTask task) {
        // The url fills the server address slot, so a failure report carries the called endpoint
        // along with the trace id.
        submitBusiException(module, activity.getClass().getName(), errCode, "", errDetail, "", url, getTraceId(task));
    }

    /**
     * Returns null when the task, its header map or the "hiro_trace_id" entry is missing; a value
     * there that is not a String would fail the cast.
     */
    private static String getTraceId(SuningNetTask task) {
        String traceId = null;
        if (task != null) {
            Map requestHeaders = task.getRequestHeaders();
            if (requestHeaders != null) {
                traceId = (String) requestHeaders.get("hiro_trace_id");
            }
        }
        return traceId;
    }

    private static void submitBusiException(String module, String activity,
                                            String errCode, String errFld, String errDetail, String errThrowable, String errServersite, String errTrack) {
        // The checks run in the order module, activity, errDetail and throw at the first failure;
        // an empty module passes, but an empty or null activity does not.
        if (module == null) {
            throw new RuntimeException("module is null");
        }

        if (TextUtils.isEmpty(activity)) {
            throw new RuntimeException("activity is null");
        }

        if (errDetail == null) {
            throw new RuntimeException("errDetail is null");
        }

        // Every business exception is sent with the fixed final argument "2".
        CloudytraceStatisticsProcessor.setBusiExceptionData(module, activity, errCode, errFld, errDetail,
                errThrowable, errServersite, errTrack, "2");
    }
}
