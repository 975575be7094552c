/*
 * Process-wide singleton that launches STIDPreCheckActivity for an ID card scan and holds what
 * that flow shares. It keeps the ConfirmListener passed to startScan, read back through
 * getCallback, and an IdCardEngine set and read through setEngine and getEngine. Each startScan
 * replaces the stored listener, so getCallback returns null until the first scan starts.
 * sendCloseBroadcast sends a local broadcast with a fixed action, limited to this app's package.
 */
package com.sensetime.sample.common.idcard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.activity.STIDPreCheckActivity;
import com.sensetime.senseid.sdk.ocr.id.IdCardEngine;

public class STIDManager {
    private static STIDManager instance;
    private Activity activity;
    private ConfirmListener callback;

    public IdCardEngine engine;

    private STIDManager() {

    }


    /**
     * Lazily creates the instance, checking again under the class lock so that two threads racing
     * past the first null test create only one.
     */
    public static STIDManager getInstance() {
        if (instance == null) {
            synchronized (STIDManager.class) {
                if (instance == null) {
                    instance = new STIDManager();
                }
            }
        }
        return instance;
    }


    public void startScan(Context context, ConfirmListener callback) {
        startScan(context, callback, STIDType.TYPE_ALL);
    }

    /**
     * Scan mode 1 goes with a single side (side 1 for front, side 2 for back), while both sides
     * use mode 2 with side 0. The front mask 63 (0x3F) and back mask 192 (0xC0) share no bits and
     * together make 255, the mask used for both sides.
     */
    public void startScan(Context context, ConfirmListener callback, STIDType type) {
        this.callback = callback;

        Intent intent = new Intent(context, STIDPreCheckActivity.class);

        // scan mode 1 = single side, 2 = both sides; key require is a bit mask of the fields to read
        switch (type) {
            case TYPE_BACK:
                intent.putExtra("extra_scan_mode", 1);
                intent.putExtra("extra_scan_side", 2);
                intent.putExtra("extra_key_require", 192);
                break;
            case TYPE_ALL:
                intent.putExtra("extra_scan_mode", 2);
                intent.putExtra("extra_scan_side", 0);
                intent.putExtra("extra_key_require", 255);
                break;
            case TYPE_FRONT:
                intent.putExtra("extra_scan_mode", 1);
                intent.putExtra("extra_scan_side", 1);
                intent.putExtra("extra_key_require", 63);
                break;
            default:
                break;
        }

        context.startActivity(intent);
    }

    public void setEngine(IdCardEngine engine) {
        this.engine = engine;
    }

    public IdCardEngine getEngine() {
        return engine;
    }


    public void sendCloseBroadcast(Context context) {
        Intent i = new Intent("RESULT_CLOSING_IDPreCheckActivity");
        i.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public ConfirmListener getCallback() {
        return callback;
    }

}
