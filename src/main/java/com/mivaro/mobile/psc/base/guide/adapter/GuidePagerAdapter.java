/*
 * Adapts a fixed list of GuidePage objects to a ViewPager, using each page's pre-inflated view as
 * the page key and forwarding resume and pause calls to the pages. The page count is captured at
 * construction, so later changes to the list do not change getCount.
 */
package com.mivaro.mobile.psc.base.guide.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.psc.base.guide.page.GuidePage;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {
    private ArrayList<GuidePage> pages;
    /**
     * Zero for a null list so getCount stays usable; the other methods still index the list
     * directly.
     */
    private int count;

    public GuidePagerAdapter(ArrayList<GuidePage> pages) {
        this.pages = pages;
        this.count = (pages == null) ? 0 : pages.size();
    }

    public ArrayList<GuidePage> getPages() {
        return this.pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        GuidePage p = pages.get(position);
        View v = p.getView();
        ((ViewPager) container).removeView(v);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        GuidePage p = pages.get(position);
        View v = p.getView();
        // The pager may ask again for a view it already holds, and adding a view that already has
        // a parent throws, so the view is only added when it is detached.
        if (v.getParent() == null) {
            ((ViewPager) container).addView(v, 0);
        }

        return v;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == (object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    public void scrollPage(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void showPage(int position) {
        GuidePage p = pages.get(position);
        p.resume();
    }

    /**
     * Pauses every page, not only the visible one.
     */
    public void pauseAll() {
        for (int i = 0; i < count; i++) {
            GuidePage p = pages.get(i);
            p.pause();
        }
    }
}
