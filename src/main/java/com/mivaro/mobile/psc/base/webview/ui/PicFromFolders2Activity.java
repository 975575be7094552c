/*
 * Shows the images of one media-store folder in a grid, newest modified first, and lets the user
 * toggle up to maxNum of them. selectedPaths arrives from PicFromFolders1Activity and is shared by
 * reference with SelectPictureAdapter, so each toggle shows once the adapter is notified. The
 * header back action returns the set as RESULT_OK under "selected". The confirm action uploads it
 * and returns RESULT_FIRST_USER with "picsUrlOnServer", which the folder list forwards. readIntent
 * must run before initView, because the adapter is built from the paths, set and loader that
 * readIntent prepares.
 */
package com.mivaro.mobile.psc.base.webview.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.common.utils.ImageLoaderForCamera;
import com.mivaro.mobile.ucwv.utils.UploadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PicFromFolders2Activity extends SuningLsyBaseActivity implements AdapterView.OnItemClickListener {

    private SelectPictureAdapter adapter;
    private Cursor folderCursor;
    private List<String> imagePaths;
    private GridView imageGrid;
    private String folderPath;
    private String bucketName;
    private HashSet<String> selectedPaths;

    private ImageLoaderForCamera imageLoader;

    private String serverUrl;
    private int selectedCount = 0;
    /**
     * Replaced by the intent extra in readIntent; the 1 to 5 range is enforced by the folder list
     * before it passes the value.
     */
    private int maxNum = 5;
    private TextView headerConfirmView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_pic_grid, true);
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(true);

        readIntent();

        initView();
    }

    private void initView() {
        // headerConfirmView is created in onCreateHeader, which has to have run before this point.
        headerConfirmView.setText(R.string.app_dialog_confirm);
        setHeaderBackClickListener(headerBackListener);
        updateConfirmState();
        imageGrid = (GridView) findViewById(R.id.gdv_pre_showpic);
        imageGrid.setOnItemClickListener(this);
        adapter = new SelectPictureAdapter(this, imagePaths, selectedPaths, imageLoader);
        imageGrid.setAdapter(adapter);
    }



    /**
     * Sends the current set back even if nothing changed. This is how selections made here reach
     * the folder list and its title.
     */
    private View.OnClickListener headerBackListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("selected", selectedPaths);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        super.onCreateHeader(headerBar);
        // No empty check here; updateConfirmState disables this view while the set is empty.
        headerConfirmView = headerBar.addTextAction("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                uploadSelected();
            }
        });
    }
    /**
     * Success uses RESULT_FIRST_USER rather than RESULT_OK so the folder list can tell a finished
     * upload from a returned selection. Every message hides the loading view first.
     */
    private void uploadSelected() {
        UploadUtils uploadUtils = new UploadUtils();
        uploadUtils.uploadImage(serverUrl, selectedPaths, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                hideLoadingView();
                switch (msg.what) {
                    case 1101:// failed
                        if(msg.obj != null){
                            String msgObj = (String) msg.obj;
                            SuningToast.showMessage(PicFromFolders2Activity.this, msgObj);
                        }
                        break;

                    case 1102:// success
                        String picsUrl = (String) msg.obj;
                        Intent intent = new Intent();
                        intent.putExtra("picsUrlOnServer", picsUrl);
                        PicFromFolders2Activity.this.setResult(RESULT_FIRST_USER, intent);
                        selectedPaths.clear();
                        updateConfirmState();
                        PicFromFolders2Activity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void readIntent() {
        serverUrl = getIntent().getStringExtra("serverUrl");
        maxNum = getIntent().getIntExtra("pic_max_num_can_choose", 5);
        // A missing extra gives a new empty set, so selectedPaths is never null after this.
        selectedPaths = (HashSet<String>) getIntent().getSerializableExtra("selectedPicPaths");
        if(selectedPaths == null){
            selectedPaths = new HashSet<String>();
        }
        bucketName = getIntent().getStringExtra("Buket");
        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        }
        // Paths are loaded before initView hands imagePaths to the adapter, so the grid starts
        // filled.
        loadImages(bucketName);
        if (imageLoader == null) {
            imageLoader = new ImageLoaderForCamera(PicFromFolders2Activity.this);
        }
    }
    /**
     * Follows the same rule as the folder list: confirm is disabled and grey at zero, and the
     * title shows count and limit, such as "（3/5）".
     */
    private void updateConfirmState() {
        selectedCount = selectedPaths.size();
        if (selectedCount < 1) {
            headerConfirmView.setEnabled(false);
            headerConfirmView.setTextColor(getResources().getColor(R.color.pub_color_909090));
        } else {
            headerConfirmView.setEnabled(true);
            headerConfirmView.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
        }
        setHeaderTitle("选择图片（" + selectedCount + "/" + maxNum + "）");
    }
    /**
     * Appends each row's DATA path in cursor order, so the grid shows the most recently modified
     * images first. lastFolderPath is the part before the last slash, e.g. "/a/b/c.jpg" gives
     * "/a/b", so each path is expected to contain a slash.
     */
    private void loadImages(String bucketDisplayName) {
        folderCursor = queryImages(bucketDisplayName);
        if (folderCursor != null && folderCursor.moveToFirst()) {
            String lastFolderPath = null;
            int pathIndex = folderCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            for (int i = 0; i < folderCursor.getCount(); i++) {
                folderCursor.moveToPosition(i);
                String thumbPath = folderCursor.getString(pathIndex);
                imagePaths.add(thumbPath);
                lastFolderPath = thumbPath.substring(0, thumbPath.lastIndexOf("/"));
            }
            folderCursor.close();
            if ((bucketDisplayName == null || "Camera".equals(folderPath)) && lastFolderPath != null) {
                folderPath = lastFolderPath;
            }
        } else if (folderCursor != null) {
            folderCursor.close();
        }
    }

    /**
     * With a folder name, rows must match BUCKET_DISPLAY_NAME exactly. With null, rows whose path
     * contains "Camera" are tried first. If that gives a null or empty cursor, paths containing
     * "DCIM" are tried instead. Results are ordered by DATE_MODIFIED, newest first, and the
     * returned cursor can still be null or empty.
     */
    private Cursor queryImages(String bucketName) {
        ContentResolver contentResolver = getContentResolver();
        String where = bucketName == null ? MediaStore.MediaColumns.DATA + " LIKE ?" : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectArgs = bucketName == null ? new String[]{"%Camera%"} : new String[]{bucketName};
        String[] imageProjection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, where, selectArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (bucketName == null) {
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                selectArgs = new String[]{"%DCIM%"};
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, where, selectArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            }
        }
        return cursor;
    }

    /**
     * A selected path is removed. Otherwise it is added only below the limit, and at the limit a
     * toast names the limit. With maxNum 3 and three chosen, tapping a new image only shows the
     * toast, while tapping a chosen one drops the count to 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) adapter.getItem(position);
        if(selectedPaths.contains(path)){
            selectedPaths.remove(path);
        }else if(selectedPaths.size() >= maxNum){
            SuningToast.showMessage(this, getString(R.string.take_pic_max, maxNum));
        }else{
            selectedPaths.add(path);
        }
        // The adapter reads the same set, so notifying it redraws the cover and check marks.
        adapter.notifyDataSetChanged();
        updateConfirmState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

}
