/*
 * Process-wide static holder for one photo flow's state: the result callback, the start time and a
 * detecting flag. Any code can read or overwrite these values; they default to null and false and
 * persist until reset.
 */
package com.mivaro.mobile.faceid.util;

import com.mivaro.mobile.faceid.HandIdCardPhotoUtil;

import java.util.Date;

public class FaceIdStore {
    private static HandIdCardPhotoUtil.HandIdCardPhotoCallback callback;
    private static Date startTime;
    /**
     * Only set and read here; no synchronization, so cross-thread callers see plain field writes.
     */
    private static boolean detecting;

    public static HandIdCardPhotoUtil.HandIdCardPhotoCallback getCallback() {
        return callback;
    }

    public static void setCallback(HandIdCardPhotoUtil.HandIdCardPhotoCallback callback) {
        FaceIdStore.callback = callback;
    }

    public static Date getStartTime() {
        return startTime;
    }

    public static void setStartTime(Date startTime) {
        FaceIdStore.startTime = startTime;
    }

    public static boolean isDetecting() {
        return detecting;
    }

    public static void setDetecting(boolean detecting) {
        FaceIdStore.detecting = detecting;
    }
}
