package com.galvedor.lib.umeng;

/**
 * Result of registering with the device's push channel.
 */
public interface GalveDorRegisterResultReceiver {

    void onPushRegisterSuccess(String deviceToken);

    void onPushRegisterFailure(String code, String info);
}
