/*
 * Renders the second-level categories under the chosen first-level category. Each row holds a
 * title, an optional hot-list link and a nested grid of third-level tiles. setData stores the
 * whole category tree without refreshing. notifyDataSetChanged(int) then selects one first-level
 * entry, swaps in its children and records its name and index. getView hands that name and index
 * to each nested PSCThreeCategoryAdapter for click tracking. setData must therefore come before
 * notifyDataSetChanged(int), or no rows appear.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.customview.MyGridView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.support.router.SearchPageRouter;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;

import java.util.List;

public class PSCTwoCategoryItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<PSCCategoryModel.DataBean.DownCategoryListBean> mCategoryList;
    private List<PSCCategoryModel.DataBean> mCategoryDataBean;
    private ImageLoader mImageLoader;

    public PSCTwoCategoryItemAdapter(Context context, LayoutInflater inflater, ImageLoader mImageLoader) {
        mContext = context;
        this.inflater = inflater;
        this.mImageLoader = mImageLoader;
    }

    /**
     * Keeps a reference to the model's list and does not refresh, so the rows only change on the
     * next notifyDataSetChanged(int). A null model or null data keeps the previous tree.
     */
    public void setData(PSCCategoryModel categoryModel) {
        if (categoryModel != null && categoryModel.getData() != null) {
            mCategoryDataBean = categoryModel.getData();
        }
    }

    private int mOneCatePosition;
    private String mOneCateName;

    /**
     * An index at or beyond the tree size is ignored and the current rows stay. A valid index
     * replaces the shown rows with that entry's children, which may be null and then give a count
     * of 0.
     */
    public void notifyDataSetChanged(int position) {
        if (mCategoryDataBean != null && mCategoryDataBean.size() > position) {
            mCategoryList = mCategoryDataBean.get(position).getDownCategoryList();
            notifyDataSetChanged();
            mOneCatePosition = position;
            mOneCateName = mCategoryDataBean.get(position).getCategoryName();
        }
    }

    @Override
    public int getCount() {
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    @Override
    public PSCCategoryModel.DataBean.DownCategoryListBean getItem(int position) {
        return mCategoryList != null && mCategoryList.size() > position ? mCategoryList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TwoCategoryViewHolder category;
        if (view == null) {
            category = new TwoCategoryViewHolder();
            view = inflater.inflate(R.layout.lsy_search_category_right_item_layout, null);
            category.threeCategoryGrid = (MyGridView) view.findViewById(R.id.three_category_grid);
            category.secondName = (TextView) view.findViewById(R.id.second_name);
            category.hotList = (TextView) view.findViewById(R.id.hot_list);
            view.setTag(category);
        } else {
            category = (TwoCategoryViewHolder) view.getTag();
        }
        final PSCCategoryModel.DataBean.DownCategoryListBean bindData = getItem(position);
        if (bindData != null) {
            category.secondName.setText(bindData.getCategoryName().trim());
            // A new grid adapter is built on every bind, so no third-level state carries over from
            // the row's previous item. If the item has no children, the grid keeps this adapter
            // with its empty list and shows no tiles.
            PSCThreeCategoryAdapter categoryAdapter = new PSCThreeCategoryAdapter(mContext, inflater, mImageLoader);
            category.threeCategoryGrid.setAdapter(categoryAdapter);
            if (bindData.getDownCategoryList() != null) {
                categoryAdapter.setmOneTwoCate(mOneCateName, mOneCatePosition, bindData.getCategoryName(), position);
                categoryAdapter.setData(bindData.getDownCategoryList());
            }
            setHotUrlListener(category.hotList, bindData);
        } else {
            category.secondName.setText("");
            category.hotList.setVisibility(View.GONE);
            category.threeCategoryGrid.setAdapter(null);
        }
        return view;
    }

    /**
     * Hides the link when the item has no hot URL. Otherwise a tap routes to that URL and logs the
     * hot-list click event with the category name.
     */
    private void setHotUrlListener(TextView textView, final PSCCategoryModel.DataBean.DownCategoryListBean bindData) {
        if (TextUtils.isEmpty(bindData.getHotUrl())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchPageRouter.getInstance().route(mContext, bindData.getHotUrl());
                    StatisticsTools.setClickEvent(RouteConfig.getInstance().formatTrack(RouteConfig.getInstance().hotListClickCode, bindData.getCategoryName()));
                }
            });
        }
    }

    private class TwoCategoryViewHolder {
        MyGridView threeCategoryGrid;
        TextView secondName;
        TextView hotList;
    }
}
