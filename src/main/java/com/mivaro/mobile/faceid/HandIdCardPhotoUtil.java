/*
 * Starts capture of a photo of the user holding an ID card and delivers the outcome through a
 * callback. startPhotoCapture checks its inputs, stores the callback, start time and animation
 * flag in FaceIdStore, and then opens HandIdCardPhotoActivity. The callback receives a result
 * code, the photo data, an activity and a PhotoCaptureListener with retake and confirm hooks.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.faceid.data.PhotoData;
import com.mivaro.mobile.faceid.activity.HandIdCardPhotoActivity;
import com.mivaro.mobile.faceid.util.FaceIdStore;

import java.util.Date;

/**
 * 身份证手持照采集
 */
public class HandIdCardPhotoUtil {

    public interface PhotoCaptureListener {
        void onRetake();

        void onConfirm();
    }

    public interface HandIdCardPhotoCallback {
        void callBack(HandIdCardPhotoResult result, PhotoData data, Activity activity, PhotoCaptureListener listener);
    }

    public enum HandIdCardPhotoResult {
        SUCCESS("success"),
        CANCEL("cancel");

        private String resultCode;

        HandIdCardPhotoResult(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getResult() {
            return resultCode;
        }

        /**
         * toString returns the same code as getResult, so a result written into a string reads as
         * "success" or "cancel".
         */
        @Override
        public String toString() {
            return resultCode;
        }

    }

    /**
     * 手持身份证照采集
     *
     * @param callback  结果回调
     */
    public static void startPhotoCapture(Context context, Date startTime, HandIdCardPhotoCallback callback) {

        // Defaults staticAnim to true.
        startPhotoCapture(context, startTime, callback, true);
    }


    /**
     * 手持身份证照采集
     *
     * @param callback  结果回调
     */
    public static void startPhotoCapture(Context context, Date startTime, HandIdCardPhotoCallback callback, boolean staticAnim) {
        // Without a context or start time nothing is launched, and the callback, if one is given,
        // gets CANCEL at once with null data, activity and listener.
        if (null == context || null == startTime) {
            if (null != callback) {
                callback.callBack(HandIdCardPhotoResult.CANCEL, null, null, null);
            }
        } else {
            // These values are stored before startActivity, so they are already set when the
            // capture screen is launched.
            FaceIdStore.setCallback(callback);
            FaceIdStore.setStartTime(startTime);
            FaceIdStore.setDetecting(staticAnim);
            Intent intent = new Intent(context, HandIdCardPhotoActivity.class);
            context.startActivity(intent);
        }
    }

}
