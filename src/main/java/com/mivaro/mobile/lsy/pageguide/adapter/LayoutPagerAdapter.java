/*
 * Hands a pager the given views as its pages. A page is added to the container when the pager
 * needs it and removed when the pager drops it, while the view itself stays in the list for reuse.
 */
package com.mivaro.mobile.lsy.pageguide.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述：引导页的 ViewPager 适配器：每页就是给定的一个 view
 */
public class LayoutPagerAdapter extends PagerAdapter {

    private final List<? extends View> pages;

    public LayoutPagerAdapter(List<? extends View> pages, ViewGroup viewPager) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
