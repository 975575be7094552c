/*
 * Binds CategoryGridItem rows into one item layout that holds both a header text and a category
 * cell; convert shows one of them and hides the other, according to the item's type. Header rows
 * show the group name. Category cells show the category name and a picture loaded with Glide, or a
 * default background when there is no image URL.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.components.adapter.BaseQuickAdapter;
import com.mivaro.mobile.lsy.components.adapter.BaseViewHolder;

import java.util.List;

/**
 * The horizontal category grid: group headers across the row, third-level categories (picture and
 * name) three to a row.
 */
public class CategoryGridAdapter extends BaseQuickAdapter<CategoryGridItem, BaseViewHolder> {

    public CategoryGridAdapter(List<CategoryGridItem> items) {
        super(R.layout.lsy_search_category_grid_item, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryGridItem item) {
        TextView header = (TextView) helper.itemView.findViewById(R.id.tv_category_header);
        View cell = helper.itemView.findViewById(R.id.ll_category_cell);
        // Both views are set on every bind, because a recycled holder may last have shown the
        // other type.
        if (item.getItemType() == CategoryGridItem.TYPE_HEADER) {
            header.setVisibility(View.VISIBLE);
            cell.setVisibility(View.GONE);
            header.setText(item.parentName);
            return;
        }
        header.setVisibility(View.GONE);
        cell.setVisibility(View.VISIBLE);
        ((TextView) cell.findViewById(R.id.tv_category_name)).setText(item.category.getCategoryName());
        ImageView picture = (ImageView) cell.findViewById(R.id.iv_category_pic);
        String imageUrl = item.category.getImageUrl();
        // For an empty or null URL the default drawable also replaces any picture left over from a
        // recycled cell.
        if (TextUtils.isEmpty(imageUrl)) {
            picture.setImageResource(R.drawable.default_background);
        } else {
            Glide.with(picture.getContext()).load(imageUrl).into(picture);
        }
    }
}
