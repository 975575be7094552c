/*
 * Shows one product image per LogisticGoodsBean in an adapter-backed list, loading each item's
 * image URL string at 400 by 400 through the shared ImageLoader, with a placeholder icon when the
 * URL is empty. Items flagged as selected get a visible triangle marker and a highlighted
 * background, and the rest get a hidden marker and a transparent background.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.LogisticGoodsBean;

import java.util.ArrayList;

public class MiningSalesOrderImageListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, and a null list yields zero rows in getCount.
     */
    private ArrayList<LogisticGoodsBean> mData;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;


    public MiningSalesOrderImageListAdapter(Context mContext, ArrayList<LogisticGoodsBean> data, LayoutInflater inflater, ImageLoader mImageLoader) {
        this.mContext = mContext;
        this.mData = data;
        this.mInflater = inflater;
        this.mImageLoader = mImageLoader;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row once and caches its two ImageViews in a ViewHolder tag, so recycled
        // rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_center_order_image_list, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.triangle = (ImageView) convertView.findViewById(R.id.triangle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item or an empty URL string shows the placeholder directly; otherwise the same
        // icon is handed to the loader as its placeholder.
        if (mData.get(position) != null && !TextUtils.isEmpty(mData.get(position).getImageUrlList())) {
            mImageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(mData.get(position).getImageUrlList(), "400", "400"), holder.image, R.mipmap.order_detail_product_icon);
        } else {
            holder.image.setImageResource(R.mipmap.order_detail_product_icon);
        }

        // Both branches set the marker and the background, because a recycled row still carries
        // the previous item's selection state.
        if (mData.get(position) != null && mData.get(position).isSelected()) {
            holder.triangle.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.drawable.imageview_selected_bg);
        } else {
            holder.triangle.setVisibility(View.INVISIBLE);
            holder.image.setBackgroundResource(R.color.transparent);
        }

        return convertView;
    }

    class ViewHolder {

        ImageView image;

        ImageView triangle;
    }



}
