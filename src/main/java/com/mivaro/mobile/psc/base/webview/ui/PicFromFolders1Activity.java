/*
 * Lists the device's image folders from the media store, with a "Camera" folder moved to the top;
 * each row shows the folder name, its image count and a preview. Tapping a row opens
 * PicFromFolders2Activity with the upload URL, the limit and the current selection, and the set it
 * sends back replaces selectedPaths. The header confirm action uploads the selection through
 * UploadUtils and returns the server string under "picsUrlOnServer". If the second screen has
 * already uploaded, its result is passed straight up and this screen closes as well.
 */
package com.mivaro.mobile.psc.base.webview.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.BitmapUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ImageLoaderForCamera;
import com.mivaro.mobile.ucwv.utils.UploadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PicFromFolders1Activity extends SuningLsyBaseActivity implements AdapterView.OnItemClickListener {
    private ListView folderList;
    private List<HashMap<String, String>> folders;
    private ImageLoaderForCamera imageLoader;
    private int selectedCount = 0;
    private int maxNum;
    private String serverUrl;
    private TextView headerConfirmView;
    /**
     * Starts empty and is replaced by the set the folder screen returns, so code must read the
     * field rather than hold an older set.
     */
    private HashSet<String> selectedPaths = new HashSet<String>(5);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_folderlist, true);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        serverUrl = getIntent().getStringExtra("serverUrl");
        // The limit is kept within 1 to 5: a missing extra gives 5, and out-of-range values such
        // as 0 or 8 are replaced by 5.
        maxNum = getIntent().getIntExtra("pic_max_num_can_choose", 5);
        if(maxNum < 1 || maxNum > 5)
            maxNum = 5;
        if (imageLoader == null) {
            imageLoader = new ImageLoaderForCamera(PicFromFolders1Activity.this);
        }
        // initView calls methods on headerConfirmView, so onCreateHeader must already have created
        // it by this point.
        initView();
    }

    private void initView() {
        headerConfirmView.setText(R.string.app_dialog_confirm);
        updateConfirmState();
        folderList = (ListView) findViewById(R.id.lv_folder);
        folderList.setOnItemClickListener(this);
        // folders has to be filled before the adapter is set, because getCount reads
        // folders.size() directly.
        loadFolders();
        folderList.setAdapter(new ImageFolderAdapter());
    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        super.onCreateHeader(headerBar);
        headerConfirmView = headerBar.addTextAction("", confirmListener);
    }
    /**
     * Confirm is disabled and greyed while nothing is selected. The title shows the count against
     * the limit, e.g. 2 of 5 as "（2/5）".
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

    // Uploads the selected pictures
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedPaths == null || selectedPaths.size() <= 0)
                return;
            showLoadingView();
            uploadSelected();
        }
    };

    /**
     * Reads rows straight from the folders list; each row map holds "folderName", "imageNum" and
     * "imageShow".
     */
    class ImageFolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // A fresh holder is built on every call, but it is discarded when a recycled view
            // already carries one in its tag.
            ImageFolderViewHolder viewHolder = new ImageFolderViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(PicFromFolders1Activity.this).inflate(R.layout.publish_folder_list_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
                viewHolder.folderNameView = (TextView) convertView.findViewById(R.id.tv_folder_name);
                viewHolder.imageCountView = (TextView) convertView.findViewById(R.id.tv_image_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageFolderViewHolder) convertView.getTag();
                // A recycled row still shows the previous folder's picture, so the placeholder is
                // put back before the new preview loads.
                viewHolder.imageView.setImageResource(R.mipmap.default_small);
            }
            viewHolder.folderNameView.setText(folders.get(position).get("folderName"));
            viewHolder.imageCountView.setText(folders.get(position).get("imageNum"));
            BitmapUtils.loadImageWithImageLoaderFromSD(imageLoader, PicFromFolders1Activity.this, viewHolder.imageView, folders.get(position).get("imageShow"), R.mipmap.default_small, 100, 100, null);
            return convertView;
        }


        class ImageFolderViewHolder {
            public ImageView imageView;
            public TextView folderNameView;
            public TextView imageCountView;
        }
    }

    /**
     * Rebuilds folders from scratch. A null cursor leaves the list empty and shows a toast asking
     * to check the SD card, and an empty cursor leaves it empty with no message. The cursor must
     * have the DATA, BUCKET_DISPLAY_NAME and "count" columns, or getColumnIndexOrThrow throws.
     */
    private void loadFolders() {
        folders = new ArrayList<HashMap<String, String>>();
        Cursor cursor = BitmapUtils.queryImageFolderList(PicFromFolders1Activity.this);
        if (cursor == null) {
            displayToast("未找到图片，请确认是否已安装SD卡");
        } else {
            if (cursor.moveToFirst()) {
                // moveToFirst only checks that rows exist; the loop then visits every row by
                // position.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String thumbnailId = cursor.getString(cursor.getColumnIndexOrThrow("count"));
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imageShow", path);
                    map.put("folderName", thumbnail);
                    map.put("imageNum", thumbnailId); // number of pics in
                    // folder
                    if ("Camera".equals(thumbnail) && i != 0) {
                        folders.add(0, map);
                    } else {
                        folders.add(map);
                    }
                }
            }
            cursor.close();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The folder is identified by its display name under the key "Buket". 4353 is the request
        // code that onActivityResult checks for.
        Intent intent = new Intent(this, PicFromFolders2Activity.class);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("Buket", folders.get(position).get("folderName"));
        intent.putExtra("pic_max_num_can_choose", maxNum);
        // The current selection goes along so that images already chosen in other folders stay
        // counted against the limit.
        intent.putExtra("selectedPicPaths", selectedPaths);
        startActivityForResult(intent, 4353);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }
    /**
     * The Handler is created on the main thread inside the click handler, so its callbacks run
     * there. Every message hides the loading view. 1101 carries an optional error text for a
     * toast, and 1102 carries the uploaded pictures' server string.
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
                            SuningToast.showMessage(PicFromFolders1Activity.this, msgObj);
                        }
                        break;

                    case 1102:// success
                        String picsUrl = (String) msg.obj;
                        Intent intent = new Intent();
                        intent.putExtra("picsUrlOnServer", picsUrl);
                        PicFromFolders1Activity.this.setResult(RESULT_OK, intent);
                        // Clearing the selection and refreshing the header before finish leaves
                        // confirm disabled.
                        selectedPaths.clear();
                        updateConfirmState();
                        PicFromFolders1Activity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK means the folder screen was left through its back action and carries the
        // updated set under "selected". RESULT_FIRST_USER means it already uploaded, so its data,
        // holding "picsUrlOnServer", is forwarded as RESULT_OK and this screen closes too. Any
        // other result code keeps the existing selection.
        switch (requestCode) {
            case 4353:
                if (resultCode == RESULT_OK) {
                    selectedPaths = (HashSet<String>) data.getSerializableExtra("selected");
                    updateConfirmState();
                }else if(resultCode == RESULT_FIRST_USER){
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
    }
}
