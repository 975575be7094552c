/*
 * Draws the video controls over a player given through setMediaPlayer, reads its play state,
 * position and duration, and tells it to start, pause and seek. show(int) and hide() switch
 * between the bars and the thin progress line and keep the showing flag. They tell the visibility
 * listener only when that flag really changes. show also posts a self-repeating progress refresh
 * and a delayed hide on this view's own message queue. Seek positions use a 0 to PROGRESS_MAX
 * scale mapped onto the player's duration in ms, and a drag holds off both the refresh and the
 * hide until the finger lifts. The enable flags decide which parts appear on the next show or
 * hide, and their setters also apply them at once.
 */
package com.mivaro.mobile.components.media.ppvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivaro.mobile.components.R;

import java.util.Locale;

/**
 * The app's video controls over its video view: title bar with back, the middle play, reload and
 * loading marks, the bottom bar (play/pause, times, seek bar, full screen), a thin progress line
 * while the controls are hidden, and the cover image. A tap on the video shows or hides the
 * controls; shown, they hide themselves after a while.
 */
public class SuningMediaController extends FrameLayout implements ISNPPMediaController {
    /**
     * The delay show() passes on, after which the controls hide themselves unless shown again,
     * tapped or dragged.
     */
    private static final int DEFAULT_TIMEOUT_MS = 3000;
    /**
     * Progress written to the seek bar and the progress line runs from 0 to this; position 30 000
     * ms of 120 000 ms gives 250.
     */
    private static final int PROGRESS_MAX = 1000;

    public interface OnVideoClickListener {
        void onVideoClick();
    }

    private MediaController.MediaPlayerControl player;
    private OnVisibleChangedListener visibleChangedListener;
    private OnVideoClickListener videoClickListener;
    private final ImageView coverView;
    private final View titleBar;
    private final TextView titleView;
    private final View backView;
    private final View middlePlay;
    private final View middleReload;
    private final TextView errorInfo;
    private final View reloadView;
    private final View middleLoading;
    private final View bottomBar;
    private final TextView playPause;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView totalTime;
    private final View fullScreen;
    private final ProgressBar bottomProgress;
    /**
     * Starts true, so the first hide() counts as a change and reaches the visibility listener.
     */
    private boolean showing = true;
    private boolean titleEnable = true;
    private boolean fullScreenEnable = true;
    private boolean bottomProgressEnable;
    private boolean bottomControlEnable = true;
    /**
     * True from the start to the end of a touch on the seek bar; hide() and setProgress() return
     * early meanwhile, so the thumb and time under the finger are not overwritten.
     */
    private boolean dragging;

    /**
     * show removes and reposts this runnable, and hide and the start of a drag remove it, so only
     * the latest timeout can fire.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes once, then reposts every second only while shown and playing; once paused
            // or hidden the loop ends, and show or updatePlayState starts it again.
            setProgress();
            if (showing && player != null && player.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public SuningMediaController(Context context) {
        this(context, null);
    }

    public SuningMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cpt_layout_ppvideo_controller, this);
        coverView = (ImageView) findViewById(R.id.cpt_ppvideo_cover);
        titleBar = findViewById(R.id.cpt_ppvideo_title_bar);
        titleView = (TextView) findViewById(R.id.cpt_ppvideo_title);
        backView = findViewById(R.id.cpt_ppvideo_back);
        middlePlay = findViewById(R.id.cpt_ppvideo_middle_play);
        middleReload = findViewById(R.id.cpt_ppvideo_middle_reload);
        errorInfo = (TextView) findViewById(R.id.cpt_ppvideo_error_info);
        reloadView = findViewById(R.id.cpt_ppvideo_reload);
        middleLoading = findViewById(R.id.cpt_ppvideo_middle_loading);
        bottomBar = findViewById(R.id.cpt_ppvideo_bottom_bar);
        playPause = (TextView) findViewById(R.id.cpt_ppvideo_play_pause);
        currentTime = (TextView) findViewById(R.id.cpt_ppvideo_current_time);
        seekBar = (SeekBar) findViewById(R.id.cpt_ppvideo_seek);
        totalTime = (TextView) findViewById(R.id.cpt_ppvideo_total_time);
        fullScreen = findViewById(R.id.cpt_ppvideo_full_screen);
        bottomProgress = (ProgressBar) findViewById(R.id.cpt_ppvideo_bottom_progress);

        // The tap reaches the video click listener first, then toggles the controls.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoClickListener != null) {
                    videoClickListener.onVideoClick();
                }
                if (showing) {
                    hide();
                } else {
                    show();
                }
            }
        });
        // After start or pause the label is redrawn, and show restarts the hide timer and the
        // refresh loop.
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                updatePlayState();
                show();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Only previews the time while dragging; the seek waits for release. The long
                    // cast keeps duration × progress from overflowing int: progress 500 of
                    // duration 200 000 ms gives 100 000 ms, shown as "01:40".
                    currentTime.setText(formatTime((int) ((long) player.getDuration() * progress / PROGRESS_MAX)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Cancels the pending hide so the controls stay up during the whole drag.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (player != null) {
                    player.seekTo((int) ((long) player.getDuration() * bar.getProgress() / PROGRESS_MAX));
                }
                // Restarts the hide timer and the refresh loop that the drag held off.
                show();
            }
        });
    }

    @Override
    public void setAnchorView(View view) {
        // The controls lie over the video view inside the same frame, so they are already
        // anchored; a tap on the anchor reaches them through this view.
        if (view != null && getParent() != view && view != this) {
            // Only a view that is neither this controller nor its direct parent gets the listener;
            // its taps go through performClick to the toggle listener set in the constructor.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick();
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the seek bar and play/pause follow the enabled state; the other buttons keep
        // theirs.
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        playPause.setEnabled(enabled);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(int timeout) {
        // Kept so the listener hears only a change from hidden to shown.
        boolean wasShowing = showing;
        showing = true;
        titleBar.setVisibility(titleEnable ? VISIBLE : GONE);
        bottomBar.setVisibility(bottomControlEnable ? VISIBLE : GONE);
        fullScreen.setVisibility(fullScreenEnable ? VISIBLE : GONE);
        // The thin line stands in for the bottom bar only while hidden.
        bottomProgress.setVisibility(GONE);
        updatePlayState();
        // Removing before posting keeps a single refresh loop running however often show is
        // called.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        // A timeout of 0 or less keeps the controls up until a tap or a hide() call.
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
        if (!wasShowing && visibleChangedListener != null) {
            visibleChangedListener.onVisibleChanged(true);
        }
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT_MS);
    }

    @Override
    public void hide() {
        // A hide during a drag is dropped; release calls show, which starts a fresh timeout.
        if (dragging) {
            return;
        }
        boolean wasShowing = showing;
        showing = false;
        removeCallbacks(hideRunnable);
        titleBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        // The line appears only if it was enabled with setBottomProgressEnable.
        bottomProgress.setVisibility(bottomProgressEnable ? VISIBLE : GONE);
        if (wasShowing && visibleChangedListener != null) {
            visibleChangedListener.onVisibleChanged(false);
        }
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        updatePlayState();
    }

    @Override
    public void updatePlayState() {
        // Null player counts as not playing; when playing and shown, the refresh loop is
        // restarted, so calling this after start() brings the times back to life.
        boolean playing = player != null && player.isPlaying();
        playPause.setText(playing ? R.string.cpt_ppvideo_pause : R.string.cpt_ppvideo_play);
        if (playing && showing) {
            removeCallbacks(progressRunnable);
            post(progressRunnable);
        }
    }

    @Override
    public void setOnVisibleChangedListener(OnVisibleChangedListener listener) {
        visibleChangedListener = listener;
    }

    /** Shows where the play stands on the seek bar, the times and the thin progress line. */
    public int setProgress() {
        // Returns 0 without a player or during a drag, otherwise the position in ms.
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // An unknown duration of 0 or less gives 0 instead of a division by zero; 45 000 ms of 180
        // 000 ms gives 250.
        int progress = duration > 0 ? (int) ((long) PROGRESS_MAX * position / duration) : 0;
        seekBar.setProgress(progress);
        bottomProgress.setProgress(progress);
        currentTime.setText(formatTime(position));
        totalTime.setText(formatTime(duration));
        return position;
    }

