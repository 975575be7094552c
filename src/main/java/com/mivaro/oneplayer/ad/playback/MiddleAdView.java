/*
 * Shows a mid-roll VAST ad, as an image or a video, in an inflated layout that is clickable as a
 * whole, with a five-second pre count-down. A java.util.Timer task ticks every 100 ms and posts
 * each tick to eventHandler, which counts up to 5000 ms and sends the remaining time (code 14) and
 * then a final zero (code 13) to handler. Once the count-down finishes, currentPosition may send
 * code 4 and start the total block timer. ensureManager, run from onAdDownloaded, reads the ad's
 * middleAdStyle into ignoreAds; playBackupAd then either skips the count-down or starts it. Pauses
 * and resumes go to the count-down task while it runs, and to the superclass otherwise.
 */
package com.mivaro.oneplayer.ad.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdPlaybackListener;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.report.AdEventReporter;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MiddleAdView extends VastAdController {
    /**
     * Sets the STREAM_MUSIC mute for video ads, and unmutes it again in resetStartCount and
     * onAdStopped.
     */
    private AudioManager audioManager;
    /**
     * Copy of adTracker taken in initAd; resetStartCount and onAdStopped release it, so both need
     * initAd to have succeeded first.
     */
    private AdTracker midRollTracker;

    /**
     * Created by startPreCountDown when null and reused across count-downs; cancelCountDown
     * cancels it and sets it to null, so the next start builds a fresh Timer, since a cancelled
     * Timer accepts no new tasks.
     */
    private Timer preCountDownTimer;
    /**
     * A new task is made for each start because a TimerTask can be scheduled only once.
     */
    private CountDownTask preCountDownTask;

    private ImageView adImage;
    private Context context;
    /**
     * Set when the count-down reaches 5000 ms or when playBackupAd skips it; currentPosition does
     * nothing until it is set, and resumeAd stops resuming the task once it is.
     */
    private boolean countDownFinished;
    /**
     * True from the first counted tick until the end; it limits message 11 to one per count-down
     * and stops playBackupAd from starting a second task.
     */
    private boolean countDownRunning;
    private final CountDownConfig countDownConfig = new CountDownConfig();
    private final CountDownGate countDownGate = new CountDownGate();

    /** Whether the count-down before the ad is shown: unless the ad's style skips it (ignoreAds). */
    private static class CountDownConfig {
        /**
         * Set by ensureManager; copied into arg1 of message 11 and into every AdCountDownData
         * sent.
         */
        boolean showCountDown;
    }

    /** The count-down before the ad runs while the player wants its video to play. */
    private class CountDownGate {
        boolean isActive() {
            // Any status other than PAUSE counts as active. A tick posted while paused is dropped
            // without adding to elapsedMillis, so the count-down freezes rather than skipping
            // ahead.
            return lastStatus != AdStatusEnums.PAUSE;
        }
    }

    // Counts 5 seconds in 100 ms steps before the mid-roll ad is shown
    private class CountDownTask extends TimerTask {
        /**
         * Changed only inside the runnable posted to eventHandler. The timer thread only reads it
         * for logging.
         */
        int elapsedMillis = 0;
        /**
         * Checked on the timer thread: a paused task keeps firing every 100 ms but posts nothing.
         * After the count-down ends it stays paused, which lets pauseAd fall through to the
         * superclass.
         */
        boolean paused = false;

        public void pause(){
            paused = true;
        }

        public void resume(){
            paused = false;
        }

        public boolean isPaused(){
            return  paused;
        }

        @Override
        public void run() {
            LogUtils.debug("adlog midRoll: midRoll showCountDownTimer: " + elapsedMillis+countDownGate.isActive());
            // A null eventHandler drops the tick as well, so nothing is counted until it exists.
            if (paused || eventHandler == null) {
                return;
            }
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (countDownGate.isActive()) {
                        // Example: after 3 counted ticks elapsedMillis is 300 and message 14
                        // carries 4700; the 50th tick reaches 5000 and sends message 13 with time
                        // 0.
                        elapsedMillis += 100;
                        if (!countDownRunning) {
                            LogUtils.debug("adlog midRoll: midRoll AD_PRE_COUNTDOWN event send");
                            Message msg = new Message();
                            msg.what = 11;
                            msg.arg1 = countDownConfig.showCountDown ? 1 : 0;
                            eventHandler.sendMessage(msg);
                        }
                        LogUtils.debug("adlog midRoll: midRoll showCountDown: " + countDownConfig.showCountDown);
                        if (elapsedMillis >= 5000) {
                            AdCountDownData cdData = new AdCountDownData();
                            cdData.setCountDownType(1);
                            cdData.setCountDownTime(0);
                            cdData.setShowCountDown(countDownConfig.showCountDown);
                            Message dcmsg = new Message();
                            dcmsg.what = 13;
                            dcmsg.obj = cdData;
                            handler.sendMessage(dcmsg);

                            // Clearing these leaves the count-down finished and not running, which
                            // is what playBackupAd and currentPosition check.
                            elapsedMillis = 0;
                            countDownFinished = true;
                            countDownRunning = false;
                            // pause() stops this task's timer thread from posting more ticks.
                            // cancel() removes it from the timer, but preCountDownTimer itself stays
                            // alive for reuse.
                            pause();
                            cancel();
                        } else {
                            countDownRunning = true;
                            AdCountDownData cdData = new AdCountDownData();
                            cdData.setCountDownType(1);
                            cdData.setCountDownTime(5000 - elapsedMillis);
                            cdData.setShowCountDown(countDownConfig.showCountDown);
                            Message cmsg = new Message();
                            cmsg.what = 14;
                            cmsg.obj = cdData;
                            handler.sendMessage(cmsg);
                        }
                    }
                }
            });
        }
    }

    public MiddleAdView(Context context) {
        super(context);
        this.context = context;

        // reportEmptyAd inflates the layout and wires the click listener, and it reads context, so
        // it must follow the assignment above.
        reportEmptyAd();
    }

    @Override
    public boolean resetState() {
        // The local flags are cleared only when the superclass reset succeeds, and its result is
        // passed on.
        boolean b = false;
        if (super.resetState()) {
            ignoreAds = false;
            countDownFinished = false;
            countDownRunning = false;
            b = true;
        }
        return b;
    }

    /**
     * Inflates the mid-roll layout into this view. A click anywhere on the view, not just the
     * image, sends 11 with requestId.
     */
    private void reportEmptyAd() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_middle_layout, this);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        adImage = (ImageView) findViewById(R.id.image_ad);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendMessage(handler.obtainMessage(11, requestId, 0, null));
            }
        });
    }

    public void ensureManager() {
        try {
            // Any exception raised while reading the style, including a null manager or current
            // ad, leaves ignoreAds false, so the count-down is shown.
            String adStyle = vastAdManager.getCurrentAd().middleAdStyle;
            // Only the exact string "1" sets ignoreAds; null or any other style clears it.
            if ("1".equals(adStyle)) {
                ignoreAds = true;
            } else {
                ignoreAds = false;
            }
        } catch (Exception e) {
            LogUtils.error("adlog midAd: setCreative 错误");
            ignoreAds = false;
        }
        countDownConfig.showCountDown = !ignoreAds;
    }

    public void playBackupAd() {
        // Without a current ad, neither flag changes and no timer starts.
        if (vastAdManager == null || vastAdManager.getCurrentAd() == null) {
            return;
        }
        // With ignoreAds set, the count-down is marked finished at once and any timer is torn
        // down, which lets currentPosition proceed.
        if (ignoreAds) {
            countDownFinished = true;
            cancelCountDown();
        } else if (!countDownFinished && !countDownRunning) {
            initBlockTimers();
        }
    }

    private void initBlockTimers() {
        LogUtils.debug("adlog midRoll: goneAdContent");
        startPreCountDown();
    }

    protected void startPreCountDown() {
        if(preCountDownTimer == null) {
            preCountDownTimer = new Timer();
        }

        preCountDownTask = new CountDownTask();
        preCountDownTask.elapsedMillis = 0;
        preCountDownTask.paused = false;
        // With delay 0 the first 100 ms step counts at once, so 5000 is reached on the 50th tick,
        // about 4.9 s after scheduling, if no tick is dropped.
        preCountDownTimer.schedule(preCountDownTask, 0, 100);
    }

    @Override
    protected boolean pauseAd() {
        // While the count-down task runs, this stops it and the block timer and skips
        // super.pauseAd; once the task is paused, including after it finishes, the superclass
        // handles the pause.
        if (preCountDownTask != null && !preCountDownTask.isPaused()) {
            preCountDownTask.pause();
            if (blockTimer != null) {
                blockTimer.stop();
            }
            return true;
        }
        return super.pauseAd();
    }

    public void currentPosition() {
        if (!countDownFinished) {
            return;
        }
        LogUtils.debug("adlog midRoll:ad player vast ad on prepared 2");
        // arg2 is 1 when ignoreAds is set, else 0.
        handler.sendMessage(handler.obtainMessage(4, requestId, ignoreAds?1:0, null));
        adTracker.setProgress(resumePosition);

        VastAdInfo info = vastAdManager.getCurrentAd();
        // All three must be present, or the total block timer is not started.
        if (info != null && blockTimer != null && blockConfig != null) {
            // Remaining time is the duration times 1000, plus the total block allowance, minus the
            // block time already used. For example, duration 15, totalBlockTime 3000 and elapsed
            // 1200 give 15000 + 3000 - 1200 = 16800 ms. The 1000L keeps the product in long
            // arithmetic.
            long adTotalTime = info.duration*1000L + blockConfig.totalBlockTime - blockTimer.getElapsed();
            LogUtils.debug("adlog midRoll: midRoll + maxBlockedTime: " + blockConfig.totalBlockTime  + " adTotalTime: " + adTotalTime);
            startTotalBlockTimer(adTotalTime);
        }
    }

    private void showMidRollAd() {
        LogUtils.debug("adlog midRoll:midRoll showAdContent");
        VastAdInfo info = vastAdManager.getCurrentAd();
        if (info != null) {
            // Sets the audio mute for video ads before the play mode is checked.
            reportPreAdStart(info);
            if (info.playMode == VastAdInfo.PlayMode.IMAGE) {
                String localPath = info.localPath;
                // A null bitmap is treated as the image never having downloaded.
                Bitmap bitmap = AdBitmapLoader.loadBitmap(context,localPath);
                if (bitmap == null) {
                    // The try wraps only the report, so an exception while building or sending it
                    // still lets the end message below go out.
                    try {
                        PlaybackInfo playbackInfo = new PlaybackInfo();
                        playbackInfo.setType(2);
                        playbackInfo.setNetworkType(NetworkUtils.getNetworkType(context));
                        playbackInfo.setAdCategory(1);
                        playbackInfo.setErrorCode(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                        playbackInfo.setMediaUrl(info.currentMediaFile==null?"":info.currentMediaFile.getUrl());
                        playbackInfo.setMediaType(info.currentMediaFile==null?"":info.currentMediaFile.getType());
                        // Download state is 1 when the file download succeeded, 2 otherwise.
                        playbackInfo.setDownloadState(info.isFileDownSuc ? 1 : 2);
                        AdEventReporter.getInstance(context).report(playbackInfo);
                    }catch (Exception e) {
                        LogUtils.error("adlog: midroll showad error, message:" + e.getMessage());
                    }
                    // Ends the ad with requestId and returns before startCountDown.
                    handler.sendMessage(handler.obtainMessage(10, requestId, 0, null));
                    return;
                }
                adImage.setVisibility(VISIBLE);
                adImage.setImageBitmap(bitmap);
                eventHandler.sendEmptyMessage(10);
            } else if (info.playMode == VastAdInfo.PlayMode.VIDEO) {
                adImage.setVisibility(GONE);
                // Video hides the image, calls adTracker.onEnd and notifies eventHandler with 10,
                // then falls through to startCountDown as the image case does.
                adTracker.onEnd();
                eventHandler.sendEmptyMessage(10);
            } else {
                // Any other play mode ends the ad without a count-down.
                handler.sendMessage(handler.obtainMessage(10, requestId, 0, null));
                return;
            }
            // Reached only for an image that loaded or for a video.
            startCountDown(info);
        } else {
            LogUtils.error("adlog midRoll: midRoll never happen, show ad can not be null");
        }
    }

    @Override
    public boolean startAd() {
        if (super.startAd()) {
            if (vastAdManager == null) {
                LogUtils.error("adlog midRoll: never happen, show ad can not be null");
                // Sent without requestId, and the method then returns false.
                handler.sendEmptyMessage(10);
            } else {
                handler.sendMessage(handler.obtainMessage(15, requestId, 0, null));
                showMidRollAd();
                // True is returned even if showMidRollAd then ends the ad with message 10.
                return true;
            }
        }
        return false;
    }

    private void reportPreAdStart(VastAdInfo info) {
        // Only video ads touch the audio stream. The stream is unmuted first, then set to
        // info.mute.
        if (info != null && info.playMode == VastAdInfo.PlayMode.VIDEO) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, info.mute);
            LogUtils.debug("adlog midRoll: set ad mute VOL: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Override
    protected void onOneAdComplete() {

    }

    @Override
    protected void onOneAdError() {

    }

    @Override
    public boolean dismissAd(int seekToPosition) {
        // The view is hidden only when the superclass dismissed the ad, and its result is passed
        // on.
        if (super.dismissAd(seekToPosition)) {
            setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    protected void onAdClicked() {
        // Click-through runs only when a manager exists and reports isBackupAvailable.
        if (vastAdManager == null || !vastAdManager.isBackupAvailable()) {
            return;
        }
        onClickThrough();
    }

    @Override
    public boolean initAd(AdParam param, Handler handler, AdTracker callback, AdCondition condition) {
        if (super.initAd(param, handler, callback, condition)) {
            midRollTracker = adTracker;
            // Each successful initAd replaces the player listener with this one.
            playerListener = new AdPlaybackListener.AdPlaybackListenerAdapter() {
                @Override
                public boolean onSeekIntercept(int fromPosition, int toPosition) {
                    if (blockTimer != null) {
                        // fromPosition 0 pauses the block timer and 1 resumes it; other values
                        // leave it alone, and false is always returned.
                        if (fromPosition == 0) {
                            blockTimer.pause();
                        } else if (fromPosition == 1) {
                            blockTimer.resume();
                        }
                    }
                    return false;
                }

                @Override
                public void onAdStart() {
                    ignoreAds = false;
                    // Clears ignoreAds and sends 9 with arg2 set to 1.
                    MiddleAdView.this.handler.sendMessage(MiddleAdView.this.handler.obtainMessage(9, requestId, 1, null));
                }

                @Override
                public boolean onProgressIntercept(int fromPosition, int toPosition) {
                    // Clears ignoreAds and ends the ad with 10, returning true where
                    // onSeekIntercept returns false.
                    ignoreAds = false;
                    LogUtils.debug("adlog midRoll:ad player vast ad onError");
                    MiddleAdView.this.handler.sendMessage(MiddleAdView.this.handler.obtainMessage(10, requestId, 0));
                    return true;
                }

                @Override
                public void onAdEnd() {
                    // Acts only in the PREPAREING status; in any other status it logs and returns
                    // without starting the block timer.
                    if (status != AdStatusEnums.PREPAREING) {
                        LogUtils.debug("adlog midRoll: vast ad on prepared fails, wrong adstatus: " + status.name());
                        return;
                    }
                    if (blockTimer != null ) {
                        blockTimer.start();
                    }
                    // While paused, the block timer is still started, but message 12 and
                    // currentPosition are skipped; currentPosition itself still waits for
                    // countDownFinished.
                    if (lastStatus == AdStatusEnums.PAUSE) {
                        LogUtils.debug("adlog midroll ad has been pause");
                    } else {
                        eventHandler.sendEmptyMessage(12);
                        currentPosition();
                    }
                }
            };
            return true;
        }
        return false;
    }

    @Override
    protected void cancelCountDown() {
        // Both the task and the timer are cancelled and nulled, so the next startPreCountDown
        // builds a new Timer and a new task.
        if (preCountDownTask != null) {
            preCountDownTask.pause();
            preCountDownTask.cancel();
            preCountDownTask = null;
        }

        if (preCountDownTimer != null) {
            preCountDownTimer.cancel();
            preCountDownTimer.purge();
            preCountDownTimer = null;
        }

        super.cancelCountDown();
    }

    @Override
    protected boolean resumeAd(boolean ignoreBlock) {
        // The task resumes only while the count-down is still pending; otherwise the superclass
        // resumes with false, whatever ignoreBlock was passed.
        if (preCountDownTask != null && preCountDownTask.isPaused() && !countDownFinished) {
            preCountDownTask.resume();
            return true;
        }
        return super.resumeAd(false);
    }

    @Override
    protected int getRequestAdCount() {
        return 1;
    }

    @Override
    protected void resetStartCount() {
        // super.resetStartCount() is not called here; the view is hidden and the tracker set in
        // initAd is released.
        setVisibility(View.GONE);
        midRollTracker.release();
         //recover mute setting
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    protected void onAdStopped() {
        midRollTracker.release();
        // Unmutes so the mute set in reportPreAdStart does not outlast the ad.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        LogUtils.debug("adlog midRoll: set ad mute:getMode " + audioManager.getMode() + " MUTE: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    protected void onAdDownloaded() {
        // Resolves ignoreAds and showCountDown from the downloaded ad before the block timer
        // starts.
        ensureManager();
        if (blockTimer != null) {
            blockTimer.start();
        }
    }

    @Override
    protected boolean isBlockEnabled() {
        // Blocking is on only when a block config exists and has preDownload set.
        return blockConfig != null && blockConfig.preDownload;
    }
}
