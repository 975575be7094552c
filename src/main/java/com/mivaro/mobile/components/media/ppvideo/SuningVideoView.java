/*
 * Wraps a PPTVView player and a SuningMediaController overlay in one FrameLayout that callers
 * drive through MediaController.MediaPlayerControl calls and an integer status. Player events
 * arrive on mPlayerStatusListener and are turned into Messages. mHandler handles them and updates
 * mVideoStatus through onVideoStatus, the only writer of that field, which also sets the middle
 * play, reload and loading buttons and notifies the status listener. isPlaying reads only that
 * cached status, so start, pause and the click handlers rely on onVideoStatus(4) having been
 * called once playback begins. Audio focus is requested when playback starts or the volume goes
 * above zero, and abandoned on pause, mute or non-looping completion. attachIn registers a
 * LifecycleFragment so that host pause, resume and destroy drive pause, start and destory.
 */
package com.mivaro.mobile.components.media.ppvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.zalnera.videoplayer.BasePlayerStatusListener;
import com.zalnera.videoplayer.PPTVView;
import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.media.view.LifecycleFragment;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.List;
import java.util.Map;

public class SuningVideoView extends FrameLayout implements MediaController.MediaPlayerControl, LifecycleFragment.LifecycleListener {

    private static final String TAG = "SNPPVideoView";
    /**
     * Passed as the tag argument of the failure statistic sent by errorStatic.
     */
    private static final String BUSY_TAG = SuningVideoView.class.getName();
    // 1 暂停, 2 出错, 3 缓冲中点击, 4 播放中, 5 播放完成
    private int mVideoStatus = -1;
    /**
     * Inflated from the layout, but proceedWith can replace it with another SuningVideoView's
     * player, so this reference is not fixed for the view's life.
     */
    private PPTVView mVideoView;
    private String mVideoPath;
    private String mVideoTitle;

    /**
     * 是否在缓冲
     */
    private boolean isOnBuffering;

    /**
     * Told after this view's own handling whenever the controller is shown or hidden.
     */
    private ISNPPMediaController.OnVisibleChangedListener mOnVisibleChangeListener;

    /**
     * When true, startPlay adds a looping parameter to the play request and completion keeps audio
     * focus.
     */
    private boolean mLoopPlay = false;

    /**
     * Set in onPause so that onResume restarts playback only if the video was playing when the
     * host paused.
     */
    private boolean isPlayingWhenStop;

    private Context mContext;

    private FrameLayout mVideoContainer;

    private SuningMediaController mMediaController;
    /**
     * Index into the player's scale type list, applied by enableScaleType once the player reports
     * it is prepared.
     */
    private int mVideoScaleType = 1; // 默认

    /**
     * Created with the no-argument constructor, so messages run on the Looper of the thread that
     * builds the view; player callbacks post here, so controller and status updates all happen on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 carries the first value from onProgressUpdate; the controller refreshes its
                // own progress before the listener gets the value.
                case MESSAGE_PROGRESS_CHANGE:
                    mMediaController.setProgress();
                    if (mProgressListener != null) {
                        mProgressListener.onProgressChanged(msg.arg1);
                    }
                    break;
                // arg1 and arg2 are the first two codes from the player's onError; the error state
                // is shown before the listener is told, and a failure statistic is sent last.
                case MESSAGE_ON_ERROR:
                    onVideoStatus(2);
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(msg.arg1,msg.arg2);
                    }
                    errorStatic();
                    break;
                // Re-applying status 4 while playing refreshes the buttons so the loading
                // indicator appears; when not playing only the flag changes, and it takes effect
                // on the next status change.
                case MESSAGE_ON_BUFFERING_START:
                    isOnBuffering = true;
                    if (isPlaying()) {
                        onVideoStatus(4);
                    }
                    break;
                // Same refresh as buffering start, now hiding the loading indicator and letting
                // the play button return if the controller is showing.
                case MESSAGE_ON_BUFFERING_END:
                    isOnBuffering = false;
                    if (isPlaying()) {
                        onVideoStatus(4);
                    }
                    break;
                case MESSAGE_ON_PREPARED:
                    onPrepared();
                    break;
                // Status 5 is set first, so isCompleted is already true when the completion
                // listener runs; with looping on, audio focus is kept for the next pass.
                case MESSAGE_ON_COMPLETION:
                    onVideoStatus(5);
                    onVideoCompleted();
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion();
                    }
                    if (!mLoopPlay) {
                        abandonAudioFocus();
                    }
                    break;
                // Sent from onStarted, when the player reports that playback has begun.
                case MESSAGE_ON_DISPLAYED:
                    onVideoStatus(4);
                    break;
                default:
                    break;
            }
        }
    };

    private IPPMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IPPMediaPlayer.OnErrorListener mOnErrorListener;
    private IPPMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IPPMediaPlayer.OnVideoStatusChangeListener mVideoStatusChangeListener;
    private IPPMediaPlayer.OnVideoProgressChangeListener mProgressListener;

    private LifecycleFragment mLifecycleFragment;

    /**
     * Runs on the handler thread after the player reports prepared: applies the chosen scale type,
     * removes the cover image and notifies the listener before taking audio focus.
     */
    private void onPrepared() {
        //播放器准备完成后调用
        enableScaleType();
        hideCoverImage();
        if(mOnPreparedListener!=null){
            mOnPreparedListener.onPrepared();
        }
        requestAudioFocus();
    }

