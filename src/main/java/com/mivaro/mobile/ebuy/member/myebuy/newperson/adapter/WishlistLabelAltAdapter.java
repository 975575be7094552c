/*
 * Binds wish-list entries to the same label row layout: an image, a name taken from the trick
 * point, and a check mark. getView inflates a row only when none is recycled, caches its views in
 * a holder tag, and fills them from the entry at that position. refreshStatus lets a caller redraw
 * the check mark of one visible row after an entry's check status has changed, without rebinding
 * the whole row.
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

public class WishlistLabelAltAdapter extends BaseAdapter {

    private Context context;

    private List<WishBrand> items = new ArrayList<>();

    public WishlistLabelAltAdapter(Context context, List<WishBrand> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields a count of zero.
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
        LabelAltHolder holder;
        if (convertView == null) {
            holder = new LabelAltHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_item_wishlist_label, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_label_image);
            holder.statusView = (ImageView) convertView.findViewById(R.id.iv_label_status);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_label_name);
            convertView.setTag(holder);
        } else {
            holder = (LabelAltHolder) convertView.getTag();
        }
        WishBrand brand = items.get(position);
        // Exactly 1 shows the checked drawable; every other status shows the unchecked one.
        if (brand.getCheckStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
        }
        holder.nameView.setText(brand.getTrickPoint());
        // The image URL is the CMS prefix joined to the entry's pic URL, with the default header
        // drawable handed to the loader.
        Meteor.with(context).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + brand.getPicUrl(), holder.imageView,R.drawable.myebuy_header_default);
        // The image view's tag holds the unprefixed pic URL, separate from the holder kept on the
        // row view.
        holder.imageView.setTag(brand.getPicUrl());
        return convertView;
    }

    class LabelAltHolder {
        private ImageView imageView;
        private ImageView statusView;
        private TextView nameView;
    }

    /**
     * Keeps the holder of the last row refreshed through refreshStatus.
     */
    private LabelAltHolder selectedHolder;

    // Updates the check mark of an item view that is already shown
    public void refreshStatus(int position, View convertView) {
        // The row passed in must come from this adapter, since its tag is cast to LabelAltHolder.
        // Positions at or beyond the current size are skipped: with 3 entries, position 3 leaves
        // the row unchanged.
        int size = items.size();
        if (position < size) {
            selectedHolder = (LabelAltHolder) convertView.getTag();
            WishBrand brand = items.get(position);
            if (brand.getCheckStatus() == 1) {
                selectedHolder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
            } else {
                selectedHolder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
            }
        }
    }

}
