/*
 * Shows one category's content as a banner plus a vertical ListView. renderCategory stores the
 * category model and selected index, and initViews later passes those stored values to a
 * PSCTwoCategoryItemAdapter and binds the banner to this fragment. The list therefore reflects
 * whatever renderCategory last stored before initViews ran.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.adapter.PSCTwoCategoryItemAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.category.customview.bannerview.BannerView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

public class CategoryLeftFragment  extends BaseCategoryFragment {

    /**
     * Hook checked at the start of the methods here: when PatchProxy.proxy reports isSupported,
     * its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ListView listView;
    private PSCTwoCategoryItemAdapter adapter;

    public static CategoryLeftFragment newInstance(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13295, new Class[0], CategoryLeftFragment.class);
        if (proxyResult.isSupported) {
            return (CategoryLeftFragment) proxyResult.result;
        }
        CategoryLeftFragment fragment = new CategoryLeftFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void renderCategory(PSCCategoryModel mData,int categoryIndex){
        // Only stores the values, and nothing is redrawn here, so a call made after initViews does
        // not change a list that is already built.
        this.categoryModel = mData;
        this.categoryIndex = categoryIndex;
    }

    @Override
    int getLayoutId() {
        return R.layout.lsy_search_category_right_layout_vertical;
    }

    @Override
    public void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13296, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        bannerView = (BannerView) rootView.findViewById(R.id.banner_view);
        bannerView.bind(this);
        listView = (ListView) rootView.findViewById(R.id.fast_list);
        adapter = new PSCTwoCategoryItemAdapter(activity, LayoutInflater.from(activity), new ImageLoader(activity));
        adapter.setData(categoryModel);
        // The model and the selected index both reach the adapter before it is attached to the
        // ListView, so the first layout already uses them.
        adapter.notifyDataSetChanged(categoryIndex);
        listView.setAdapter(adapter);
    }

}
