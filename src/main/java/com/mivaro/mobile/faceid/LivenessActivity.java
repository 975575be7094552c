/*
 * Runs a camera-based liveness check. onCreate builds the views and the Detector and checks the
 * camera permission; onResume opens the front camera; once the TextureView surface exists, the
 * preview is bound and every preview frame goes to the Detector. The detector calls back
 * onFrameDetected, where frames pass an orientation gate and face-quality checks before
 * postFrameCheck starts the action sequence. onDetectionSuccess then walks actionIndex through
 * actionSequence.detectionTypes and, after the last action, finishWithResult stores the result in
 * LivenessUtil; a failure shows a dialog offering exit or restartDetection. One handler carries
 * the start runnable, the orientation unlock and a delayed release of the timeout controller.
 */
package com.mivaro.mobile.faceid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.faceid.View.FaceMask;
import com.mivaro.mobile.faceid.View.HintDialog;
import com.mivaro.mobile.faceid.util.ActionSequence;
import com.mivaro.mobile.faceid.util.ActivityDialogHelper;
import com.mivaro.mobile.faceid.util.ActivityTracker;
import com.mivaro.mobile.faceid.util.CameraHelper;
import com.mivaro.mobile.faceid.util.FaceIdUtil;
import com.mivaro.mobile.faceid.util.FileLogger;
import com.mivaro.mobile.faceid.util.SoundPlayer;
import com.mivaro.mobile.faceid.util.StatisticsUtil;
import com.mivaro.mobile.faceid.util.TimeoutController;

import java.util.List;
import java.util.Map;

public class LivenessActivity extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, Detector.DetectionListener {

    private Detector detector;
    private FaceMask faceMask;
    private TextView promptText;
    private TextView promptText2;
    /**
     * Guards postFrameCheck so that only the first quality-passing frame of a run posts
     * frameCheckRunnable; onResume and restartDetection set it back to false.
     */
    private boolean detecting;
    private SoundPlayer soundPlayer;
    private ActionSequence actionSequence;
    private CameraHelper cameraHelper;
    private String sessionId;
    private FileLogger serverReporter;
    private TextureView textureView;
    private RelativeLayout rootLayout;
    private ActivityDialogHelper dataCollector;
    private Handler handler;
    private TimeoutController timeoutController;
    private BroadcastReceiver finishReceiver;
    /**
     * Message code sent from onStop with a 300000 ms delay and removed again in onStart; if it is
     * delivered, the handler releases timeoutController.
     */
    private static final int WHAT_RESTART = 1000;

    /**
     * Matched in onRequestPermissionsResult to recognise the camera request made from the
     * permission dialogs.
     */
    private static final int PERMISSION_REQ_CODE = 666;

    // 是否需要停止页面
    private boolean needFinish = true;

