/*
 * Shows a list of image URLs as rows of an Android adapter view, inflating or reusing each row and
 * loading its image through the given ImageLoader at 400 by 400. getCount and getItem treat a null
 * list as empty.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.transaction.R;

import java.util.List;

/**
 * 配送信息里的小图：每张图取 400x400 的尺寸
 */
public class MultipleImageAdapter extends BaseAdapter {
    private final List<String> imageList;
    private final ImageLoader imageLoader;
    private final Context context;

    public MultipleImageAdapter(List<String> imageList, ImageLoader imageLoader, Context context) {
        this.imageList = imageList;
        this.imageLoader = imageLoader;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view never calls getView in that case.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position at or past the end.
        return imageList != null && position < imageList.size() ? imageList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; passing false keeps the parent's layout
        // params without attaching the row twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_delivery_info_image_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_multiple_item_image);
        // Loading on every call lets a recycled row show this position's image.
        imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(imageList.get(position), "400", "400"), imageView);
        return convertView;
    }
}
