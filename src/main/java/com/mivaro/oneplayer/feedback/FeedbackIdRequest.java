/*
 * Posts a feedback form built from a FeedbackInfo and takes the feedback id from the server's 302
 * redirect. The bundle is built once in the constructor, so changes made to the info afterwards
 * are not sent. The id is the Location header with the back-URL prefix removed, parsed as an
 * integer.
 */
package com.mivaro.oneplayer.feedback;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedbackIdRequest {

    private Context context;
    private FeedbackInfo info;
    private Bundle bundle;

    public FeedbackIdRequest(Context context, FeedbackInfo info) {
        this.context = context;
        this.info = info;
        this.bundle = info.toBundle();
    }

    /**
     * Sends the feedback info and reads the feedback id from the redirect's Location header.
     *
     * @return the feedback id, or -1 on failure
     */
    public int requestFeedbackId(String uploadURL) {
        String backUrl = info.getBackUrl();
        BaseLocalModel baseLocalModel = HttpClient2.sendRequest(uploadURL, bundle);
        // Only a 302 response carries the id; a null model or any other status falls through to
        // -1.
        if (baseLocalModel != null
                && baseLocalModel.getErrorCode() == 302) {
            Map<String, List<String>> headerMap = baseLocalModel.getHeaders();
            if (null != headerMap) {
                Set<String> keys = headerMap.keySet();
                for (String headerName : keys) {
                    // Header names are compared case-insensitively, and only the first value of
                    // the first matching header is used.
                    if ("Location".equalsIgnoreCase(headerName)) {
                        String location = headerMap.get(headerName).get(0);
                        LogUtils.log("Location : " + location);
                        String backLocation = backUrl + "?stat=";
                        // With the default back URL "android", a Location of "android?stat=123"
                        // leaves "123", which is then parsed.
                        String feedbackNumB = location.replace(backLocation, "");
                        int feedbackId = ValueUtils.parseInt(feedbackNumB);
                        LogUtils.log("feedback number : " + feedbackId);
                        return feedbackId;
                    }
                }
            }
        }
        return -1;
    }
}
