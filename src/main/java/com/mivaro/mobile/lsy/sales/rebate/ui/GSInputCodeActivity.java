/*
 * Runs a camera barcode scanner that returns the scanned or typed codes to the calling activity.
 * onCreate initialises CameraManager, probes the camera, and warns the user if it cannot be
 * opened. onResume opens the camera driver once the preview surface exists, either at once or
 * later through surfaceCreated, and creates GSInputCodeActivityHandler, which passes decode
 * results to handleDecode. onPause stops decoding and closes the driver, so each resume opens it
 * again. Results go back with RESULT_OK as a string list under the "codelist" extra.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.rebate.view.GSInputCodeActivityHandler;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.common.zxing.InactivityTimer;
import com.mivaro.mobile.psc.myinfo.rebate.view.InputCodeDialog;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 输入编码界面
 * 
 */
public class GSInputCodeActivity extends SuningLsyBaseActivity implements SurfaceHolder.Callback,
        View.OnClickListener {
    /**
     * Null while the camera is closed. initCamera creates it and onPause clears it; restartPreview
     * does nothing while it is null.
     */
    public GSInputCodeActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean hasSurface;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private Vector<BarcodeFormat> decodeFormats;
    public SurfaceHolder surfaceHolder;
    /**
     * Scanned codes are appended to this list, while manual entry clears it first, so a manual
     * result holds that one code alone.
     */
    private ArrayList<String> codeList = new ArrayList<>();
    private String inputMode = "no";
    private boolean cameraAvailable = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lsy_sales_activity_gs_input_code, R.color.pub_color_FFFFFF);
        // Read from the "inputCodeScan" extra and may be null. Only "yes" keeps scanning after a
        // successful decode; any other value returns the first code.
        inputMode = getIntent().getStringExtra("inputCodeScan");
        CameraManager.init(getApplicationContext());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        initView2();
        // The warning is shown, but setup continues, and onResume still tries to open the camera.
        if (!isCameraAvailable()) {
            cameraAvailable = false;
            displayAlertMessag("您还没有打开相机权限，打开相机权限才能扫描哦！", "知道了");
        }
    }

    /**
     * Opens the camera, reads its parameters and writes them back, treating any exception as
     * unavailable. The camera is released in both cases, so the scanner can open it afterwards.
     */
    public boolean isCameraAvailable() {
        boolean available = false;
        Camera testCamera = null;
        try {
            testCamera = Camera.open();
            Camera.Parameters cameraParameters = testCamera.getParameters();
            testCamera.setParameters(cameraParameters);
            available = true;
        } catch (Exception e) {
            // camera missing or permission denied
        }
        if (testCamera != null) {
            testCamera.release();
        }
        return available;
    }

    @Override
    public void onResume() {
        super.onResume();
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The shown code only ever sets these two fields to null, so every handler is created with
        // null formats and a null character set.
        decodeFormats = null;
        characterSet = null;

        // Beeps play only in normal ringer mode; silent and vibrate modes turn them off. Vibration
        // is turned on after every resume regardless.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Decoding stops before the driver closes. Clearing the handler makes the next initCamera
        // build a fresh one.
        if (captureHandler != null) {
            captureHandler.stopDecoding();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initView2() {
        CameraManager.get().turnOnFlash();
        TextView tv_QRtext = (TextView) findViewById(R.id.tv_QRtext);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        SuningLog.d(TAG, "initView() ");

        findViewById(R.id.capture_back_area).setOnClickListener(this);
        findViewById(R.id.tv_manual_input).setOnClickListener(this);
    }


    /**
     * The capture handler calls this for each decoded result. The inactivity timer resets and
     * feedback plays even when the result text is empty, but an empty result is otherwise ignored.
     * In "yes" mode the preview restarts after a delay and nothing is returned. In any other mode
     * the code is appended and the activity finishes with the list.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();

        String result = rawResult.getText();
        if (!TextUtils.isEmpty(result)) {
            if ("yes".equals(inputMode)) {
                restartPreview();
            } else {
                codeList.add(result);
                Intent backIntent = new Intent();
                backIntent.putStringArrayListExtra("codelist", codeList);
                setResult(Activity.RESULT_OK, backIntent);
                finish();
            }
        }


    }


    /**
     * If opening the driver throws an IOException or a RuntimeException, this returns without
     * creating a handler, so no decoding happens until a later resume or surface creation opens
     * the camera.
     */
    public void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        if (captureHandler == null) {
            captureHandler = new GSInputCodeActivityHandler(this, decodeFormats, characterSet);
        }


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated surfaceCreated from opening the camera a second time while
        // the surface exists.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * The player is created once and reused, and the whole step is skipped when beeps are off. It
     * loads the raw beep resource on the music stream at volume 0.1. An IOException leaves
     * mediaPlayer null, which playBeepAndVibrate treats as no sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vb.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds after each beep so the next start plays the sound from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    /**
     * Posts restart_preview to the handler with a 1000 ms delay, which gives a one-second pause
     * before scanning resumes.
     */
    public void restartPreview() {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1000L);
        }
    }

    @Override
    public void onClick(View view) {
        // The back area finishes without calling setResult. Manual input opens InputCodeDialog: a
        // non-empty confirmed code replaces codeList and is returned the same way as a scan, while
        // an empty code keeps the activity open.
        if (view.getId() == R.id.capture_back_area) {
            finish();
        } else if (view.getId() == R.id.tv_manual_input) {
            InputCodeDialog.InputCodeListener listener = new InputCodeDialog.InputCodeListener() {

                @Override
                public void onCodeConfirmed(String coupon) {
                    if (!TextUtils.isEmpty(coupon)) {
                        codeList.clear();
                        codeList.add(coupon);
                        Intent backIntent = new Intent();
                        backIntent.putStringArrayListExtra("codelist", codeList);
                        setResult(Activity.RESULT_OK, backIntent);
                        finish();
                    }
                }
            };
            new InputCodeDialog.Builder().setListener(listener).show(getFragmentManager());
        }
    }
}
