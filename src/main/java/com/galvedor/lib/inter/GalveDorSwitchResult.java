package com.galvedor.lib.inter;

/**
 * Result of turning the app's push on or off at the server.
 */
public interface GalveDorSwitchResult {

    void onSwitchSuccess(String result);

    void onSwitchFailure(String result);
}
