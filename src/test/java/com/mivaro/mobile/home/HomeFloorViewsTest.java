package com.mivaro.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.ui.viewpagerindicator.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFloorViewsTest {

    private static class TitledPages extends PagerAdapter {
        private final String[] titles;

        TitledPages(String... titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Test
    public void theTabFloorsIndicatorTitlesATabPerPageAndTappingOneShowsItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new TitledPages("新品", "热销", "特价"));
        TabPageIndicator indicator = new TabPageIndicator(context);
        indicator.setViewPager(pager);

        LinearLayout tabs = (LinearLayout) indicator.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("热销", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
