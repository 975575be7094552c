/*
 * Holds three independent checks on the home floors. The first pairs a ViewPager, backed by a
 * small adapter of plain views, with a TabPageIndicator. It checks for one titled tab per page,
 * with the selection kept in step with the pager whether a tab is tapped or the pager moves by
 * itself. The second feeds PscFloorTask an answer whose second element, after a button module, has
 * no module code. The third binds one calendar notice row before and after saving the subscribe
 * record that matches its page and dates.
 */
package com.mivaro.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.adapter.CalendarNoticeAdapter;
import com.mivaro.mobile.home.model.PSCCalendarNoticeModel;
import com.mivaro.mobile.home.network.PscFloorTask;
import com.mivaro.mobile.home.ui.viewpagerindicator.TabPageIndicator;
import com.mivaro.mobile.home.utils.SubscribeUtils;
import com.mivaro_mobile.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeFloorViewsTest {

    /**
     * A minimal PagerAdapter: the count and titles come from the given array, and each page is an
     * empty View added to and removed from the pager.
     */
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
            // instantiateItem returns the view itself, so object identity is the match.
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

        // The indicator's first child is the row of tabs, one per adapter page, in page order.
        LinearLayout tabs = (LinearLayout) indicator.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("热销", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tab 0 starts selected because the pager starts on page 0.
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // Moving the pager directly, not through a tab, must move the selection too: tab 1 on, tab
        // 2 off.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void theHomeFloorsParseWhenTheBeanAfterAButtonHasNoModuleCode() throws Exception {
        PscFloorTask task = new PscFloorTask();
        task.setPageName("首页");
        // The first element names psc_index_btn, and the one after it has no modelFullCode at all;
        // this is the case that must still parse as success.
        JSONObject answer = new JSONObject("{\"code\":\"1\",\"data\":[{\"modelFullCode\":\"psc_index_btn\"},{\"tag\":[]}]}");

        assertTrue(task.parseResponse(answer).isSuccess());
    }

    @Test
    public void aCalendarNoticeRowShowsItsDateAndOffersARemindUntilItsOwnRecordIsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tag = new PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean();
        tag.setElementName("家电节");
        // Two dates joined by a semicolon; the row shows the first, 2099-1-1.
        tag.setProductSpecialFlag("2099-1-1;2099-1-2");
        // The pageCode p1 in the link is the page part of the subscribe record the row looks for.
        tag.setLinkUrl("https://m.example/act?pageCode=p1");
        CalendarNoticeAdapter adapter = new CalendarNoticeAdapter(context);
        adapter.setData(new PSCCalendarNoticeModel.DataBean.ActivityEnterBean(), Collections.singletonList(tag));
        // The row is created with a bare FrameLayout as parent and view type 0, then bound twice
        // to position 0 while reusing the same views.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        TextView go = (TextView) row.itemView.findViewById(R.id.tv_go);

        // The record is the page code followed by both dates, p1 + 2099-1-1 + 2099-1-2, which
        // gives p12099-1-12099-1-2. This saved one starts with xp1, so it ends with the row's key
        // yet must not count as a match.
        SubscribeUtils.saveSubscribeRecord(context, "xp12099-1-12099-1-2"); // another page's record
        adapter.onBindViewHolder(row, 0);
        assertEquals("2099-1-1", ((TextView) row.itemView.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("提醒我", go.getText().toString());

        // Once the row's own record is saved, a fresh bind turns the remind label into the
        // subscribed one.
        SubscribeUtils.saveSubscribeRecord(context, "p12099-1-12099-1-2");
        adapter.onBindViewHolder(row, 0);
        assertEquals("已订阅", go.getText().toString());
    }
}
