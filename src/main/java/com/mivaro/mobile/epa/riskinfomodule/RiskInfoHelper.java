/*
 * Gathers device facts for risk control: the device token, the last accelerometer reading and the
 * battery percent. The accelerometer listener is registered lazily, by startSensors or by the
 * first axis getter, and fills a shared static array that the getters read under the same lock.
 * Until the first sensor event arrives, every axis getter returns "".
 */
package com.mivaro.mobile.epa.riskinfomodule;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

/**
 * The device facts that payments send for risk control: the device token, the last reading of
 * the accelerometer (read from the first call on) and the battery level.
 */
public class RiskInfoHelper {
    /**
     * The x, y and z values of the last event; this array and hasReading are read and written only
     * while holding this array's lock.
     */
    private static final float[] ACCELERATION = new float[3];
    private static boolean hasReading;
    /**
     * Set only from registerListener's result, so a failed registration is tried again on the next
     * call.
     */
    private static boolean listening;

    private static final SensorEventListener LISTENER = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (ACCELERATION) {
                System.arraycopy(event.values, 0, ACCELERATION, 0, 3);
                hasReading = true;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /** Starts reading the accelerometer, once. */
    static synchronized void startSensors(Context context) {
        if (listening || context == null) {
            return;
        }
        // Uses the application context so the registration is not tied to an activity that may
        // close.
        SensorManager manager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            listening = manager.registerListener(LISTENER, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static String getDfpToken() {
        return RiskTokenUtil.getInstance().getToken();
    }

    public static String getSensorX() {
        return reading(0);
    }

    public static String getSensorY() {
        return reading(1);
    }

    public static String getSensorZ() {
        return reading(2);
    }

    /**
     * axis must be 0, 1 or 2 (x, y or z), or the array index is out of bounds.
     */
    private static String reading(int axis) {
        startSensors(EpaKitsApplication.getInstance());
        synchronized (ACCELERATION) {
            return hasReading ? String.valueOf(ACCELERATION[axis]) : "";
        }
    }

    /** The battery level in percent; "" when it can't be read. */
    public static String getBatteryPercent() {
        Context context = EpaKitsApplication.getInstance();
        Intent battery = context == null ? null
                : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Guarding scale <= 0 avoids division by zero; level 45 with scale 50 gives 45*100/50 =
        // "90", and integer division truncates.
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }
}
