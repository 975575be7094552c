/*
 * PagerAdapter backed by a list of pages. The pager asks it to attach a page's content view when
 * the page comes into range and to detach it when the page leaves. The view itself serves as the
 * key object, and no adapter state is saved or restored.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用于 ViewPager 的适配器
 */
public class VpSwitcherAdapter extends PagerAdapter {

    /**
     * The constructor replaces this with the caller's list reference, so the adapter and the
     * switcher's mPageList share one list.
     */
    private List<? extends LayoutPage> mList = new ArrayList<>();

    public VpSwitcherAdapter(ArrayList<? extends LayoutPage> list) {
        mList = list;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mList.get(position).getContentView());
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager vp = (ViewPager) container;
        // The view is added to the pager and also returned as the item's key.
        View V = mList.get(position).getContentView();
        vp.addView(V);
        return V;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the content view itself.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter keeps no state across pager recreation.
        return null;
    }

    @Override
    public void startUpdate(View paramView) {
    }
}
