/*
 * Grid adapter that shows one thumbnail per path and marks each path found in a selection set. It
 * stores the caller's list and set references, not copies, so the owner edits them and calls
 * notifyDataSetChanged to refresh. Thumbnails load through BitmapUtils2 using the supplied
 * ImageLoaderForCamera.
 */
package com.mivaro.mobile.lsy.base.webview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.util.BitmapUtils2;
import com.mivaro.mobile.lsy.base.util.ImageLoaderForCamera;

import java.util.List;
import java.util.Set;

/**
 * 选择图片的列表适配器
 */
public class SelectPictureAdapter extends BaseAdapter
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater inflater;
    private Context context;
    private List<String> paths;
    /**
     * May be null; getView then draws every cell as unselected.
     */
    private Set<String> mSelectedPicPaths;
    private ImageLoaderForCamera mImageLoader;

    public SelectPictureAdapter(Context context, List<String> paths, Set<String> selectedPaths, ImageLoaderForCamera imageLoader)
    {
        this.context = context;
        this.paths = paths;
        this.mSelectedPicPaths = selectedPaths;
        inflater = LayoutInflater.from(context);
        this.mImageLoader = imageLoader;
    }

    @Override
    public int getCount()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11462, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // One cell per path; the list is read live, so its size at the time of each call is what
        // counts.
        return paths.size();
    }

    @Override
    public Object getItem(int position)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11463, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the path string itself; PicFromFolders2Activity casts it back to String when
        // toggling selection.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11464, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder = null;
        // A recycled convertView already carries its ViewHolder as its tag, so child lookups by id
        // happen only when a cell is first inflated.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.lsy_base_select_picture_grid_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.cover = convertView.findViewById(R.id.view_cover);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loads this position's file into the cell image, with the default small image resource
        // passed along; this runs on every bind, so a recycled cell is given the new path's
        // picture.
        BitmapUtils2.loadImage(mImageLoader, context, holder.image, paths.get(position), R.mipmap.lsy_base_default_small, 100, 100, null);
        
        // Both branches set both the cover and the icon, so a recycled cell never keeps the
        // previous path's selected look.
        if (mSelectedPicPaths != null && mSelectedPicPaths.contains(paths.get(position))) {
            holder.cover.setVisibility(View.VISIBLE);
            holder.selectIcon.setImageResource(R.mipmap.lsy_base_checkbox_pic_select);
        } else {
            holder.cover.setVisibility(View.GONE);
            holder.selectIcon.setImageResource(R.mipmap.lsy_base_checkbox_pic_normal);
        }
        return convertView;
    }

    /**
     * Caches the three child views of a cell so that rebinding skips findViewById.
     */
    class ViewHolder
    {
        ImageView image;
        ImageView selectIcon;
        View cover;
    }
}
