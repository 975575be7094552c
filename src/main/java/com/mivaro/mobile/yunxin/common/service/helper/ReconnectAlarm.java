/*
 * Schedules reconnect attempts through AlarmManager with a growing delay. startReconnect sets a
 * wake-up alarm that broadcasts INTENT_ACTION_RECONNECT, which NetworkBroadCast turns into a
 * ConnectionManager reconnect, and then doubles the delay for the next call. stopReconnect cancels
 * the alarm and restores the first delay. One shared instance holds the PendingIntent, the
 * AlarmManager and the current delay.
 */
package com.mivaro.mobile.yunxin.common.service.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.manager.IManager;

public class ReconnectAlarm extends IManager {
    private static final String TAG = "ReconnectAlarm";
    private static final ReconnectAlarm INSTANCE = new ReconnectAlarm();
    private PendingIntent mReconnectIntent;
    public static final String INTENT_ACTION_RECONNECT = "intent.action.reconnect";
    private AlarmManager mAlarmManager;
    /**
     * Delays are in milliseconds: the first is 4000 and none exceeds 60000.
     */
    private static final int RECONNECT_DEFAULT_STEP_TIMES = 4 * 1000;
    private static final int RECONNECT_MAX_STEP_TIMES = 60 * 1000;
    // 重连等待时间（毫秒）
    private int mReconnectStepTime = RECONNECT_DEFAULT_STEP_TIMES;

    private ReconnectAlarm() {
    }

    private AlarmManager getAlarmManager(Context context) {
        if (null == context) return null;
        if (null == mAlarmManager) {
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        return mAlarmManager;
    }

    public static ReconnectAlarm getInstance() {
        return INSTANCE;
    }

    /**
     * 重连时间逐次加倍，4-8-16-32-60s，最大 60s
     */
    public void startReconnect() {
        SuningLog.i(TAG, "_fun#startReconnect: start reconnect after " + mReconnectStepTime + "ms");
        try {
            if (null == mReconnectIntent) {
                Intent i = new Intent(INTENT_ACTION_RECONNECT);
                // The intent is built once and reused, so the cancel and set below act on the same
                // pending broadcast.
                mReconnectIntent = PendingIntent.getBroadcast(context, 0, i, 0);
            }
            // The field is read directly, so nothing is cancelled on the first call. Later calls
            // clear the alarm still pending before setting the new one.
            if (null != mAlarmManager) {
                mAlarmManager.cancel(mReconnectIntent);
            }
            if (null != getAlarmManager(context)) {
                getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mReconnectStepTime, mReconnectIntent);
            }
            // Doubling happens after scheduling, so this call uses the current delay and the next
            // call uses the larger one.
            newReconnectTimes();
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#startReconnect: failed to schedule reconnect " + e);
        }
    }

    public void stopReconnect() {
        SuningLog.i(TAG, "_fun#stopReconnect: stop reconnect ");
        // If no alarm was ever set up, the delay is left unchanged.
        if (null == mAlarmManager || null == mReconnectIntent) {
            return;
        }
        try {
            mAlarmManager.cancel(mReconnectIntent);
        } catch (Exception e) {
        }
        resetReconnectTimes();
    }

    private synchronized void newReconnectTimes() {
        // Trace: 4000, 8000, 16000, 32000. Then 64000 exceeds 60000, so 60000 is used, and it
        // stays at 60000 on every later call.
        if (mReconnectStepTime * 2 > RECONNECT_MAX_STEP_TIMES)
            mReconnectStepTime = RECONNECT_MAX_STEP_TIMES;
        else
            mReconnectStepTime *= 2;
    }

    private synchronized void resetReconnectTimes() {
        mReconnectStepTime = RECONNECT_DEFAULT_STEP_TIMES;
    }
}
