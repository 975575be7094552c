/*
 * Runs a camera scanner screen for barcodes and QR codes. The preview surface drives camera setup,
 * and a CaptureHandler, which gets this activity as its ScanCallback, delivers decoded results to
 * onDecodeResult. Each result is either returned to the caller or passed on: results containing
 * "/mp?" go to the ScanPresenter for lookup, and its answer comes back through onCodeLoaded or
 * onLoadFailed. Other text goes to ScanResultRouter, which opens a page and finishes this
 * activity. The camera opens on resume, either at once or when the surface exists, and closes on
 * pause, so captureHandler only lives between those two calls.
 */
package com.mivaro.mobile.psc.common.scan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.scan.presenter.ScanPresenter;
import com.mivaro.mobile.psc.common.scan.view.ScanView;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.common.zxing.InactivityTimer;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 描述：扫描二维码页面
 *
 */
public class CommonScanActivity extends SuningActivity implements SurfaceHolder.Callback, ScanCallback, ScanView {
    /*** 震动的间隔时间 */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * 提示音音量
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * 重新开始预览的延迟时间
     */
    private static final long DELAYED_TIME = 1000L;
    /**
     * Public so that ScanResultRouter's handler can reopen the camera on this holder and restart
     * the preview through captureHandler.
     */
    public SurfaceHolder surfaceHolder;
    public CaptureHandler captureHandler;
    /**
     * Set from the "handle_by_self" intent extra. When true, the decoded text goes back to the
     * caller with result code 200 instead of being routed.
     */
    private boolean handleBySelf;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * Cleared when the camera probe in onCreate fails. The flash button then shows the permission
     * alert instead of touching the flash.
     */
    private boolean hasCameraPermission = true;
    private ImageView flashButton;
    private TextView tvQrText;
    /**
     * 布局调整标志位，首次获焦时调整为false，无需调整时设为false
     */
    private boolean needLayoutAdjust = true;

    /**
     * 取景框
     */
    private ViewfinderView viewfinderView;

    /**
     * Surface 是否已创建
     */
    private boolean hasSurface;

    /**
     * 解码格式
     */
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * 字符集
     */
    private String characterSet;

    /**
     * 是否响铃
     */
    private boolean playBeep;

    /***
     *  是否震动
     */
    private boolean vibrate;

    /**
     * Created at the end of onCreate. It routes results without "/mp?" and the presenter's
     * answers, and it finishes this activity after routing.
     */
    private ScanResultRouter resultRouter;

    /**
     * 扫提示音播放完毕的监听
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinds the finished beep so that the next start in playBeepAndVibrate plays it from
            // the beginning.
            mp.seekTo(0);
        }
    };

    @Override
    public BaseActivityPresenter createPresenter() {
        // Delegates to newPresenter. Its ScanPresenter return type matters because onDecodeResult
        // casts presenter to ScanPresenter.
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, so results are routed.
            handleBySelf = getIntent().getBooleanExtra("handle_by_self", false);
        }
        // Must run before initView2, because initView2 already calls CameraManager.get() to set
        // the flash.
        CameraManager.init(getApplicationContext());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        initView2();

        // The probe runs once at creation. A failure leaves the screen open but warns the user.
        if (!checkCameraPermission()) {
            hasCameraPermission = false;
            displayAlertMessag("您还没有打开相机权限，打开相机权限才能扫描哦！", "知道了");
        }

        resultRouter = new ScanResultRouter(this);
    }

    public ScanPresenter newPresenter() {
        return new ScanPresenter(this);
    }

    /**
     * 检测是否有相机权限
     *
     * @return 授权结果
     */
    public boolean checkCameraPermission() {
        // Opens the camera and writes back its own parameters; an exception from either step
        // counts as no permission. The camera is released in both cases so the driver can open it
        // later.
        boolean isPermitted = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isPermitted = false;
        }

        if (mCamera != null) {
            mCamera.release();
        }

        return isPermitted;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The holder is looked up on each resume. With an existing surface the camera opens now;
        // otherwise surfaceCreated opens it once the surface appears.
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is only enabled in normal ringer mode, so silent and vibrate modes stay quiet.
        // Vibration is enabled on every resume.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quitting and nulling the handler lets initCamera build a fresh one on the next resume,
        // after the driver is reopened.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The beep player is kept across pause and resume, so it is only released here.
        inactivityTimer.cancel();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，取不到时为0
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup returns 0 when the platform has no such dimension, which leaves the height at
        // 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void initView2() {
        viewfinderView = findViewById(R.id.viewfinder_view);
        SuningLog.d(TAG, "initView() ");

        tvQrText = findViewById(R.id.tv_QRtext);

