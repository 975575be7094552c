package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the phone's posture while the face check waits: the phone counts as upright when gravity
 * lies mostly along its long side. Released when the screen has been stopped a while (or closed);
 * a released controller is no longer active.
 */
public class TimeoutController implements SensorEventListener {
    private static final float UPRIGHT_GRAVITY = 8f;
    private SensorManager sensorManager;
    private boolean active;
    private volatile float gravityY;

    public TimeoutController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        active = true;
    }

    public boolean isVertical() {
        return gravityY >= UPRIGHT_GRAVITY;
    }

    public boolean isActive() {
        return active;
    }

    public void release() {
        if (active && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        active = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        gravityY = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
