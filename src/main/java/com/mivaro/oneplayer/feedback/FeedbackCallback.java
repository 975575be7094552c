/*
 * Reports a feedback step's outcome: an integer on success, a message on failure.
 */
package com.mivaro.oneplayer.feedback;

public interface FeedbackCallback {
    void onSuccess(int feedbackId);

    void onFail(String error);
}
