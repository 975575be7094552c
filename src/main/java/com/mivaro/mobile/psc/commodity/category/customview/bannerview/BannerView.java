/*
 * Keeps its own copy of the banner items, shared by the page adapter and the flip timer. setData
 * rebuilds the adapter and re-attaches the indicator. start schedules the timer on the view's own
 * message queue, and detaching from the window cancels it. The factory must be set before setData,
 * because the adapter counts no pages without one.
 */
package com.mivaro.mobile.psc.commodity.category.customview.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页的轮播图: 页面由 ItemViewFactory 生成, 放在首尾相接的 LoopViewPager 里, 底部的 PageIndicatorView
 * 标出当前页; start 之后每 3 秒翻到下一页, 点击某页交给 OnBannerClickListener.
 */
public class BannerView<T> extends FrameLayout {

    public interface ItemViewFactory<T> {
        View createItemView(T entity, int position, ViewGroup parent);
    }

    public interface OnBannerClickListener<T> {
        void onBannerItemClick(T entity);
    }

    private static final long FLIP_INTERVAL = 3000;

    private final LoopViewPager pager;
    private final PageIndicatorView indicator;
    private final List<T> items = new ArrayList<>();
    private ItemViewFactory<T> viewFactory;
    private OnBannerClickListener<T> clickListener;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the timer stops here and is not posted again, so start must be
            // called again once there are at least two items.
            if (items.size() > 1) {
                // Wraps to the first page after the last: with three items, page 2 goes to (2 + 1)
                // % 3 = 0.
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
        pager = new LoopViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 6 dp in pixels, used for the dot size, the dot spacing and, times three, the indicator's
        // height. At density 3.0 that gives 18 px dots in a 54 px strip.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        indicator = new PageIndicatorView(context).setItemSize(dot, dot).setItemSpacing(dot)
                .setColors(Color.LTGRAY, Color.WHITE);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dot * 3,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicator, indicatorParams);
    }

    public void setOnBannerClickListener(OnBannerClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setViewFactory(ItemViewFactory<T> factory) {
        this.viewFactory = factory;
    }

    public void setData(List<T> data) {
        // The list is copied, so later changes to the caller's list do not reach the pager; null
        // leaves it empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Without a factory the adapter reports no pages, which also keeps instantiateItem
                // from calling a null factory.
                return viewFactory == null ? 0 : items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = viewFactory.createItemView(items.get(position), position, container);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up by position when tapped, and a tap does nothing
                        // while no listener is set.
                        if (clickListener != null) {
                            clickListener.onBannerItemClick(items.get(position));
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.attachToPager(pager);
        // A new data set always starts the indicator at the first dot.
        indicator.setCurrentPage(0);
    }

    /**
     * Starts flipping from the current page; calling it again restarts the timer.
     */
    public void start() {
        // Removing first keeps a repeated call from queuing a second timer that would turn pages
        // twice as fast.
        removeCallbacks(flip);
        postDelayed(flip, FLIP_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the timer, so start has to be called again after the view is attached
        // anew.
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