    /**
     * Stops the player, passing false to stop, and hides the controller overlay.
     */
    private void onVideoCompleted() {
        if (mVideoView != null) {
            mVideoView.stop(false);
        }
        mMediaController.hide();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (SuningLog.logEnabled) {
            SuningLog.d(this, "onSizeChanged[w:" + w + ",h:" + h + "]");
        }
        if (mMediaController.getLayoutParams() != null) {
            mMediaController.getLayoutParams().width = w;
            mMediaController.getLayoutParams().height = h;
            mMediaController.requestLayout();
        }
    }

    @Deprecated
    public void setRender(int render) {

    }

    public SuningVideoView(Context context) {
        super(context);
        init(context);
    }

    public SuningVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuningVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout, looks up the container, player and
     * controller by id, and wires the controller back to this view as its MediaPlayerControl, with
     * the controller hidden and its title disabled.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.cpt_layout_ppvideo_player, this);
        mVideoContainer = (FrameLayout) findViewById(R.id.fl_video_container);
        mVideoView = (PPTVView) findViewById(R.id.view_pp_video_view);
        mMediaController = (SuningMediaController) findViewById(R.id.view_pp_video_controller);

        setBackgroundColor(Color.BLACK);
        mMediaController.setEnabled(true);
        mMediaController.setTitleEnable(false);// 默认关闭标题
        mVideoView.initVideoView(mContext, null);
        mMediaController.setMediaPlayer(this);
        mMediaController.setAnchorView(this);
        mMediaController.hide();
        // Play button toggle. While buffering, status 3 is set first, which makes isPlaying false,
        // so the tap goes to start(); for example, a tap while playing and buffering at position
        // 5000 calls resume rather than pause.
        mMediaController.setMiddlePlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnBuffering) {
                    onVideoStatus(3);
                }
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });

        mMediaController.setMiddleReloadClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryVideo();
            }
        });

        // 关联显示和隐藏事件
        mMediaController.setOnVisibleChangedListener(new ISNPPMediaController.OnVisibleChangedListener() {
            @Override
            public void onVisibleChanged(boolean show) {
                // While playing, the middle play button follows the controller's visibility; in
                // any other status it stays visible so playback can always be started.
                if (isPlaying()) {
                    mMediaController.setMiddlePlayVisibility(show ? VISIBLE : GONE);
                } else {
                    mMediaController.setMiddlePlayVisibility(VISIBLE);
                }
                if (mOnVisibleChangeListener != null) {
                    mOnVisibleChangeListener.onVisibleChanged(show);
                }
            }
        });
        // All player events reach this view through this one listener; proceedWith registers it
        // again on an adopted player.
        mVideoView.setOnPlayerStatusListener(mPlayerStatusListener);
    }

    /**
     * Only progress, error, prepared, completion, started, buffer start and buffer end post
     * messages to mHandler; the other callbacks log when logging is on or do nothing.
     */
    BasePlayerStatusListener mPlayerStatusListener =new BasePlayerStatusListener() {
        @Override
        public void onAdError(int i, int i1) {

        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onAdWebViewVisibleChanged(int i) {

        }

        @Override
        public void onAdClick(String s, int i) {

        }

        @Override
        public void onAdCountDown(int i) {

        }

        @Override
        public void onAdFinished() {

        }

        @Override
        public void onAdSizeChanged(int i, int i1) {

        }

        @Override
        public void onPauseAdView() {

        }

        @Override
        public void onPauseAdFinished() {

        }

        @Override
        public void onAdHasLink(boolean b) {

        }

        @Override
        public void onBufferingUpdate(int i) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onBufferingUpdate:"+ i);
            }
        }


        // Only i is forwarded, as the message's arg1; i1 is logged and otherwise dropped.
        @Override
        public void onProgressUpdate(int i, int i1) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onProgressUpdate:>>i"+ i);
                SuningLog.e(TAG, "onProgressUpdate:>>i1"+ i1);
            }

            Message msg = Message.obtain();
            msg.what = MESSAGE_PROGRESS_CHANGE;
            msg.arg1 = i;
            sendMessage(msg);

        }

        @Override
        public void onVideoLoop() {

        }

        // i and i1 become arg1 and arg2 for the error listener; i2 is only logged.
        @Override
        public void onError(int i, int i1, int i2) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onError:i>>"+ i);
                SuningLog.e(TAG, "onError:i1>>"+ i1);
                SuningLog.e(TAG, "onError:i2>>"+ i2);
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_ON_ERROR;
            msg.arg1 = i;
            msg.arg2 = i1;
            sendMessage(msg);

        }

        @Override
        public void changFtStart(int i) {

        }

        @Override
        public void changFtEnd(int i) {

        }

        @Override
        public void onGetFirstKeyFrame(int i) {

        }

        @Override
        public void onPrepared() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onPrepared:"+ mVideoStatus);
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_ON_PREPARED;
            sendMessage(msg);
        }

        @Override
        public void onCompletion() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onCompletion");
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_ON_COMPLETION;
            sendMessage(msg);

        }

        @Override
        public void onPlayInfoErrorCode(String s, String s1) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onPlayInfoErrorCode:+s>>>>"+ s1);
            }
        }

        @Override
        public void onLoading(boolean b) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onLoading:"+ b);
            }
        }

        @Override
        public void onResolutionChanged(int i) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onResolutionChanged");
            }
        }

        // Maps to MESSAGE_ON_DISPLAYED, which sets status 4.
        @Override
        public void onStarted() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onStarted");
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_ON_DISPLAYED;
            sendMessage(msg);

        }

        @Override
        public void onPaused() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onPaused:");
            }
        }

        @Override
        public void onStoped() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onStoped");
            }
        }

        @Override
        public void onSeekComplete(int i, int i1) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onSeekComplete:i>>"+ i);
                SuningLog.e(TAG, "onSeekComplete:i1>>"+ i1);
            }
        }

        // Buffer start and end only flip isOnBuffering on the handler thread; what shows depends
        // on the status at that moment.
        @Override
        public void onBufferStart() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onBufferStart:");
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_ON_BUFFERING_START;
            sendMessage(msg);

        }

        @Override
        public void onBufferEnd() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onBufferEnd");
            }
            Message msg = Message.obtain();
            msg.what = MESSAGE_ON_BUFFERING_END;
            sendMessage(msg);

        }

        @Override
        public void onSizeChanged(int i, int i1) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onSizeChanged:i>>"+ i);
                SuningLog.e(TAG, "onSizeChanged:i1"+i1);
            }

        }

        @Override
        public void onSeekStartFromUser() {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onSeekStartFromUser");
            }
            }

        @Override
        public void onStatus(int i) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onStatus:"+ i);
            }

        }

        @Override
        public void onStatisticInfo(Map<String, String> map, int i) {

        }

        @Override
        public void onSubmitPeerLog(String s) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "onSubmitPeerLog:s>>"+s);
            }
        }

    };

    /**
     * Only stores the path; nothing plays until startPlay or start is called.
     */
    public void setVideoPath(String path) {
        mVideoPath = path;
    }

    /**
     * A null Uri leaves the current path unchanged.
     */
    public void setVideoURI(Uri uri) {
        if (uri != null) {
            setVideoPath(uri.toString());
        }
    }


    /**
     * Does nothing for a null or empty path. The SDK is initialised here when
     * PPVideoConfig.mIsInit is false.
     */
    public void startPlay(){
        if(TextUtils.isEmpty(mVideoPath)){
            return;
        }
        try {
            if(!PPVideoConfig.mIsInit){
                PPVideoConfig.initPPSDK(mContext);
            }
            // Extra play parameters. With looping on, formatting the empty string gives
            // "&islooping=1"; otherwise an empty string is passed.
            String playItem = "";
            if(mLoopPlay) {
                playItem = String.format("%s&%s=%s", playItem, "islooping", "1");
            }

            mVideoView.playUrl(this.getContext(), mVideoPath, playItem);
            // Status 4 and audio focus are set only if playUrl did not throw. Exceptions are
            // logged and shown as the error state.
            onVideoStatus(4);
            requestAudioFocus();
        }catch(Exception e){
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "startPlay error:"+e.getMessage());
            }
            onVideoStatus(2);
        }
    }

    /**
     * Reload button handler. It continues from the current position if the player has one,
     * otherwise replays from the start; unlike restart, it does not request audio focus.
     */
    public void retryVideo() {
        if (mVideoView != null) {
            if (mVideoView.getCurrentPosition() > 0) {
                mVideoView.resume();
            } else {
                mVideoView.replay();
            }
            onVideoStatus(4);
        }
    }

    /**
     * Always replays from the start, whatever the current position.
     */
    public void restart() {
        if (mVideoView != null) {
            mVideoView.replay();
            onVideoStatus(4);
            requestAudioFocus();
        }
    }

    public boolean hasStart() {
        return isPlaying();
    }

    /**
     * Does nothing while status is 4. With a position above zero it resumes the player; at zero it
     * goes through startPlay, which needs a path from setVideoPath or setVideoURI.
     */
    @Override
    public void start() {
        if (mVideoView != null && !isPlaying()) {
            if (mVideoView.getCurrentPosition() > 0) {
                mVideoView.resume();
                requestAudioFocus();
                onVideoStatus(4);
            } else {
                startPlay();
            }
        }
    }

    /**
     * Acts only while status is 4. It passes false to the player's pause, shows the play button
     * through status 1 and gives up audio focus.
     */
    @Override
    public void pause() {
        if (mVideoView != null && isPlaying()) {
            mVideoView.pause(false);
            onVideoStatus(1);
            abandonAudioFocus();
        }
    }

    /**
     * Called from onResume; restarts only when onPause found the video playing.
     */
    public void resume() {
        if (isPlayingWhenStop) {
            start();
        }
    }

    /**
     * The player's value is cast to int and then multiplied by 1000, so 90 becomes 90000; returns
     * 0 when there is no player.
     */
    @Override
    public int getDuration() {
        return mVideoView != null ? (int)mVideoView.getDuration()*1000 : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    /**
     * The millisecond argument is divided by 1000 before seek, and integer division drops the
     * remainder, so 45900 seeks to 45.
     */
    @Override
    public void seekTo(int msec) {
        if (mVideoView != null) {
            if (SuningLog.logEnabled){
                SuningLog.e("seekTo==="+msec/1000);
            }
            mVideoView.seek(msec/1000);
        }
    }

    /**
     * Reads only the cached status, not the player, so it becomes true only after onVideoStatus(4)
     * and stays true until another status is set.
     */
    @Override
    public boolean isPlaying() {
        if (SuningLog.logEnabled){
            SuningLog.e("isplaying=="+mVideoStatus);
        }
        return mVideoStatus == 4;
    }

    /**
     * Fixed answers from here on: no buffer percentage, audio session id 0, and pause and seeking
     * reported as unavailable to anything that queries this MediaPlayerControl.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }



    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Each button starts as GONE and the switch turns on the one the status needs. Status 4 with
     * the controller showing and no buffering shows the play button, while status 3 or any
     * unlisted value hides all three. Loading is worked out after the status is stored, so it
     * shows only for status 4 while buffering.
     */
    public void onVideoStatus(int status) {
        if(SuningLog.logEnabled){
            SuningLog.e(TAG,"onVideoStatus=="+status);
        }
        mVideoStatus = status;
        int playVisibility = GONE;
        int reloadVisibility = GONE;
        int loadingVisibility = GONE;
        switch (mVideoStatus) {
            case 1: // 暂停
                playVisibility = VISIBLE;
                break;
            case 5: // 播放完成
                playVisibility = VISIBLE;
                break;
            case 2: // 出错
                reloadVisibility = VISIBLE;
                break;
            case 4: // 播放中
                if (mMediaController.isShowing() && !isOnBuffering) {
                    playVisibility = VISIBLE;
                }
                break;
        }
        mMediaController.setMiddlePlayVisibility(playVisibility);
        mMediaController.setMiddleReloadVisibility(reloadVisibility);
        loadingVisibility = isOnBuffering && isPlaying() ? VISIBLE : GONE;
        setMiddleLoadingVisibility(loadingVisibility);
        mMediaController.updatePlayState();
        if (mVideoStatusChangeListener != null) {
            mVideoStatusChangeListener.onVideoStatusChanged(mVideoStatus);
        }
    }

    private void setMiddleLoadingVisibility(int visibility) {
        mMediaController.setMiddleLoadingVisibility(visibility);
    }

    /**
     * Every player callback goes through here, so its work runs in handleMessage on the handler's
     * thread.
     */
    private void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 销毁播放器，需要调用该方法，释放资源
     */
    public void destory() {
        // Uninitialises the SDK first if its init flag is set, then clears the listener so no more
        // events are posted, and releases the player. Any exception is logged and swallowed, and
        // the steps after it are skipped.
        try {
            if(mVideoView != null) {
                if(PPVideoConfig.mIsInit) {
                    PPVideoConfig.unintPPSDK(mContext);
                }
                mVideoView.unInitVideoView();
                mVideoView.setOnPlayerStatusListener(null);
                release();
            }
        }catch(Exception e){
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "destory exception"+e.getMessage());
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * 停止播放
     */
    public void stop(boolean isKeep) {
        if(mVideoView != null) {
            mVideoView.stop(isKeep);
        }
    }

    /**
     * 与宿主进行绑定
     */
    public void attachIn(Activity activity) {
        attachIn(activity.getFragmentManager());
    }

    /**
     * 与宿主进行绑定
     */
    public void attachIn(Fragment fragment) {
        // The child FragmentManager ties the lifecycle fragment to this fragment rather than to
        // its activity.
        attachIn(fragment.getChildFragmentManager());
    }

    /**
     * 注册自动播放生命的周期组件
     */
    public void attachIn(FragmentManager fragmentManager) {
        // Handles three cases for the fragment under LifecycleFragment.TAG. If there is none, this
        // view's fragment is added and committed. If it is this view's own fragment, only the
        // listener is added again. If it is a different fragment, that one is removed and this
        // view's fragment is added if it is not already added.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(LifecycleFragment.TAG);
        if (null == fragment) {
            if (null == mLifecycleFragment) {
                mLifecycleFragment = new LifecycleFragment();
            }
            // add the fragment
            transaction.add(mLifecycleFragment, LifecycleFragment.TAG);
            mLifecycleFragment.addLifecycleListener(this);
            // commitAllowingStateLoss lets the add run even after the host has saved its state, at
            // the cost of the add not being restored with that state.
            transaction.commitAllowingStateLoss();

        } else if (fragment == mLifecycleFragment) {
            mLifecycleFragment.addLifecycleListener(this);
        } else { // replace the existing fragment
            transaction.remove(fragment);
            if (null == mLifecycleFragment) {
                mLifecycleFragment = new LifecycleFragment();
            }
            if (!mLifecycleFragment.isAdded()) {
                transaction.add(mLifecycleFragment, LifecycleFragment.TAG);
                mLifecycleFragment.addLifecycleListener(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Of the host lifecycle callbacks, only resume, pause and destroy do anything.
     */
    @Override
    public void onResume() {
        resume();
    }

    /**
     * Remembers whether the video was playing so onResume can restart it.
     */
    @Override
    public void onPause() {
        if (isPlaying()) {
            // Video is playing and the OnPause is just invoked
            isPlayingWhenStop = true;
            pause();
        } else {
            isPlayingWhenStop = false;
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Host destruction tears the player down through destory.
     */
    @Override
    public void onDestroy() {
        destory();
    }

    /**
     * A null or empty path is reported as an empty string; position, playing, mute and completed
     * are read at call time.
     */
    public VideoInfo getVideoInfo() {
        return new VideoInfo(TextUtils.isEmpty(mVideoPath) ? "" : mVideoPath, mVideoTitle, getCurrentPosition(), isPlaying(), isMute(), isCompleted());
    }

    /**
     * Takes over another SuningVideoView's player. Both players are first removed from their
     * containers, since a View can have only one parent. The adopted player then gets this view's
     * listener and container, and its status is copied so this controller's buttons match.
     */
    public void proceedWith(SuningVideoView videoView) {
        if (null == videoView) {
            return;
        }
        videoView.removeVideoView();
        removeVideoView();
        mVideoView = videoView.mVideoView;
        mVideoView.setOnPlayerStatusListener(mPlayerStatusListener);
        mVideoContainer.addView(mVideoView);
        onVideoStatus(videoView.getVideoStatus());
    }

    /**
     * A volume of exactly 0 gives up audio focus and any other value requests it;
     * requestAudioFocus then sees the new volume, so it is not skipped.
     */
    public void setVolume(float left) {
        if (mVideoView != null) {
            mVideoView.setVolume(left);
            if (left == 0f) {
                abandonAudioFocus();
            } else {
                requestAudioFocus();
            }
        }
    }

    public float getVolume() {
        return (mVideoView != null) ? mVideoView.getVolume() : 0;
    }

    /**
     * Exact comparison, so only a volume of 0 counts as muted; with no player, getVolume returns
     * 0, so that case counts as muted too.
     */
    public boolean isMute() {
        return getVolume() == 0;
    }

    /**
     * Read when startPlay builds its request and on completion, so a change applies from the next
     * startPlay.
     */
    public void setLoopPlay(boolean loopPlay) {
        mLoopPlay = loopPlay;
    }

    public boolean isCompleted() {
        return mVideoStatus == 5;
    }

    public int getVideoStatus() {
        return mVideoStatus;
    }

    /**
     * 设置出错的文案提示
     */
    public void setErrorText(String string) {
        mMediaController.setErrorInfo(string);
    }
    /**
     * 显示封面图
     */
    public void showCoverImage(String url) {
        if (null != mMediaController) {
            mMediaController.showCoverImage(url);
        }
    }

    /**
     * 显示封面图
     */
    public void showCoverImage(String url, ImageView.ScaleType scaleType) {
        if (null != mMediaController) {
            mMediaController.showCoverImage(url, scaleType);
        }
    }

    /**
     * hide the cover image.
     */
    public void hideCoverImage() {
        if (null != mMediaController) {
            mMediaController.hideCoverImage();
        }
    }
    /**
     * 隐藏media controller
     */
    public void hideMediaController() {
        if (null != mMediaController) {
            mMediaController.hide();
        }
    }
    /**
     * 设置是否静音
     */
    public void setMuteEnable(boolean enable) {
      setMute(enable);
    }
    /**
     * 设置播放器背景图
     */
    public void setControllerBg(String url){
        mMediaController.setControllerBg(url);
    }

    /**
     * Maps mute to volume 0 and unmute to 1, so audio focus follows through setVolume.
     */
    public void setMute(boolean mute){
        setVolume(mute ? 0 : 1);
    }

    /**
     * 设置视频标题是否显示，默认不显示
     */
    public void setTitleLayoutEnable(boolean enable) {
        mMediaController.setTitleEnable(enable);
    }

    /**
     * 设置视频标题
     */
    public void setVideoTitle(String title) {
        mVideoTitle = title;
        mMediaController.setTitle(title);
    }

    /**
     * Detaches the player from the container without releasing it; proceedWith calls it on both
     * views.
     */
    public void removeVideoView() {
        mVideoContainer.removeView(mVideoView);
    }

    /**
     * 设置返回按钮的事件监听器
     */
    public void setOnBackListener(OnClickListener onBackListener) {
        mMediaController.setOnBackClickListener(onBackListener);
    }

    /**
     * 设置是否支持MediaController
     */
    public void setMediaControllerEnable(boolean enable) {
        // When disabled, hides the whole controller, including its middle buttons.
        mMediaController.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 关联 media controller 显示和隐藏事件
     */
    public void setOnVisibleChangedListener(ISNPPMediaController.OnVisibleChangedListener onVisibleChangeListener) {
        mOnVisibleChangeListener = onVisibleChangeListener;
    }

    public void setOnVideoStatusChangeListener(IPPMediaPlayer.OnVideoStatusChangeListener videoStatusChangeListener) {
        mVideoStatusChangeListener = videoStatusChangeListener;
    }

    /**
     * 设置进入全屏的按钮Click事件
     */
    public void setOnFullScreenListener(OnClickListener onClickFullListener) {
        mMediaController.setOnFullScreenListener(onClickFullListener);
    }

    /**
     * 设置是否支持全屏
     */
    public void setFullScreenEnable(boolean enable) {
        mMediaController.setFullScreenEnable(enable);
    }



    /**
     * 播放完成监听
     */
    public void setOnCompletionListener(IPPMediaPlayer.OnCompletionListener completionListener) {
        mOnCompletionListener = completionListener;
    }

    /**
     * 播放准备就绪监听
     */
    public void setOnPreparedListener(IPPMediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    /**
     * 播放出错监听
     */
    public void setOnErrorListener(IPPMediaPlayer.OnErrorListener errorListener) {
        mOnErrorListener = errorListener;
    }

    public void setOnVideoProgressChangeListener(IPPMediaPlayer.OnVideoProgressChangeListener progressChangeListener) {
        mProgressListener = progressChangeListener;
    }

    public void setBottomProgressEnable(boolean enable) {
        mMediaController.setBottomProgressEnable(enable);
    }


    /**
     *设置停止时是否保持画面
     */
    public void setKeepLastFrame(boolean keepLastFrame) {
        if(mVideoView!=null){
            mVideoView.setKeepLastFrame(keepLastFrame);
        }
    }

    public void setBottomControlEnable(boolean enable) {
       mMediaController.setBottomControlEnable(enable);
    }

    /**
     * Message codes for mHandler, one for each of the seven player callbacks that are forwarded.
     */
    private static final int MESSAGE_PROGRESS_CHANGE = 1001;
    private static final int MESSAGE_ON_ERROR = 1002;
    private static final int MESSAGE_ON_BUFFERING_START = 1003;
    private static final int MESSAGE_ON_BUFFERING_END = 1004;
    private static final int MESSAGE_ON_PREPARED = 1005;
    private static final int MESSAGE_ON_COMPLETION = 1006;
    private static final int MESSAGE_ON_DISPLAYED = 1007;
    /**
     * 设置视频缩放方式
     */
    public void setVideoScaleType(int scaleType){
        mVideoScaleType = scaleType;
    }
    /**
     * Called on prepare. The scale type is used only when 0 <= mVideoScaleType < list size, so the
     * default 1 needs at least two entries; otherwise the player keeps its current scale.
     */
    private void enableScaleType() {
        if (mVideoView != null) {
           List<Integer> scaleTypeList= mVideoView.getScaleTypeList();
            if (scaleTypeList != null && scaleTypeList.size() > mVideoScaleType && mVideoScaleType >= 0) {
                mVideoView.changeScaleType(mVideoScaleType);
            }
        }
    }
    /**
     * 设置TextureView四个角的弧度
     */
    public void setRoundCorners(final float radius) {
        // Only acts on API 21 and above with a texture view present; otherwise the call has no
        // effect.
        if(Build.VERSION.SDK_INT >=21 && mVideoView != null && mVideoView.getTextureView() != null) {
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The size is taken from the part of the view visible on screen and shifted to
                    // start at 0,0, so the rounded rectangle matches the visible width and height.
                    Rect rect = new Rect();

                    view.getGlobalVisibleRect(rect);

                    Rect selfRect = new Rect(0, 0,
                            rect.right - rect.left - 0,
                            rect.bottom - rect.top - 0);
                    if(Build.VERSION.SDK_INT >= 21) {
                        outline.setRoundRect(selfRect, radius);
                    }
                }
            };
            mVideoView.getTextureView().setOutlineProvider(viewOutlineProvider);
            mVideoView.getTextureView().setClipToOutline(true);
        }
    }

    public PPTVView getPPTVView(){
        return mVideoView;
    }

    /**
     * 获取焦点
     */
    private void requestAudioFocus() {
        // Skipped while muted. The request passes no focus listener, so this view is not told when
        // focus is lost, and it asks for temporary focus on the music stream.
        if(!isMute() ){
            AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 释放焦点
     */
    private void abandonAudioFocus() {
        // Abandons with a null listener, the same one used when requesting.
        AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
    }
    /**
     * 设置点击回调
     */
    public void setOnVideoClickListener(SuningMediaController.OnVideoClickListener listener) {
        if (mMediaController != null) {
            mMediaController.setOnVideoClickListener(listener);
        }
    }

    /**
     * Reports a playback failure with a fixed category and code plus the localized error string,
     * or an empty message when there is no context.
     */
    private void errorStatic(){
        PPBusyStatistic.fail("basic-ppPlayer", BUSY_TAG, null,"basic-ppPlayer-20001", getContext() == null ? "" : getContext().getString(R.string.cpt_play_ppvideo_error),null);
    }
}
