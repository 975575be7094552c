package com.mivaro.oneplayer.commonutils.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Measures how much battery a play uses: the battery level, in percent, is read when the play
 * starts and again when it is asked for, from the system's last battery broadcast.
 */
public class BatteryMonitor {
    private static BatteryMonitor instance;
    private final Context context;
    private int startLevel = -1;
    private int endLevel = -1;

    private BatteryMonitor(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized BatteryMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryMonitor(context);
        }
        return instance;
    }

    public void start() {
        startLevel = readLevel();
        endLevel = -1;
    }

    public void stop() {
        if (startLevel >= 0) {
            endLevel = readLevel();
        }
    }

    /** Percent of battery used since start(), up to now or to stop(); 0 when unknown. */
    public long getBatteryUsage() {
        int now = endLevel >= 0 ? endLevel : readLevel();
        if (startLevel < 0 || now < 0 || now > startLevel) {
            return 0;
        }
        return startLevel - now;
    }

    private int readLevel() {
        if (context == null) {
            return -1;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
