/*
 * Watches sent group messages that are waiting for a receipt and fails any that outlive their
 * timeout. track stores a message id and its listener in a shared map and makes sure one delayed
 * check is scheduled on a single-thread executor. While the map holds entries, a check runs every
 * 10 seconds: it compares each listener's creation time with DataUtils.getStepMessageTime(),
 * removes expired entries, calls onFailed on them and then reschedules itself. cancelTrack drops
 * an entry early, and stopTracking empties the map so that the next check ends the cycle.
 */
package com.mivaro.mobile.yunxin.common.service.im.manager;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GroupSendMessageMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_TRACK_STEP_TIME = 10000;
    /**
     * One thread for the whole class, so checks run one after another and off the caller's thread.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private static final String TAG = "GroupSendMessageMonitor";
    private Context mContext;
    /**
     * A ConcurrentHashMap lets checkTrackMessage remove entries while it iterates entrySet without
     * a ConcurrentModificationException.
     */
    private Map<String, MessageOutListener> trackers = new ConcurrentHashMap();
    /**
     * True from scheduling a check until that check finishes, so track never queues a second one;
     * it is volatile because the runnable clears it outside the monitor lock.
     */
    private volatile boolean isTracking = false;
    /**
     * Each track call resets this together with bizType; once a report is logged, hasReport
     * becomes true and bizType empty, which blocks further reports until the next track.
     */
    private boolean hasReport = false;
    private String bizType = "";
    private static final GroupSendMessageMonitor INSTANCE = new GroupSendMessageMonitor();

    private GroupSendMessageMonitor() {
    }

    public static GroupSendMessageMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String msgId, MessageOutListener messageOutListener, String bizType, Context context) {
        // When PatchProxy reports the call as supported, a Robust patch has handled it and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{msgId, messageOutListener, bizType, context}, this, changeQuickRedirect, false, 40957, new Class[]{String.class, MessageOutListener.class, String.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d("GroupSendMessageMonitor", "_fun#track:msgId = " + msgId);
        // An empty id or a null listener is ignored. Each accepted call overwrites bizType,
        // context and the report flag for every tracked message, not just this one.
        if (TextUtils.isEmpty(msgId) || messageOutListener == null) {
            return;
        }
        this.bizType = bizType;
        this.hasReport = false;
        this.mContext = context;
        // A repeated id replaces the earlier listener, and that listener never receives onFailed.
        cancelTrack(msgId);
        this.trackers.put(msgId, messageOutListener);
        startTracking();
    }

    /**
     * Returns the removed listener, or null for an empty or untracked id; a non-null result tells
     * the caller it owns the failure callback. The lock is reentrant, so checkTrackMessage can
     * call this while holding it.
     */
    public synchronized MessageOutListener cancelTrack(String msgId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msgId}, this, changeQuickRedirect, false, 40958, new Class[]{String.class}, MessageOutListener.class);
        if (proxy.isSupported) {
            return (MessageOutListener) proxy.result;
        }
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        if (this.trackers.containsKey(msgId)) {
            return this.trackers.remove(msgId);
        }
        return null;
    }

    private synchronized boolean canStopTrack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40959, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.trackers.size() == 0;
    }

    private synchronized void startTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (canStopTrack()) {
            SuningLog.d("GroupSendMessageMonitor", "_fun#startTracking:no track msg,stop tracking");
            return;
        }
        // If a check is already pending, a new entry just waits in the map for that check instead
        // of starting its own timer.
        if (!this.isTracking) {
            SuningLog.d("GroupSendMessageMonitor", "_fun#startTracking:start tracking");
            this.isTracking = true;
            executor.schedule(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40963, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    SuningLog.d("GroupSendMessageMonitor", "Tracking message time out start");
                    GroupSendMessageMonitor.this.checkTrackMessage();
                    // Clearing the flag before calling startTracking lets it schedule the next
                    // round when entries remain, which gives a repeating 10-second poll that stops
                    // once the map is empty.
                    GroupSendMessageMonitor.this.isTracking = false;
                    GroupSendMessageMonitor.this.startTracking();
                    SuningLog.d("GroupSendMessageMonitor", "Tracking message time out end");
                }
            }, 10000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A check that is already scheduled is not cancelled; it finds the map empty and does not
     * reschedule. Cleared listeners get no onFailed.
     */
    public synchronized void stopTracking() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40961, new Class[0], Void.TYPE).isSupported) {
            this.trackers.clear();
        }
    }

    private synchronized void checkTrackMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long stepMessageTime = DataUtils.getStepMessageTime();
        for (Map.Entry<String, MessageOutListener> entry : this.trackers.entrySet()) {
            String key = entry.getKey();
            MessageOutListener value = entry.getValue();
            // Elapsed time since creation. For example, a step time of 42000 and a creation time
            // of 20000 give 22000, which fails a timeout of 15000 but not one of 30000.
            long createTime = stepMessageTime - value.getCreateTime();
            if (createTime > value.getTimeOut()) {
                MessageOutListener cancelTrack = cancelTrack(key);
                // onFailed only runs when this removal returned the listener, so each expired
                // message fails once and drops out of later rounds.
                if (cancelTrack != null) {
                    cancelTrack.onFailed(key, 36865);
                }
            }
            // This runs for the first entry visited, whether or not it expired, so the logged time
            // space can be below the timeout. It fires only for bizType "0400".
            if (!this.hasReport && "0400".equals(this.bizType)) {
                SuningLog.d("GroupSendMessageMonitor", "_fun#checkTrackMessage:timeSpace = " + createTime);
                LogStatisticsUtils.getInstance(this.mContext).doLogStatisticsFail(this.mContext, "云信会话页面", "", LogStatisticsUtils.getLogCode("appsocketsend", "2100010"), "消息回执收取失败-30秒,消息ID为" + key);
                this.hasReport = true;
                this.bizType = "";
            }
        }
    }
}
