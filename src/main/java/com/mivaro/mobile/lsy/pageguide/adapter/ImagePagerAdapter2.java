/*
 * Supplies a pager with one image view per page, using the layout adapter's add and remove
 * handling unchanged.
 */
package com.mivaro.mobile.lsy.pageguide.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 描述：引导图的适配器：每页一张图
 */
public class ImagePagerAdapter2 extends LayoutPagerAdapter {

    public ImagePagerAdapter2(List<ImageView> images, ViewGroup viewPager) {
        super(images, viewPager);
    }
}
