/*
 * Backs a list of top-level categories, one row per DataBean, and keeps track of the single row
 * that is highlighted as selected. setData replaces the whole backing list and setSelectedPosition
 * moves the highlight. Both refresh the list, so getView restyles every visible row. The selected
 * position starts at 0, so the first row is highlighted until a caller picks another.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目adapter
 */
public class PSCCategoryAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row. It is not range-checked, so a value outside the list just
     * leaves every row unhighlighted.
     */
    private int mSelectedPosition = 0;

    public PSCCategoryAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        this.mInflater = inflater;
    }

    private List<PSCCategoryModel.DataBean> childCatalogs = new ArrayList<>();

    /**
     * A null model or null data list is ignored and the previous rows stay. A non-null list, even
     * an empty one, replaces the rows in place, so the adapter keeps its own list instance.
     */
    public void setData(PSCCategoryModel categoryModel) {
        if (categoryModel != null && categoryModel.getData() != null) {
            childCatalogs.clear();
            childCatalogs.addAll(categoryModel.getData());
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public int getCount() {
        return childCatalogs != null && childCatalogs.size() > 0 ? childCatalogs.size() : 0;
    }

    @Override
    public PSCCategoryModel.DataBean getItem(int position) {
        return childCatalogs != null && position < childCatalogs.size() ? childCatalogs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class CategoryViewHolder {
        TextView categoryName;
        ImageView categoryImage;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder category;
        if (convertView == null) {
            category = new CategoryViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_first_category_layout, null);
            category.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            category.categoryImage = (ImageView) convertView.findViewById(R.id.category_img);
            convertView.setTag(category);
        } else {
            category = (CategoryViewHolder) convertView.getTag();
        }
        // Rows are reused, so each branch below resets every style the other branch sets. Dropping
        // one assignment would let a recycled row keep the previous row's color, boldness or
        // marker.
        PSCCategoryModel.DataBean indexType = getItem(position);
        if (indexType != null) {
            // Names are trimmed before display. A null or empty name clears the text, so a
            // recycled row does not show an old label.
            if (!TextUtils.isEmpty(indexType.getCategoryName())) {
                category.categoryName.setText(indexType.getCategoryName().trim());
            } else {
                category.categoryName.setText("");
            }
            // The selected row gets the accent text color, fake bold, its own background and a
            // visible marker image. Other rows get the plain styling, and their marker is set to
            // GONE so it takes no space.
            if (mSelectedPosition == position) {
                category.categoryName.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                category.categoryName.getPaint().setFakeBoldText(true);
                category.categoryName.setBackgroundColor(mContext.getResources().getColor(R.color.pub_color_twelev));
                category.categoryImage.setVisibility(View.VISIBLE);
            } else {
                category.categoryName.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                category.categoryName.getPaint().setFakeBoldText(false);
                category.categoryName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                category.categoryImage.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
