/*
 * Stand-in for the IJM security SDK (outside code, not served by any registry). Its virus engine
 * and update server are not here: the local library is empty, so a scan finds no danger, and an
 * update fails. The root check looks for su binaries and a test-keys build.
 */
package com.ijm.rootsdk.api;

public interface OnCheckRootFinishedListener {
    void onCheckRootFinished(boolean isRooted);
}
