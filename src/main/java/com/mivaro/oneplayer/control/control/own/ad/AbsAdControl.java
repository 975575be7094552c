/*
 * Base for one kind of ad control: it creates its ad controller on demand through the subclass,
 * starts it on the UI thread with itself as event listener, and turns the controller's callbacks
 * into calls on the subclass's PlayerListener list and on the AdListener passed to startAd. The ad
 * container is added to the player container when the ad view is shown and removed when the ad
 * finishes or changes state. Subclasses supply the controller, the tracker that wraps a progress
 * callback, the state reset, the listener list and the ad type.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.content.Context;

import com.mivaro.oneplayer.ad.AdController;
import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdEventListener;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.click.AdClickInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.control.control.own.playflow.ModelConverter;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

/**
 * 广告控制抽象类
 */

public abstract class AbsAdControl<T extends AdController> implements AdEventListener, AdControl {

  /**
   * Created lazily by startAd and reused across starts; only onAdStateChanged clears it, so the
   * next startAd then builds a fresh controller.
   */
  protected T adView;
  /**
   * Replaced on every startAd that finds a context; used for onClose, onFinish, onSkip and
   * onStart.
   */
  protected AdControl.AdListener listener;
  protected ControlContext control;
  protected AdCondition adFactory;

  public AbsAdControl(ControlContext control, AdCondition  adFactory) {
        this.control = control;
        this.adFactory = adFactory;
    }

    @Override
    public void startAd(final AdParam adParam, final AdControl.AdListener listener) {
        final Context context = control.getContext();
        // Without a context nothing happens: the listener is not stored and no controller is
        // created.
        if (context != null) {
            this.listener = listener;
            if (this.adView == null) {
                this.adView = createAdView();
            }
            // The controller is started on the UI thread, and adView is checked again there
            // because onAdStateChanged may clear it before the runnable runs.
            control.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.start(context, adParam, AbsAdControl.this,
                                onClickAd(new AdPlayerWrapper.ProgressListener() {
                                    @Override
                                    public void onProgress(int currentPosition, int duration) {
                                        if (getListeners() != null) {
                                            for (PlayerListener listener : getListeners()) {
                                                if (listener != null) {
                                                    listener.onStart();
                                                }
                                            }
                                        }
                                    }
                                }), adFactory);
                    }
                }
            });

        }
    }

    @Override
    public void pauseAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void resumeAd() {
        if (adView != null) {
            adView.resumeAd();
        }
    }

    @Override
    public void onError(int errorThrown) {
        // State is reset first; with a controller present it is stopped with the error value and
        // the normal end path in onStop2 follows.
        resetAdState();
        if (adView != null) {
            adView.stop(errorThrown);
            onStop2();
        }
    }

    @Override
    public void onAdStateChanged(int newState) {
        resetAdState();
        if (adView != null) {
            // The container is detached before the controller is destroyed, and the field is
            // cleared so the instance is not reused.
            removeAdView();
            adView.destroy(newState);
            adView = null;
        }
    }

    @Override
    public boolean isAdPlaying() {
        return adView != null && adView.isPlaying();
    }

    @Override
    public AdFrame getAdData() {
        return adView != null ? adView.getAdPlayer() : null;
    }

    @Override
    public void stopAd() {
        if (adView != null && adView.getAdContainer() != null) {
            // Skipping is done by clicking the ad container, so the result is whatever click
            // handling the controller has put on it.
            adView.getAdContainer().performClick();
        }
    }

    @Override
    public boolean isAdShowing() {
        return adView != null && adView.isReady();
    }

    @Override
    public void onStop2() {
        LogUtils.info("AbsAdControlImpl onStop() " + getAdType());
        if (control != null) {

            // Listeners get onAdEnd with the current ad data even in error, seek or replay flows;
            // only finishAd is held back in those flows, which leaves the container in place.
            if (getListeners() != null) {
                for (PlayerListener listener : getListeners()) {
                    listener.onAdEnd(getAdData());
                }
            }

            FlowManager flow = control.getFlowManager();
            if (!flow.isErrorFlow() && !flow.isSeekFlow() && !flow.isReplayFlow()) {
                finishAd();
            }
        }
    }

    @Override
    public void onPreLoadComplete() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onShowAdView(AdViewInfo adViewInfo) {

        if (listener != null) {
            listener.onFinish();
        }

        if (adViewInfo != null && control != null) {
            // The ad view info takes the current player view size before it is converted and sent
            // to listeners.
            adViewInfo.setViewHeight(control.getViewHeight());
            adViewInfo.setViewWidth(control.getViewWidth());
        }

        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onConfigChanged(ModelConverter.convertAdDataModel(adViewInfo));
            }
        }
        // The container is shown only after listeners have been given the new configuration.
        showAdView();
    }

    @Override
    public void onAdPlayerStart() {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onAdShowCountDown(boolean showCountDown) {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onBuffering(showCountDown);
            }
        }
    }

    @Override
    public void onAdPlayerPrepared(boolean ready) {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onAlternateMode(ready);
            }
        }

        //错误流程中,prepare成功后继续广告
        if (control != null && control.getFlowManager() != null && control.getFlowManager().isErrorFlow()) {
            adView.resume();
        }
    }

    @Override
    public void onAdPlaybackEnd() {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onAdEnd(getAdData());
            }
        }
    }

    @Override
    public void onClickAd(AdClickInfo clickInfo) {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onStreamChanged(ModelConverter.convertAdModel(clickInfo, getAdType()));
            }
        }
    }

    @Override
    public void onPreCountDown(AdCountDownData countDownData) {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onAdInfoChanged(ModelConverter.convertCountDownModel(countDownData, getAdType()));
            }
        }
    }

    @Override
    public void onCountDown(AdCountDownData countDownData) {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onAdDurationChanged(ModelConverter.convertCountDownModel(countDownData, getAdType()));
            }
        }
    }

    @Override
    public void onLastAdWillEnd() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onStatsEvent(AdBreakInfo breakInfo) {
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onAdBreakChanged(breakInfo);
            }
        }
    }

    protected void finishAd() {
        // Finishing keeps the controller for reuse; it only signals the listener, resets state and
        // detaches the container.
        if (listener != null) {
            listener.onStart();
        }
        resetAdState();
        removeAdView();
    }

    protected void showAdView() {
        if (adView != null && adView.getAdContainer() != null) {
            // The container is added only when it has no parent and a player container exists; in
            // every other case it is brought to the front instead.
            if (adView.getAdContainer().getParent() == null && control != null && control.getPlayerContainer() != null) {
                control.getPlayerContainer().addView(adView.getAdContainer());
            } else if (adView.getAdContainer() != null) {
                adView.getAdContainer().bringToFront();
            }
        }
    }

    protected void removeAdView() {
        // Removal needs a player container and a controller, and it does nothing when either is
        // missing.
        if (control != null && control.getPlayerContainer() != null && adView != null) {
            control.getPlayerContainer().removeView(adView.getAdContainer());
        }
    }

    /**
     * Called only when adView is null; a null result makes startAd do nothing on the UI thread.
     */
    protected abstract T createAdView();

    /**
     * Receives the progress callback built in startAd and returns the tracker handed to the
     * controller.
     */
    protected abstract AdTracker onClickAd(AdPlayerWrapper.ProgressListener listener);

    protected abstract void resetAdState();

    protected abstract List<PlayerListener> getListeners();

    protected abstract int getAdType();
}
