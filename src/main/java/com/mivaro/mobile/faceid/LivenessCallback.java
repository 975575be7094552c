package com.mivaro.mobile.faceid;

/**
 * Told when the ID-card scan has finished and its images are kept in IdCardScanLauncher.
 */
public interface LivenessCallback {
    void confirm();
}
