/*
 * A FrameLayout that holds one ViewPager. setData copies the list and installs a fresh adapter,
 * whose pages come from the ViewFactory; each page gets a click listener that hands its item to
 * the OnBannerClickListener. start posts the flip Runnable, which moves one page ahead and posts
 * itself again while there are at least two items. The adapter reports no pages while there is no
 * ViewFactory. Leaving the window cancels any pending flip.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.customview.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页的轮播图: 由 ViewFactory 为每项生成页面, start 之后每 3 秒翻到下一页 (末页回到首页), 点击交给
 * OnBannerClickListener.
 */
public class BannerView<T> extends FrameLayout {

    public interface ViewFactory<T> {
        View createBannerView(T item, int position, ViewGroup parentView);
    }

    public interface OnBannerClickListener<T> {
        void onBannerClick(T item);
    }

    /**
     * Delay between flips, in milliseconds.
     */
    private static final long FLIP_INTERVAL = 3000;

    private final ViewPager pager;
    private final List<T> items = new ArrayList<>();
    private ViewFactory<T> viewFactory;
    private OnBannerClickListener<T> clickListener;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 items the runnable does not post itself again, so flipping stops until
            // start is called; e.g. with 3 items, page 2 moves to (2 + 1) % 3 = 0.
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                postDelayed(this, FLIP_INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bind(OnBannerClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setViewFactory(ViewFactory<T> factory) {
        this.viewFactory = factory;
    }

    /**
     * A new adapter on each call makes the pager rebuild its pages from the new list.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewFactory == null ? 0 : items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // position indexes items; the click listener reads items when it is clicked, so it
                // sees the list as it stands at that moment.
                View page = viewFactory.createBannerView(items.get(position), position, container);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onBannerClick(items.get(position));
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are not reused, and each one is removed when the pager lets it go.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Starts flipping from the first page; calling it again restarts the timer.
     */
    public void start() {
        // Removing first keeps a single flip pending, so repeated calls never make flipping
        // faster.
        removeCallbacks(flip);
        postDelayed(flip, FLIP_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that no flip runs once the view is off the window; start must be
        // called again after the view is attached again.
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
