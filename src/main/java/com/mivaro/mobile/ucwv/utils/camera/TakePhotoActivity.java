/*
 * A full-screen, portrait camera screen that takes one photo, uploads it and returns the resulting
 * URL to its caller. onCreate reads the title, size and upload URL extras, and closes the screen
 * with a toast when the upload URL is empty. The shutter button disables itself and asks
 * CameraContainer for a picture. When the saved path arrives, it is uploaded through UploadUtils
 * with the same size. A main-looper Handler receives the upload result, puts it in the "picUrl"
 * extra and finishes with RESULT_OK.
 */
package com.mivaro.mobile.ucwv.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.utils.UploadUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Camera activity to take picture
 */
public class TakePhotoActivity extends SuningBaseActivity implements View.OnClickListener, CameraContainer.TakePictureListener {
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SIZE = "size";
    public static final String PARAM_UPLOAD_URL = "uploadUrl";
    public static final String TAG = "JS Camera";
    private CameraContainer mContainer;
    private ImageButton mCameraShutterButton;
    private String title;
    private int picSize;
    private String uploadUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_ucwv_webviewjs_camera);
        TextView tvTitle = (TextView)findViewById(R.id.title);
        mContainer = (CameraContainer)findViewById(R.id.container);

        mCameraShutterButton = (ImageButton)findViewById(R.id.btn_shutter_camera);
        ImageView switchCameraBtn = (ImageView)findViewById(R.id.btn_switch_camera);
        mCameraShutterButton.setOnClickListener(this);
        switchCameraBtn.setOnClickListener(this);
        View btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        // Must run before setPicSize and setText, which use the fields it fills. finish() inside
        // it does not stop the rest of onCreate.
        getIntentData();
        mContainer.setPicSize(picSize);
        tvTitle.setText(title);
    }

    private void getIntentData(){
        Intent i = getIntent();
        if(i.hasExtra(PARAM_TITLE)){
            title = i.getStringExtra(PARAM_TITLE);
        }else{
            title = "";
        }
        picSize = i.getIntExtra(PARAM_SIZE, 350);
        // Missing, zero or negative sizes become 350, the same default CameraContainer applies.
        picSize = picSize <= 0 ? 350 : picSize;
        uploadUrl = i.getStringExtra(PARAM_UPLOAD_URL);
        if(TextUtils.isEmpty(uploadUrl)){
            SuningToaster.showMessage(this ,R.string.take_pic_uploadurl_is_null);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_shutter_camera){
                // The shutter stays disabled until onTakePictureEnd, so repeated taps cannot start
                // overlapping captures.
                mCameraShutterButton.setClickable(false);
                mContainer.takePicture(this);
        }else if(id == R.id.btn_switch_camera){
                mContainer.switchCamera();
        }else if(id == R.id.btn_back){
            finish();
        }
    }

    @Override
    public void onTakePictureStarted() {
        showLoadingView();
    }

    @Override
    public void onTakePictureEnd(String uri) {
        // CameraContainer calls this on its worker thread. The Handler is bound to the main Looper
        // so that hiding the loading view, setResult and finish run on the UI thread.
        UploadUtils uploadUtils = new UploadUtils();
        Set<String> paths = new HashSet<String>();paths.add(uri);
        uploadUtils.uploadImage(uploadUrl, paths, picSize, new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                hideLoadingView();
                switch (msg.what){
                    // Both outcomes return RESULT_OK. A failed upload is told apart only by an
                    // empty "picUrl", while a success carries msg.obj, or "" if that is null.
                    case 1101: // 上传失败
                        Intent i = new Intent();
                        i.putExtra("picUrl", "");
                        TakePhotoActivity.this.setResult(Activity.RESULT_OK,i);
                        finish();
                        break;
                    case 1102: // 上传成功
                        String res = msg.obj!=null ? (String)msg.obj : "";
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("picUrl",res);
                        TakePhotoActivity.this.setResult(Activity.RESULT_OK,resultIntent);
                        finish();
                        break;
                }
            }
        });
        // Re-enables the shutter right after the upload starts, not after it finishes.
        mCameraShutterButton.setClickable(true);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }
}
