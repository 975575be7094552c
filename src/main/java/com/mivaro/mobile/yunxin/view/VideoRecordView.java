/*
 * A layout that records a short video while the record button is held, then loops the clip in a
 * preview and lets the user send or discard it. The constructor inflates the layout and opens the
 * camera into a preview view placed in the frame layout. Pressing the button starts a
 * MediaRecorder on that camera and a Timer that ticks every 10 ms, feeding progress through the
 * handler, which is bound to the thread that built the view. Releasing the button, or reaching the
 * tick limit, runs doRecordFinish, which stops the recorder and either reports a too-short clip or
 * posts a message that drops the camera preview and plays the file. Send hands the file to the
 * OnRecordListener; cancel, once no camera is held, deletes the file and reopens the camera.
 */
package com.mivaro.mobile.yunxin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.common.CameraHelper;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 录制视频
 */
public class VideoRecordView extends LinearLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaRecorder.OnErrorListener,
        SurfaceHolder.Callback {
    private static final String TAG = "VideoRecordView";
    /**
     * Carries the tick count in msg.obj; the handler matches this case by the literal 1, which
     * equals this constant.
     */
    private static final int MSG_REFRESH_PROGRESS = 1; // 更新录制进度
    private static final int MSG_RELEASE_CAMERA_VIEW = 2;// 释放相机
    private static final int MSG_HIDE_CANCEL_VIEW = 3; //隐藏取消按钮
    /**
     * Switches the view from camera preview to looping playback of the finished file.
     */
    private static final int MSG_FINISHI_RECORD = 4; //完成录制
    private final Context mContext;
    private Button mRecordView;
    private Button btnVideoCancel;
    private Button btnVideoSend;
    private FrameLayout mSurfaceFrameLayout;
    /**
     * Number of 10 ms Timer ticks since recording began. It is written on the Timer thread and
     * read on the UI thread by the touch listener and doRecordFinish. It is reset to 0 only after
     * a recording starts successfully, so a failed start leaves the previous count in place.
     */
    private int mTimeCount;// 时间计数
    private OnRecordListener mOnRecordListener;
    private VideoProcessView mProgressBar;
    public FrameLayout timeShortLayout;
    private LinearLayout circleAnimation;
    /**
     * Counted in 10 ms ticks: 600 × 10 ms = 6 s. This is also the progress bar's maximum.
     */
    private static final int mRecordMaxTime = 600;//最长录制时间  6s
    /**
     * 100 ticks × 10 ms = 1 s; a release before this is treated as too short and the file is
     * deleted.
     */
    private static final int mRecordMinTime = 100;//最短录制时间  1s
    /**
     * Holder of the playback surface; freeVideo nulls it and playVideo fetches it again from
     * mVideoSurfaceView.
     */
    private SurfaceHolder mSufaceHolder; // 显示视频的控件
    private MediaPlayer mPlayer; // 播放视频
    private SurfaceView mVideoSurfaceView; // 显示视频的控件
    private String mPlayFilePath = ""; // 播放内容的路径
    /**
     * Read only by onPrepared, which uses them to shrink an oversized video to fit.
     */
    private int mScreenWidth, mScreenHeight; // 屏幕宽，高
    private CameraPreviewView mCameraView;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private Timer mTimer;//计时器
    /**
     * Output of the current recording. createRecordDir assigns it, the too-short path deletes the
     * file, freeVideo deletes and clears it, and sendVideoRecord passes it to the listener.
     */
    private File mRecordFile = null;
    /**
     * isFinishRecord lets the send button act; isInitCameraFinished lets a touch-down start
     * recording and is set only when initCamera obtains a camera.
     */
    private boolean isFinishRecord,isInitCameraFinished;
    private TextView mZoomTipView;

    public VideoRecordView(Context context) {
        this(context, null);
    }

    public VideoRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because every findViewById below looks up children of the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.video_recorder_view, this);
        mContext = context;
        mProgressBar = (VideoProcessView) findViewById(R.id.progressBar);
        // Progress is expressed in ticks, so a full bar is 600 ticks, or 6 s.
        mProgressBar.setMax(mRecordMaxTime);
        mRecordView = (Button) findViewById(R.id.record);
        btnVideoSend = (Button) findViewById(R.id.btn_video_send);
        btnVideoCancel = (Button) findViewById(R.id.btn_video_cancel);
        circleAnimation = (LinearLayout) findViewById(R.id.layout_circle_animation);
        timeShortLayout = (FrameLayout) findViewById(R.id.layout_time_short);
        mRecordView.setOnTouchListener(mRecordOnTouchListener);
        mSurfaceFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mZoomTipView = (TextView) findViewById(R.id.zoomTip);

        // 预览视频效果
        try {
            mVideoSurfaceView = (SurfaceView) findViewById(R.id.video_surface);
            mSufaceHolder = mVideoSurfaceView.getHolder();
            // Registers this view for surface lifecycle events so surfaceDestroyed can release the
            // player.
            mSufaceHolder.addCallback(this);
            mSufaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            isInitCameraFinished = false;
            // The display size is captured once here; onPrepared later compares video dimensions
            // against it.
            WindowManager tWM = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            mScreenHeight = tWM.getDefaultDisplay().getHeight();
            mScreenWidth = tWM.getDefaultDisplay().getWidth();

            isFinishRecord = false;

            // This local copy is only logged; the field of the same name is set inside initCamera
            // itself.
            boolean isInitCameraFinished = initCamera();
            if (!isInitCameraFinished) {
                SuningLog.i(TAG, "_fun#VideoRecordView:init camera failed");
            }

        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#VideoRecordView:Exception=" + e.getMessage());
        }


        //取消

        btnVideoCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that a touch arriving before the camera reopens does not start
                // recording.
                isInitCameraFinished = false;
                // The button acts only when no camera is held, which is the case after
                // freeCameraResource has run or when initCamera got no camera. With a camera still
                // held, a tap does nothing.
                if (mCamera == null) {
                    if (mOnRecordListener != null) {
                        mOnRecordListener.onBackRecord();
                    }
                    btnVideoSend.setVisibility(GONE);
                    btnVideoCancel.setVisibility(GONE);
                    mRecordView.setVisibility(VISIBLE);
                    // The camera is reopened before freeVideo runs, and freeVideo then deletes the
                    // recorded file and hides the playback surface.
                    initCamera();
                    freeVideo();
                }
            }
        });

        //发送


        btnVideoSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send does nothing until doRecordFinish has accepted a long-enough recording
                // whose file exists.
                if (isFinishRecord) {
                    sendVideoRecord();
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                // msg.obj holds the boxed tick count sent by the Timer task or by setProgress.
                int progress = (Integer) msg.obj;
                mProgressBar.setProgress(progress);
            } else if (MSG_RELEASE_CAMERA_VIEW == msg.what) {
                // Reached from freeCameraResource, which may run off the UI thread, so removing
                // the preview view is deferred to here.
                freeCameraView();
            } else if (MSG_FINISHI_RECORD == msg.what) {
                // The finish sequence is ordered: show the send and cancel buttons and the
                // playback surface, drop the camera preview, copy the file path, then start the
                // player on that path.
                circleAnimation.setVisibility(INVISIBLE);
                btnVideoSend.setVisibility(View.VISIBLE);
                btnVideoCancel.setVisibility(View.VISIBLE);
                mVideoSurfaceView.setVisibility(VISIBLE);
                freeCameraView();
                initVideoData();
                playVideo();
            }

        }
    };

    /**
     * 释放视频资源
     */
    private void freeVideo() {
        try {
            // Only the reference is dropped; playVideo asks mVideoSurfaceView for the holder again
            // before it next plays.
            if (mSufaceHolder != null) {
                mSufaceHolder = null;
            }
            // A running player is stopped before release; release alone happens when it is
            // prepared but not playing.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            mVideoSurfaceView.setVisibility(INVISIBLE);
            // Deleting the file and nulling the field means a later send cannot pass a file that
            // no longer exists.
            if (mRecordFile != null && mRecordFile.exists()) {
                mRecordFile.delete();
                mRecordFile = null;
            }
            SuningLog.i(TAG, "#fun=mRecordFile=" + mRecordFile);
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun=initData Exception=" + e.getMessage());
        }
    }

    /**
     * 初始化视频，获取视频内容，路径
     */
    private void initVideoData() {


        try {
            if (mPlayFilePath != null) {
                mPlayFilePath = null;
            }
            // If mRecordFile is null this throws, the exception is logged, and mPlayFilePath stays
            // null.
            mPlayFilePath = mRecordFile.getAbsolutePath();
            SuningLog.i(TAG, "#fun=initData:get pathString=" + mPlayFilePath);

            if (!TextUtils.isEmpty(mPlayFilePath) && new File(mPlayFilePath).exists()) {

            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun=initData:get path exception=" + e.getMessage());
        }

    }

    /**
     * 初始化视频组件，mSurfaceView
     */
    private void playVideo() {
        // A new player is built for each playback; freeVideo and surfaceDestroyed release the
        // previous one.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mPlayFilePath);
            SuningLog.i(TAG, "_fun#playVideo:pathString = " + mPlayFilePath);
            mPlayer.setOnPreparedListener(this);
            // Restores the holder that freeVideo may have cleared, so the player always gets a
            // display surface.
            if (mSufaceHolder == null) {
                mSufaceHolder = mVideoSurfaceView.getHolder();
            }
            mPlayer.setDisplay(mSufaceHolder);
            // Preparation runs asynchronously; onPrepared sizes the surface and starts looping
            // playback when it completes.
            mPlayer.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            SuningLog.i(TAG, "_fun#playVideo:Exception = " + ex.getMessage());
            // On any failure the half-built player is released so that mPlayer never keeps an
            // unusable instance.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        }

        SuningLog.i(TAG, "_fun#playVideo:finish");

    }

    /**
     * 初始化相机
     */
    public boolean initCamera() {
        try {
            SuningLog.i(TAG, "_fun#initCamera");
            // A held camera is released first, which also queues removal of its preview view
            // through the handler.
            if (mCamera != null) {
                freeCameraResource();
            }
            mZoomTipView.setVisibility(VISIBLE);
            // The tip is shown on every camera open and hidden once its animation ends.
            final AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(mContext, R.anim.video_double_click);
            mZoomTipView.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mZoomTipView.clearAnimation();
                    mZoomTipView.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            int cameraId = CameraHelper.getDefaultCameraID();
            mCamera = CameraHelper.getCameraInstance(cameraId);
            mCameraView = new CameraPreviewView(getContext());
            // The preview view is configured before the camera is attached, and it targets a 4:3
            // width-to-height ratio.
            mCameraView.setViewWHRatio(4f / 3f);
            mCameraView.setOpCamera(true);
            mCameraView.setCamera(mCamera, cameraId);
            CameraHelper.setCameraJpeg(mCamera, 100);
            mCameraView.addPreviewEventListener(new CameraPreviewView.PreviewEventListener() {
                @Override
                public void onPrePreviewStart() {
                    SuningLog.e(TAG, "_fun#initCamera: = 预览前");
                }

                @Override
                public void onPreviewStarted() {
                    SuningLog.e(TAG, "_fun#initCamera: = 预览成功后");
                }

                @Override
                public void onPreviewFailed() {
                }

                @Override
                public void onPreviewDestoryed() {
                    // When the preview surface goes away, recording is stopped and the camera is
                    // released on a background thread through stop().
                    stop();
                    SuningLog.e(TAG, "_fun#initCamera: = 预览失败");
                }

                @Override
                public void onAutoFocusComplete(boolean success) {

                }

            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Inserted at index 0, so it is drawn beneath the frame layout's other children.
            mSurfaceFrameLayout.addView(mCameraView, 0, params);

        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#initCamera:exception = " + e);
            // A partly opened camera is released on failure; isInitCameraFinished keeps its
            // previous value in that case.
            freeCameraResource();
            return false;
        }

        // CameraHelper may hand back no camera without throwing, so success is decided by mCamera
        // and not by the absence of an exception.
        if (mCamera != null) {
            isInitCameraFinished = true;
            return true;
        }
        return false;
    }

    /**
     * 释放相机资源
     */
    public void freeCameraResource() {
        SuningLog.i(TAG, "_fun#freeCameraResource");
        try {
            if (mCamera != null) {
                // The callback is cleared before stopping and releasing, so no preview frame is
                // delivered to a released camera.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
                // The preview view's removal is handed to the handler because this method can run
                // on the background thread started by stop().
                handler.sendEmptyMessage(MSG_RELEASE_CAMERA_VIEW);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#freeCameraResource occurred exception = " + e);
        }
    }

    /**
     * 延时释放mCameraView
     */
    public void freeCameraView() {
        if (mCameraView != null) {
            // The view is told to stop using the camera right away, and is then removed from the
            // layout 200 ms later.
            mCameraView.setOpCamera(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mCameraView is read when the runnable runs, not when it is posted.
                    mSurfaceFrameLayout.removeView(mCameraView);
                    mCameraView = null;
                }
            }, 200L);
        }
    }

    /**
     * 检查状态
     */
    private boolean prepareVideoRecorder() {
        // Recording is allowed only when external storage is mounted; nothing else is checked
        // here.
        if (FilesUtils.isSDCardMounted()) {
            return true;
        }
        return false;
    }

    /*
     * 停止录制，清理资源
     */
    private void stopRecorded() {
        SuningLog.i(TAG, "_fun#stopRecorded");
        // Queues a reset of the bar to 0 through the handler, since this may be called off the UI
        // thread.
        setProgress(0);
        mProgressBar.setRemove(false);
        try {
            if (mTimer != null) {
                // Cancelling stops further ticks; mTimeCount keeps its final value so
                // doRecordFinish can judge the clip's length.
                mTimer.cancel();
            }

            if (mMediaRecorder != null) {
                // The error listener and preview are detached before stop so that onError is not
                // called during teardown.
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);

                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // for example on a very short press. The catch lets releaseRecord run regardless.
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#stopRecorded:exception = " + e);
        }
        releaseRecord();
    }

    /**
     * 释放
     */
    private void releaseRecord() {
        if (mMediaRecorder != null) {
            try {
                // Release is attempted even after a failed stop; the field is cleared in every
                // case.
                mMediaRecorder.release();
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#releaseRecord:exception = " + e);
            }
        }
        mMediaRecorder = null;
    }

    /**
     * 开始录制
     */
    private boolean startRecord() {
        try {
            if (!prepareVideoRecorder()) {
                return false;
            }

            // The output file path must exist before initRecord, which passes it to setOutputFile.
            createRecordDir();
            // initRecord throws when the recorder cannot be prepared or started, so a true
            // result means recording has begun.
            initRecord();
            return true;
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#startRecord:exception = " + e);
        }
        return false;
    }

    /**
     * 录制完成
     */
    private void doRecordFinish() {
        // The recorder is stopped first so the file is finalized before its existence is checked
        // or it is played.
        try {
            stopRecorded();

            SuningLog.i(TAG, "_fun#onRecordFinish");
            // With no listener, the method returns after stopping, and the buttons and animation
            // stay as the touch-down left them.
            if (mOnRecordListener == null) {
                SuningLog.w(TAG, "_fun#onRecordFinish:record listener is null!");
                return;
            }

            // Example: a release after 0.5 s leaves mTimeCount near 50, below 100, so the
            // short-time tip shows for 2 s, the record button returns, and the file is deleted.
            if (mTimeCount < mRecordMinTime) {
                SuningLog.w(TAG, "_fun#onRecordFinish:record time too short!");
                if (mOnRecordListener != null) {
                    mOnRecordListener.onRecordTimeTooShort();
                }
                btnVideoCancel.setVisibility(GONE);
                btnVideoSend.setVisibility(GONE);
                timeShortLayout.setVisibility(VISIBLE);
                circleAnimation.setVisibility(GONE);
                mRecordView.setVisibility(VISIBLE);
                timeShortLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeShortLayout.setVisibility(GONE);
                    }
                }, 2000);
                if (mRecordFile != null) {
                    // Only the file is deleted; mRecordFile still refers to it.
                    mRecordFile.delete();
                }

            } else if (mRecordFile != null && mRecordFile.exists()) {
                isFinishRecord = true;
                // The UI switch and playback are posted to the handler rather than done inline,
                // because the timer's limit path and the touch path both end up here.
                Message message = new Message();
                message.what = MSG_FINISHI_RECORD;
                handler.sendMessage(message);
            } else {
                SuningLog.w(TAG, "_fun#onRecordFinish:record file is not exist");
                if (mOnRecordListener != null) {
                    mOnRecordListener.onRecordFailed();
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#doRecordFinish:exception = " + e);
        }

    }

    /**
     * 发送录制视频
     */
    private void sendVideoRecord() {
        SuningLog.w(TAG, "_fun#onRecordFinish:record success");
        if (mOnRecordListener != null) {
            // Passes the file as it is; no check that it still exists is made here.
            mOnRecordListener.onRecordSuccess(mRecordFile);
        }
    }

    /*
     * 录制监听
     */
    public void setOnRecordListener(OnRecordListener listener) {
        mOnRecordListener = listener;
    }

    /**
     * 初始化录制参数
     */
    private void initRecord() throws IOException {
        try {
            // A fresh recorder is created for each recording; stopRecorded and releaseRecord
            // discard it afterwards.
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();
            // Used as width and height when no camera is held; otherwise CameraHelper supplies the
            // size for this camera.
            int[] flip = new int[]{320, 240};
            if (mCamera != null) {
                flip = CameraHelper.getOptionsCameraSupportedVideoSizes(mCamera);
                mMediaRecorder.setCamera(mCamera);
                // The camera must be unlocked after setCamera so the recorder can take control of
                // it.
                mCamera.unlock();
            }

            mMediaRecorder.setOnErrorListener(this);
            // mCameraView must exist here, so recording depends on initCamera having succeeded.
            mMediaRecorder.setPreviewDisplay(mCameraView.getCameraPreviewHolder().getSurface());
            // MediaRecorder requires this order: sources, then output format, then encoders, size
            // and bitrate, then output file, then prepare and start. Setting an encoder before the
            // format, for example, throws IllegalStateException.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoSize(flip[0], flip[1]);
            // 512 × 1024 = 524,288 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(512 * 1024);
            // Writes a 90-degree rotation into the MP4 metadata instead of rotating the frames
            // themselves.
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setMaxDuration(10 * 1000);
            mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());

            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#initRecord:exception = " + e);
            // The recorder is released before the exception is wrapped and rethrown, so a failed
            // start leaves mMediaRecorder null.
            releaseRecord();
            throw new IOException(e);
        }
    }

    /**
     * 创建录制文件
     */
    private void createRecordDir() {
        File dir = new File(FilesUtils.cacheVideoDirectory());
        if (!dir.exists()) {
            // The result of mkdirs is ignored; if the directory cannot be made, the failure
            // appears later when the recorder opens the file.
            dir.mkdirs();
        }
        // The name is a random UUID without dashes plus .mp4, joined to the directory string with
        // no separator added, so the directory string itself must end with one. The file is
        // created only when the recorder writes it.
        mRecordFile = new File(FilesUtils.cacheVideoDirectory() + UUID.randomUUID().toString().replaceAll("-", "") + ".mp4");
        SuningLog.d(TAG, "_fun#createRecordDir:" + mRecordFile.getAbsolutePath());
    }

    /**
     * 开始录制
     */
    public void record(final OnRecordFinishListener onRecordFinishListener) {
        SuningLog.i(TAG, "_fun#record:start record");
        // The progress bar is switched into recording mode before the count is reset to 0.
        mProgressBar.setRemove(true);
        setProgress(0);

        try {
            boolean isSetRecordSuccess = startRecord();

            if (mOnRecordListener != null) {
                // onRecording is reported before the start result is checked, so a failed start
                // gives onRecording followed by onRecordFailed.
                mOnRecordListener.onRecording();
            }
            SuningLog.i(TAG, "_fun#record:start record result = " + isSetRecordSuccess);
            if (!isSetRecordSuccess) {
                if (mOnRecordListener != null) {
                    mOnRecordListener.onRecordFailed();
                }
                return;
            }
            mTimeCount = 0;

            mTimer = new Timer();
            // Starts at once and repeats every 10 ms on the Timer's own thread, so 100 ticks take
            // about 1 s.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTimeCount++;
                    SuningLog.i(TAG, "_fun#record:schedule time = " + mTimeCount);
                    Message msg = new Message();
                    msg.what = MSG_REFRESH_PROGRESS;
                    msg.obj = mTimeCount;
                    handler.sendMessage(msg);

                    // This fires only on the exact tick that reaches the maximum. The callback
                    // is posted to the handler's thread. The recorder's own 10 s max duration is
                    // longer, so this limit always ends the recording first.
                    if (mTimeCount == mRecordMaxTime
                            && onRecordFinishListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaRecorder != null) {
                                    // This is skipped when the recorder has already been released,
                                    // for example after stop() has run.
                                    onRecordFinishListener.onRecordFinish();
                                }
                            }
                        });
                    }
                }
            }, 0, 10);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#record:exception = " + e);
        }
    }

    /**
     * 停止录制
     */
    public void stop() {
        SuningLog.i(TAG, "_fun#stop");
        // The teardown runs on a new thread; both methods pass their view work to the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopRecorded();
                // The recorder is stopped before the camera is released, because the recorder was
                // using that camera.
                freeCameraResource();
            }
        }).start();
    }

    /**
     * 发送更新进度消息
     */
    private void setProgress(int progress) {
        SuningLog.i(TAG, "_fun#setProgress = " + progress);
        Message msg = new Message();
        msg.what = MSG_REFRESH_PROGRESS;
        msg.obj = progress;
        handler.sendMessage(msg);


    }

    /**
     * 录制按钮侦听器
     */
    private OnTouchListener mRecordOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // The zoom tip is hidden on any touch event, not only on touch-down.
            mZoomTipView.setVisibility(GONE);

            if (action == MotionEvent.ACTION_DOWN) {
                mRecordView.setVisibility(GONE);
                btnVideoCancel.setVisibility(GONE);
                btnVideoSend.setVisibility(GONE);
                circleAnimation.setVisibility(VISIBLE);
                // The record button and other controls are hidden even when no camera is ready,
                // and in that case nothing is recorded.
                if (isInitCameraFinished) {
                    record(new OnRecordFinishListener() {
                        @Override
                        public void onRecordFinish() {
                            doRecordFinish();
                        }
                    });
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // Once the 600-tick limit is reached, the timer path has already run
                // doRecordFinish, so a later release does not finish the recording a second time.
                if (mTimeCount < mRecordMaxTime) {
                    doRecordFinish();
                }
            }
            // Consuming every event lets this listener receive the ACTION_UP that matches the
            // ACTION_DOWN.
            return true;
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
        SuningLog.i(TAG, "_fun#onCompletion = " + mp);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        SuningLog.i(TAG, "_fun#onInfo = " + mp);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The player is stored again because this callback also receives it as the argument.
        mPlayer = mp;
        SuningLog.i(TAG, "_fun#onPrepared = " + mp);
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        SuningLog.i(TAG, "_fun#onPrepared:onPrepared vWidth = " + videoWidth + ",vHeight = " + videoHeight);
        SuningLog.i(TAG, "_fun#onPrepared:onPreparedAfter vWidth = " + mScreenWidth + ",vHeight = " + mScreenHeight);

        try {
            // 如果video的宽或者高超出了当前屏幕的大小，则要进行缩放
            if (videoWidth > mScreenWidth || videoHeight > mScreenHeight) {
                float wRatio = (float) videoWidth / (float) mScreenWidth;
                float hRatio = (float) videoHeight / (float) mScreenHeight;

                // 选择大的一个进行缩放
                float ratio = Math.max(wRatio, hRatio);

                videoWidth = (int) Math.ceil((float) videoWidth / ratio);
                videoHeight = (int) Math.ceil((float) videoHeight / ratio);

                // 设置surfaceView的布局参数
                mVideoSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(videoWidth, videoHeight));

                SuningLog.i(TAG, "_fun#onPrepared:onPreparedAfter vWidth = " + videoWidth + ",vHeight = " + videoHeight);

            }
            // 开始循环播放视频
            mPlayer.start();
            // Looping is enabled right after start, so playback repeats until freeVideo or
            // surfaceDestroyed releases the player.
            mPlayer.setLooping(true);
        } catch (Exception ex) {
            SuningLog.i(TAG, "_fun#onPrepared:Exception=" + ex.getMessage());
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        SuningLog.i(TAG, "_fun#onSeekComplete = " + mp);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        SuningLog.i(TAG, "_fun#onVideoSizeChanged = " + mp);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SuningLog.i(TAG, "#fun=surfaceCreated:srefaceCreated called");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SuningLog.i(TAG, "_fun#surfaceChanged = " + holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            SuningLog.i(TAG, "#fun=surfaceDestroyed:surfaceDestroyed called");
            // The player cannot draw once its surface is gone, so it is released here; playVideo
            // creates a new one.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=surfaceDestroyed Exception=" + ex.getMessage());
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                // Resetting returns the recorder to its idle state; the field still refers to it,
                // so stopRecorded later stops and releases it as usual.
                mr.reset();
            } catch (IllegalStateException ignored) {
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Called on the handler's thread when the maximum recording time is reached.
     */
    public interface OnRecordFinishListener {
        void onRecordFinish();
    }

    /**
     * Receives the view's results: onRecording on each start attempt, onRecordFailed when a start
     * fails or the file is missing, onRecordTimeTooShort for clips under 1 s, onRecordSuccess from
     * the send button, and onBackRecord from cancel.
     */
    public interface OnRecordListener {
        void onRecording();

        void onRecordSuccess(File file);

        void onRecordFailed();

        void onBackRecord();

        void onRecordTimeTooShort();


    }

}
