/*
 * Receives the flow's final AMLResult together with a server or error message.
 */
package com.mivaro.mobile.epa.aml;

public interface AmlResultCallback {
    void onResult(AMLResult result, String msg);
}
