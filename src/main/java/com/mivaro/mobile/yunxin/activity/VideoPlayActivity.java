/*
 * Plays one local video file, whose path arrives as the "fileUrl" intent extra, scaled to the
 * screen and in a loop until the user taps the screen. onCreate builds the views, then initData
 * checks the file, reads the screen size, registers for surface callbacks and calls playVideo,
 * which creates the MediaPlayer and sets its data source. surfaceCreated then attaches the surface
 * and prepares the player asynchronously, and onPrepared sizes the view and starts playback.
 * mPlayer is shared by all callbacks and is released and nulled in several places, so onResume and
 * againPlayVideo build a new one when it is null. Audio focus is requested before playback and
 * abandoned wherever playback stops, and most methods first ask PatchProxy and return its result
 * early when it reports the call as supported.
 */
package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.io.File;

/**
 * 云信消息-视频播放
 */
public class VideoPlayActivity extends SuningBaseActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    private static final String TAG = "VideoPlayActivity";
    /**
     * Passed to the PatchProxy.proxy guard at the top of each method below; the click listener
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MediaPlayer mPlayer;
    private TextView mExistView;
    private SurfaceView mSurfaceView;
    private RelativeLayout mRootLayout;
    private SurfaceHolder mSufaceHolder;
    private String mPlayFilePath = "";
    private SuningBaseActivity mActivity;//用于弹提示
    private int mScreenWidth;//屏幕宽度
    private int mScreenHeight;//屏幕高度

    private AudioManager audioManager;
    /**
     * Set only when onPause actually paused a playing player, so onResume restarts playback only
     * in that case; every resume clears it.
     */
    private boolean mPausedOnPause;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39195, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_surface_play);
        initView();
        initData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSurfaceView = (SurfaceView) findViewById(R.id.play_surface);
        mExistView = (TextView) findViewById(R.id.play_text);
        mRootLayout = (RelativeLayout) findViewById(R.id.play_main);
        // Tapping anywhere in the root layout stops and releases the player and closes the screen;
        // errors are caught so finish still runs.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39215, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    abandonAudioFocus();
                    if (mPlayer != null && mPlayer.isPlaying())
                        mPlayer.stop();
                    mPlayer.release();
                    // Clearing the holder and player leaves nothing for onDestroy or
                    // surfaceDestroyed to release again later.
                    mSufaceHolder = null;
                    mPlayer = null;
                } catch (Exception ex) {
                    SuningLog.i(TAG, "#fun=initData Exception=" + ex.getMessage());
                }
                finish();
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mActivity = this;
        // With no intent this returns before the surface callback is registered and before any
        // player is created here.
        if (getIntent() == null)
            return;
        try {
            mPlayFilePath = getIntent().getStringExtra("fileUrl");
            // getStringExtra gives null when the extra is absent, which isEmpty treats like an
            // empty path; a path naming no existing file is rejected as well, with a toast and
            // finish.
            if (TextUtils.isEmpty(mPlayFilePath) || !new File(mPlayFilePath).exists()) {
                if (null != mActivity)
                    mActivity.displayToast("找不到视频");
                finish();
                return;
            }
            // Screen size is read only after the path checks pass; onPrepared divides by these two
            // values to scale the video.
            mScreenHeight = getDeviceInfoService().getScreenHeight(that);
            mScreenWidth = getDeviceInfoService().getScreenWidth(that);
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=initData:get path exception=" + ex.getMessage());
        }
        // Reached even when the try block threw, so setup continues with whatever path was read.
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        SuningLog.i(TAG, "#fun=initData:get pathString=" + mPlayFilePath);
        // The callback must be registered before playVideo runs, since surfaceCreated is where the
        // new player gets its display and begins preparing.
        mSufaceHolder = mSurfaceView.getHolder();
        mSufaceHolder.addCallback(this);
        // This type only matters on older Android versions; newer ones set it automatically.
        mSufaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        playVideo();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A null player means it was released, for example by surfaceDestroyed when the activity
        // went to the background, so a new one is built here and prepared once the surface is
        // created again.
        if (mPlayer == null)
            playVideo();
        else if (mPausedOnPause) {
            try {
                requestAudioFocus();
                // Only a player that onPause paused itself is resumed here.
                mPlayer.start();
            } catch (Exception e) {
                SuningLog.i(TAG, "#fun=onResume:e=" + e.getMessage());
            }
        }
        mPausedOnPause = false;
        SuningLog.i(TAG, "#fun=onResume");
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        try {
            // A player that is not playing is left as it is, and mPausedOnPause stays false.
            if (mPlayer != null && mPlayer.isPlaying()) {
                abandonAudioFocus();
                mPlayer.pause();
                mPausedOnPause = true;
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun=onPause:e=" + e.getMessage());
        }
        SuningLog.i(TAG, "#fun=onPause");
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Chooses between the base class's finish(boolean) overload and the plain finish,
        // depending on a switch read for this context.
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(that)) {
            super.finish(true);
        } else {
            super.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Only the holder reference is dropped here; the surface itself belongs to the
        // SurfaceView.
        if (mSufaceHolder != null)
            mSufaceHolder = null;
        try {
            // Usually already null when surfaceDestroyed ran first; this covers a player still
            // alive at destroy time.
            if (mPlayer != null) {
                abandonAudioFocus();
                if (mPlayer.isPlaying())
                    mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=onDestroy Exception=" + ex.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 39202, new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "#fun=surfaceChanged:surfaceChanged called");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 39203, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "#fun=surfaceCreated:srefaceCreated called");
        try {
            // mPlayer comes from playVideo, which runs before the surface exists; if it is null or
            // preparing fails, the catch releases any player left and playback does not start.
            mPlayer.setDisplay(holder);
            // Preparing asynchronously keeps the UI thread free; onPrepared starts playback once
            // it finishes.
            mPlayer.prepareAsync();
        } catch (Exception ex) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying())
                    mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            SuningLog.i(TAG, "#fun=surfaceCreated:srefaceCreated e=" + ex.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 39204, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            SuningLog.i(TAG, "#fun=surfaceDestroyed:surfaceDestroyed called");
            // Releasing here keeps the player from outliving its surface; onResume then sees null
            // and builds a new player, which is prepared when the surface comes back.
            if (mPlayer != null) {
                abandonAudioFocus();
                if (mPlayer.isPlaying())
                    mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=surfaceDestroyed Exception=" + ex.getMessage());
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (PatchProxy.proxy(new Object[]{mp, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 39205, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "#fun=onVideoSizeChanged:Video Size Change onVideoSizeChanged called");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 39206, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "#funonSeekComplete:onSeekComplete called");

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 39207, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        int vWidth = mp.getVideoWidth();
        int vHeight = mp.getVideoHeight();

        SuningLog.i(TAG, "onPrepared vWidth = " + vWidth + ",vHeight = " + vHeight);
        try {
            // Videos of exactly 480x640 or 240x320 that fit inside the screen keep their natural
            // size; any other size is scaled so that its larger side-to-screen ratio becomes 1,
            // keeping the aspect ratio.
            if (!isSmallVideoSize(vWidth, vHeight)) {
                // For a 1080x1920 video on a 720x1280 screen, ratio = max(1.5, 1.5) = 1.5, giving
                // 720x1280; for 360x480 on the same screen, ratio = max(0.5, 0.375) = 0.5, giving
                // 720x960, so smaller videos are enlarged too.
                float ratio = Math.max((float) vWidth / (float) mScreenWidth,
                        (float) vHeight / (float) mScreenHeight);
                vWidth = (int) Math.ceil((float) vWidth / ratio);
                // Math.ceil rounds fractional sizes up, so the view is never a pixel short of the
                // scaled size.
                vHeight = (int) Math.ceil((float) vHeight / ratio);
                mSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(vWidth, vHeight));
            }
            // Playback starts whether or not the view was resized.
            mp.start();
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#onPrepared:Exception=" + e.getMessage());
        }
    }

    private boolean isSmallVideoSize(int vWidth, int vHeight) {
        // Both fixed sizes are portrait, so a 640x480 landscape video does not match and is scaled
        // like any other.
        return vWidth < mScreenWidth && vHeight < mScreenHeight && ((vWidth == 480 && vHeight == 640) || (vWidth == 240 && vHeight == 320));
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 39208, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SuningLog.i(TAG, "#fun=onInfo:some msg or alarm");
        if (what == MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
            SuningLog.i(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
        } else if (what == MediaPlayer.MEDIA_INFO_METADATA_UPDATE) {
            SuningLog.i(TAG, "MEDIA_INFO_METADATA_UPDATE");
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
            SuningLog.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
        } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            SuningLog.i(TAG, "MEDIA_INFO_NOT_SEEKABLE");
        }
        // Returning false reports the info event as not handled; it is only logged.
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 39209, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SuningLog.i(TAG, "#fun=onError:onError called");
        // what gives the general error kind and extra the more specific cause, so each is logged
        // on its own.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            SuningLog.i(TAG, "Play Error=MEDIA_ERROR_SERVER_DIED");
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            SuningLog.i(TAG, "Play Error=MEDIA_ERROR_UNKNOWN");
        }
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            SuningLog.i(TAG, "MEDIA_ERROR_IO");
        } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            SuningLog.i(TAG, "MEDIA_ERROR_MALFORMED");
        } else if (extra == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            SuningLog.i(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
        } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            SuningLog.i(TAG, "MEDIA_ERROR_TIMED_OUT");
        } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            SuningLog.i(TAG, "MEDIA_ERROR_UNSUPPORTED");
        }
        // After an error the player is released and the screen closes with a toast; no retry is
        // made.
        try {
            if (mPlayer != null) {
                this.abandonAudioFocus();
                if (mPlayer.isPlaying())
                    mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=onDestroy Exception=" + ex.getMessage());
        }
        if (null != mActivity)
            mActivity.displayToast("无法播放该视频");
        finish();
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 39210, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "#fun=onCompletion:onComletion called");
        // Nothing here hides the view again, so it stays visible through later loops.
        mExistView.setVisibility(View.VISIBLE);
        // Plays the video again from the start, so playback loops until the screen is closed.
        againPlayVideo();
    }

    /**
     * 创建播放器并设置视频数据源
     */
    private void playVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Callers reach here only when mPlayer is null, so no older player is replaced.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);

        SuningLog.i(TAG, "pathString = " + mPlayFilePath);

        try {
            // Focus is requested before the data source is set, so the failure path below abandons
            // it again; the boolean result is not checked.
            requestAudioFocus();
            mPlayer.setDataSource(mPlayFilePath);
            SuningLog.i(TAG, "setDataSource called");
        } catch (Exception e) {
            SuningLog.i(TAG, "Exception=" + e.getMessage());
            try {
                if (mPlayer != null) {
                    abandonAudioFocus();
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    mPlayer.release();
                    mPlayer = null;
                }
                if (null != mActivity)
                    mActivity.displayToast("无法播放该视频");
                finish();
            } catch (Exception ex) {
                SuningLog.i(TAG, "#fun=onDestroy Exception=" + ex.getMessage());
            }
        }
    }

    /**
     * 播放完成-重新播放
     */
    private void againPlayVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // 循环播放
            if (mPlayer != null) {
                // Rewinding and restarting the same player loops the video without preparing it
                // again; if the player was already released, a new one is built and must wait for
                // a surface before it plays.
                mPlayer.seekTo(0);
                if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                }
            } else {
                playVideo();
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=againPlayVideo Exception=" + ex.getMessage());
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Returns the same text as the class comment, for the base class's statistics title.
        return "云信消息-视频播放";
    }

    public void abandonAudioFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null listener matches the null passed in requestAudioFocus; audioManager is assigned
        // in initData.
        audioManager.abandonAudioFocus(null);
    }

    public boolean requestAudioFocus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39214, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Asks for transient focus on the music stream, so other audio can pause while this plays;
        // the method returns true only when the request is granted.
        int ret = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            return false;
        return true;
    }
}
