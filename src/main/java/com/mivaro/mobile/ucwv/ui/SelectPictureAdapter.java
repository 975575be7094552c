/*
 * Shows a list of file paths as square grid cells, loads each picture through Glide, and marks the
 * cells whose path is in the selected set. The list and the set are held by reference, so changes
 * the caller makes to them appear when the cells are bound again.
 */
package com.mivaro.mobile.ucwv.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * The pictures of a folder in a grid, each with a mark when it is chosen.
 */
public class SelectPictureAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mPaths;
    private final Set<String> mSelectedPaths;

    public SelectPictureAdapter(Context context, List<String> paths, Set<String> selectedPaths) {
        mContext = context;
        mPaths = paths;
        mSelectedPaths = selectedPaths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is always a FrameLayout built below, with the image as child 0 and the
        // mark as child 1; the binding depends on that order.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            // A quarter of the screen width: 1080 px gives 270 px cells and a 67 px mark after
            // integer division.
            int side = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            cell = new FrameLayout(mContext);
            cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(side, side));
            TextView mark = new TextView(mContext);
            mark.setText("\u2713");
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(Color.parseColor("#FF3893FD"));
            mark.setGravity(Gravity.CENTER);
            cell.addView(mark, new FrameLayout.LayoutParams(side / 4, side / 4, Gravity.TOP | Gravity.END));
        }
        String path = mPaths.get(position);
        // Loads on every bind, recycled cells included, so the cell shows the picture for this
        // position's path.
        Glide.with(mContext).load(new File(path)).into((ImageView) cell.getChildAt(0));
        // Set in both directions because a recycled cell can still carry the previous position's
        // mark.
        cell.getChildAt(1).setVisibility(mSelectedPaths.contains(path) ? View.VISIBLE : View.GONE);
        return cell;
    }
}
