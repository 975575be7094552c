/*
 * Reports business errors from network tasks to CloudytraceStatisticsProcessor: fail adds the
 * fixed code "0", type "3" and a trace id read from response headers, then statistic validates and
 * forwards them.
 */
package com.mivaro.mobile.components.media.ppvideo;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.Map;

public class PPBusyStatistic {

    /**
     * 外部数据error统计
     * @param module
     * @param activity
     * @param c3Id
     * @param roomId
     * @param desErr
     * @param task
     */
    public static void fail(String module, String activity ,String c3Id, String roomId, String desErr, SuningNetTask task){
        statistic(module, activity, c3Id, roomId, desErr, "0", "3", getTraceId(task));
    }

    /**
     * Yields null if the task, its headers or the hiro_trace_id entry is absent; a non-String
     * value under that key throws ClassCastException.
     */
    private static String getTraceId(SuningNetTask task) {
        String traceId = null;
        if (task != null) {
            Map responseHeaders = task.getResponseHeaders();
            if (responseHeaders != null) {
                traceId = (String) responseHeaders.get("hiro_trace_id");
            }
        }
        return traceId;
    }

    private static void statistic(String module, String activity ,String c3Id, String roomId, String desErr, String errCode, String errType, String traceId){
        // Throws rather than reporting: module and desErr must be non-null and activity non-empty,
        // so "" passes for module but not for activity, while c3Id, roomId and traceId may be
        // null.
        if (module == null) {
            throw new RuntimeException("module is null");
        }
        if (TextUtils.isEmpty(activity)) {
            throw new RuntimeException("activity is null");
        }
        if (desErr == null) {
            throw new RuntimeException("errDetail is null");
        }

        CloudytraceStatisticsProcessor.setBusiExceptionData(module, activity,c3Id, roomId, desErr, errCode, errType, traceId,
                "2");
    }

}
