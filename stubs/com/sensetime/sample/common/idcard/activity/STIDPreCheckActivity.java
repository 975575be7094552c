/*
 * Stand-in for the SenseID card OCR SDK (outside code, not served by any registry). The camera
 * and the recognition engine are not here: a scan captures no card side.
 */
package com.sensetime.sample.common.idcard.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sensetime.sample.common.idcard.util.STIDManager;
import com.sensetime.senseid.sdk.ocr.id.IdCardEngine;

/**
 * The scan screen. With no camera engine it hands STIDManager an engine that holds no image and
 * closes; the caller's confirm() is not called, as nothing was scanned.
 */
public class STIDPreCheckActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STIDManager.getInstance().setActivity(this);
        STIDManager.getInstance().setEngine(new IdCardEngine());
        setResult(RESULT_CANCELED);
        finish();
    }
}
