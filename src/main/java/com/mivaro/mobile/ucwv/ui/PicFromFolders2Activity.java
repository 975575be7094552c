/*
 * Shows the local images of one gallery folder in a grid and lets the user pick up to a limit,
 * then either uploads the picks or hands them back. onCreate calls getData first: it reads the
 * upload address, the limit, any earlier selection and a folder name from the intent, then fills
 * mImagePaths from MediaStore. initView binds the grid, and the adapter gets the same list and
 * selection set, so a tap in onItemClick changes the set in place before the grid is redrawn. The
 * header's confirm action uploads through UploadUtils and finishes with the server URLs. The back
 * button finishes with the raw selected paths.
 */
package com.mivaro.mobile.ucwv.ui;

import android.app.Activity;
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

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.utils.UploadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 *	图片选择
 */
public class PicFromFolders2Activity extends SuningBaseActivity implements AdapterView.OnItemClickListener{
    /**
     * Paths picked so far, seeded from the "selectedPicPaths" extra so earlier picks stay marked.
     * Being a set, a path is held once, and size() is the count checked against maxSelected.
     */
    private HashSet<String> mSelectedPicPaths;

    private SelectPictureAdapter mAdapter;

    /**
     * Confirm action made in onCreateHeader. initView and refreshTitleText dereference it, so the
     * header must exist before they run. It is enabled only while at least one picture is
     * selected.
     */
    private TextView txtConfirm;
    /**本地图片路径*/
    private List<String> mImagePaths;

    private String mCameraFolder;
    /**图片上传地址**/
    private String serverUrl;

    /**最多能选多少张图片**/
    private int maxSelected = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getData must run before initView, because the adapter is built from mImagePaths and
        // mSelectedPicPaths, and the title shows maxSelected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucwv_publish_pic_grid, true);
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(true);
        getData();
        initView();
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        // Page statistics are turned off for this screen, so no statistics title is needed.
        return false;
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        txtConfirm.setText(R.string.pub_confirm);
        // Back does not discard the selection: lsnClick returns the current set as the result.
        setHeaderBackClickListener(lsnClick);
        // Sets the initial title count and confirm state from whatever selection came in through
        // the intent.
        refreshTitleText();

