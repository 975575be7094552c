package com.mivaro.mobile.lsy.order.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theModeDecidesWhichPullRefreshesAndWhichLoadsMore() {
        PullToRefreshListView list = new PullToRefreshListView(activity);
        final List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        assertTrue(list.isPullRefreshEnabled());
        assertFalse(list.isPullLoadEnabled());

        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.startRefreshing();
        assertTrue(list.isRefreshing());
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        list.startLoading();
        assertEquals("[down, up]", calls.toString());

        list.setMode(PullToRefreshBase.Mode.DISABLED);
        assertFalse(list.isPullRefreshEnabled());
        assertFalse(list.isPullLoadEnabled());
    }

    @Test
    public void labelsSetOnTheEndLayoutReplaceItsHint() {
        PullToRefreshListView list = new PullToRefreshListView(activity);
        list.getLoadingLayout(false, true).setPullLabel("more below");
        TextView footerHint = (TextView) list.getFooterLayout().findViewById(R.id.pull_to_refresh_header_hint_textview);
        TextView headerHint = (TextView) list.getHeaderLayout().findViewById(R.id.pull_to_refresh_header_hint_textview);
        assertEquals("more below", footerHint.getText().toString());
        assertFalse("more below".equals(headerHint.getText().toString()));
    }

    @Test
    public void aTurnedPageSelectsItsTabAndTellsTheOldAndNewPosition() {
        ScrollIndicatorView indicator = new ScrollIndicatorView(activity);
        SViewPager pager = new SViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        IndicatorController controller = new IndicatorController(indicator, pager);
        final List<String> selections = new ArrayList<>();
        controller.setOnTabSelectListener(new IndicatorController.OnTabSelectListener() {
            @Override
            public void onTabSelected(int oldPosition, int position) {
                selections.add(oldPosition + ">" + position);
            }
        });
        controller.setAdapter(new IndicatorController.IndicatorAdapter(activity.getFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View getTabView(int position, View convertView, ViewGroup container) {
                TextView tab = new TextView(activity);
                tab.setText("tab " + position);
                return tab;
            }

            @Override
            public Fragment getFragment(int position) {
                return new Fragment();
            }
        });
        assertEquals(3, indicator.getTabCount());

        indicator.getTab(2).performClick();

        assertEquals(2, controller.getCurrentItem());
        assertEquals("[0>2]", selections.toString());
    }
}
