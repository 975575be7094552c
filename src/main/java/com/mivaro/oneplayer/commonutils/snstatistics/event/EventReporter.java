/*
 * Stamps a playback record with its elapsed time and an event name, then passes it to
 * SNStatisticsManager's sendHeartbeat. sendEvent and sendHeartbeat both call addDuration first, so
 * lastEventTime is refreshed before the manager sees the record. sendHeartbeat can instead drop
 * the send when the record asks for no background heartbeats and the app is not in front.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.event;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.utils.ValueUtils;

import java.util.Iterator;
import java.util.List;

/**
 * description:事件上报类
 */
public class EventReporter {

    /**
     * Writes lastEventTime and leaves the stored play duration alone. With no positive stored
     * duration, the value is the time since prepareTime; otherwise it is the stored duration plus,
     * in play mode "4", the time since startTime. Example: stored 5000 ms, mode "4" and startTime
     * 1200 ms ago give 6200; any other mode gives 5000. If the mark that branch needs is not
     * positive, lastEventTime keeps its old value.
     */
    private static void addDuration(PlaybackInfo info) {
        long oldDuration = ValueUtils.parseLong(info.getPlayDuration());
        long curDuration = 0;
        if (oldDuration <= 0) {
            if (info.prepareTime > 0) {
                curDuration = SystemClock.elapsedRealtime() - info.prepareTime;
                info.setLastEventTime(curDuration);
            }
        } else {
            if (info.startTime > 0) {
                String sourceType = info.getPlayMode();
                // only type "4" adds the time elapsed since the start
                if (!TextUtils.isEmpty(sourceType) && sourceType.equals("4")) {
                    curDuration = SystemClock.elapsedRealtime() - info.startTime;
                }
                info.setLastEventTime(oldDuration + curDuration);
            }
        }
    }

    public static void sendEvent(String type, PlaybackInfo e) {
        if (e != null) {
            addDuration(e);
            e.setEventName(type);
            SNStatisticsManager.getInstance().sendHeartbeat(e);
        }
    }

    /**
     * app退后台是否继续发送心跳
     */
    public static void sendHeartbeat(Context context, long timeout, PlaybackInfo heartbeat) {
        if (context != null && heartbeat != null) {
            String retainMode = heartbeat.getBackgroundMode();
            // The skip applies only when both arguments are non-null, backgroundMode reads "1" and
            // the app is not foreground; a null context always lets the heartbeat through, and the
            // timeout argument becomes the record's timestamp.
            if (!TextUtils.isEmpty(retainMode) && retainMode.equals("1") && !isAppForeground(context)) {
                return;
            }
        }
        if (heartbeat != null) {
            addDuration(heartbeat);
            heartbeat.setTimestamp(timeout);
            heartbeat.setEventName("hb");
            SNStatisticsManager.getInstance().sendHeartbeat(heartbeat);
        }
    }

    private static boolean isAppForeground(Context context) {
        if (context == null) {
            return true;
        }

        boolean isForeground = true;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return true;
            }

            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            if ((null == list) || (list.size() <= 0)) {
                return true;
            }

            Iterator it = list.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) it.next();
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The result is true only when
                // some foreground entry carries this app's process name; a list without one yields
                // false, while a missing service, an empty list or any exception yields true.
                if (info.importance == 100) {
                    if ((info.processName).equals(context.getApplicationInfo().processName)) {
                        isForeground = true;
                        break;
                    }
                }
                isForeground = false;
            }

        } catch (Exception e) {
            isForeground = true;
        }
        return isForeground;
    }

}
