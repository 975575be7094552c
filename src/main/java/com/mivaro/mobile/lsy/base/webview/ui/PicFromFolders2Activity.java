/*
 * Shows a grid of device images, lets the user pick up to a limit, then either uploads the picks
 * or hands them back to the caller. onCreate reads the extras, fills picturePaths from the media
 * store through loadImages and queryImages, then sets up the header button and the grid. The
 * activity and SelectPictureAdapter share one selectedPaths set, so onItemClick edits it and then
 * calls notifyDataSetChanged and updateTitle to keep the grid and header in step. The header text
 * action uploads the set and returns result code 1 with the server reply; the header back action
 * returns RESULT_OK with the set itself.
 */
package com.mivaro.mobile.lsy.base.webview.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.ImageLoaderForCamera;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.ucwv.utils.UploadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 从文件夹选择图片
 *
 */
public class PicFromFolders2Activity extends SuningLsyBaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Hook read by this class's PatchProxy.proxy calls; while it is null, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GridView gridView;
    private SelectPictureAdapter adapter;
    /**
     * Image file paths in query order, newest modified first; the adapter reads this same list, so
     * it must be filled before the grid is shown.
     */
    private List<String> picturePaths;
    private String bucketName;
    /**
     * Chosen paths, seeded from the caller's selectedPicPaths extra so a reopened picker keeps
     * earlier picks, and shared by reference with the adapter.
     */
    private HashSet<String> selectedPaths;
    private Cursor cursor;
    private ImageLoaderForCamera imageLoader;
    private TextView confirmButton;
    private String folderPath;
    private int selectedCount = 0;
    /**
     * Upper bound on selectedPaths.size(); readIntentExtras replaces it with the
     * pic_max_num_can_choose extra, which falls back to 5 when absent.
     */
    private int maxNum = 5;
    /**
     * Upload target from the serverUrl extra, passed unchanged to UploadUtils.
     */
    private String serverUrl;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // When PatchProxy reports the call as supported, a replacement body has already run and
        // the code below is skipped; the same guard recurs in the methods that follow.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11449, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_base_publish_pic_grid, true);
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(true);
        // Extras and the image list must be ready before initViews, which hands picturePaths,
        // selectedPaths and imageLoader to the adapter and reads selectedPaths for the title.
        readIntentExtras();
        initViews();
    }

    private void initViews()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // confirmButton is created in onCreateHeader, so that callback must have run by now or
        // this line throws a NullPointerException.
        confirmButton.setText(R.string.app_dialog_confirm);
        // The header back arrow does not simply close the screen: it runs confirmListener and
        // returns the current selection with RESULT_OK.
        setHeaderBackClickListener(confirmListener);
        updateTitle();
        gridView = (GridView) findViewById(R.id.gdv_pre_showpic);
        gridView.setOnItemClickListener(this);
        // Because the adapter gets the same list and set objects, later edits in onItemClick
        // appear after notifyDataSetChanged without a new adapter.
        adapter = new SelectPictureAdapter(PicFromFolders2Activity.this, picturePaths, selectedPaths, imageLoader);
        gridView.setAdapter(adapter);
    }


    @Override
    public void onCreateHeader(HeaderBar headerBar)
    {
        if (PatchProxy.proxy(new Object[]{headerBar}, this, changeQuickRedirect, false, 11451, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateHeader(headerBar);
        // The action starts with empty text; initViews sets its label, and updateTitle sets its
        // enabled state and color.
        confirmButton = headerBar.addTextAction("", new View.OnClickListener()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v)
            {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11459, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading view stays up until the upload Handler receives a message, and
                // hiding it is the first thing that Handler does.
                showLoadingView();
                uploadPictures();
            }
        });
    }

    /**
     * Sends selectedPaths to serverUrl and waits for the result on a Handler. Message 1101 shows
     * its error text, if there is one, and keeps the activity open. Message 1102 returns the
     * server string under picsUrlOnServer and closes the activity. Any other what value only hides
     * the loading view.
     */
    private void uploadPictures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UploadUtils uploadUtils = new UploadUtils();
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread from onClick, so handleMessage can touch views.
        uploadUtils.uploadImage(serverUrl, selectedPaths, new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11460, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoadingView();
                String picsUrlOnServer;
                switch (msg.what) {
                    case 1101:
                        if (msg.obj != null) {
                            String errorMsg = (String) msg.obj;
                            SuningToast.showMessage(PicFromFolders2Activity.this, errorMsg);
                        }
                        break;
                    case 1102:
                        picsUrlOnServer = (String) msg.obj;
                        Intent intent = new Intent();
                        intent.putExtra("picsUrlOnServer", picsUrlOnServer);
                        // Result code 1 equals Activity.RESULT_FIRST_USER, which differs from the
                        // RESULT_OK that confirmListener uses, so the two exits can be told apart
                        // by code.
                        setResult(1, intent);
                        // Clearing the set also clears what the adapter sees, since both hold the
                        // same object; updateTitle then disables the button before the activity
                        // finishes.
                        selectedPaths.clear();
                        updateTitle();
                        finish();
                        break;
                }
            }
        });
    }
    /**
     * Reads the extras and fills the image list; the null checks guarantee a non-null set, list
     * and loader whatever the caller sends.
     */
    private void readIntentExtras()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        serverUrl = getIntent().getStringExtra("serverUrl");
        maxNum = getIntent().getIntExtra("pic_max_num_can_choose", 5);
        // The cast relies on the caller storing a HashSet under selectedPicPaths; if the extra is
        // missing the result is null, and the next lines replace it with an empty set.
        selectedPaths = (HashSet<String>) getIntent().getSerializableExtra("selectedPicPaths");
        if (selectedPaths == null) {
            selectedPaths = new HashSet<>();
        }
        bucketName = getIntent().getStringExtra("Buket");
        if (picturePaths == null)
        {
            picturePaths = new ArrayList<String>();
        }

        // picturePaths is created first because loadImages appends to it; a null bucketName makes
        // queryImages search camera folders instead of one bucket.
        loadImages(bucketName);
        if (imageLoader == null)
        {
            imageLoader = new ImageLoaderForCamera(this);
        }
    }

    /**
     * Recomputes the count from selectedPaths. With nothing selected, the confirm action is
     * disabled and greyed; otherwise it is enabled. For 2 picks out of 5, the title reads
     * 选择图片（2/5）.
     */
    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedCount = selectedPaths.size();
        if (selectedCount < 1) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(getResources().getColor(R.color.pub_color_909090));
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
        }
        setHeaderTitle("选择图片（" + selectedCount + "/" + maxNum +"）");
    }

    /**
     * Returns the live selectedPaths set under the selected extra with RESULT_OK; unlike the
     * upload action, it sends local paths and does not clear the set.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11461, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("selected", selectedPaths);
            setResult(RESULT_OK, intent);
            finish();
        }
    };


    /**
     * Copies the DATA column of every row into picturePaths, keeping the query's newest-first
     * order, and closes the cursor in both branches. lastFolder ends as the folder of the final
     * row; for example, /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera. A null or empty
     * result leaves the list unchanged.
     */
    private void loadImages(String bucketName)
    {
        if (PatchProxy.proxy(new Object[]{bucketName}, this, changeQuickRedirect, false, 11455, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        cursor = queryImages(bucketName);
        if (cursor != null && cursor.moveToFirst())
        {
            String lastFolder = null;
            for (int index = 0; index < cursor.getCount(); index++)
            {
                // moveToFirst above only tests for rows; each pass positions the cursor
                // explicitly, so the loop visits rows 0 to getCount()-1.
                cursor.moveToPosition(index);
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                picturePaths.add(path);
                lastFolder = path.substring(0, path.lastIndexOf('/'));
            }

            cursor.close();
            if ((bucketName == null || "Camera".equals(folderPath)) && lastFolder != null)
            {
                folderPath = lastFolder;
            }
        }
        else if (cursor != null)
        {
            cursor.close();
        }
    }

    /**
     * 根据传入的bucketName查询图片
     *
     * @param bucketName 如果为空则搜索相机目录中的图片
     */
    private Cursor queryImages(String bucketName)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bucketName}, this, changeQuickRedirect, false, 11456, new Class[]{String.class}, Cursor.class);
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        ContentResolver resolver = getContentResolver();
        // Without a bucket, the filter matches any file path containing Camera; with one, it must
        // match the media store bucket name exactly. Rows come back sorted by date_modified,
        // newest first.
        String selection = bucketName == null ? "_data LIKE ?" : "bucket_display_name = ?";
        String[] selectionArgs = bucketName == null ? new String[]{"%Camera%"} : new String[]{bucketName};
        String[] columns =
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA};
        Cursor cursor =
                resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, "date_modified DESC");
        //如果bucketName是空并且游标查询返回结果为空，则从名字含DCIM中搜索文件
        if (bucketName == null && (cursor == null || cursor.getCount() == 0))
        {
            if (cursor != null)
            {
                cursor.close();
            }
            // Only the pattern changes and the _data LIKE clause stays, so the retry matches any
            // path containing DCIM.
            selectionArgs = new String[]{"%DCIM%"};
            cursor =
                    resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, "date_modified DESC");
        }
        // The cursor may be null if the resolver returns null; loadImages checks for that before
        // reading.
        return cursor;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11457, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Toggles the tapped path. A selected path is removed even at the limit; an unselected one
        // is added only while fewer than maxNum are chosen. With maxNum 5 and 5 chosen, tapping a
        // new image only shows the limit toast, and the set stays at 5.
        String path = (String) this.adapter.getItem(position);
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= maxNum) {
            SuningToast.showMessage(this, getString(R.string.lsy_base_take_pic_max, maxNum));
        } else {
            selectedPaths.add(path);
        }

        // The redraw and title update run in every branch, including the rejected add, where they
        // leave the screen unchanged.
        this.adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onDestroy()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the image loader that readIntentExtras created, then drops the reference.
        if (imageLoader != null)
        {
            imageLoader.destroy();
            imageLoader = null;
        }
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }
}
