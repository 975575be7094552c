package com.mivaro.mobile.faceid;

/**
 * Told when the liveness check has finished and its data is kept in LivenessUtil.
 */
public interface ILiveness {
    void confirm();
}
