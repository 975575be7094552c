/*
 * Supplies the cells of an image-picker grid, where each cell shows a thumbnail of one ImageItem
 * with a toggle and a companion button whose checked and selected state mirrors whether that item
 * is in the selected list. The adapter keeps the two lists it was given, so changes the caller
 * makes to them appear on the next bind. Toggle clicks go to the listener set through
 * setOnItemClickListener, along with the position and the companion button. The adapter never
 * edits the selected list itself, so the listener has to update it and refresh the grid.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.ArrayList;

/**
 * 相册适配器
 *
 */

public class AlbumGridViewAdapter extends BaseAdapter {

    private static final String TAG = "AlbumGridViewAdapter";
    private Context mContext;
    private ArrayList<ImageItem> dataList;     //当前需要显示的数据
    /**
     * Membership is tested with ArrayList.contains, so it depends on ImageItem's equals.
     */
    private ArrayList<ImageItem> selectedDataList;    //已选择的图片,用来判断是否已被选择
    private DisplayMetrics dm;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Thumbnail decode size in pixels, taken from the 80dp dimension and passed as both width and
     * height to the image loader.
     */
    private int mReSize;

    public interface OnItemClickListener {
        void onItemClick(ToggleButton button, int position, boolean isChecked, Button chooseBt);
    }

    public AlbumGridViewAdapter(Context mContext, ArrayList<ImageItem> dataList, ArrayList<ImageItem> selectedDataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        dm = new DisplayMetrics();
        ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mReSize = mContext.getResources().getDimensionPixelSize(R.dimen.public_space_80dp);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SuningLog.d(TAG, "--getView-begin--" + position);
        final ImageItem item = dataList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.plugin_camera_select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView
                    .findViewById(R.id.toggle_button);
            holder.choosetoggle = (Button) convertView
                    .findViewById(R.id.choosedbt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = null;
        if (dataList != null && dataList.size() > position) {
            path = item.getImagePath();
        } else {
            path = "camera_default";
        }

        // A path containing "camera_default" shows the no-pictures drawable and skips the image
        // loader.
        if (path.contains("camera_default")) {
            holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            SuningLog.d(TAG, "--getView---"  + item.toString());
            YXImageUtils.loadImage(mContext, holder.imageView, item.getImagePath(), R.drawable.plugin_camera_no_pictures, mReSize, mReSize);
        }

        // Positions are re-tagged on every bind because a recycled view still carries the position
        // of the row it showed before.
        holder.toggleButton.setTag(position);
        holder.choosetoggle.setTag(position);

        // A new listener is built on each bind, capturing this row's position and button and
        // replacing the one left from the view's earlier use.
        holder.toggleButton.setOnClickListener(new ToggleClickListener(holder.choosetoggle, (int) holder.toggleButton.getTag()));

        // The checked state is reset from the selected list on every bind, so a recycled view
        // never keeps another row's check.
        if (selectedDataList.contains(item)) {
            holder.toggleButton.setChecked(true);
            holder.choosetoggle.setSelected(true);
        } else {
            holder.toggleButton.setChecked(false);
            holder.choosetoggle.setSelected(false);
        }
        return convertView;
    }

    private class ToggleClickListener implements View.OnClickListener {
        Button chooseBt;
        int position;

        public ToggleClickListener(Button chooseBt, int position) {
            this.chooseBt = chooseBt;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ToggleButton toggleButton = (ToggleButton) view;
            // The listener may not be set yet, and the list may have shrunk since this row was
            // bound, so both are checked before forwarding.
            if (dataList != null && mOnItemClickListener != null && position < dataList.size()) {
                // ToggleButton flips its own state before calling click listeners, so isChecked is
                // already the new state.
                mOnItemClickListener.onItemClick(toggleButton, position, toggleButton.isChecked(), chooseBt);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Caches the three child views of an inflated cell in the view's tag, so a recycled cell skips
     * findViewById.
     */
    static class ViewHolder {
        private ImageView imageView;
        private ToggleButton toggleButton;
        private Button choosetoggle;
    }

}
