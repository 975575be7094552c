package com.mivaro.mobile.epa.advancedauth.faceCheck;

/**
 * Outcomes of a liveness check.
 */
public enum LivenessCheckResult {
    //成功
    SUCCESS,
    //失败
    FAILURE,
    //需要重新登录
    NEEDLOGON
}