        findViewById(R.id.capture_back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area cancels the scan without returning data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        flashButton = findViewById(R.id.enable_flash_content);
        findViewById(R.id.enable_flash_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuningLog.d(TAG, "initView onClick() " + flashButton.isSelected());
                if (!hasCameraPermission) {
                    displayAlertMessag("您还没有打开相机权限，打开相机权限才能扫描哦！", "知道了");
                    return;
                }
                // The selected state mirrors the flash, with selected meaning on. A tap flips the
                // icon, the state and the torch together.
                if (flashButton.isSelected()) {
                    flashButton.setImageResource(R.mipmap.flash_close);
                    flashButton.setSelected(false);
                    CameraManager.get().turnOffFlash();
                } else {
                    flashButton.setImageResource(R.mipmap.flash_normal);
                    flashButton.setSelected(true);
                    CameraManager.get().turnOnFlash();
                }
            }
        });

        // Applies the button's current selected state to the flash when the view is set up.
        if (flashButton.isSelected()) {
            flashButton.setImageResource(R.mipmap.flash_normal);
            CameraManager.get().turnOnFlash();
        } else {
            flashButton.setImageResource(R.mipmap.flash_close);
            CameraManager.get().turnOffFlash();
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, once the views have been laid out, so the framing
        // rect and the text position are computed once.
        if (hasFocus && needLayoutAdjust) {
            viewfinderView.initFramingRect();
            adjustQrTextPosition();
            needLayoutAdjust = false;
        }
    }

    /**
     * 调整二维码说明文字布局
     */
    private void adjustQrTextPosition() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvQrText.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //调整高度
        final float scale = getResources().getDisplayMetrics().density;
        // Places the text 20 dp above the framing rect, measured without the status bar. For
        // example, density 3, frame.top 600 px and a 72 px status bar give 600 - 72 - 60 = 468 px.
        int space = (int) (20 * scale);
        //状态栏高度
        int statusHeight = getStatusBarHeight();
        Rect frame = viewfinderView.getFramingRect();
        if (frame != null) {
            params.topMargin = frame.top - statusHeight - space;
        } else {
            // Without a framing rect, the text falls back to half of the screen height.
            params.topMargin = getScreenHeight() / 2;
        }
        tvQrText.setLayoutParams(params);
    }

    @Override
    public void onDecodeResult(Result result, Bitmap bitmap) {
        // Every result counts as activity for the inactivity timer, and the beep and vibration
        // play before any check.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // 扫面结果返回
        String scanResult = result.getText();
        String codeFormat = result.getBarcodeFormat().toString();
        SuningLog.d(TAG, "handleDecode: codeFormat = " + codeFormat + ",scanResult = " + scanResult);
        // Without a network nothing is routed, and the preview restarts after DELAYED_TIME.
        if (!isNetworkAvailable()) {
            displayToast("网络异常，请稍后再试");
            restartPreviewDelayed();
            return;
        }

        // In caller-handled mode, the single code goes back in a "codelist" extra with result code
        // 200, and the screen closes.
        if (handleBySelf) {
            if (!TextUtils.isEmpty(scanResult)) {
                Intent intent = new Intent();
                ArrayList<String> codeList = new ArrayList<>();
                codeList.add(scanResult);
                intent.putStringArrayListExtra("codelist", codeList);
                setResult(200, intent);
                finish();
            }
        } else {
            if (!TextUtils.isEmpty(scanResult)) {
                // For "/mp?" content, the text after the first "?" is submitted: "h/mp?9787" gives
                // "9787" and "a/mp?b?c" gives "b". With nothing after "?", split drops the empty
                // tail and the value stays "".
                if (scanResult.contains("/mp?")) {
                    String[] params = scanResult.split("\\?");
                    String isbn = "";
                    for (int n = 0; n < params.length; n++) {
                        isbn = n == 1 ? params[n] : isbn;
                    }
                    ((ScanPresenter) presenter).submitCode(isbn);
                } else {
                    resultRouter.handleScanContent(scanResult);
                }

            }
        }
    }


    public void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An open failure returns silently and leaves no CaptureHandler, so no decoding runs
            // until a later resume.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused, so a second call does not start another decode pipeline.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from opening twice for the same surface, and it tells onResume
        // whether it can open the camera at once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for surfaceCreated before opening the camera.
        hasSurface = false;

    }

    @Override
    public ViewfinderView getViewfinder() {
        return viewfinderView;
    }

    @Override
    public Handler getDecodeHandler() {
        // Null before the camera opens and after onPause.
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is created once and kept, and creation is skipped when the beep is off.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // The descriptor can be closed once the data source is set.
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is dropped, and playBeepAndVibrate then plays no
                // sound.
                beepPlayer = null;
            }
        }
    }

    /**
     * 播放提示音 并震动
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    public void restartPreviewDelayed() {
        // Does nothing when captureHandler is null, as after onPause. Otherwise the handler
        // receives restart_preview after DELAYED_TIME ms.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, DELAYED_TIME);
        }
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onCodeLoaded(String productUrl) {
        // The presenter's answer is routed like a scanned code. An empty answer counts as a failed
        // lookup, and scanning resumes.
        if (!TextUtils.isEmpty(productUrl)) {
            resultRouter.handleScanContent(productUrl);
        } else {
            ToastUtil.showMessage("服务解析二维码失败");
            restartPreviewDelayed();
        }
    }

    @Override
    public void onLoadFailed() {
        // Lookup failures show a message and resume scanning after the delay.
        ToastUtil.showMessage("服务解析二维码失败");
        restartPreviewDelayed();
    }
}
