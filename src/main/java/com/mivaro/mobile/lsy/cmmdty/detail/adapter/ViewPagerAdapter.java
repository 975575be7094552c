/*
 * Serves a ViewPager from a list of page views that already exist, instead of building pages on
 * demand. instantiateItem adds the page's view to the pager and returns that same view as the page
 * key, isViewFromObject matches keys by identity, and destroyItem removes the view again. A null
 * list counts as zero pages.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<View> pageViews;

    /**
     * Leaves the list null, so the pager shows no pages until setPages is called.
     */
    public ViewPagerAdapter() {
    }

    /** Starts with the given pages, kept by reference as setPages keeps them; they are only read. */
    @SuppressWarnings("unchecked")
    public ViewPagerAdapter(List<? extends View> pageViews) {
        this.pageViews = (List<View>) pageViews;
    }

    public void setPages(List<View> pageViews) {
        if(PatchProxy.proxy(new Object[]{pageViews}, this, changeQuickRedirect, false, 11646, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        // Replaces the whole list by reference and has the pager refresh its pages, including the
        // page count.
        this.pageViews = pageViews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11647, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            return pageViews != null ? pageViews.size() : 0;
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The view to remove is the one instantiateItem returned for this page.
        if(PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 11648, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported){
            return;
        }
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The container is cast to ViewPager, so this adapter works only with a ViewPager. The
        // page view is inserted at child index 0 and returned as its own key.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 11649, new Class[]{View.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key instantiateItem returns is the page view
        // itself.
        return view == object;
    }
}
