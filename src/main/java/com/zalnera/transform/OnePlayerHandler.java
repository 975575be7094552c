package com.zalnera.transform;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnera.videoplayer.BasePlayerStatusListener;
import com.zalnera.videoplayer.PPTVView;

import java.lang.ref.WeakReference;

/**
 * Reports the video view's play progress to its status listener once a second, from the main
 * thread, while the view plays.
 */
public class OnePlayerHandler extends Handler {
    private static final int MSG_PROGRESS = 1;
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private final WeakReference<PPTVView> viewRef;
    private BasePlayerStatusListener statusListener;

    public OnePlayerHandler(PPTVView view) {
        super(Looper.getMainLooper());
        viewRef = new WeakReference<>(view);
    }

    public void setStatusListener(BasePlayerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /** Starts (or restarts) the progress reports. */
    public void progressUpdate() {
        removeMessages(MSG_PROGRESS);
        sendEmptyMessage(MSG_PROGRESS);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_PROGRESS) {
            return;
        }
        PPTVView view = viewRef.get();
        // Reports stop with the play; the next resume or prepare starts them again.
        if (view == null || view.getPlayState() != 4) {
            return;
        }
        if (statusListener != null && !view.isAdPlaying()) {
            statusListener.onProgressUpdate(view.getCurrentPosition(), (int) view.getDuration() * 1000);
        }
        sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
    }
}
