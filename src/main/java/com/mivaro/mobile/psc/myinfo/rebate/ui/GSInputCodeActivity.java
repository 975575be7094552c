/*
 * Takes one code, either scanned with the camera or typed into a dialog. It returns the code to
 * the caller as a string list under "codelist" with RESULT_OK. The camera follows the lifecycle:
 * onResume opens it once the preview surface exists, either directly or later from surfaceCreated.
 * onPause stops the CaptureHandler and closes the driver, so each resume builds a new handler.
 * handleDecode takes each decoded result, beeps and vibrates, then either finishes with the code
 * or, when the intent's scan mode is "yes", restarts the preview. A camera probe in onCreate shows
 * a message when the camera cannot be opened.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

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
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.common.zxing.InactivityTimer;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderView;
import com.mivaro.mobile.psc.myinfo.rebate.view.CaptureHandler;
import com.mivaro.mobile.psc.myinfo.rebate.view.InputCodeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 购书入口扫码和手输
 */
public class GSInputCodeActivity extends SuningActivity implements SurfaceHolder.Callback,
        View.OnClickListener{

    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera at once
     * when the surface outlived a pause.
     */
    private boolean hasSurface;
    /**
     * "yes" keeps scanning after each hit. Any other value, including null from a missing extra,
     * returns the first code.
     */
    private String scanMode = "no";
    /**
     * Codes returned under the "codelist" extra. The manual path clears the list before adding its
     * code.
     */
    private ArrayList<String> scanResults = new ArrayList<>();
    private ViewfinderView viewfinderView;            // 取景器
    private Vector<BarcodeFormat> decodeFormats;      // 解码展示格式
    public SurfaceHolder surfaceHolder;
    private String characterSet;                      // 字符编码
    public CaptureHandler captureHandler;
    private boolean cameraAvailable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_input_code);
        scanMode = getIntent().getStringExtra("inputCodeScan");
        // CameraManager is set up here, before initCapture calls initCamera on its instance.
        CameraManager.init(getApplicationContext());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        initCapture();
        // The probe runs after initCapture. On failure only a message is shown and the screen
        // stays open, so manual input can still be used.
        if(!checkCamera()){
            cameraAvailable = false;
            displayAlertMessag("您还没有打开相机权限，打开相机权限才能扫描哦！","知道了");
        }
    }


    /**
     * 判断手机是否禁止了摄像头权限
     */
    public boolean checkCamera(){
        // Tests access by opening the default camera and applying its own parameters; both calls
        // must succeed. Any exception counts as unavailable. The camera is released whenever open
        // returned one.
        Camera camera = null;
        boolean canOpen = true;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            canOpen = false;
        }
        if (camera != null) {
            camera.release();
        }
        return canOpen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 预览回调接口
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        // If the surface still exists the camera opens now; otherwise this activity waits for
        // surfaceCreated to open it.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Each new CaptureHandler receives these null formats and null character set.
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent and vibrate modes turn it off, but
        // vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Runs after playBeep is set, so no player is built unless the ringer is normal. The
        // player is kept across resumes and released in onDestroy.
        initBeep();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is stopped and dropped before the driver closes, so the next openCamera
            // builds a fresh one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inactivityTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initCapture() {
        CameraManager.getInstance().initCamera();
        TextView txtResult = (TextView) findViewById(R.id.tv_QRtext);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        SuningLog.d(TAG, "initView() ");
        findViewById(R.id.capture_back_area).setOnClickListener(this);
        findViewById(R.id.tv_manual_input).setOnClickListener(this);
    }

    /**
     * 解码结果响应
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        // Each decode resets the inactivity timer.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String code = obj.getText();
        // An empty result only beeps and vibrates. Nothing is stored, and the preview is not
        // restarted for it.
        if(!TextUtils.isEmpty(code)){
            if("yes".equals(scanMode)){
                //连续扫码
                restartPreview();
            }else{
                // Single mode finishes at once with just this code.
                scanResults.add(code);
                Intent returnIntent = new Intent();
                returnIntent.putStringArrayListExtra("codelist",scanResults);
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        }
    }

    /**
     * 打开摄像头
     */
    public void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // Either kind of open failure returns quietly. No handler is created, so no decoding
            // starts.
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // One handler per open cycle; onPause sets it back to null so the next resume rebuilds it.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the driver is closed in onPause.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the camera is closed, that is before openCamera succeeds or after
     * onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeep() {
        // The player is built at most once per activity, and only when beeping is allowed.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // On IOException the player is dropped, and playBeepAndVibrate then skips the
                // sound.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on each decoded result.
            vibrator.vibrate(200L);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    public void restartPreview(){
        if(captureHandler != null){
            // Does nothing when no handler exists. Otherwise it posts restart_preview to the
            // handler after 1000 ms, which spaces out repeated scans.
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.capture_back_area:
                finish();
                break;
            case R.id.tv_manual_input:
                // The typed code replaces any stored codes and is returned the same way as a
                // single scan. An empty entry does nothing and the dialog's own handling decides
                // what follows.
                InputCodeDialog.InputCodeListener listener = new InputCodeDialog.InputCodeListener() {
                    @Override
                    public void onCodeConfirmed(String code) {
                        if(!TextUtils.isEmpty(code)){
                            scanResults.clear();
                            scanResults.add(code);
                            Intent returnIntent = new Intent();
                            returnIntent.putStringArrayListExtra("codelist",scanResults);
                            setResult(RESULT_OK,returnIntent);
                            finish();
                        }
                    }
                };
                InputCodeDialog.Builder builder = new InputCodeDialog.Builder();
                builder.setListener(listener);
                builder.show(getFragmentManager());
                break;
        }
    }
}
