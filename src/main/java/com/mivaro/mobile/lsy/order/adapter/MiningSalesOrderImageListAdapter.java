/*
 * Supplies product thumbnails for a list the caller owns and marks the selected one. The
 * constructor keeps the caller's list itself, so selection changes the caller makes to its entries
 * appear the next time getView binds them. Each thumbnail loads the entry's image URL at a
 * requested size, or shows the product icon when there is none. Only a selected entry gets the
 * triangle and the selected background.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;

import java.util.ArrayList;

public class MiningSalesOrderImageListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The caller's list, not a copy; if null, getCount reports 0 and getItem returns null.
     */
    private ArrayList<LogisticGoodsBean> mData;
    private LayoutInflater mInflater;

    public MiningSalesOrderImageListAdapter(Context context, ArrayList<LogisticGoodsBean> datas, LayoutInflater inflater) {
        mContext = context;
        mData = datas;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15891, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Without a patch, returns the entry at position, or null when there is no list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15892, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (mData == null) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions; no null check is needed since nothing is indexed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15893, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ImageViewHolder viewHolder;
        // Inflates the row once and keeps its two image views in a holder on the tag for reuse.
        if (convertView == null) {
            viewHolder = new ImageViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_order_item_center_order_image_list, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.triangle = (ImageView) convertView.findViewById(R.id.triangle);//小三角
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }
        // A non-null entry with a non-empty URL string is loaded through ImageLoader2 after
        // getSizedImageUrl applies the "400" by "400" size, with the product icon resource also
        // passed to the loader. A null entry or empty URL shows the icon directly, which also
        // replaces any image left on a recycled view.
        if(mData.get(position)!=null&&!TextUtils.isEmpty(mData.get(position).getImageUrlList())) {
            ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.getSizedImageUrl(mData.get(position).getImageUrlList(),"400","400"), viewHolder.image, R.mipmap.lsy_order_detail_product_icon);
        }else {
            viewHolder.image.setImageResource(R.mipmap.lsy_order_detail_product_icon);
        }
        // Both branches set the triangle and the background, because a recycled view may still
        // carry the selected look. INVISIBLE keeps the triangle's space, so unselected thumbnails
        // keep the same layout as selected ones.
        if (mData.get(position) != null && mData.get(position).isSelected()) {
            viewHolder.triangle.setVisibility(View.VISIBLE);
            viewHolder.image.setBackgroundResource(R.drawable.lsy_order_imageview_selected_bg);
        } else {
            viewHolder.triangle.setVisibility(View.INVISIBLE);
            viewHolder.image.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }

    /**
     * Holds the thumbnail and its selection marker for one recycled view.
     */
    class ImageViewHolder {
        ImageView image;
        ImageView triangle; //小三角
    }
}
