/*
 * Receives an OcrResult through its single onResult method.
 */
package com.sensetime.senseid.sdk.ocr.common.result;

public interface ResultCallback {
    public void onResult(OcrResult result);
}
