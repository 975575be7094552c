/*
 * Binds a list of image paths to grid cells, loading each thumbnail through BitmapUtils. Cells
 * whose path is in the selected set get a visible cover and a checked icon. The list and set
 * references are stored as given, so changes the owner makes appear on the next redraw after
 * notifyDataSetChanged.
 */
package com.mivaro.mobile.psc.base.webview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.BitmapUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ImageLoaderForCamera;

import java.util.List;
import java.util.Set;

public class SelectPictureAdapter extends BaseAdapter {

    private Context context;
    private List<String> paths;
    private Set<String> mSelectedPicPaths;
    private LayoutInflater inflater;
    private ImageLoaderForCamera mImageLoader = null;

    /**
     * The selected set may be null, in which case every cell is drawn unselected.
     */
    public SelectPictureAdapter(Context context, List<String> paths, Set<String> selectedPathsSet, ImageLoaderForCamera imageLoader) {
        this.context = context;
        this.paths = paths;
        this.mSelectedPicPaths = selectedPathsSet;
        inflater = LayoutInflater.from(this.context);
        this.mImageLoader = imageLoader;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles cells through the holder stored in the view tag. Both the selected and unselected
     * branches set the cover and icon every time, because a recycled cell still shows the state of
     * the path it held before.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectPictureViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.select_picture_grid_item, null);
            holder = new SelectPictureViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.coverView = convertView.findViewById(R.id.view_cover);
            holder.checkView = (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(holder);
        } else {
            holder = (SelectPictureViewHolder) convertView.getTag();
        }
        BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, context, holder.imageView, paths.get(position), R.mipmap.default_small, 100, 100, null);

        // Membership is checked per path, so the same path appearing twice in the list is marked
        // in both cells.
        if (null != mSelectedPicPaths && mSelectedPicPaths.contains(paths.get(position))) {
            holder.coverView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(R.mipmap.checkbox_pic_select);
        } else {
            holder.coverView.setVisibility(View.GONE);
            holder.checkView.setImageResource(R.mipmap.checkbox_pic_normal);
        }
        return convertView;
    }

    class SelectPictureViewHolder {
        public ImageView imageView;
        public View coverView;
        public ImageView checkView;
    }

}