    //人脸数据的接口
    private ILiveness liveness;
    /**
     * Posted at most once per pause cycle; after 3000 ms it sets holdPhoneTipShown, so face checks
     * run even if the phone is still not vertical. onPause clears it so it can be armed again.
     */
    private Runnable unlockRunnable;
    private boolean holdPhoneTipShown = false;
    /**
     * Set when the permission is already held or has just been granted; onResume, onPause and
     * onSurfaceTextureAvailable touch the camera only when it is true.
     */
    private boolean cameraPermitted = false;
    /**
     * 刚刚被授权
     */
    private  boolean permissionJustGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveness_layout);
        // The listener is placed on the singleton by LivenessUtil.callLiveness before this page
        // starts. finish() only schedules the close, so the setup below still runs.
        liveness = LivenessUtil.instance.iLiveness;
        if (liveness == null)
            finish();
        initViews();
        initDetector();
        //设置屏幕的亮度为最大
        setMaxBrightness();
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // Clears any hint dialog left from an earlier attempt before a new one may be shown.
        com.mivaro.mobile.faceid.View.HintDialog.dismissDialog();
        Map<String, Boolean> permission = PermissionUtil.checkAppPermissions(this, Manifest.permission.CAMERA);
        // Only CAMERA is requested, so the first map value is its grant state; a null map counts
        // as not granted.
        if (permission == null || !(boolean) permission.values().toArray()[0]) {
            // Both branches differ only in the tip text: a rationale-capable state versus one
            // where the system no longer pops its own prompt. In either case the confirm button
            // requests the permission, and the answer arrives in onRequestPermissionsResult.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                //可以继续弹窗
                HintDialog.showDialog(getResources().getString(R.string.face_id_permission_tip),
                        getResources().getString(R.string.face_id_permission_confirm),
                        "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                PermissionUtil.applyAppPermissions(LivenessActivity.this, PERMISSION_REQ_CODE, Manifest.permission.CAMERA);
                                HintDialog.dismissDialog();
                            }
                        },
                        null,
                        getFragmentManager(),
                        false);
            } else {
                HintDialog.showDialog(getResources().getString(R.string.face_id_permission_tip_without_pop),
                        getResources().getString(R.string.face_id_permission_confirm),
                        "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                PermissionUtil.applyAppPermissions(LivenessActivity.this, PERMISSION_REQ_CODE, Manifest.permission.CAMERA);
                                HintDialog.dismissDialog();
                            }
                        },
                        null,
                        getFragmentManager(),
                        false);
            }
        } else {
            // Already granted: the camera is opened directly by the next onResume.
            cameraPermitted = true;
        }
    }

    private void initViews() {
        // 当前Activity是否需要结束
        needFinish = getIntent().getBooleanExtra("needfinish", true);
        // 检测前清除掉上次检测的结果
        LivenessUtil.clearFaceIdData();
        // 单例模式下需要持有Activity的引用
        LivenessUtil.instance.activity = LivenessActivity.this;
        timeoutController = new TimeoutController(this);
        // 管理当前活动Activity
        ActivityTracker.add(this);
        // Timestamp that tags every failure log written in onDetectionFailed for this page
        // instance.
        sessionId = FaceIdUtil.formatTime(System.currentTimeMillis());
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 页面停止一段时间后释放
                    case WHAT_RESTART:
                        timeoutController.release();
                        break;
                    default:
                        break;
                }
            }
        };
        soundPlayer = new SoundPlayer(this);
        serverReporter = new FileLogger();
        //初始化对话框
        dataCollector = new ActivityDialogHelper(this);
        rootLayout = (RelativeLayout) findViewById(R.id.liveness_layout_rootRel);
        // 定义动作序列
        if (getIntent().hasExtra("faceNum")) {
            // The default of 3 is never used, because hasExtra was checked; callLiveness only puts
            // values 1 to 3.
            int faceNum = getIntent().getIntExtra("faceNum", 3);
            actionSequence = new ActionSequence(this, rootLayout, faceNum);
        } else {
            actionSequence = new ActionSequence(this, rootLayout);
        }
        faceMask = (FaceMask) findViewById(R.id.liveness_layout_facemask);
        cameraHelper = new CameraHelper();

        promptText = (TextView) findViewById(R.id.liveness_layout_promptText);
        promptText2 = (TextView) findViewById(R.id.liveness_layout_promptText2);
        promptText2.setText("");

        //负责显示摄像头的内容
        textureView = (TextureView) findViewById(R.id.liveness_layout_textureview);
        textureView.setSurfaceTextureListener(this);
        // Lets LivenessUtil.closeLive close this page from anywhere in the app; it is unregistered
        // in onDestroy.
        finishReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.mivaro.mobile.faceid.LivenessActivity.finish"))
                    finish();
            }
        };
        registerReceiver(finishReceiver, new IntentFilter("com.mivaro.mobile.faceid.LivenessActivity.finish"));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 0 equals RESULT_CANCELED, so a caller waiting in onActivityResult
                // sees the close as a cancel.
                setResult(0);
                finish();
            }
        });
    }

    private void initDetector() {
        //1. 设置用户的活体基本配置
        com.megvii.livenessdetection.DetectionConfig detectionConfig = new com.megvii.livenessdetection.DetectionConfig.Builder().build();
        //2. 初始化检测器
        detector = new Detector(this, detectionConfig);
        // Loads the model supplied by FaceIdUtil; if init fails, the error dialog is shown instead
        // of starting detection.
        boolean success = detector.init(this, FaceIdUtil.getModel(this), "");
        if (!success) {
            dataCollector.showDialog("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Allows a fresh postFrameCheck after any pause, because the previous run's start flag no
        // longer applies.
        detecting = false;
        if (cameraPermitted) {
            //打开摄像头
            openFrontCamera();
            // After a fresh grant, the surface callback may already have fired while
            // cameraPermitted was false and skipped binding, so restartDetection binds the
            // preview, sets the callback and starts the sequence.
            if (permissionJustGranted) {
                permissionJustGranted = false;
                restartDetection();
            } else if (surfaceReady) {
                // the surface outlived the pause, so its available callback does not come again
                bindPreview();
                cameraHelper.setPreviewCallback(this);
            }
        }
    }

    /**
     * Called for every frame that passes the quality check; the flag turns this into a single
     * start per run.
     */
    private void postFrameCheck() {
        if (!detecting) {
            detecting = true;
            handler.post(frameCheckRunnable);
        }
    }

    /**
     * 开始检测并展示第一个动作
     */
    private Runnable frameCheckRunnable = new Runnable() {
        // Runs on the handler's thread: it resets the sequence and the detector, then shows the
        // first action with a delay of 10.
        public void run() {
            startDetectionStep();
            if (actionSequence.detectionTypes != null)
                showDetectionStep(actionSequence.detectionTypes.get(0), 10);
        }
    };

    private void startDetectionStep() {
        // Skipped when the camera failed to open, leaving the sequence and detector untouched.
        if (cameraHelper.camera != null) {
            actionSequence.reset();
            actionIndex = 0;
            detector.reset();
            // 通知算法当前的动作
            detector.changeDetectionType(actionSequence.detectionTypes.get(0));
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera for each frame. The rotation is 360 minus the camera
        // angle, so an angle of 270 gives 90.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        // 把预览帧交给检测器
        detector.doDetection(data, previewSize.width, previewSize.height,//预览宽高---旋转之前
                360 - cameraHelper.getCameraAngle(this));
    }

    /**
     * Position in actionSequence.detectionTypes of the action being checked; startDetectionStep
     * sets it to 0.
     */
    private int actionIndex;

    @Override
    public Detector.DetectionType onDetectionSuccess(
            final DetectionFrame detectionFrame) {
        soundPlayer.reset();
        // With three actions, successive successes move the index to 1 and 2, each showing the
        // next action, then to 3, which equals the size and finishes the page.
        ++actionIndex;
        faceMask.setDetectionFrame(null);

        if (actionIndex < actionSequence.detectionTypes.size()) {
            // 展示下一个动作，等待动作完成,有一定的延时时间
            showDetectionStep(actionSequence.detectionTypes.get(actionIndex), 10);
        } else if (actionIndex == actionSequence.detectionTypes.size()) {
            finishWithResult(R.string.verify_success);
        }

        // The detector is told which action to check next, or DONE once the index passes the last
        // one.
        if (actionIndex >= actionSequence.detectionTypes.size()) {
            return Detector.DetectionType.DONE;
        } else {
            return actionSequence.detectionTypes.get(actionIndex);
        }
    }

    @Override
    public void onDetectionFailed(Detector.DetectionFailedType errorType) {
        final Detector.DetectionFailedType finalErrorType = errorType;
        // 通过子线程实现后台数据的收集
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Written on a separate thread so that logging never blocks the detector callback;
                // entries are grouped by sessionId.
                serverReporter.writeLog(sessionId, finalErrorType.name());
            }
        }).start();
        // 检测失败时弹窗，可以退出或重试
        HintDialog.showDialogWithTitle(getString(R.string.liveness_common_default), "",
                "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first listener exits the page and the second restarts detection;
                        // each records a click statistic first.
                        StatisticsUtil
                                .trackClick(getString(R.string.sn_300410));
                        HintDialog.dismissDialog();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsUtil
                                .trackClick(getString(R.string.sn_300409));
                        HintDialog.dismissDialog();
                        restartDetection();
                    }
                }, getFragmentManager(), false, "");
    }

    /**
     * Until the phone is vertical or the 3 s unlock has fired, frames only produce the hold-phone
     * prompt and never reach the quality check.
     */
    @Override
    public void onFrameDetected(long faceImgId, DetectionFrame detectionFrame) {
        // 手机竖直或提示已超过3秒后才检查人脸
        if (timeoutController.isVertical() || holdPhoneTipShown) {
            // 人脸质量检测
            checkFaceFrame(detectionFrame);
            faceMask.setDetectionFrame(detectionFrame);
        } else {
            // The null check keeps a single pending unlock, instead of one per frame.
            if (unlockRunnable == null) {
                unlockRunnable = new Runnable() {
                    @Override
                    public void run() {
                        holdPhoneTipShown = true;
                    }
                };
                handler.postDelayed(unlockRunnable, 3000);
            }
            promptText.setText("请竖直握紧手机");
        }
    }

    /**
     * Throttles prompt changes. It grows on every checked frame, and a prompt is written only when
     * it exceeds 10, so at most once every 11 frames, and then it resets.
     */
    private int badFrameCount = 0;

    private void checkFaceFrame(DetectionFrame detectionFrame) {
        badFrameCount++;
        if (detectionFrame != null) {
            // 获取人脸遮挡信息
            com.megvii.livenessdetection.bean.FaceInfo info = detectionFrame.getFaceInfo();
            if (info != null) {
                // Eye occlusion above 0.5 takes precedence over mouth occlusion, and both take
                // precedence over the quality checks.
                if ((info.leftEyeOcclusion > 0.5) || (info.rightEyeOcclusion > 0.5)) {
                    if (badFrameCount > 10) {
                        badFrameCount = 0;
                        promptText.setText("请勿用手遮挡眼睛");
                    }
                } else if (info.mouthOcclusion > 0.5) {
                    if (badFrameCount > 10) {
                        badFrameCount = 0;
                        promptText.setText("请勿用手遮挡嘴巴");
                    }
                } else {
                    // 否则就是远离/靠近，光照等问题
                    showQualityError(qualityManager.feedFrame(detectionFrame));
                }
            } else {
                showQualityError(qualityManager.feedFrame(detectionFrame));
            }
        } else {
            showQualityError(qualityManager.feedFrame(detectionFrame));
        }
    }

    /**
     * Built in openFrontCamera, so it is only set once a camera has been opened.
     */
    private FaceQualityManager qualityManager;

    public void showQualityError(List<FaceQualityManager.FaceQualityErrorType> qualityErrorList) {
        // A null or empty error list means the frame passed, which starts the action sequence
        // through postFrameCheck.
        if (qualityErrorList != null && qualityErrorList.size() != 0) {
            // Only the first reported error is shown. The dark and bright cases, and any type not
            // listed, map to an empty hint.
            FaceQualityManager.FaceQualityErrorType errorType = qualityErrorList.get(0);
            String hint = errorType == FaceQualityManager.FaceQualityErrorType.FACE_NOT_FOUND ? "请让我看到您的正脸"
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_POS_DEVIATED ? "请让我看到您的正脸"
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_NONINTEGRITY ? "请让我看到您的正脸"
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_DARK ? ""
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BRIGHT ? ""
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_SMALL ? "请再靠近一些"
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_LARGE ? "请再离远一些"
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BLURRY ? "请避免侧光和背光"
                    : errorType == FaceQualityManager.FaceQualityErrorType.FACE_OUT_OF_RECT ? "请保持脸在人脸框中"
                    : "";
            if (badFrameCount > 10) {
                // 重置计数并显示提示
                badFrameCount = 0;
                promptText.setText(hint);
            }
        } else {
            //人脸质量合格，开始动作检测
            postFrameCheck();
        }
    }

    /**
     * Set and cleared by the surface callbacks so that bindPreview and onResume start a preview
     * only when a surface exists.
     */
    private boolean surfaceReady;

    /**
     * 结束之后的操作
     */
    private void finishWithResult(final int msgId) {
        // 保存检测结果
        LivenessUtil.setFaceIdData(detector.getFaceIDDataStruct());
        // needFinish is false when callLiveness was given a listener. In that case the page stays
        // open, the preview stops and confirm is posted to the listener; otherwise RESULT_OK is
        // returned.
        if (needFinish) {
            // 如果是单独的Activity页面跳转
            setResult(RESULT_OK);
            finish();
        } else {
            // 关键是终止了检测反馈告知单例模式下业务层
            if (cameraHelper.camera != null) {
                cameraHelper.camera.stopPreview();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        liveness.confirm();
                    }
                });
            }
        }
    }

    /**
     * The first action plays its own prompt sound; later actions play the well-done sound followed
     * by the next action's prompt.
     */
    public void showDetectionStep(Detector.DetectionType detectionType, final long delay) {
        actionSequence.showAction(detectionType, delay);
        promptText2.setText(actionSequence.getActionText(detectionType));
        faceMask.setDetectionFrame(null);
        if (actionIndex == 0) {
            // 提示语音
            soundPlayer.play(soundPlayer.getSoundRes(detectionType));
        } else {
            // 正确通过语音转变
            soundPlayer.play(R.raw.meglive_well_done);
            soundPlayer.playNext(detectionType);
        }
    }

    /**
     * 预览画面可用时
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The detection listener is attached here, so detector callbacks can only start once a
        // surface exists.
        surfaceReady = true;
        // 设置检测回调
        detector.setDetectionListener(this);
        if (cameraPermitted) {
            bindPreview();
            //设置预览回调
            cameraHelper.setPreviewCallback(this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        // Returning false keeps the SurfaceTexture alive past this callback, so the TextureView
        // does not release it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Without a surface there is nothing to draw to, so the preview start is skipped until
     * onSurfaceTextureAvailable.
     */
    private void bindPreview() {
        if (surfaceReady)
            cameraHelper.startPreview(textureView.getSurfaceTexture());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPermitted) {
            // Drops every pending message, including the start runnable, the unlock and
            // WHAT_RESTART. Clearing unlockRunnable lets onFrameDetected arm it again, while
            // holdPhoneTipShown keeps its value.
            handler.removeCallbacksAndMessages(null);
            unlockRunnable = null;
            cameraHelper.closeCamera();
            // 停止提示音
            soundPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            // Any failure to unregister is ignored, so the teardown below still runs.
            try {
                unregisterReceiver(finishReceiver);
            } catch (Exception e) {

            }
        }
        // 销毁提示音数据源
        soundPlayer.release();
        if (detector != null) {
            detector.release();
        }
        dataCollector.release();
        actionSequence.release();
        timeoutController.release();
        HintDialog.dismissDialog();
    }

    /**
     * Called from the failure dialog, after a fresh permission grant and by
     * LivenessUtil.retryLiveness. Clearing detecting before postFrameCheck starts the sequence at
     * once, without waiting for a quality-passing frame.
     */
    public void restartDetection() {
        cameraHelper.setPreviewCallback(this);
        bindPreview();
        detecting = false;
        postFrameCheck();
    }

    /**
     * 设置当前Windows页面的亮度为最大值
     */
    private void setMaxBrightness() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 设置屏幕亮度为最大
        attributes.screenBrightness = 1.0F;
        getWindow().setAttributes(attributes);
    }

    private void openFrontCamera() {
        // A null camera means opening failed, so the error dialog is shown.
        Camera camera = cameraHelper.openCamera(this);
        if (camera != null) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
            faceMask.setMirrored(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            // 计算得到摄像头的宽高信息,人脸的长宽需要和surfaceView的长宽适配，所以动态调整surfaceView的摄像头大小。
            RelativeLayout.LayoutParams layout = cameraHelper.getLayoutParams();
            // 设置预览的容器大小信息
            textureView.setLayoutParams(layout);
            faceMask.setLayoutParams(layout);
            // Recreated on every camera open with accepted brightness bounds of 60 to 240.
            qualityManager = new FaceQualityManager(0.5f, 0.5f);
            qualityManager.minBrightness = 60;
            // 配置人脸大小的范围
            qualityManager.maxBrightness = 240;
            actionSequence.currentStep = -1;
        } else {
            dataCollector.showDialog("打开前置摄像头失败");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQ_CODE) {
            // Anything other than a single grant shows a toast and closes the page.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPermitted = true;
                // Read by the next onResume, which then calls restartDetection.
                permissionJustGranted = true;
            } else {
                ToastUtil.showMessage("");
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // If the page stays stopped for 300000 ms, that is 5 minutes, the timeout controller
            // is released; onStart cancels this.
            handler.sendMessageDelayed(
                    handler.obtainMessage(WHAT_RESTART), 300000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null)
            handler.removeMessages(WHAT_RESTART);
        // Replaces a controller released by the delayed WHAT_RESTART message.
        if (!timeoutController.isActive())
            timeoutController = new TimeoutController(LivenessActivity.this);
    }
}
