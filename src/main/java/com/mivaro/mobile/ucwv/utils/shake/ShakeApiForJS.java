/*
 * Registers for accelerometer events between startShake and stopShake and sends each shake as an
 * OK result with keepCallback set, so the page's single callback can receive many results. A
 * missing sensor service or accelerometer finishes the call with an error instead.
 */
package com.mivaro.mobile.ucwv.utils.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.PluginResult;

/**
 * A page's shake: while started, each shake of the phone (an acceleration past the threshold, at
 * most one a second) is reported to the page's call, which stays open until stopShake.
 */
public class ShakeApiForJS implements SensorEventListener {

    /** Acceleration, less gravity, that counts as a shake (m/s²). */
    private static final float SHAKE_THRESHOLD = 15f;
    /**
     * At most one shake is reported each second; faster repeats are ignored.
     */
    private static final long MIN_INTERVAL_MS = 1000;

    private final SensorManager sensorManager;
    private final CallbackContext callbackContext;
    /**
     * Starts at 0, so the first shake always passes the interval check.
     */
    private long lastShakeTime;

    public ShakeApiForJS(Activity activity, CallbackContext callbackContext) {
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        this.callbackContext = callbackContext;
    }

    public void startShake() {
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            callbackContext.error("no accelerometer");
            return;
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopShake() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude minus gravity: a phone at rest gives about 0, and exceeding 15 needs a
        // magnitude above about 24.8 m/s².
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (force > SHAKE_THRESHOLD && now - lastShakeTime > MIN_INTERVAL_MS) {
            lastShakeTime = now;
            PluginResult result = new PluginResult(PluginResult.Status.OK, "shake");
            // Without this flag CallbackContext would finish the call and drop every later shake.
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
