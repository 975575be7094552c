/*
 * Binds wish-list brands to rows that show a check mark, the brand name in two text views, and a
 * logo looked up by brand code. getView reuses recycled rows through a holder tag and picks the
 * checked or unchecked drawable from the brand's check status. It then starts a logo load whose
 * listener shows the icon on success and hides it on failure. getItem returns the brand at a
 * position, and getItemId returns the position itself.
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
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

public class WishlistBrandAdapter extends BaseAdapter {

    private Context context;

    private List<WishBrand> items = new ArrayList<>();

    public WishlistBrandAdapter(Context context, List<WishBrand> items) {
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

        BrandHolder holder;
        // Inflates and caches child views only when there is no recycled row to reuse.
        if (convertView == null) {
            holder = new BrandHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_item_wishlist_brand, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_brand_icon);
            holder.statusView = (ImageView) convertView.findViewById(R.id.iv_brand_status);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_brand_desc);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(holder);
        } else {
            holder = (BrandHolder) convertView.getTag();
        }

        WishBrand brand = items.get(position);
        // Only a status of exactly 1 counts as checked; 0 or any other value shows the unchecked
        // drawable.
        if (brand.getCheckStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
        }
        holder.nameView.setText(brand.getBrandName());

        final String brandCode = brand.getBrandCode();
        // Visibility is set on every bind, so a recycled row always shows the description, which
        // here repeats the brand name.
        holder.descView.setVisibility(View.VISIBLE);
        holder.descView.setText(brand.getBrandName());
        // Brand logo is looked up by brand code; the icon is hidden when it fails to load
        String logoUrl = SuningUrl.IMAGE_SUNING_CN + "uimg/pcms/brandLogo/" + brandCode + "_140x56.jpg";
        // Example: brand code "X1" gives the image host constant followed by
        // "uimg/pcms/brandLogo/X1_140x56.jpg". A null code would put the text "null" into the
        // path.
        Meteor.with(context).loadImage(logoUrl, holder.iconView, new LoadListener() {
            @Override
            public void onLoadCompleted(View view, ImageInfo info) {
                // The listener acts on the view it is handed, so a row hidden after one failed
                // load becomes visible again when a later load into it succeeds.
                if (info.isLoadSuccess()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
        // The brand code is stored on the icon view's tag, which is separate from the row's tag,
        // so getTag on the row still returns the holder.
        holder.iconView.setTag(brandCode);
        return convertView;
    }

    class BrandHolder {
        private ImageView iconView;
        private ImageView statusView;
        private TextView descView;
        private TextView nameView;
    }

}