    private static String formatTime(int ms) {
        // Negative times show as zero; hours appear only from one hour up: 3 725 000 ms gives
        // "1:02:05", 65 000 ms gives "01:05".
        int seconds = Math.max(ms, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The middle play, reload and loading marks are set only through these methods; show and hide
     * leave them as they are.
     */
    public void setMiddlePlayClickListener(OnClickListener listener) {
        middlePlay.setOnClickListener(listener);
    }

    public void setMiddleReloadClickListener(OnClickListener listener) {
        // The listener goes on the reload button, while setMiddleReloadVisibility shows or hides
        // the whole reload group.
        reloadView.setOnClickListener(listener);
    }

    public void setMiddlePlayVisibility(int visibility) {
        middlePlay.setVisibility(visibility);
    }

    public void setMiddleReloadVisibility(int visibility) {
        middleReload.setVisibility(visibility);
    }

    public void setMiddleLoadingVisibility(int visibility) {
        middleLoading.setVisibility(visibility);
    }

    public void setErrorInfo(String text) {
        errorInfo.setText(text);
    }

    public void showCoverImage(String url) {
        showCoverImage(url, ImageView.ScaleType.CENTER_CROP);
    }

    public void showCoverImage(String url, ImageView.ScaleType scaleType) {
        coverView.setScaleType(scaleType);
        coverView.setVisibility(VISIBLE);
        // The cover stays over the video until hideCoverImage is called.
        Glide.with(getContext()).load(url).into(coverView);
    }

    public void hideCoverImage() {
        coverView.setVisibility(GONE);
    }

    /** The image behind the controls, loaded from url. */
    public void setControllerBg(String url) {
        // A target bound to this view; the background becomes the loaded image, the error drawable
        // on failure, or the placeholder when the load is cleared.
        Glide.with(getContext()).load(url).into(new CustomViewTarget<SuningMediaController, Drawable>(this) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                setBackground(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                setBackground(placeholder);
            }
        });
    }

    public void setTitleEnable(boolean enable) {
        titleEnable = enable;
        // Takes effect at once only while shown; otherwise the next show applies it.
        titleBar.setVisibility(enable && showing ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setOnFullScreenListener(OnClickListener listener) {
        fullScreen.setOnClickListener(listener);
    }

    public void setFullScreenEnable(boolean enable) {
        fullScreenEnable = enable;
        // Applied at once, and show() applies it again each time.
        fullScreen.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setBottomProgressEnable(boolean enable) {
        bottomProgressEnable = enable;
        // The line shows only while the controls are hidden.
        bottomProgress.setVisibility(enable && !showing ? VISIBLE : GONE);
    }

    public void setBottomControlEnable(boolean enable) {
        bottomControlEnable = enable;
        // Applied at once only while shown; hidden, the next show applies it.
        bottomBar.setVisibility(enable && showing ? VISIBLE : GONE);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        videoClickListener = listener;
    }
}
