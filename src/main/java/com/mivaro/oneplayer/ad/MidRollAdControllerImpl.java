/*
 * Plays mid-roll ads at content positions taken from a policy fetched in the background. start()
 * stores the parameters and listeners and launches PolicyLoadTask, whose result lands in policy.
 * The caller then feeds positions into requestMidRoll, which picks the nearest upcoming break on
 * the handler's thread and loads, prepares or plays it on the shared AdPlayerCore. Core events
 * pass through adEventHandler, which forwards them, tracks adShowing and stops the load watchdog.
 * The watchdog, a LoadTimerTask on a java.util.Timer, stops a still-showing ad after about five
 * unpaused seconds without a prepared or stop event.
 */
package com.mivaro.oneplayer.ad;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdRequestHelper;
import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.click.AdClickInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.MidRollPolicy;
import com.mivaro.oneplayer.ad.playback.AdPlayerCore;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MidRollAdControllerImpl implements MidRollAdController {

    private Context context;
    private AdPlayerCore adPlayerCore;
    /**
     * Shared with the core; findNearestPolicy writes the chosen break's seekUrl and seekParam into
     * it before each load.
     */
    private AdParam adParam;
    /**
     * Copied from adParam in start(); an empty value makes requestMidRoll do nothing.
     */
    private String adUrl;
    /**
     * Null until PolicyLoadTask finishes; while it is null or empty, findNearestPolicy returns -1
     * and no break is requested.
     */
    private MidRollPolicy policy;
    private AdEventListener eventListener;
    private AdCondition condition;
    private AdTracker statsListener;
    /**
     * Set by the caller after a seek, letting an already played seekable break load again. It is
     * cleared when a load is chosen, by destroy, and by stop when the core is playing.
     */
    private boolean seekedByUser;
    /**
     * True between the count-down being shown and the ad player starting, and cleared on stop
     * events; isAdShowing() asks the core instead of reading it.
     */
    private boolean adShowing;

    /**
     * Bound to the looper of the thread that constructs the controller; requestMidRoll and the
     * watchdog timeout run their core calls through it.
     */
    private Handler handler = new Handler();

    private Timer timer;
    private LoadTimerTask loadTimerTask;

    /**
     * Watchdog ticking every 100 ms on the timer thread, where only unpaused ticks add to
     * elapsedMillis. The check runs before the increment, so with no pauses the first timeout post
     * happens on the 51st tick, when elapsedMillis is 5000. It then repeats on each tick until
     * stopTimer cancels the task.
     */
    private static class LoadTimerTask extends TimerTask {
        /**
         * Weak so the scheduled task does not keep the controller reachable.
         */
        private WeakReference<MidRollAdControllerImpl> parent;
        public boolean paused;
        public int elapsedMillis;

        public LoadTimerTask(WeakReference<MidRollAdControllerImpl> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            if (!paused) {
                try {
                    // 5秒没有拿到状态播放成功状态，则停止break
                    if (elapsedMillis >= 5000) {
                        // The timeout work is posted so the core is stopped on the handler's
                        // thread, not the timer thread.
                        parent.get().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debug("adlog midRoll 没拿到广告加载成功状态，5s停掉广告");
                                // Only an ad that is showing is stopped; either way the timer is
                                // torn down.
                                if (parent.get().isAdShowing()) {
                                    parent.get().adPlayerCore.stop(AdErrorEnum.MID_AD_PRE_COUNT_DOWN_BLOCK.val());
                                }
                                parent.get().stopTimer();
                            }
                        });
                    }
                } catch (Exception e) {
                    // If the controller has been collected, get() returns null and the resulting
                    // exception from posting is caught and logged here.
                    LogUtils.error("adlog midRoll LoadTimerTask error");
                }
                elapsedMillis += 100;
            }
        }
    }

    /**
     * Freezes elapsedMillis without cancelling, so resumeLoadTimer continues the five-second count
     * where it stopped.
     */
    private void pauseLoadTimer() {
        if (loadTimerTask != null) {
            loadTimerTask.paused = true;
        }
    }

    private void resumeLoadTimer() {
        if (loadTimerTask != null) {
            loadTimerTask.paused = false;
        }
    }

    /**
     * The Timer is discarded after cancel because a cancelled java.util.Timer cannot schedule
     * again; startTimer then creates a fresh one.
     */
    private void stopTimer() {
        LogUtils.debug("adlog midRoll midRoll stopTimer");
        if (loadTimerTask != null) {
            loadTimerTask.paused = true;
            loadTimerTask.cancel();
            loadTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Any earlier task is cancelled and replaced by one counting from zero, scheduled with fixed
     * delay to run first immediately and then every 100 ms.
     */
    private void startTimer() {
        LogUtils.debug("adlog midRoll startTimer");
        if (timer == null) {
            timer = new Timer();
        }
        if (loadTimerTask != null) {
            loadTimerTask.cancel();
        }
        loadTimerTask = new LoadTimerTask(new WeakReference<>(this));
        loadTimerTask.paused = false;
        loadTimerTask.elapsedMillis = 0;
        timer.schedule(loadTimerTask, 0, 100);
    }

    /**
     * Fetches the mid-roll policy in doInBackground and stores it on the controller in
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    private static class PolicyLoadTask extends AsyncTask<AdParam, Void, MidRollPolicy> {

        WeakReference<MidRollAdControllerImpl> parent;

        public PolicyLoadTask(WeakReference<MidRollAdControllerImpl> parent) {
            this.parent = parent;
        }

        @Override
        protected MidRollPolicy doInBackground(AdParam... params) {
            return loadPolicy(params);
        }

        protected MidRollPolicy loadPolicy(AdParam... params) {
            // Ignores the varargs and reads the controller's current adParam; returns null if the
            // controller is gone.
            return parent != null && parent.get() != null ? AdRequestHelper.create(parent.get().context).requestMidRollPolicy(parent.get().adParam) : null;
        }

        @Override
        protected void onPostExecute(MidRollPolicy policy) {
            onPolicyLoaded(policy);
        }

        protected void onPolicyLoaded(MidRollPolicy policy) {
            super.onPostExecute(policy);
            // A null result or a collected controller leaves the stored policy unchanged.
            if (policy != null && parent != null && parent.get() != null) {
                parent.get().policy = policy;
                LogUtils.debug("adlog midRoll policy count: " + parent.get().policy.size());
            }
        }

    }


    public boolean isAdShowing() {
        return adPlayerCore != null ? adPlayerCore.isShowing() : false;
    }

    @Override
    public boolean isPlaying() {
        return adPlayerCore != null ? adPlayerCore.isPlaying() : false;
    }

    @Override
    public boolean isReady() {
        // Unlike AdControllerImpl, this reports false before start() has created the core.
        return adPlayerCore != null ? adPlayerCore.isReady() : false;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adPlayerCore == null ? null : adPlayerCore.getAdContainer();
    }

    @Override
    public AdFrame getAdPlayer() {
        // Requires start() to have run, since the core is used without a null check.
        return adPlayerCore.getAdPlayer();
    }

    @Override
    public boolean isAdCompleted() {
        return adPlayerCore == null ? false : adPlayerCore.isAdCompleted();
    }

    /**
     * Loads no ad itself: the first ad is requested only once requestMidRoll sees a position near
     * a policy break. adParam must not be null, as its URL is read directly.
     */
    @Override
    public void start(final Context context, AdParam adParam,
                      AdEventListener eventListener, AdTracker statsListener, AdCondition condition) {
        this.context = context;
        if(adPlayerCore == null ){
            adPlayerCore = new AdPlayerCore(context);
        }
        this.adParam = adParam;
        adUrl = adParam.getAdUrl();
        this.eventListener = eventListener;
        this.statsListener = statsListener;
        this.condition = condition;
        // Ends any ad left from a previous start before the new policy is fetched.
        adPlayerCore.stop(AdErrorEnum.VAST_REQ_IGNORE.val());

        requestPolicy();

        LogUtils.debug("adlog midRoll adParam: " + adParam);
    }

    /**
     * Does nothing, so content pauses leave the mid-roll core and watchdog untouched.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Freezes the watchdog together with the core, so time spent here does not count toward
        // the five-second limit.
        pauseLoadTimer();
        adPlayerCore.pause();
    }

    @Override
    public void resumeAd() {
        // Continues both the watchdog count and the core.
        resumeLoadTimer();
        adPlayerCore.resume();
    }

    @Override
    public void stop(int errorCode) {
        LogUtils.debug("adlog midRoll stop: ");
        // The watchdog is always stopped, but the core is stopped and the flags cleared only while
        // it is playing.
        stopTimer();
        if (adPlayerCore != null && adPlayerCore.isPlaying()) {
            adPlayerCore.stop(errorCode);
            seekedByUser = false;
            adShowing = false;
        }
    }


    @Override
    public void destroy(int errorCode) {
        LogUtils.debug("adlog midRoll destroy: ");
        // Unlike stop, this stops and destroys the core and clears the flags whenever a core
        // exists.
        stopTimer();
        if (adPlayerCore != null) {
            adPlayerCore.stop(errorCode);
            seekedByUser = false;
            adShowing = false;
            adPlayerCore.destroy(errorCode);
        }
    }

    @Override
    public void updatePosition(int time) {
        if (adPlayerCore != null) {
            adPlayerCore.updatePosition(time);
        }
    }

    /**
     * Passed to the core in place of the caller's listener, so each event also updates local
     * state. Prepared and stop events cancel the watchdog, so the five-second timeout acts only
     * when neither arrives. Click and count-down events skip super and are not logged.
     */
    private AdEventListener adEventHandler = new AdEventListener.LoggingAdEventListener() {

        @Override
        public void onShowAdView(AdViewInfo adViewInfo) {
            super.onShowAdView(adViewInfo);
            if (eventListener != null) {
                eventListener.onShowAdView(adViewInfo);
            }
        }

        @Override
        public void onStop2() {
            super.onStop2();
            adShowing = false;
            if (eventListener != null) {
                eventListener.onStop2();
            }
            stopTimer();
        }

        @Override
        public void onAdPlayerPrepared(boolean success) {
            super.onAdPlayerPrepared(success);
            if (eventListener != null) {
                eventListener.onAdPlayerPrepared(success);
            }
            stopTimer();
        }

        @Override
        public void onClickAd(AdClickInfo adClickInfo) {
            if (eventListener != null) {
                eventListener.onClickAd(adClickInfo);
            }
        }

        @Override
        public void onPreCountDown(AdCountDownData adCountDownData) {
            if (eventListener != null) {
                eventListener.onPreCountDown(adCountDownData);
            }
        }

        @Override
        public void onCountDown(AdCountDownData adCountDownData) {
            if (eventListener != null) {
                eventListener.onCountDown(adCountDownData);
            }
        }

        @Override
        public void onAdShowCountDown(boolean allowSkip) {
            super.onAdShowCountDown(allowSkip);
            if (eventListener != null) {
                eventListener.onAdShowCountDown(allowSkip);
            }
            // Set after forwarding; onAdPlayerStart and onStop2 clear it.
            adShowing = true;
        }

        @Override
        public void onAdPlayerStart() {
            super.onAdPlayerStart();
            if (eventListener != null) {
                eventListener.onAdPlayerStart();
            }
            adShowing = false;
        }

    };

    @Override
    public void requestMidRoll(final int position) {

        // Posted so the policy lookup and core calls run on the handler's thread. Result 0 resets
        // the core, starts it with adEventHandler and the break's parameters, loads, and arms the
        // watchdog. Result 1 prepares the loaded ad, result 2 plays it, and -1 does nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isParamValid()) {
                    LogUtils.error("adlog midRoll param error");
                    return;
                }

                switch (findNearestPolicy(position)) {
                    case 0:
                        adPlayerCore.reset();
                        adPlayerCore.start(adParam, adEventHandler, statsListener, condition);
                        adPlayerCore.load();

                        startTimer();
                        break;
                    case 1:
                        adPlayerCore.prepare();
                        break;
                    case 2:
                        adPlayerCore.play();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private boolean isParamValid() {
        // All three come from start(); until then every request is dropped.
        return (adPlayerCore != null && !TextUtils.isEmpty(adUrl) && adParam != null);
    }

    @Override
    public void setSeekedByUser(boolean seekedByUser) {
        this.seekedByUser = seekedByUser;
    }


    /**
     * 循环一遍判断，策略点大于当前点的最小时间点
     * 如果当前位置在前10s，则获取当前点播放时间点，否则不播放广告。
     *
     * @return 0 加载广告，1 提前5s准备，2 播放广告，-1 不处理
     */
    private int findNearestPolicy(int position) {
        if (policy == null || policy.size() == 0) {
            return -1;
        }
        // Scans for the earliest break at or after position, skipping null entries and played
        // breaks that are not seekable. Ties go to the later entry, since only a strictly earlier
        // candidate is kept; for example, times 30, 60 and 90 at position 50 select 60. The loop
        // runs policy.size() times over getPlaytimes(), so that list must hold at least that many
        // entries.
        MidRollPolicy.MidrollPlaytime nearestTime = null;
        ArrayList<MidRollPolicy.MidrollPlaytime> midrollPlaytimes = policy.getPlaytimes();
        for (int i = 0; i < policy.size(); i++) {
            if (midrollPlaytimes != null) {
                MidRollPolicy.MidrollPlaytime item = midrollPlaytimes.get(i);
                if (item == null) {
                    continue;
                }
                if ((nearestTime != null && nearestTime.getTime() < item.getTime())
                        || item.getTime() < position) {
                    continue;
                }
                if (item.isPlayed() && !item.isSeekable()) {
                    continue;
                }
                nearestTime = item;
            }
        }
        // Matches are exact: with a break at 60, position 50 loads, 55 prepares and 60 plays, so a
        // position update that skips one of these values also skips that step.
        if (nearestTime != null && nearestTime.getTime() - position == 10) {
            LogUtils.debug("adlog midRoll: hasplayed---seekToByUser： " + nearestTime.isPlayed() + seekedByUser);
            // A played break reaching this point is seekable, since the loop dropped the others;
            // it loads again only after a user seek.
            if (nearestTime.isPlayed() && !seekedByUser) {
                return -1;
            } else {
                // No new load starts while the core is still playing an ad.
                if (adPlayerCore.isPlaying()) {
                    return -1;
                }
                LogUtils.debug("adlog midRoll: currentPos---nearestTime： " + position);
                // The break's URL and start parameter reach the core through the shared adParam,
                // and the seek flag is consumed here.
                adParam.seekUrl = nearestTime.getUrl();
                adParam.seekParam = nearestTime.getStartParam();
                seekedByUser = false;

                return 0;
            }
        } else if (nearestTime != null && nearestTime.getTime() - position == 5) {
            LogUtils.debug("adlog midRoll: currentPos---nearestTime： " + position);
            return 1;
        } else if (nearestTime != null && nearestTime.getTime() == position) {
                // Marked played once playback starts, so later scans skip it unless it is
                // seekable.
                nearestTime.setPlayed(true);
                LogUtils.debug("adlog midRoll: currentPos---nearestTime： " + position);
                return 2;
        } else {
            if (nearestTime != null && position > nearestTime.getTime()) {
                if(seekedByUser){
                    seekedByUser = false;
                }
            }
            return -1;
        }

    }

    private void requestPolicy() {
        new PolicyLoadTask(new WeakReference<>(this)).execute(adParam);
    }
}
