/*
 * Binds wish-list entries to label rows made of an image, a name and a check mark. Callers can
 * also redraw just the check mark of a row already on screen. getView builds or reuses a row
 * through a holder tag and sets the checked or unchecked drawable from the check status. It shows
 * the trick point as the name and loads the image from the CMS prefix plus the entry's pic URL.
 * refreshStatus rereads the entry at a position and redraws only the mark, leaving the image and
 * name as they are.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishBrand;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class WishlistLabelAdapter extends BaseAdapter {

    private Context context;

    private List<WishBrand> items = new ArrayList<>();

    public WishlistLabelAdapter(Context context, List<WishBrand> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelHolder holder;
        if (convertView == null) {
            holder = new LabelHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_item_wishlist_label, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_label_image);
            holder.statusView = (ImageView) convertView.findViewById(R.id.iv_label_status);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_label_name);
            convertView.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        WishBrand brand = items.get(position);
        // A check status of 1 selects the checked drawable; any other value selects the unchecked
        // one.
        if (brand.getCheckStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
        }
        holder.nameView.setText(brand.getTrickPoint());
        // Example: pic URL "p.jpg" loads from the CMS prefix followed by "p.jpg". The default
        // header drawable is passed to the loader as a third argument.
        Meteor.with(context).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + brand.getPicUrl(), holder.imageView,R.drawable.myebuy_header_default);
        // Tags the image view with the raw pic URL, without the prefix; the row's own tag still
        // holds the holder.
        holder.imageView.setTag(brand.getPicUrl());
        return convertView;
    }

    class LabelHolder {
        private ImageView imageView;
        private ImageView statusView;
        private TextView nameView;
    }

    /**
     * Holds the holder of the row most recently passed to refreshStatus; getView neither reads nor
     * writes it.
     */
    private LabelHolder selectedHolder;

    // Updates the check mark of an item view that is already shown
    public void refreshStatus(int position, View convertView) {
        // convertView must be a row built by this adapter's getView, because its tag is cast to
        // LabelHolder. A position at or past the list size is ignored, so after the list shrinks a
        // stale position changes nothing.
        int size = items.size();
        if (position < size) {
            selectedHolder = (LabelHolder) convertView.getTag();
            WishBrand brand = items.get(position);
            if (brand.getCheckStatus() == 1) {
                selectedHolder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
            } else {
                selectedHolder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
            }
        }
    }
}
