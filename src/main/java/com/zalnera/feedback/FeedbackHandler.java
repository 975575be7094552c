/*
 * Copies the fields of a FeedbackDetail into a FeedbackInfo and passes it, with the feedback
 * endpoint, to FeedbackIdRequest.requestFeedbackId. sendRequest returns that Integer unchanged,
 * and it finishes the whole exchange inside one call, so its caller decides which thread it runs
 * on.
 */
package com.zalnera.feedback;

import android.content.Context;

import com.mivaro.oneplayer.feedback.FeedbackIdRequest;
import com.mivaro.oneplayer.feedback.FeedbackInfo;

/**
 * Sends a FeedbackDetail to the feedback server and answers the feedback id it hands back (-1
 * when none), by way of the player's FeedbackIdRequest.
 */
class FeedbackHandler {
    static final String FEEDBACK_URL = "https://feedback.client.streaming.example/api/api/do_feedback";

    private final FeedbackDetail detail;
    private final Context context;

    FeedbackHandler(FeedbackDetail detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    Integer sendRequest() {
        FeedbackInfo info = new FeedbackInfo();
        info.setPfkw(detail.pfkw);
        info.setError(detail.getError());
        info.setMessage(detail.getMessage());
        info.setPlayer(detail.getPlayer());
        info.setAccount(detail.getAccount());
        info.setUsername(detail.getUsername());
        info.setVip(Boolean.valueOf(detail.getVip()));
        info.setDiskId(detail.getDiskid());
        // backUrl is a static field of FeedbackDetail, so every detail sends the same value.
        info.setBackUrl(FeedbackDetail.backUrl);
        info.setErrorCode(detail.errorcode);
        info.setIdentifyCode(detail.identifycode);
        info.setExtra1(detail.extra1);
        info.setExtra2(detail.extra2);
        return new FeedbackIdRequest(context, info).requestFeedbackId(FEEDBACK_URL);
    }
}
