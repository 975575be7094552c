/*
 * Lets the user pick a photo album folder from a grid and returns to the caller through a plugin
 * result. A tap stores the chosen position and folder name in AlbumActivity's static state, then
 * finishes with RESULT_OK and an intent aimed at AlbumActivity. The cancel text and the back key
 * both reset that state and clear Bimp.tempSelectBitmap. Cancel always returns RESULT_CANCELED,
 * while the back key returns RESULT_CANCELED only when the screen was opened with
 * from=modifyHeader.
 */
package com.mivaro.mobile.yunxin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.FolderAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;

/**
 * 获取照片界面
 */
public class ImageFileActivity extends SuningBaseActivity {

    @Override
    public String getStatisticsTitle() {
        return "云信消息-选择相册";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.plugin_camera_image_file, true);
        GridView gridView = (GridView) findViewById(R.id.fileGridView);
        LinearLayout btn_back = (LinearLayout) findViewById(R.id.btn_back);
        // The usual back button and right-hand controls are hidden; the cancel text shown below
        // takes over leaving the screen.
        btn_back.setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.photo));
        ImageView image_navi_yi = (ImageView) findViewById(R.id.navi_yi);
        image_navi_yi.setVisibility(View.GONE);
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        TextView text_cal = (TextView) findViewById(R.id.tx_title_calcel);
        text_cal.setVisibility(View.VISIBLE);
        text_cal.setOnClickListener(new CancelListener());

        gridView.setAdapter(new FolderAdapter(that));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as an index into
                // AlbumActivity.getContentList(), so the grid's folder order has to match that
                // list.
                AlbumActivity.setSelectListPos(position);
                AlbumActivity.setFolderName(AlbumActivity.getContentList().get(position).bucketName);

                DLIntent dlintent = new DLIntent();
                dlintent.setPluginPackage("com.mivaro.mobile.yunxin");
                dlintent.putExtra("from", "imgFile");
                dlintent.setPluginClass("com.mivaro.mobile.yunxin.activity.AlbumActivity");
                // The chosen folder travels back as a result rather than by starting AlbumActivity
                // here; the "from" extra marks it as coming from this picker.
                setPluginResult(RESULT_OK, dlintent);
                finish();
            }
        });

    }

    /**
     * Consumes the back key; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听按键KEYCODE_BACK：
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 标识当前选择的相册位置 为空
            AlbumActivity.setSelectListPos(-1);
            AlbumActivity.setFolderName("");
            // Clears the shared list of pending selections, so leaving this screen discards any
            // photos picked so far.
            Bimp.tempSelectBitmap.clear();
            DLIntent dlintent = new DLIntent();
            dlintent.setPluginPackage("com.mivaro.mobile.yunxin");
            dlintent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
            // For example, opened with from=modifyHeader the back key reports RESULT_CANCELED;
            // opened any other way it reports RESULT_OK, still pointing at ChatActivity.
            if ("modifyHeader".equals(getIntent().getStringExtra("from"))) {
                setPluginResult(RESULT_CANCELED, dlintent);
            } else {
                setPluginResult(RESULT_OK, dlintent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the back key, cancel reports RESULT_CANCELED whatever the launch extras were.
     */
    private class CancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 标识当前选择的相册位置 为空
            AlbumActivity.setSelectListPos(-1);
            AlbumActivity.setFolderName("");
            Bimp.tempSelectBitmap.clear();
            DLIntent dlintent = new DLIntent();
            dlintent.setPluginPackage("com.mivaro.mobile.yunxin");
            dlintent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
            setPluginResult(RESULT_CANCELED, dlintent);
            finish();
        }
    }
}
