/*
 * Tab strip kept in step with a ViewPager both ways: tapping a tab moves the pager, and the
 * pager's page changes come back through pageListener into setCurrentItem, which colours the
 * chosen tab and centres it. notifyDataSetChanged must be called again whenever the adapter's
 * pages or titles change.
 */
package com.mivaro.mobile.home.ui.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro_mobile.R;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled by the adapter's page titles. Tapping a tab shows
 * its page; the shown page's tab is selected and scrolled into view.
 */
public class TabPageIndicator extends HorizontalScrollView {
    /**
     * Holds one TextView per page; setCurrentItem casts every child to TextView.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private int selectedIndex;

    /**
     * Kept in a field so setViewPager can remove this same listener from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // The pager must not be null.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Sides get twice the vertical padding: a dimension of p pixels gives p*2 left and right,
        // p top and bottom.
        int padding = getResources().getDimensionPixelSize(R.dimen.public_space_10px);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding * 2, padding, padding * 2, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The kept selection may outlast a shrinking adapter: with 5 pages and index 4 selected, a
        // rebuild to 3 pages resets it to 0.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        setCurrentItem(selectedIndex);
    }

    public void setCurrentItem(int item) {
        selectedIndex = item;
        // Moving the pager only when it shows another page stops a loop through onPageSelected,
        // and the child-count check keeps the pager from being sent to a page with no tab.
        if (viewPager != null && viewPager.getCurrentItem() != item && item < tabLayout.getChildCount()) {
            viewPager.setCurrentItem(item);
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.pub_color_EB2102 : R.color.pub_color_333333));
        }
        if (item < tabLayout.getChildCount()) {
            final View tab = tabLayout.getChildAt(item);
            // Posted so the scroll runs after layout, when freshly added tabs have their positions
            // and widths.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: with left 300, width 100 and a strip 400 wide, it scrolls
                    // to 300 - 150 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
