package com.galvedor.lib.inter;

/**
 * Result of a device or user info upload.
 */
public interface YxGatherInfoReceiver {

    void onGatherInfoSuccess(String info);

    void onGatherInfoFailure(String info);
}
