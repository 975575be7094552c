/*
 * Drives the right-hand panel. setData stores every first-level item, but the list shows only the
 * second-level children of the one item chosen by notifyDataSetChanged(int). Each row shows a
 * second-level name, an optional hot link, and a nested grid backed by a fresh
 * PSCThreeCategoryAdapter holding that row's third-level children. setData does not redraw, so it
 * must be followed by notifyDataSetChanged(position) before anything is shown.
 */
package com.mivaro.mobile.psc.commodity.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.pageroute.PageRouterParser;
import com.mivaro.mobile.psc.cshop.widget.MyGridView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel.DataBean.DownCategoryListBean;

import java.util.List;

public class PSCTwoCategoryItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader mImageLoader;

    private List<PSCCategoryModel.DataBean> mCategoryDataBean;
    private List<DownCategoryListBean> mCategoryList;


    private Context mContext;

    public PSCTwoCategoryItemAdapter(Context context, LayoutInflater inflater, ImageLoader mImageLoader) {
        this.mContext = context;
        this.inflater = inflater;
        this.mImageLoader = mImageLoader;
    }

    /**
     * A null model or null data keeps the previously stored list.
     */
    public void setData(PSCCategoryModel categoryModel) {
        if (categoryModel != null && categoryModel.getData() != null) {
            mCategoryDataBean = categoryModel.getData();
        }
    }

    /**
     * A position at or past the end is ignored: with 5 stored items, position 2 shows the third
     * item's children and position 5 changes nothing.
     */
    public void notifyDataSetChanged(int position) {
        if (mCategoryDataBean != null && mCategoryDataBean.size() > position) {
            // Can be null, in which case getCount reports 0 rows.
            mCategoryList = mCategoryDataBean.get(position).getDownCategoryList();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    @Override
    public DownCategoryListBean getItem(int position) {
        return mCategoryList != null && mCategoryList.size() > position ? mCategoryList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoCategoryViewHolder mSecondHolder;
        if (convertView == null) {
            mSecondHolder = new TwoCategoryViewHolder();
            convertView = inflater.inflate(R.layout.category_right_item_layout, null);
            mSecondHolder.threeCategoryGrid = (MyGridView) convertView.findViewById(R
                    .id.three_category_grid);
            mSecondHolder.secondName = (TextView) convertView.findViewById(R.id.second_name);
            mSecondHolder.hotView = (TextView) convertView.findViewById(R.id.hot_list);
            convertView.setTag(mSecondHolder);
        } else {
            mSecondHolder = (TwoCategoryViewHolder) convertView.getTag();
        }
        final DownCategoryListBean secondFloor = getItem(position);
        if (null != secondFloor) {
            mSecondHolder.secondName.setText(secondFloor.getCategoryName().trim());
            // A new adapter on each bind keeps the grid in step with this row. When the child list
            // is null, the fresh adapter simply stays empty.
            PSCThreeCategoryAdapter threeAdapter = new PSCThreeCategoryAdapter
                    (mContext, inflater, mImageLoader);
            mSecondHolder.threeCategoryGrid.setAdapter(threeAdapter);
            if (secondFloor.getDownCategoryList() != null) {
                threeAdapter.setData(secondFloor.getDownCategoryList());
            }

            // Also sets the link's visibility, so a recycled row never keeps a link that belongs
            // to another row.
            setHotUrlListener(mSecondHolder.hotView, secondFloor.getHotUrl());

        } else {
            // Clearing the name, hiding the link and detaching the grid stops a recycled row from
            // showing stale content.
            mSecondHolder.secondName.setText("");
            mSecondHolder.hotView.setVisibility(View.GONE);
            mSecondHolder.threeCategoryGrid.setAdapter(null);
        }

        return convertView;
    }

    /**
     * 根据hotUrl设置点击跳转，hotUrl为空时隐藏
     */
    private void setHotUrlListener(TextView hotView, final String hotUrl) {
        // An empty or null hotUrl hides the link. Otherwise it is shown and tapping it hands the
        // raw URL to PageRouterParser for routing.
        if (TextUtils.isEmpty(hotUrl)) {
            hotView.setVisibility(View.GONE);
        } else {
            hotView.setVisibility(View.VISIBLE);
            hotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouterParser.getInstance().parseAndRoute(mContext, hotUrl);
                }
            });
        }
    }

    private class TwoCategoryViewHolder {
        MyGridView threeCategoryGrid;
        TextView secondName;
        TextView hotView;
    }
}
