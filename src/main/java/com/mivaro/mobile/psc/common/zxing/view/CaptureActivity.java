/*
 * Runs the barcode and QR scanning screen. onCreate reads the intent options, initializes the
 * camera manager and makes a trial camera open. onResume either opens the camera at once or waits
 * for surfaceCreated, since hasSurface is shared between the surface callbacks and onResume, and
 * then creates the CaptureHandler. Decoded results arrive in handleDecode, which filters them by
 * format and either returns the collected codes with result code 200 and finishes, or restarts the
 * preview after a delay. onPause stops the handler and closes the camera driver.
 */
package com.mivaro.mobile.psc.common.zxing.view;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.common.zxing.CaptureHandler;
import com.mivaro.mobile.psc.common.zxing.InactivityTimer;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 二维码扫描页面
 *
 */
public class CaptureActivity extends SuningActivity implements SurfaceHolder.Callback {

    /**
     * Created only in initCamera and only while null, and set back to null in onPause;
     * restartPreview and getHandler depend on it being set.
     */
    public CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * The "no" default is overwritten in onCreate and may become null; only the exact value "yes"
     * keeps scanning after a barcode.
     */
    private String continuity = "no";
    public SurfaceHolder surfaceHolder;
    private String qrFlag;
    /**
     * Grows by one entry per delivered code and is sent whole each time, so in continuous mode the
     * result lists every code of the session, repeats included.
     */
    private ArrayList<String> scannedCodes = new ArrayList<>();
    /**
     * False when the trial open in onCreate fails; after that the flash button only shows the
     * permission alert.
     */
    private boolean cameraAvailable = true;

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // getStringExtra gives null when the extra is absent; handleDecode tests with
        // "yes".equals, so null means single scan.
        continuity = getIntent().getStringExtra("continuity");
        qrFlag = getIntent().getStringExtra("QR_flag");
        // Must run before initView3, which already calls CameraManager.getInstance() to set the
        // flash.
        CameraManager.init(getApplicationContext());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Runs after qrFlag is read, because initView3 picks the hint text from it.
        initView3();
        // A failed probe only disables the flash and shows an alert; onResume still tries to start
        // the preview.
        if(!canOpenCamera()) {
            cameraAvailable = false;
            displayAlertMessag("您还没有打开相机权限，打开相机权限才能扫描哦！", "知道了");
        }
    }

    /**
     * Opens the camera, round-trips its parameters and releases it, so the camera is free again
     * for openDriver. Any exception, including the one thrown when Camera.open returns null on a
     * device without a back camera, gives false.
     */
    public boolean canOpenCamera() {
        Camera camera = null;
        boolean ret = true;
        try {
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            camera.setParameters(params);
        } catch (Exception e) {
            ret = false;
        }
        if (camera != null) {
            camera.release();
        }
        return ret;
    }
    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        // A surface kept from before the pause can be used at once; otherwise surfaceCreated opens
        // the camera later. Callbacks may be added on more than one resume, and the hasSurface
        // guard in surfaceCreated keeps that to a single open.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Older platform versions need this for a camera preview; later versions set it
            // themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off;
        // vibration stays on in every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Called after playBeep is decided, because the player is built only when the beep is on.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is dropped so that initCamera on the next resume builds a new one; after
        // that the driver is closed.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inactivityTimer.cancel();
        // Frees the prepared beep player; initBeepSound builds a new one only while the field is
        // null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 显示当前页面布局
     */
    private void initView3() {
        TextView tv_QRtext = (TextView) findViewById(R.id.tv_QRtext);

        // Only the exact value "QR" changes the hint, while handleDecode treats any non-empty flag
        // as QR-only mode.
        if("QR".equals(qrFlag)){
            tv_QRtext.setText("对准二维码到框内即可扫描");
        }

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        SuningLog.d(TAG, "initView() ");
        findViewById(R.id.capture_back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaptureActivity.this.finish();
            }
        });

        // The icon's selected state stands for the torch state and is flipped on each click.
        flashIcon = (ImageView) findViewById(R.id.enable_flash_content);
        findViewById(R.id.enable_flash_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuningLog.d(TAG, "initView onClick() " + flashIcon.isSelected());
                if(!cameraAvailable) {
                    displayAlertMessag("您还没有打开相机权限，打开相机权限才能扫描哦！", "知道了");
                } else if (flashIcon.isSelected()) {
                    //关闭
                    flashIcon.setImageResource(R.mipmap.flash_close);
                    flashIcon.setSelected(false);

                        CameraManager.getInstance().turnOffFlash();


                } else {    //打开
                    flashIcon.setImageResource(R.mipmap.flash_normal);
                    flashIcon.setSelected(true);

                        CameraManager.getInstance().turnOnFlash();
                }
            }
        });
        // Brings the icon image and the torch into line with the icon's selected state as
        // inflated.
        if (flashIcon.isSelected()) {
            //打开
            flashIcon.setImageResource(R.mipmap.flash_normal);

                CameraManager.getInstance().turnOnFlash();

        } else {    //关闭
            flashIcon.setImageResource(R.mipmap.flash_close);

                CameraManager.getInstance().turnOffFlash();

        }
    }



    private ImageView flashIcon;

    /**
     * 有效的条形码将返回此方法
     *
     * @param obj
     * @param bitmap
     */
    public void handleDecode(Result obj, Bitmap bitmap) {
        inactivityTimer.onActivity();
        // The beep and vibration happen for every decode, including ones rejected below for their
        // format.
        playBeepAndVibrate();
        String result = obj.getText();
        String strbarcodeformat = obj.getBarcodeFormat().toString();

        // A non-empty qrFlag accepts only QR codes; without it only non-QR barcodes are accepted.
        // For example, with the flag set, an EAN_13 result shows the alert and scanning restarts
        // only after the user confirms it.
        if (!TextUtils.isEmpty(qrFlag)){
            if ("QR_CODE".equals(strbarcodeformat)){
                if (!TextUtils.isEmpty(result)){
                    deliverCode(result);
                    finish();
                }
            } else {
                displayAlertMessag("请使用二维码扫描", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartPreview();
                    }
                });
            }
        }   else {
            if ("QR_CODE".equals(strbarcodeformat)){
                displayAlertMessag("暂不支持二维码扫描，请使用条形码扫描", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartPreview();
                    }
                });
            } else {
                if (!TextUtils.isEmpty(result)){

                    // In continuous mode the result is refreshed and scanning goes on, so a later
                    // finish returns every code.
                    if ("yes".equals(continuity)){
                        deliverCode(result);
                        restartPreview();
                    }else {
                        deliverCode(result);
                        finish();
                    }
                }
            }
        }

    }

    /**
     * Adds the code to the scanned list and sets the whole list as the result (code 200).
     */
    private void deliverCode(String result) {
        // setResult replaces the previous result with the whole list; scanning A and then B sets
        // ["A","B"] on the second call.
        scannedCodes.add(result);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("codelist", scannedCodes);
        setResult(200, intent);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against repeated callbacks, so the camera opens once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume registers the callback again instead of using a
        // destroyed surface.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 初始化相机
     *
     * @param surfaceHolder
     */
    public void initCamera(SurfaceHolder surfaceHolder) {
        // If openDriver fails, the method returns without a handler, so the screen shows no
        // preview and decodes nothing.
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, this, decodeFormats, characterSet);
        }
    }

    /**
     *获取当前视图
     * @return
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /*
    声音提示
     */
    private void initBeepSound() {
        // Built at most once. When playBeep is false no player is made; an IOException leaves the
        // field null, and playBeepAndVibrate then skips the sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Plays at 10% volume on both channels.
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * 震动时长
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on every accepted or rejected decode.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 当媒体播放完毕 重新定位播放器的起始位置
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds so that the next start() plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 当有效扫码 重启预览
     */
    public void restartPreview() {
        if (captureHandler != null) {
            // Posts restart_preview to the handler after 1000 ms; with no handler, as after
            // onPause or a failed camera open, nothing happens.
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1000L);
        }
    }
}
