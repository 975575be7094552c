/*
 * Lists the image folders held in AlbumActivity's shared content list, one row per ImageBucket,
 * showing the first image as a cover, the bucket name and its image count in parentheses. The
 * adapter keeps no copy of the data: getCount and getView read AlbumActivity.getContentList() on
 * each call, so changes to that list show after the list view is told to redraw. Most methods
 * first ask PatchProxy whether a patch handles the call and, if so, return the patch's result
 * instead of running their own body.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.AlbumActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageBucket;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

/**
 * 文件夹adapter
 *
 */
public class FolderAdapter extends BaseAdapter {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Shared by all getView calls: each call points it at the holder of the row being bound, so
     * its value only matters inside one getView call.
     */
    ViewHolder holder = null;

    public FolderAdapter(Context context) {
        init(context);
    }

    /**
     * 初始化上下文并获取屏幕尺寸
     *
     * @param context
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39233, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this line throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39234, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null content list counts as zero rows rather than failing.
        if (null != AlbumActivity.getContentList()) {
            return AlbumActivity.getContentList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39235, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Returns the position itself, boxed, not the ImageBucket; callers needing the bucket read
        // AlbumActivity.getContentList() instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 39236, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ImageBucket item;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run once per inflated row.
        if (convertView == null) {
            // Inflated with no parent, so the root layout_ attributes from the XML are not applied
            // to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_folder, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.file_image);
            holder.folderName = (TextView) convertView.findViewById(R.id.name);
            holder.folderPhotoNum = (TextView) convertView.findViewById(R.id.photo_num);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are filled only when position indexes into a non-empty list; otherwise the view is
        // returned as inflated or recycled.
        if (null != AlbumActivity.getContentList() && AlbumActivity.getContentList().size() > 0 && position < (AlbumActivity.getContentList().size())) {
            // 正常情况
            String path = "android_hybrid_camera_default";
            // path starts as a marker value and is replaced by the first image's path only when
            // the bucket has a first image, so the check below picks the placeholder drawable when
            // there is no cover, or when the real path itself contains the marker.
            item = AlbumActivity.getContentList().get(position);
            if (null != item.imageList && null != item.imageList.get(0)) {
                path = item.imageList.get(0).getImagePath();
                holder.folderName.setText(item.bucketName);
                holder.folderPhotoNum.setText("(" + item.getCount() + ")");
            }
            if (path.contains("android_hybrid_camera_default")) {
                holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
            } else {
                ImageItem imageItem = item.imageList.get(0);
                String imageUrl = imageItem.getImagePath();
                // The load is skipped when the ImageView's tag already holds this URL, so
                // rebinding a recycled row to the same folder does not restart the request; a
                // missing tag or a different URL starts a load with the no-pictures drawable as
                // placeholder.
                if (YXImageUtils.isTagNull(holder.imageView) || YXImageUtils.isImageUrlChanged(holder.imageView, imageUrl)) {
                    YXImageUtils.loadImage(mContext, holder.imageView, item.imageList.get(0).getImagePath(), R.drawable.plugin_camera_no_pictures, imageUrl, 120, 120);
                }
            }
        }
        return convertView;
    }

    /**
     * Row view cache stored as the tag of each inflated row.
     */
    static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 文件夹缩略图
         */
        private ImageView imageView;

        /**
         * 文件夹名称
         */
        private TextView folderName;

        /**
         * 文件夹图片数量
         */
        private TextView folderPhotoNum;

    }
}
