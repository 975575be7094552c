/*
 * Serves a fixed list of ImageViews as ViewPager pages. Each ImageView is added to the pager when
 * its page is created and removed when the page is destroyed. The view object itself is the page
 * key, so isViewFromObject is a plain identity check.
 */
package com.mivaro.mobile.psc.myinfo.minecraft.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private ViewPager viewPager;

    public ImagePagerAdapter(List<ImageView> imageViews, ViewPager viewPager) {
        this.imageViews = imageViews;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the pager asks for no pages and the modulo below
        // never gets a zero divisor.
        return GeneralUtils.isNotNullOrZeroSize(imageViews) ? imageViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position is reduced modulo the list size. With three views, position 4 picks index
        // 1.
        ImageView imageView = imageViews.get(position % imageViews.size());
        viewPager.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView(imageViews.get(position % imageViews.size()));
    }
}
