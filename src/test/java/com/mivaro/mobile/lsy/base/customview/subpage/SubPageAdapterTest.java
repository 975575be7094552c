/*
 * Drives a minimal SubPageAdapter subclass by calling loadNextPage() and answering each request by
 * hand with onDataLoaded. It then checks the page numbers the adapter asks for, its item count and
 * its last page index.
 */
package com.mivaro.mobile.lsy.base.customview.subpage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paging: each load asks for the next page, a failed page is asked for again, the list ends at the page that
 * came without items, and a reset starts from the first page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubPageAdapterTest {

    /**
     * Records every page number the adapter asks for instead of loading anything, so the tests can
     * compare the order of requests.
     */
    private static class Pages extends SubPageAdapter<String> {
        final List<Integer> asked = new ArrayList<>();

        Pages() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void loadPage(int page) {
            asked.add(page);
        }

        @Override
        public boolean isAllLoaded() {
            // Reports everything loaded once the current page reaches 3.
            return getCurrentPage() >= 3;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    @Test
    public void aFailedPageIsAskedAgainAndAResetStartsOver() {
        Pages pages = new Pages();
        pages.loadNextPage();
        pages.onDataLoaded(true, Arrays.asList("a", "b"));
        pages.loadNextPage();
        pages.onDataLoaded(false, null);
        pages.loadNextPage();
        pages.onDataLoaded(true, Arrays.asList("c"));

        // The failed second page is requested again, giving 1, then 2, then 2.
        assertEquals(Arrays.asList(1, 2, 2), pages.asked);
        // There are three items: a and b from page 1, plus c from the retried page 2; the failure
        // added nothing.
        assertEquals(3, pages.getCount());
        // No page has come back empty yet, so no last page is known.
        assertEquals(0, pages.getLastPageIndex());
        pages.loadNextPage();
        pages.onDataLoaded(true, new ArrayList<String>());
        // Page 3 came back with an empty list, so it is recorded as the last page.
        assertEquals(3, pages.getLastPageIndex());

        pages.refreshData();
        // Index 4 is the fifth request, after 1, 2, 2 and 3; the reset asks for page 1 again.
        assertEquals(Integer.valueOf(1), pages.asked.get(4));
    }

    @Test
    public void aRefreshReplacesTheItemsWithTheFirstPage() {
        Pages pages = new Pages();
        pages.loadNextPage();
        pages.onDataLoaded(true, Arrays.asList("a", "b"));

        pages.refreshData();
        pages.onDataLoaded(true, Arrays.asList("a", "b"));

        // The count is two, not four, because the first page after a refresh replaces the old
        // items instead of being appended.
        assertEquals(2, pages.getCount());
    }
}
