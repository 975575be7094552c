/*
 * Tests the pull-to-refresh widgets through their programmatic triggers instead of touch events.
 * The list test wires an OnRefreshListener2 that records down and up calls and checks the default
 * ends. It then switches to BOTH and gives each end its own refreshing label through the loading
 * layout proxy. Finally it starts a refresh and a load and reads the labels from the header and
 * footer. The scroll view test calls OverScrollHelper.onOverScrolled directly in end-only mode, so
 * only a non-touch over-scroll past the end should fire a pull-up.
 */
package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theModeDecidesWhatAPullDoesAndEachEndShowsItsOwnLabels() {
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
        // A new list starts with pull-to-refresh on and load-more off, before any mode is set.
        assertTrue(list.isPullRefreshEnabled());
        assertFalse(list.isPullLoadEnabled());

        list.setMode(PullToRefreshBase.Mode.BOTH);
        // Going by the later checks, the proxy arguments (false, true) reach the footer and (true,
        // false) reach the header.
        list.getLoadingLayoutProxy(false, true).setRefreshingLabel("loading more");
        list.getLoadingLayoutProxy(true, false).setRefreshingLabel("refreshing");
        // Starting a refresh calls onPullDownToRefresh, which records "down".
        list.startRefreshing();
        assertTrue(list.isRefreshing());
        TextView headerHint = (TextView) list.getHeaderLoadingLayout().findViewById(R.id.pull_to_refresh_header_hint_textview);
        assertEquals("refreshing", headerHint.getText().toString());
        // The refresh is completed first, so the following load runs alone and records "up".
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        list.startLoading();
        assertEquals("[down, up]", calls.toString());
        // The footer reuses the header's hint view id, so the same lookup works on both ends.
        TextView footerHint = (TextView) list.getFooterLoadingLayout().findViewById(R.id.pull_to_refresh_header_hint_textview);
        assertEquals("loading more", footerHint.getText().toString());

        // DISABLED turns off both ends that BOTH had turned on.
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        assertFalse(list.isPullRefreshEnabled());
        assertFalse(list.isPullLoadEnabled());
    }

    @Test
    public void aFlingPastTheScrollViewsEndLoadsMoreButAFingerDoesNot() {
        PullToRefreshScrollView view = new PullToRefreshScrollView(activity);
        final List<String> calls = new ArrayList<>();
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                calls.add("up");
            }
        });
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Going by the test name, the last argument marks a touch: a 40 px over-scroll past the
        // end made by a finger must not load.
        OverScrollHelper.onOverScrolled(view, 0, 0, 40, 0, 0, true);
        // A negative delta over-scrolls toward the start, which PULL_FROM_END ignores even when it
        // is not a touch.
        OverScrollHelper.onOverScrolled(view, 0, 0, -40, 0, 0, false);
        assertEquals("[]", calls.toString());
        // The same 40 px past the end without a touch fires onPullUpToRefresh exactly once.
        OverScrollHelper.onOverScrolled(view, 0, 0, 40, 0, 0, false);
        assertEquals("[up]", calls.toString());
    }
}