        GridView gdv = (GridView) findViewById(R.id.gdv_pre_showpic);
        gdv.setOnItemClickListener(this);
        // The adapter receives the same list and set instances this activity changes in
        // onItemClick.
        mAdapter = new SelectPictureAdapter(this, mImagePaths, mSelectedPicPaths);
        gdv.setAdapter(mAdapter);

    }

    @Override
    public void onCreateHeader(HeaderBuilder builder) {
        super.onCreateHeader(builder);
        // The label starts empty and is set from resources in initView.
        txtConfirm = builder.addTextAction("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                // The Handler is built inside a click callback, so it binds to the UI thread's
                // looper and handleMessage can touch views directly.
                new UploadUtils().uploadImage(serverUrl, mSelectedPicPaths, new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // The loading view is hidden for every message, including codes that match
                        // no case below.
                        hideLoadingView();
                        switch (msg.what){
                            // 上传失败
                            case 1101:
                                // A failure message may come without text. In that case nothing is
                                // shown and the user stays on the grid with the selection intact.
                                if(msg.obj != null){
                                    String errMsg = (String) msg.obj;
                                    SuningToaster.showMessage(PicFromFolders2Activity.this, errMsg);
                                }
                                break;
                            // 上传成功
                            case 1102:
                                String urls = (String) msg.obj;
                                Intent intent = new Intent();
                                intent.putExtra("picsUrlOnServer", urls);
                                // The result code is 1, not RESULT_OK (-1), so the caller has to
                                // check for 1 to read "picsUrlOnServer".
                                setResult(1, intent);
                                // The selection is cleared only after the URLs have been put into
                                // the result intent.
                                mSelectedPicPaths.clear();
                                refreshTitleText();
                                finish();
                                break;
                        }
                    }
                });
            }
        });
    }

    private View.OnClickListener lsnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // The HashSet goes into the intent as a Serializable, matching how getData reads
            // "selectedPicPaths" back.
            intent.putExtra("selected", mSelectedPicPaths);
            PicFromFolders2Activity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    /**
     * 获取intent传来的数据
     */
    private void getData() {
        serverUrl = getIntent().getStringExtra("serverUrl");
        // With no "pic_max_num_can_choose" extra the limit stays 5.
        maxSelected = getIntent().getIntExtra("pic_max_num_can_choose",5);
        mSelectedPicPaths = (HashSet<String>) getIntent().getSerializableExtra("selectedPicPaths");
        if(mSelectedPicPaths == null)
            mSelectedPicPaths = new HashSet<String>();
        // A null folder name makes queryImagesByFolder list camera pictures instead of a named
        // bucket.
        String allPictures = getIntent().getStringExtra("Buket");
        // The list is created only if absent, so getImagePaths always has a list to append to.
        if (mImagePaths == null) {
            mImagePaths = new ArrayList<String>();
        }
        getImagePaths(allPictures);
    }

    /**
     * 刷新标题栏
     */
    private void refreshTitleText() {
        // For example, with 2 of 5 picked, the confirm action is enabled and the title reads
        // "选择图片（2/5）". With 0 picked it is disabled and greyed.
        int selected = mSelectedPicPaths.size();
        if(selected < 1){
            txtConfirm.setEnabled(false);
            txtConfirm.setTextColor(getResources().getColor(R.color.ucwv_pub_color_eighteen));
        }else{
            txtConfirm.setEnabled(true);
            txtConfirm.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
        }
        setHeaderTitle("选择图片（" + selected
                + "/" + maxSelected + "）");
    }

    /**
     * 获取图片的路径
     */
    private void getImagePaths(String allPictures) {
        // Rows arrive newest first, because the query sorts by DATE_MODIFIED descending, and they
        // are appended in that order.
        Cursor cursor = queryImagesByFolder(allPictures);

        String prefixPath = null;
        if (cursor != null && cursor.moveToFirst()) {
            // Every row is visited once by absolute position, starting at 0.
            for (int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToPosition(j);
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                mImagePaths.add(path);
                // Keeps the directory part of the path, for example
                // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "/storage/emulated/0/DCIM/Camera".
                // After the loop it holds the last row's directory.
                prefixPath = path.substring(0, path.lastIndexOf("/"));
            }
            cursor.close();
            // The folder is remembered only when the camera query ran and at least one row was
            // read.
            if ((allPictures == null || "Camera".equals(mCameraFolder))
                    && prefixPath != null) {
                mCameraFolder = prefixPath;
            }
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 通过内容提供者获取图片的 cursor
     */
    private Cursor queryImagesByFolder(String folderName) {
        ContentResolver contentResolver = getContentResolver();
        String selection;
        // With no folder name, the filter matches any file path containing "Camera". Otherwise it
        // must equal the bucket display name exactly.
        if (folderName == null) {
            selection = MediaStore.Images.Media.DATA + " LIKE ?";
        } else {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        }
        String[] selectionArgs = folderName == null ? new String[] { "%Camera%" }
                : new String[] { folderName };
        String[] projection = new String[] { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA };
        // Newest modified image first.
        String sort = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sort);
        // 相机目录下没有图片时改查DCIM目录
        if (folderName == null
                && (cursor == null || cursor.getCount() == 0)) {
            if (cursor != null) {
                cursor.close();
            }
            // Same LIKE selection on the path, now matching any path containing "DCIM". The result
            // is returned even if it is also empty.
            selectionArgs = new String[]{ "%DCIM%"};
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, sort);
        }
        return cursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter item is the image path at that grid position.
        String path = (String) mAdapter.getItem(position);
        // Tapping a picked image always unpicks it, even at the limit.
        if(mSelectedPicPaths.contains(path)){
            mSelectedPicPaths.remove(path);
        }
        else{
            // Adding is refused once the set holds maxSelected paths. For example, with the limit
            // 5 and 5 picked, tapping a new image only shows "最多选择5张图片".
            if(mSelectedPicPaths.size() >= maxSelected){
                SuningToaster.showMessage(this, "最多选择" + maxSelected + "张图片");
            }else{
                mSelectedPicPaths.add(path);
            }
        }

        // Redraws the grid so the adapter shows the changed selection, then updates the count and
        // the confirm state.
        mAdapter.notifyDataSetChanged();
        refreshTitleText();
    }



}
