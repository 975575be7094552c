/*
 * Shows a grid of device images for picking either up to five pictures for chat or one picture for
 * a profile header, chosen by the "from" extra equal to "modifyHeader". onCreate loads image
 * buckets through AlbumHelper into static contentList and the grid's dataList, then wires clicks
 * and syncs the finish button. Every choice goes into the static Bimp.tempSelectBitmap list, which
 * the grid adapter also reads, so other screens see the same selection. One reused DLIntent
 * launches the folder picker, clip and preview screens, and onActivityResult matches their request
 * codes, finishing with a result or clearing the selection.
 */
package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.AlbumGridViewAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.AlbumHelper;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageBucket;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends SuningBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG = AlbumActivity.class.getSimpleName();
    private Context mContext;
    private SuningBaseActivity mActivity;

    //选择多张图片相关参数
    public static List<ImageBucket> getContentList() { return contentList;}
    public static void setContentList(List<ImageBucket> list) {contentList = list;}
    /**
     * Static, so it outlives this activity; init overwrites it and onActivityResult indexes it
     * with selectListPos.
     */
    private static List<ImageBucket> contentList;
    /**
     * The adapter holds this same list object, so a folder switch changes it with clear/addAll
     * rather than reassigning it.
     */
    private ArrayList<ImageItem> dataList;//当前相册图片list
    private AlbumGridViewAdapter gridImageAdapter;
    /**
     * Stays -1 until a static setter stores a bucket index; onActivityResult ignores any value
     * outside 0..contentList.size()-1.
     */
    private static int selectListPos = -1;
    private static String folderName = "";
    private TextView mTitleView;
    public static void setSelectListPos(int pos) {selectListPos = pos;}
    public static void setFolderName(String name) {folderName = name;}
    private GridView gridView;
    private Button okButton;
    /**
     * The values 12, 13 and 14 are request codes that onActivityResult compares against
     * resultCode-checked results.
     */
    private int pickerImageFile = 12;//调相册
    private int clipImageFile = 13;//截取图像
    private int photosPreview = 14;//预览
    private TextView mPreview;
    private String from;
    /**
     * A single intent is reused for every launch and result, so extras put on it earlier (preview
     * paths, clip data) stay on it for later uses.
     */
    private DLIntent intent;
    /**
     * Local copy of the send-original flag; each change is mirrored into Bimp so other screens
     * read the same value.
     */
    private boolean isRiginal = false;
    private Button mPhotoRiginalBtn;
    private static Bitmap bitmap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38897, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.plugin_camera_album, true);
            mActivity = this;
            mContext = that;
            from = getIntent().getStringExtra("from");
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
            // Each new activity starts with send-original off, whatever an earlier screen left in
            // Bimp.
            Bimp.setIsSendOribinal(isRiginal);
            // init must run first: it creates gridImageAdapter, okButton and mPreview, which
            // initListener and isShowOkBt use.
            init();
            initListener();
            // 是否显示完成按钮
            isShowOkBt();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "\u4e91\u4fe1\u6d88\u606f-\u6240\u6709\u7167\u7247";
    }
    // 取消选择
    private void cancelSelectPhoto(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38898, new Class[0], Void.TYPE).isSupported) {
            Bimp.tempSelectBitmap.clear();//清空选择图片数组
            finish();
        }
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38899, new Class[0], Void.TYPE).isSupported) {
            AlbumHelper helper = AlbumHelper.getHelper();
            helper.init(mContext);
            contentList = helper.getImagesBucketList(false);
            SuningLog.d(TAG, contentList.toString());
            // The grid first shows every image across all buckets; a folder pick later narrows it
            // to one bucket.
            dataList = helper.getAllImageList(); // 相册所有数据
            LinearLayout backBtn = (LinearLayout) findViewById(R.id.btn_back);
            backBtn.setVisibility(View.VISIBLE);
            // Both the back button and the folder label open the folder picker rather than leaving
            // the screen.
            backBtn.setOnClickListener(new BackListener());

            TextView photoFolderBtn = (TextView) findViewById(R.id.tx_photo);
            photoFolderBtn.setVisibility(View.VISIBLE);
            photoFolderBtn.setOnClickListener(new BackListener());

            mTitleView = (TextView) findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(getString(R.string.all_album_title));
            ImageView yiBtn = (ImageView) findViewById(R.id.navi_yi);
            yiBtn.setVisibility(View.GONE);
            Button photoChangeBtn = (Button) findViewById(R.id.btn_right);
            photoChangeBtn.setVisibility(View.GONE);
            TextView txTitleCalcel = (TextView) findViewById(R.id.tx_title_calcel);
            txTitleCalcel.setVisibility(View.VISIBLE);
            txTitleCalcel.setOnClickListener(new CancelListener());

            RelativeLayout bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
            mPreview = (TextView) findViewById(R.id.tv_preview);
            mPreview.setOnClickListener(imagePreview);
            mPhotoRiginalBtn = (Button) findViewById(R.id.btn_photo_riginal);
            LinearLayout ll_photo_original = (LinearLayout) findViewById(R.id.ll_photo_original);
            ll_photo_original.setOnClickListener(photoClick);
            TextView textView1 = (TextView) findViewById(R.id.textView1);

            intent = new DLIntent();
            gridView = (GridView) findViewById(R.id.myGrid);
            // The adapter gets the selection list itself, so check marks track adds and removes
            // made here after notifyDataSetChanged.
            gridImageAdapter = new AlbumGridViewAdapter(that, dataList, Bimp.tempSelectBitmap);
            gridView.setAdapter(gridImageAdapter);
            TextView view = (TextView) findViewById(R.id.myText);
            // Shown by the GridView when dataList has no images.
            gridView.setEmptyView(view);
            okButton = (Button) findViewById(R.id.ok_button);
            // A selection carried over from earlier shows as the finish label plus its count, e.g.
            // 2 images give the finish text followed by "(2)".
            if (Bimp.tempSelectBitmap.size() > 0) {
                String str = getResources().getString(R.string.finish) + "(" + Bimp.tempSelectBitmap.size() + ")";
                okButton.setText(str);
            } else {
                okButton.setText(getResources().getString(R.string.finish));
            }
            // Picking a header needs no preview, original toggle or finish bar, so the bottom area
            // is hidden.
            if ("modifyHeader".equals(from)) {
                bottom_layout.setVisibility(View.GONE);
                mPhotoRiginalBtn.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
            } else {
                bottom_layout.setVisibility(View.VISIBLE);
                mPhotoRiginalBtn.setVisibility(View.VISIBLE);
                textView1.setVisibility(View.VISIBLE);
            }
            okButton.setOnClickListener(new AlbumSendListener());
        }
    }
    private int getEndPos(int pos){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 38900, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            if (gridView != null) {
                int tmpPos = gridView.getLastVisiblePosition();
                if (tmpPos < dataList.size()) {
                    pos = tmpPos;
                } else {
                    pos = dataList.size() - 1;
                }
            }
            return pos;
        }
    }
    private void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38901, new Class[0], Void.TYPE).isSupported) {
            gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(final ToggleButton toggleButton, final int position, boolean isChecked, Button chooseBt) {
                    if (!PatchProxy.proxy(new Object[]{toggleButton, position, new Byte(isChecked ? (byte) 1 : (byte) 0), chooseBt}, this, changeQuickRedirect, false, 38911, new Class[]{ToggleButton.class, Integer.TYPE, Boolean.TYPE, Button.class}, Void.TYPE).isSupported) {
                        // Caps the selection at five: with five already chosen, checking a sixth
                        // is undone at once; if the tapped image was already in the list it is
                        // removed instead and no toast is shown.
                        if (Bimp.tempSelectBitmap.size() >= 5 && isChecked) {
                            toggleButton.setChecked(false);
                            chooseBt.setSelected(false);
                            if (!removeOneData(dataList.get(position))) {
                                mActivity.displayToast(getResources().getString(R.string.only_choose_num));
                            }
                            return;
                        }
                        // Updates the item's own flag first, because addCheckedImages collects
                        // images by isSelected().
                        ImageItem item = dataList.get(position);
                        item.setSelected(isChecked);
                        if (isChecked) {
                            chooseBt.setSelected(true);
                            toggleButton.setChecked(true);
                            // 来自头像修改时,直接跳到截取图像页面
                            if ("modifyHeader".equals(from)) {
                                Bimp.tempSelectBitmap.clear();
                                Bimp.tempSelectBitmap.add(item);
                                gridImageAdapter.notifyDataSetChanged();
                                intent.setPluginPackage("com.mivaro.mobile.yunxin");
                                intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ClipPictureActivity");
                                intent.putExtra("from", "album");
                                startPluginActivityForResult(intent, clipImageFile);
                            } else {
                                // Adds every flagged image in dataList, not only this one,
                                // skipping those already chosen.
                                addCheckedImages();
                            }
                        } else {
                            // Unchecking removes the item from the shared list, so the finish
                            // count drops by one.
                            Bimp.tempSelectBitmap.remove(dataList.get(position));
                            chooseBt.setSelected(false);
                            toggleButton.setChecked(false);
                        }
                        // Recomputes the finish label and button state after any change.
                        isShowOkBt();
                    }
                }
            });
        }
    }
    /**
     * Walks dataList in order and appends each image whose isSelected() is true and that the
     * shared list lacks, so repeated calls add no duplicates; a null or empty dataList adds
     * nothing.
     */
    private void addCheckedImages() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38902, new Class[0], Void.TYPE).isSupported) {
            if (dataList != null && !dataList.isEmpty()) {
                for (ImageItem image : dataList) {
                    if (image.isSelected() && !Bimp.tempSelectBitmap.contains(image)) {
                        Bimp.tempSelectBitmap.add(image);
                    }
                }
            }
        }
    }
    /**
     * Returns true only when the image was in the shared list and has been removed, refreshing the
     * finish button; the cap check uses false to show the limit toast.
     */
    private boolean removeOneData(ImageItem imag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imag}, this, changeQuickRedirect, false, 38903, new Class[]{ImageItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (Bimp.tempSelectBitmap.contains(imag)) {
            Bimp.tempSelectBitmap.remove(imag);
            isShowOkBt();
            return true;
        }
        return false;
    }
    /**
     * Public so callers can refresh the bottom bar: a non-empty selection shows the count and
     * enables finish and preview, an empty one disables both. The null check skips all work when
     * init has not yet created okButton.
     */
    public void isShowOkBt() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38904, new Class[0], Void.TYPE).isSupported) {
            if (okButton != null) {
                if (Bimp.tempSelectBitmap.size() > 0) {
                    String str = getResources().getString(R.string.finish) + "(" + Bimp.tempSelectBitmap.size() + ")";
                    okButton.setText(str);
                    okButton.setEnabled(true);
                    mPreview.setEnabled(true);
                    mPreview.setTextColor(0xFFFF5500);
                } else {
                    okButton.setText(getResources().getString(R.string.finish));
                    okButton.setEnabled(false);
                    mPreview.setEnabled(false);
                    mPreview.setTextColor(0xFF222222);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 38905, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    // 相册选择图片
    private class BackListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38913, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Opens the folder list for a result; on return onActivityResult uses
                // selectListPos and folderName to load that bucket.
                intent.setPluginPackage("com.mivaro.mobile.yunxin");
                intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ImageFileActivity");
                // Passes "from" on so the folder screen knows the picking mode.
                intent.putExtra("from", from);
                startPluginActivityForResult(intent, pickerImageFile);
            }
        }
    }

    //完成按钮
    private class AlbumSendListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38912, new Class[]{View.class}, Void.TYPE).isSupported) {

                // 来自头像修改时 or 来自聊天时
                if ("modifyHeader".equals(from)) {
                    intent.setPackage("com.mivaro.mobile.yunxin");
                    intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ClipPictureActivity");
                    intent.putExtra("from", "album");
                    startPluginActivityForResult(intent, clipImageFile);
                } else {
                    intent.setPluginPackage("com.mivaro.mobile.yunxin");
                    intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
                    setPluginResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    // 取消
    private class CancelListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38914, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Cancel clears the shared selection before closing, unlike back.
                cancelSelectPhoto();
            }
        }
    }

    @Override
    public void onRestart() {
        // Another screen may have changed the shared selection while this one was hidden, so the
        // finish label is refreshed on return.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38906, new Class[0], Void.TYPE).isSupported) {
            // 是否显示完成按钮
            this.isShowOkBt();
            super.onRestart();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38907, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 38908, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any RESULT_CANCELED from a sub-screen, including the folder picker, clears the
            // selection and closes this screen.
            if (resultCode == RESULT_OK) {
                if (requestCode == pickerImageFile) {// 相册选择图片
                    SuningLog.e("AlbumActivity", "selectListPos:" + selectListPos);
                    // Replaces the shown images with the chosen bucket only for an in-range index
                    // and a built dataList; otherwise the grid is left as it was.
                    if (selectListPos >= 0 && selectListPos < contentList.size() && dataList != null) {
                        dataList.clear();
                        dataList.addAll(contentList.get(selectListPos).imageList);
                        gridImageAdapter.notifyDataSetChanged();
                    }
                    // Retitles the screen only when a non-empty folder name was stored.
                    if (!TextUtils.isEmpty(folderName)) {
                        mTitleView.setText(folderName);
                    }
                } else if (requestCode == clipImageFile) {// 截取图像
                    // When the clip screen reports a clip, its bytes pass straight through in this
                    // screen's result; otherwise the single header choice is dropped so the user
                    // can pick again.
                    boolean flag = data.getBooleanExtra("isClip", false);
                    byte[] bys = data.getByteArrayExtra("bitmap");
                    if (flag) {
                        intent.putExtra("isClip", true);
                        intent.putExtra("bitmap", bys);
                        setPluginResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // 取消图片选择
                        Bimp.tempSelectBitmap.clear();
                        gridImageAdapter.notifyDataSetChanged();
                    }
                } else if (requestCode == photosPreview) {
                    // The preview screen either sends at once, closing with RESULT_OK, or comes
                    // back so the grid and the original button reflect choices made there.
                    boolean isSend = data.getBooleanExtra("previewsend", false);
                    boolean preview_isoriginal = data.getBooleanExtra("preview_isoriginal", false);
                    if (isSend) {
                        intent.setPluginPackage("com.mivaro.mobile.yunxin");
                        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
                        setPluginResult(RESULT_OK, intent);
                        finish();
                    } else {
                        gridImageAdapter.notifyDataSetChanged();
                        if (preview_isoriginal) {
                            mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_selected);
                        } else {
                            mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_normal);
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                cancelSelectPhoto();
            }
        }
    }

    private View.OnClickListener imagePreview = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38909, new Class[]{View.class}, Void.TYPE).isSupported) {
                ArrayList<String> path = new ArrayList<String>();
                // Paths are collected in selection order and, with the send-original flag, go on
                // the shared intent to the preview screen.
                if (Bimp.tempSelectBitmap != null) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        path.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    intent.putStringArrayListExtra("preview_urls", path);
                    intent.putExtra("preview_isoriginal", Bimp.isSendOribinal());
                    intent.setPluginPackage("com.mivaro.mobile.yunxin");
                    intent.setPluginClass("com.mivaro.mobile.yunxin.activity.AlbumPreviewActivity");
                    startPluginActivityForResult(intent, photosPreview);
                }
            }
        }
    };

    private View.OnClickListener photoClick = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38910, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Flips the flag on each tap and mirrors it into Bimp before repainting the
                // button.
                isRiginal = !isRiginal ? true : false;
                Bimp.setIsSendOribinal(isRiginal);
                SuningLog.w(TAG, "--isSendOribinal = " + Bimp.isSendOribinal());
                if (isRiginal) {
                    mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_selected);
                } else {
                    mPhotoRiginalBtn.setBackgroundResource(R.drawable.photo_normal);
                }
            }
        }
    };

}
