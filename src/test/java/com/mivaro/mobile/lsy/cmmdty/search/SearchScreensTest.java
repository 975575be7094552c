/*
 * Opens the search screens under Robolectric, either through SearchNavigator or directly, and
 * checks what each one shows. Navigator tests read the intent the caller started, then build the
 * target activity from that same intent so its extras arrive as the navigator set them. List tests
 * point a static server address in AppConfig at LocalServer, whose handler chooses a body from the
 * request text. They then wait with LocalServer.idleUntil until the list or tabs reach a given
 * size. Several tests first set the login flag of the lsy_account_info service.
 */
package com.mivaro.mobile.lsy.cmmdty.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.cmmdty.search.category.CategoryFragment;
import com.mivaro.mobile.lsy.cmmdty.search.category.PSCCategoryActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.SearchFilterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.GSHotSaleAroundListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.GSSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.ProductListFragment;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.SearchResultFragment;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.hnbc.HnbcSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.psc.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The search screens as SearchNavigator opens them. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Test
    public void goSearchWithKeywordShowsTheKeyword() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new SearchNavigator(caller).openGoSearchWithKeyword("电视");

        // The caller's started intent is recorded by Robolectric rather than launched.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PSCGoSearchActivity.class.getName(), started.getComponent().getClassName());
        PSCGoSearchActivity screen = Robolectric.buildActivity(PSCGoSearchActivity.class, started).setup().get();
        // The keyword passed to the navigator appears in the search box of the opened screen.
        assertEquals("电视", ((TextView) screen.findViewById(R.id.search_view)).getText().toString());
    }

    @Test
    public void categoryOpensTheCategoryPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new SearchNavigator(caller).openCategory();

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PSCCategoryActivity.class.getName(), started.getComponent().getClassName());
        PSCCategoryActivity screen = Robolectric.buildActivity(PSCCategoryActivity.class, started).setup().get();
        // The category page is the fragment in the overseas_layout container, and its view must
        // contain the category list.
        Fragment page = screen.getFragmentManager().findFragmentById(R.id.overseas_layout);
        assertTrue(page instanceof CategoryFragment);
        assertNotNull(page.getView().findViewById(R.id.fast_category_list));
    }

    @Test
    public void keywordSearchOpensTheGoodsListWithTheKeyword() {
        // the account service's login flag, as a login sets it
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new SearchNavigator(caller).openSearchByKeyword("电视");

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PSCSearchListActivity.class.getName(), started.getComponent().getClassName());
        PSCSearchListActivity screen = Robolectric.buildActivity(PSCSearchListActivity.class, started).setup().get();
        Fragment list = screen.getFragmentManager().findFragmentById(R.id.overseas_layout);
        assertTrue(list instanceof ProductListFragment);
        // The keyword reaches the search field of the product list fragment.
        assertEquals("电视", ((TextView) list.getView().findViewById(R.id.product_search)).getText().toString());
    }

    @Test
    public void anotherSortListsItsFirstPageInPlaceOfTheOldGoods() throws Exception {
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
        // The server answers with one good when the request body holds sort=2 and with two goods
        // otherwise, so the count shows which request was answered last.
        try (LocalServer server = new LocalServer("srcsf/b2b/search/getGoodsListByKeyWord.tk",
                body -> "{\"code\":\"000000\",\"data\":{\"totalPageCount\":1,\"dataList\":{\"productList\":"
                        + (body.contains("sort=2") ? "[{\"cmmdtyName\":\"Cup\"}]" : "[{\"cmmdtyName\":\"Kettle\"},{\"cmmdtyName\":\"Teapot\"}]")
                        + "}}}")) {
            AppConfig.SERVER_URL = server.root();
            // The intent asks for a keyword search for "kettle".
            Intent intent = new Intent().putExtra("searchType", "TYPE_SEARCH").putExtra("keyWord", "kettle");
            HnbcSearchListActivity screen = Robolectric.buildActivity(HnbcSearchListActivity.class, intent).setup().get();
            WrapRecyclerView goods = (WrapRecyclerView) screen.findViewById(R.id.product_list_view);
            // The first load has no sort=2, so it gives two goods.
            LocalServer.idleUntil(() -> goods.getInnerAdapter().getItemCount() == 2);

            screen.findViewById(R.id.floating_sale_sort).performClick();
            // The wait is for the count to leave 2 rather than to reach 1, so the assertion below
            // can catch an appended page, which would give 3.
            LocalServer.idleUntil(() -> goods.getInnerAdapter().getItemCount() != 2);
            assertEquals(1, goods.getInnerAdapter().getItemCount());
        }
    }

    @Test
    public void reductionSortListsTheGoodsByReduction() throws Exception {
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
        try (LocalServer server = new LocalServer("srcsf/b2b/search/getGoodsListByCategory.tk",
                body -> "{\"code\":\"000000\",\"data\":{\"totalPageCount\":1,\"dataList\":{\"productList\":"
                        + (body.contains("sort=7") ? "[{\"cmmdtyName\":\"Cup\"}]" : "[]") + "}}}")) {
            AppConfig.SERVER_URL = server.root();
            // The screen is built without an intent; the server answers any request without sort=7
            // with an empty list, so one item appears only after the reduction sort is requested.
            GSSearchListActivity screen = Robolectric.buildActivity(GSSearchListActivity.class).setup().get();
            WrapRecyclerView goods = (WrapRecyclerView) screen.findViewById(R.id.product_list_view);

            screen.findViewById(R.id.floating_reduction_sort).performClick();
            LocalServer.idleUntil(() -> goods.getInnerAdapter().getItemCount() == 1);
            assertEquals(1, goods.getInnerAdapter().getItemCount());
        }
    }

    @Test
    public void aNewSearchShowsItsOwnCategoryTabsOnce() throws Exception {
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
        final int[] calls = {0};
        // The counter gives the first request two categories and every later request three.
        try (LocalServer server = new LocalServer("srcsf/master/category/getCategoryList.tk", body -> ++calls[0] == 1
                ? "{\"code\":\"000000\",\"data\":[{\"categoryName\":\"TV\"},{\"categoryName\":\"Fridge\"}]}"
                : "{\"code\":\"000000\",\"data\":[{\"categoryName\":\"Cup\"},{\"categoryName\":\"Kettle\"},{\"categoryName\":\"Teapot\"}]}")) {
            AppConfig.SERVER_URL = server.root();
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            SearchResultFragment list = new SearchResultFragment();
            // commitNow adds the fragment synchronously, so its view can be read on the next line.
            screen.getFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            RadioGroup tabs = (RadioGroup) list.getView().findViewById(R.id.rg_cate);
            // The first answer's two categories appear as two radio buttons.
            LocalServer.idleUntil(() -> tabs.getChildCount() == 2);

            list.resetSearch(new PSCSearchParameter());
            // Waits until the last tab is Teapot, the third category of the second answer.
            LocalServer.idleUntil(() -> "Teapot".equals(((RadioButton) tabs.getChildAt(tabs.getChildCount() - 1)).getText().toString()));
            // There are three tabs, not five: the old tabs are gone and no new tab was added
            // twice.
            assertEquals(3, tabs.getChildCount());
            // The first tab of the new search is checked.
            assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        }
    }

    @Test
    public void hotSaleKeepsItsGoodsWhenTheNextPageFails() throws Exception {
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
        // Builds ten identical products by appending nine more after the first.
        StringBuilder products = new StringBuilder("{\"cmmdtyName\":\"Cup\"}");
        for (int i = 1; i < 10; i++) {
            products.append(",{\"cmmdtyName\":\"Cup\"}");
        }
        List<String> pages = new CopyOnWriteArrayList<>();
        try (LocalServer server = new LocalServer("recommend/getHotCmmdtyList.tk", body -> {
            // The regex keeps only the pageNum value of each body, so pages reads as a list of
            // page numbers.
            pages.add(body.replaceAll(".*pageNum=(\\d+).*", "$1"));
            // Only the first request succeeds, reporting 3 pages in total; every later request
            // gets the error code E1.
            return pages.size() == 1 ? "{\"code\":\"000000\",\"data\":{\"totalPageCount\":3,\"dataList\":{\"productList\":["
                    + products + "]}}}" : "{\"code\":\"E1\"}";
        })) {
            AppConfig.RECOMMEND_SERVER_URL = server.root();
            GSHotSaleAroundListActivity screen = Robolectric.buildActivity(GSHotSaleAroundListActivity.class).setup().get();
            WrapRecyclerView goods = (WrapRecyclerView) screen.findViewById(R.id.product_list_view);
            // The first page's ten products are shown.
            LocalServer.idleUntil(() -> goods.getInnerAdapter().getItemCount() == 10);

            // the next page fails; scrolling on asks for it again
            LocalServer.idleUntil(() -> {
                // Each round scrolls up one pixel and back, producing scroll events until a third
                // request has been recorded.
                goods.scrollBy(0, -1);
                goods.scrollBy(0, 1);
                return pages.size() == 3;
            });
            // Page 2 is requested twice: it fails once and is requested again after scrolling.
            assertEquals("[1, 2, 2]", pages.toString());
            assertEquals(View.VISIBLE, goods.getVisibility());
            // The failure leaves the list visible with its first ten goods.
            assertEquals(10, goods.getInnerAdapter().getItemCount());
        }
    }

    @Test
    public void loadFailureAfterAnEmptyListOffersRetryAgain() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PSCCart1ErrorView errorView = new PSCCart1ErrorView(screen);
        errorView.setState(2);
        // State 3 follows state 2, and the retry button must be visible after the second call.
        errorView.setState(3);
        assertEquals(View.VISIBLE, errorView.findViewById(R.id.btn_cart1_load_retry).getVisibility());
    }

    @Test
    public void filterWithNoLabelsAfterUntypedOnesKeepsItsPriceRange() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFilterAdapter filter = new SearchFilterAdapter(screen, true, "电视");
        LabelListResp.LabelResultVo label = new LabelListResp.LabelResultVo();
        // A label with an empty type is the untyped label that the test name refers to.
        label.setType("");
        filter.refreshLabels(Collections.singletonList(label), "", "");
        // The second refresh passes no labels but does pass "10" and "20", and getPriceRange must
        // return those two values.
        filter.refreshLabels(new ArrayList<LabelListResp.LabelResultVo>(), "10", "20");
        assertArrayEquals(new String[]{"10", "20"}, filter.getPriceRange());
    }
}
