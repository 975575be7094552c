package com.mivaro.oneplayer.ad.playback;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;

/**
 * The view an ad break shows in, and the break's life: set up (initAd), asked for (requestAd),
 * its material fetched (startDownload), prepared, shown (startAd), paused and resumed, closed and
 * released. Each step answers whether it was allowed in the state the break is in; the ad views
 * do their own part of a step only then. Messages to the player go to the event handler, with the
 * break's request id; the ad player is the tracker the break was set up with. lastStatus is what
 * the player wants (PLAYING or PAUSE), so a break that gets ready while the player is paused waits.
 * The ad condition is the controls' to read (the mid- and post-roll controls do); the break keeps none.
 */
public abstract class BaseAdController extends FrameLayout {
    protected final Context context;
    protected AdParam adParam;
    protected Handler eventHandler;
    protected AdTracker adTracker;
    protected volatile AdStatusEnums status = AdStatusEnums.IDLE;
    protected volatile AdStatusEnums lastStatus = AdStatusEnums.PLAYING;
    /** Counts the breaks set up in this view; messages of an older break are told apart by it. */
    protected int requestId;
    /** A post-roll or mid-roll break, loaded before the time it shows. */
    protected boolean preloading;
    protected int videoWidth;
    protected int videoHeight;

    public BaseAdController(Context context) {
        super(context);
        this.context = context;
    }

    public boolean initAd(AdParam adParam, Handler eventHandler, AdTracker adTracker,
                          AdCondition adCondition) {
        if (adParam == null || eventHandler == null) {
            return false;
        }
        this.adParam = adParam;
        this.eventHandler = eventHandler;
        this.adTracker = adTracker;
        requestId++;
        lastStatus = AdStatusEnums.PLAYING;
        preloading = "300002".equals(adParam.getPos()) || "300008".equals(adParam.getPos());
        setStatus(AdStatusEnums.INITED);
        return true;
    }

    public boolean requestAd() {
        if (status != AdStatusEnums.INITED) {
            return false;
        }
        setStatus(AdStatusEnums.REQUESTING);
        return true;
    }

    protected boolean startDownload() {
        if (status != AdStatusEnums.REQUESTING) {
            return false;
        }
        setStatus(AdStatusEnums.REQUESTED);
        return true;
    }

    protected boolean prepareAd() {
        if (status != AdStatusEnums.REQUESTED && status != AdStatusEnums.ADFINISH
                && status != AdStatusEnums.ADERROR) {
            return false;
        }
        setStatus(AdStatusEnums.PREPAREING);
        return true;
    }

    /** Prepares an ad that shows for its duration (an image). */
    abstract void prepareDurationAd(VastAdInfo info);

    /** Prepares an ad film in the ad player. */
    abstract void prepareVideoAd(VastAdInfo info);

    public boolean startAd() {
        if (status != AdStatusEnums.PREPARED) {
            return false;
        }
        setStatus(AdStatusEnums.PLAYING);
        setVisibility(VISIBLE);
        return true;
    }

    protected boolean pauseAd() {
        if (!isActive()) {
            return false;
        }
        lastStatus = AdStatusEnums.PAUSE;
        if (status == AdStatusEnums.PLAYING) {
            setStatus(AdStatusEnums.PAUSE);
        }
        return true;
    }

    /** @param viewChanged whether the ad's view was made again while it was paused */
    protected boolean resumeAd(boolean viewChanged) {
        if (!isActive()) {
            return false;
        }
        lastStatus = AdStatusEnums.PLAYING;
        if (status == AdStatusEnums.PAUSE) {
            setStatus(AdStatusEnums.PLAYING);
        }
        return true;
    }

    protected boolean closeAd(int errorType) {
        if (status == AdStatusEnums.IDLE || status == AdStatusEnums.STOP) {
            return false;
        }
        setStatus(AdStatusEnums.STOP);
        return true;
    }

    protected boolean release() {
        setStatus(AdStatusEnums.IDLE);
        return true;
    }

    /** Makes the view ready for a new break. */
    public boolean resetState() {
        return release();
    }

    /** Ends the break at the player's wish; the ad views then hide. */
    public boolean dismissAd(int errorType) {
        return closeAd(errorType);
    }

    /** The player leaves while the break shows (Constant.FromType). */
    public abstract void onExit(int fromType);

    public void setStatus(AdStatusEnums status) {
        this.status = status;
    }

    public AdStatusEnums getStatus() {
        return status;
    }

    public String getAdPosition() {
        return adParam == null ? "" : adParam.getPos();
    }

    private boolean isActive() {
        return status != AdStatusEnums.IDLE && status != AdStatusEnums.STOP
                && status != AdStatusEnums.ERROR;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        videoWidth = w;
        videoHeight = h;
    }
}
