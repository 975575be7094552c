/*
 * Pages through a fixed list of prebuilt views in a ViewPager, one view per page. The ViewGroup
 * overloads of instantiateItem and destroyItem hand off to PagerAdapter, which forwards them to
 * the View overloads here. Those overloads add or remove the view at the given position. The view
 * itself is the page key, which is why isViewFromObject compares by identity. getViewFromViewList
 * guards both overloads against a null or empty list and an out-of-range position.
 */
package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class FacePageAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views are built by the caller; each must have no parent when it is added to the pager.
     */
    private ArrayList<View> mViewList;

    public FacePageAdapter(ArrayList<View> list) {
        this.mViewList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42542, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (mViewList != null) {
            return mViewList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a page matches only its own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 42543, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            // PagerAdapter's implementation calls destroyItem(View, int, Object) below, which does
            // the actual removal.
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 42544, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 42545, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            // Removes the view for this position from the pager; if no view exists there, nothing
            // is removed.
            View view = getViewFromViewList(position);
            if (view != null) {
                ((ViewPager) container).removeView(view);
            }
        }
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 42546, new Class[]{View.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        View view = getViewFromViewList(position);
        // For a null view nothing is added, and null becomes the page key.
        if (view != null) {
            ((ViewPager) container).addView(view);
            return view;
        }
        return null;
    }

    private View getViewFromViewList(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42547, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (mViewList == null || mViewList.isEmpty()) {
            return null;
        }
        // Valid positions run from 0 to size minus 1, so with three views, position 3 returns
        // null.
        if (position >= 0 && position < mViewList.size()) {
            return mViewList.get(position);
        }
        return null;
    }

}
