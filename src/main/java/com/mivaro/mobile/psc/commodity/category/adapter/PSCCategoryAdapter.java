/*
 * Backs the first-level category column, where one row at a time is highlighted as selected.
 * setData replaces the rows in place from the model's data list. setSelectedPosition records the
 * highlighted index and redraws. getView then styles each row as selected or plain from that
 * index. The selection starts at 0, so the first row is highlighted until a caller picks another.
 */
package com.mivaro.mobile.psc.commodity.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class PSCCategoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Assigned only here and then cleared and refilled in place, so it is never null in the shown
     * code.
     */
    private List<PSCCategoryModel.DataBean> childCatalogs = new ArrayList<>();
    private final Context mContext;
    /**
     * Not checked against the list size, so an index past the end simply leaves every row
     * unhighlighted.
     */
    private int mSelectedPosition = 0;

    public PSCCategoryAdapter(Context context, LayoutInflater mInflater) {
        this.mContext = context;
        this.mInflater = mInflater;
    }

    /**
     * A null model or null data list leaves the current rows and skips the redraw. An empty data
     * list clears all rows.
     */
    public void setData(PSCCategoryModel pscCategoryModel) {
        if (pscCategoryModel != null && pscCategoryModel.getData() != null) {
            childCatalogs.clear();
            childCatalogs.addAll(pscCategoryModel.getData());
            notifyDataSetChanged();
        }

    }

    /**
     * One full redraw both removes the old row's highlight and applies the new one.
     */
    public void setSelectedPosition(int pos) {
        mSelectedPosition = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public int getCount() {
        if (childCatalogs == null || childCatalogs.size() <= 0) {
            return 0;
        }
        return childCatalogs.size();
    }

    @Override
    public PSCCategoryModel.DataBean getItem(int position) {
        if (childCatalogs == null || position >= childCatalogs.size()) {
            return null;
        }
        return childCatalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder mFirstHolder;
        if (convertView == null) {
            mFirstHolder = new CategoryViewHolder();
            convertView = mInflater.inflate(R.layout.first_category_layout, null);
            mFirstHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            mFirstHolder.categoryImage = (ImageView) convertView.findViewById(R.id.category_img);
            convertView.setTag(mFirstHolder);
        } else {
            mFirstHolder = (CategoryViewHolder) convertView.getTag();
        }
        PSCCategoryModel.DataBean category = getItem(position);
        // Both branches set text colour, bold, background and image visibility, because a recycled
        // row would otherwise keep the previous row's styling.
        if (null != category) {
            if (!TextUtils.isEmpty(category.getCategoryName())) {
                // Trimming means " Phones " displays as "Phones".
                mFirstHolder.categoryName.setText(category.getCategoryName().trim());
            } else {
                mFirstHolder.categoryName.setText("");
            }

            if (mSelectedPosition == position) {
                mFirstHolder.categoryName.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                mFirstHolder.categoryName.getPaint().setFakeBoldText(true);
                mFirstHolder.categoryName.setBackgroundColor(mContext.getResources().getColor(R.color.pub_color_twelev));
                mFirstHolder.categoryImage.setVisibility(View.VISIBLE);
            } else {
                mFirstHolder.categoryName.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                mFirstHolder.categoryName.getPaint().setFakeBoldText(false);
                mFirstHolder.categoryName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                mFirstHolder.categoryImage.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Cached on the row through setTag, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    class CategoryViewHolder {
        TextView categoryName;
        ImageView categoryImage;
    }
}
