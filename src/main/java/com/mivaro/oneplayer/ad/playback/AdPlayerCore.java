/*
 * AdPlayerCore keeps one ad view at a time in its own FrameLayout and forwards numbered messages
 * from that view to an AdEventListener on the main thread. start() has to run first, because
 * load(), play(), pause() and the other calls do nothing while adView is null. Message 6 sets the
 * completed flag even when there is no listener, and start() and reset() clear it. After destroy()
 * the view and listener are gone, so messages still arriving only record completion.
 */
package com.mivaro.oneplayer.ad.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdEventListener;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.click.AdClickInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Runs one ad slot: puts the ad view its position needs (pause 300003, mid-roll 300008, else the
 * pre- and post-roll view) in its container, drives it through the break, and turns the view's
 * messages into the listener's calls. play() shows the break: a loaded break is prepared, a
 * prepared one starts, a paused one goes on; prepare() starts the mid-roll's count-down before
 * its ad.
 */
public class AdPlayerCore {
    private final Context context;
    private final FrameLayout container;
    private final Handler eventHandler;
    /**
     * Handed out by getAdPlayer(); this class only sets its pre-ad flag, on each start().
     */
    private final AdFrame adFrame = new AdFrame();
    private VastAdController adView;
    private AdEventListener listener;
    private boolean completed;

    public AdPlayerCore(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        // The handler holds this core weakly, so pending messages do not keep a dropped core
        // alive; once the core is collected, its messages are discarded.
        eventHandler = new EventHandler(this);
    }

    public void start(AdParam adParam, AdEventListener listener, AdTracker adTracker, AdCondition adCondition) {
        this.listener = listener;
        completed = false;
        // viewFor() returns the current view when it is already the right kind, so breaks of the
        // same kind reuse one view. For example, a 300003 break after a 300001 break replaces the
        // PrerollAdView with a new PauseAdView.
        VastAdController view = viewFor(adParam.getPos());
        if (view != adView) {
            container.removeAllViews();
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adView = view;
        }
        // Only 300001 counts as a pre-roll; 300002 or 300008 clears the flag.
        adFrame.setPreAdEnabled("300001".equals(adParam.getPos()));
        // initAd() puts the view in INITED, and load() needs that state because requestAd() acts
        // only from INITED.
        adView.initAd(adParam, eventHandler, adTracker, adCondition);
    }

    private VastAdController viewFor(String pos) {
        if ("300003".equals(pos)) {
            return adView instanceof PauseAdView ? adView : new PauseAdView(context);
        }
        if ("300008".equals(pos)) {
            return adView instanceof MiddleAdView ? adView : new MiddleAdView(context);
        }
        // Every other position, null included, gets the pre- and post-roll view.
        return adView instanceof PrerollAdView ? adView : new PrerollAdView(context);
    }

    public void load() {
        if (adView != null) {
            adView.requestAd();
        }
    }

    /** Starts the count-down before a mid-roll ad. */
    public void prepare() {
        // Views of any other kind ignore this call.
        if (adView instanceof MiddleAdView) {
            ((MiddleAdView) adView).playBackupAd();
        }
    }

    public void play() {
        if (adView == null) {
            return;
        }
        // Each call moves the break on by one step, so a REQUESTED break needs a second play()
        // once it is PREPARED. States such as REQUESTING or PLAYING are ignored.
        AdStatusEnums status = adView.getStatus();
        if (status == AdStatusEnums.REQUESTED) {
            adView.prepareAd();
        } else if (status == AdStatusEnums.PREPARED) {
            adView.startAd();
        } else if (status == AdStatusEnums.PAUSE) {
            adView.resumeAd(false);
        }
    }

    public void pause() {
        if (adView != null) {
            adView.pauseAd();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resumeAd(false);
        }
    }

    public void stop(int errorCode) {
        if (adView != null) {
            adView.dismissAd(errorCode);
        }
    }

    public void reset() {
        completed = false;
        if (adView != null) {
            adView.resetState();
        }
    }

    public void destroy(int errorCode) {
        if (adView != null) {
            adView.release();
            // With adView null, the next start() builds a new view of whatever kind it needs.
            container.removeAllViews();
            adView = null;
        }
        listener = null;
    }

    /** Where the ad film goes on from when it is prepared again, in ms. */
    public void updatePosition(int time) {
        if (adView != null) {
            adView.resumePosition = time;
        }
    }

    public boolean isPlaying() {
        AdStatusEnums status = adView == null ? null : adView.getStatus();
        // A paused break counts as playing, because it still holds the slot.
        return status == AdStatusEnums.PLAYING || status == AdStatusEnums.PAUSE;
    }

    public boolean isShowing() {
        return isPlaying() && adView.getVisibility() == FrameLayout.VISIBLE;
    }

    /** Whether the slot no longer holds the video up: its break is not being asked for or prepared. */
    public boolean isReady() {
        AdStatusEnums status = adView == null ? null : adView.getStatus();
        // With no view the status is null, which matches none of the three, so an empty slot
        // counts as ready.
        return status != AdStatusEnums.INITED && status != AdStatusEnums.REQUESTING
                && status != AdStatusEnums.PREPAREING;
    }

    public boolean isAdCompleted() {
        return completed;
    }

    public ViewGroup getAdContainer() {
        return container;
    }

    public AdFrame getAdPlayer() {
        return adFrame;
    }

    private void onEvent(Message msg) {
        AdEventListener l = listener;
        // This is set before the listener check, so isAdCompleted() stays true even after
        // destroy() has dropped the listener.
        if (msg.what == 6) {
            completed = true;
        }
        if (l == null) {
            return;
        }
        switch (msg.what) {
            case 4:
                l.onShowAdView((AdViewInfo) msg.obj);
                break;
            case 6:
                l.onAdPlaybackEnd();
                l.onStop2();
                break;
            case 10:
                l.onAdPlayerStart();
                break;
            case 11:
                l.onAdShowCountDown(msg.arg1 == 1);
                break;
            case 12:
                // A Boolean payload marks a finished preload; any other payload means the ad is
                // prepared.
                if (msg.obj instanceof Boolean) {
                    l.onPreLoadComplete();
                } else {
                    l.onAdPlayerPrepared(true);
                }
                break;
            case 13:
                l.onClickAd((AdClickInfo) msg.obj);
                break;
            case 14: {
                AdCountDownData data = (AdCountDownData) msg.obj;
                // Type 1 is the count-down before an ad, and every other type is the ad's own;
                // message 15 always goes to onPreCountDown.
                if (data.getCountDownType() == 1) {
                    l.onPreCountDown(data);
                } else {
                    l.onCountDown(data);
                }
                break;
            }
            case 15:
                l.onPreCountDown((AdCountDownData) msg.obj);
                break;
            case 16:
                l.onAdShowCountDown(true);
                break;
            case 18:
                l.onPreLoadComplete();
                break;
            default:
                LogUtils.debug("adlog: ad event " + msg.what);
                break;
        }
    }

    private static class EventHandler extends Handler {
        private final WeakReference<AdPlayerCore> core;

        EventHandler(AdPlayerCore core) {
            // Because the handler is bound to the main looper, listener calls run on the UI thread
            // whatever thread sent the message.
            super(Looper.getMainLooper());
            this.core = new WeakReference<>(core);
        }

        @Override
        public void handleMessage(Message msg) {
            AdPlayerCore adPlayerCore = core.get();
            if (adPlayerCore != null) {
                adPlayerCore.onEvent(msg);
            }
        }
    }
}
