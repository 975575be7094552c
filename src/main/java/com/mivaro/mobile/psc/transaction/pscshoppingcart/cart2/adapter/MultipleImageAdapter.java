/*
 * Supplies rows for a horizontal image strip: each URL in the list is rewritten by
 * ImageURIBuilder.getSpellImageUrl with "400" and "400" and loaded into the row's ImageView by the
 * given ImageLoader.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.List;

/**
 *
 * 配送看放小图
 *
 */

public class MultipleImageAdapter extends BaseAdapter {

    /**
     * The caller's reference is kept, not copied; a null list gives zero rows.
     */
    private List<String> imageList;

    private ImageLoader imageLoader;

    private Context mContext;

    public MultipleImageAdapter(List<String> imageList, ImageLoader imageLoader, Context mContext) {
        this.imageList = imageList;
        this.imageLoader = imageLoader;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or position is past its end.
        return imageList != null && imageList.size() > position ? imageList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {

        ImageView imageView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params while
            // leaving attachment to the list view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.psc_delivery_info_image_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_multiple_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Indexes without a check, relying on the list calling getView only for positions below
        // getCount.
        String imageUrl = ImageURIBuilder.getSpellImageUrl(imageList.get(position),"400","400");
        imageLoader.loadImage(imageUrl, holder.imageView);
        return convertView;
    }


}
