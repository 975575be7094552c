/*
 * Drives the main tabs and the screens they open from a fresh login under Robolectric: the home's
 * goods floor, the category banner and categories, the search page's history, hot words,
 * suggestions, sort and filter, logout, and my-info's addresses, receipts and evaluations. Each
 * test starts with AppJobs.login or a helper built on it, moves through screens with tap, click
 * and next, and polls with until before asserting on text found in a window. One server serves the
 * whole class, so data changed by one test, such as a contact's name or an evaluation, stays there
 * for the tests after it. The private helpers gather steps that repeat: finding text in a showing
 * dialog, opening a my-info entry, and opening the search filter.
 */
package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.search.category.customview.bannerview.BannerView;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.order.ui.EvaluateLogisticsActivity;
import com.mivaro.mobile.lsy.order.ui.LogisticsServiceEvaluationActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.myinfo.shippingaddress.ui.EditShippingAddressActivity;
import com.mivaro.mobile.psc.myinfo.shippingaddress.ui.ShippingAddressListActivity;
import com.mivaro.mobile.user.personcenter.ui.PersonCenterActivity;
import com.mivaro.mobile.user.receipt.ui.ReceiptActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main tabs' own screens and loads from the app's start, against the app server stand-in (AppJobs):
 * the home's goods floor, the category banner, the search's history, words and labels, logout, and my-info's
 * addresses, receipts and evaluations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class MainTabsJobsTest {

    // Runs once before any test, so every test in the class talks to the same server and sees its
    // data as earlier tests left it.
    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    // Pairs with startServer, so the server lives exactly as long as this class's tests.
    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    // The activity's whole window, the root from which the tests look up texts.
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the text in the showing dialog. */
    private static void tapInDialog(String text) throws InterruptedException {
        // the showing dialog that holds the text: a loading dialog shown and dismissed after it may be the latest
        AppJobs.until(() -> inShowingDialog(text) != null);
        // Looked up again after the wait, so the view that gets tapped is the one the assertion
        // checks.
        TextView button = inShowingDialog(text);
        assertNotNull("no showing dialog with " + text, button);
        AppJobs.tap(button);
    }

    private static TextView inShowingDialog(String text) {
        // Checks every dialog Robolectric recorded as shown, skips those that are no longer
        // showing, and returns the first matching text view; with no match it returns null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.isShowing() ? AppJobs.find(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void theHomesGoodsFloorShowsTheGoodsWithTheirPriceAnswerAndOpensTheirDetail() throws Exception {
        MainActivity main = AppJobs.login();
        String goods = "美的电水壶 1.7L 304不锈钢";
        // The goods floor fills after login, so the test waits for the goods' name before using
        // it.
        AppJobs.until(() -> AppJobs.find(screen(main), goods) != null);
        TextView name = AppJobs.find(screen(main), goods);
        assertNotNull(name);
        // The name's direct parent is taken as the goods item, which holds its sales and price
        // views.
        View item = (View) name.getParent();
        // Both texts must match exactly, with the unit after the count and the price in two
        // decimals after the currency sign.
        assertEquals("0件已采购", ((TextView) item.findViewById(R.id.tv_sale_out)).getText().toString());
        assertEquals("¥99.00", ((TextView) item.findViewById(R.id.tv_sale_price)).getText().toString());
        AppJobs.click(main, goods);
        // The tap opens a proxy screen first, which opens the detail in turn, so next is chained
        // to follow both steps.
        Activity detail = AppJobs.next(AppJobs.next(main, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.until(() -> AppJobs.find(screen(detail), goods) != null);
        assertNotNull(AppJobs.find(screen(detail), goods));
    }

    @Test
    public void theCategoryTabsBannerOpensItsCategorysLink() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.categoryTab(main);
        // The banner's first child is its pager, whose pages appear once the banner's data has
        // loaded.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        AppJobs.until(() -> pages.getChildCount() > 0);
        // The banner flips every 3 s of the clock that each step advances; back at its first page with the flip's timer
        // started again, the tap's step (1 s) finds it there
        ((ViewPager) pages).setCurrentItem(0, false);
        ((BannerView) main.findViewById(R.id.banner_view)).start();
        AppJobs.tap(pages.getChildAt(0));
        // the data's banner of the first category (家用电器)
        Activity page = AppJobs.next(main, WebViewActivity.class);
        // The web page gets the banner's link in its background extra.
        assertEquals("http://c.store.example/promotion/appliances.html", page.getIntent().getStringExtra("background"));
    }

    @Test
    public void aGoodsLinkOpensTheGoodsOfItsWholeStoreCode() throws Exception {
        MainActivity main = AppJobs.login();
        // The URL is routed directly; its two path segments become the codes, for example
        // /product/0070123456/000000010123.html gives distributorCode 0070123456 and cmmdtyCode
        // 000000010123, with the .html suffix dropped.
        PageRouter.getInstance().route(main, "http://m.store.example/product/0070123456/000000010123.html?snstoreTypeCode=10023");
        Intent detail = AppJobs.next(main, CYDLProxyActivity.class).getIntent();
        assertEquals("0070123456", detail.getStringExtra("distributorCode"));
        assertEquals("000000010123", detail.getStringExtra("cmmdtyCode"));
    }

    @Test
    public void aPagesTitleInAThreeDigitColourShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("background", "http://c.store.example/promotion/appliances.html");
        // Built straight from an intent, without login, so only the page's title handling is
        // exercised.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The colour is the short three-digit form; the title text must still show with it.
        page.showTitleFromJsonStr(new JSONObject("{\"txt\":{\"text\":\"家电节\",\"fontColor\":\"#fff\"}}"));
        assertNotNull(AppJobs.find(screen(page), "家电节"));
    }

    @Test
    public void aThirdLevelCategoryOfTheCategoryTabListsItsGoods() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.categoryTab(main);
        // Tapping a third-level category opens the search list of that category.
        AppJobs.click(main, "电水壶");
        Activity list = AppJobs.next(main, PSCSearchListActivity.class);
        // One kettle is waited for, the other is then asserted, and the rice cooker, from another
        // category, must be missing.
        AppJobs.until(() -> AppJobs.find(screen(list), "苏泊尔电水壶 1.5L 防干烧") != null);
        assertNotNull(AppJobs.find(screen(list), "美的电水壶 1.7L 304不锈钢"));
        assertNull(AppJobs.find(screen(list), "美的电饭煲 4L 智能预约"));
    }

    @Test
    public void theSearchPageShowsTheAccountsSearchesUntilCleared() throws Exception {
        MainActivity main = AppJobs.login();
        // The search records the keyword in the account's history, which the search page lists.
        AppJobs.search(main, "龙井");
        AppJobs.tap(main.findViewById(R.id.search_edit_layout));
        Activity goSearch = AppJobs.next(main, PSCGoSearchActivity.class);
        AppJobs.until(() -> AppJobs.find(goSearch.findViewById(R.id.history_list_view), "龙井") != null);
        assertNotNull(AppJobs.find(goSearch.findViewById(R.id.history_list_view), "龙井"));
        AppJobs.tap(goSearch.findViewById(R.id.clear_history_view));
        // The clear asks first, so its dialog's confirm must be tapped before anything is cleared.
        tapInDialog(goSearch.getString(R.string.app_dialog_confirm));
        // The clear button hides once the history is empty, the sign that the clear has finished.
        AppJobs.until(() -> goSearch.findViewById(R.id.clear_history_view).getVisibility() != View.VISIBLE);
        AppJobs.tap(main.findViewById(R.id.search_edit_layout));
        Activity again = AppJobs.next(main, PSCGoSearchActivity.class);
        // Waits before the check, so a history that loaded late would already show the keyword.
        AppJobs.wait(20);
        assertNull(AppJobs.find(again.findViewById(R.id.history_list_view), "龙井"));
    }

    @Test
    public void theSearchPageShowsTheHotWordsAndATapSearchesOne() throws Exception {
        Activity goSearch = AppJobs.searchPage(AppJobs.login());
        AppJobs.until(() -> AppJobs.find(goSearch.findViewById(R.id.hot_list_view), "格力") != null);
        // The tap searches the hot word itself, so the list shows the goods whose names hold it.
        AppJobs.click(goSearch.findViewById(R.id.hot_list_view), "格力");
        Activity list = AppJobs.next(goSearch, PSCSearchListActivity.class);
        AppJobs.until(() -> AppJobs.find(screen(list), "格力落地电风扇 七叶") != null);
        assertNotNull(AppJobs.find(screen(list), "格力落地电风扇 七叶"));
    }

    @Test
    public void theCategoryTabsSearchBoxShowsTheSearchWordAsItsHint() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.categoryTab(main);
        TextView box = (TextView) main.findViewById(R.id.search_edit_text);
        // the hot words' psc_input: the first of the hot words (the brands of the goods in stock)
        AppJobs.until(() -> "美的".equals(String.valueOf(box.getHint())));
        // The hint is compared through String.valueOf, so a null hint fails as "null" instead of
        // throwing.
        assertEquals("美的", String.valueOf(box.getHint()));
    }

    @Test
    public void typingSuggestsTheGoodsBrandsAndNamesThatHoldIt() throws Exception {
        Activity goSearch = AppJobs.searchPage(AppJobs.login());
        ((EditText) goSearch.findViewById(R.id.search_view)).setText("华为");
        // Typing is enough to fetch suggestions; the wait is for one goods whose name holds the
        // word, and then the other such goods must show while a phone whose name lacks the word
        // must not.
        AppJobs.until(() -> AppJobs.find(goSearch.findViewById(R.id.react_list), "华为超级快充充电器 66W") != null);
        assertNotNull(AppJobs.find(goSearch.findViewById(R.id.react_list), "华为手机 Mate 128G 黑色"));
        assertNull(AppJobs.find(goSearch.findViewById(R.id.react_list), "小米手机 14 256G 白色"));
    }

    /** The name of the search list's first goods, or null. */
    private static String firstGoods(Activity list) {
        // findViewById returns the first view in the hierarchy with that id, taken as the first
        // row's name; an empty list gives null.
        TextView name = (TextView) list.findViewById(R.id.goods_name);
        return name != null ? name.getText().toString() : null;
    }

    @Test
    public void theSearchListsPriceAndSalesSortOrderTheGoods() throws Exception {
        Activity list = AppJobs.search(AppJobs.login(), "电");
        // For the keyword 电 the default order puts the first kettle first.
        AppJobs.until(() -> "美的电水壶 1.7L 304不锈钢".equals(firstGoods(list))); // 综合: the data's order
        AppJobs.click(list, "价格"); // the cheapest first
        // The first 价格 tap sorts by rising price, so the cheaper kettle at ¥89.00 comes before the
        // one at ¥99.00.
        AppJobs.until(() -> "苏泊尔电水壶 1.5L 防干烧".equals(firstGoods(list)));
        assertEquals("苏泊尔电水壶 1.5L 防干烧", firstGoods(list));
        AppJobs.click(list, "价格"); // again: the dearest first
        // A second tap on the same header reverses the order, so the dearest goods, the rice
        // cooker, comes first.
        AppJobs.until(() -> "美的电饭煲 4L 智能预约".equals(firstGoods(list)));
        assertEquals("美的电饭煲 4L 智能预约", firstGoods(list));
        AppJobs.click(list, "销量"); // the most ordered first: the data's orders hold only 格力's fan
        AppJobs.until(() -> "格力落地电风扇 七叶".equals(firstGoods(list)));
        assertEquals("格力落地电风扇 七叶", firstGoods(list));
    }

    @Test
    public void aSearchRowsStandardButtonOpensTheGoodsStandardSheet() throws Exception {
        Activity list = AppJobs.search(AppJobs.login(), "电水壶");
        AppJobs.until(() -> "美的电水壶 1.7L 304不锈钢".equals(firstGoods(list)));
        AppJobs.tap(list.findViewById(R.id.iv_goods_standard));
        Activity standard = AppJobs.next(list, GoodsDetailStandardActivity.class);
        AppJobs.until(() -> AppJobs.find(standard.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢") != null);
        assertNotNull(AppJobs.find(standard.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢"));
    }

    /** The search list of the keyword, its filter opened, once it offers the goods' brands. */
    private static View filter(String keyword) throws Exception {
        // Waits for the list before opening the filter, so the filter's labels come from a loaded
        // search.
        Activity list = AppJobs.search(AppJobs.login(), keyword);
        AppJobs.until(() -> AppJobs.find(screen(list), "美的电水壶 1.7L 304不锈钢") != null);
        AppJobs.tap(list.findViewById(R.id.tv_filter));
        // the drawer slides open as frames are drawn, which the host doesn't draw here
        ((DrawerLayout) list.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        View filter = list.findViewById(R.id.layout_filter);
        // A brand label showing is the sign that the label answers have filled the panel.
        AppJobs.until(() -> AppJobs.find(filter, "苏泊尔") != null);
        // both label answers fill the panel (each a new price row, bound at the next layout, which a device draws within a
        // frame): typed before that, a price went to the row that the second answer replaced
        AppJobs.wait(10);
        return filter;
    }

    @Test
    public void aPriceRangeInTheFilterListsTheGoodsWithinIt() throws Exception {
        // The range 90 to 100 keeps the kettle at ¥99.00 and drops the one at ¥89.00, which lies
        // below it.
        View filter = filter("电水壶");
        ((EditText) filter.findViewById(R.id.et_price_from)).setText("90");
        ((EditText) filter.findViewById(R.id.et_price_to)).setText("100");
        AppJobs.tap(filter.findViewById(R.id.tv_sure));
        // The panel's root view is the list screen's whole window, so the results are looked up
        // across the list as well.
        View list = filter.getRootView();
        AppJobs.until(() -> AppJobs.find(list, "美的电水壶 1.7L 304不锈钢") != null
                && AppJobs.find(list, "苏泊尔电水壶 1.5L 防干烧") == null);
        assertNull(AppJobs.find(list, "苏泊尔电水壶 1.5L 防干烧")); // ¥89.00
        assertNotNull(AppJobs.find(list, "美的电水壶 1.7L 304不锈钢")); // ¥99.00
    }

    @Test
    public void aChosenBrandLabelFiltersTheSearchList() throws Exception {
        View filter = filter("电水壶");
        View list = filter.getRootView();
        // an opaque panel: the home's search bar, shown at login, sets its alpha on its own white only
        assertEquals(255, ((ViewGroup) filter).getChildAt(0).getBackground().getAlpha());
        assertNotNull(AppJobs.find(filter, "品牌"));
        // Choosing one brand and confirming leaves only that brand's kettle in the list.
        AppJobs.tap(AppJobs.find(filter, "苏泊尔"));
        AppJobs.tap(filter.findViewById(R.id.tv_sure));
        AppJobs.until(() -> AppJobs.find(list, "苏泊尔电水壶 1.5L 防干烧") != null
                && AppJobs.find(list, "美的电水壶 1.7L 304不锈钢") == null);
        assertNull(AppJobs.find(list, "美的电水壶 1.7L 304不锈钢"));
        assertNotNull(AppJobs.find(list, "苏泊尔电水壶 1.5L 防干烧"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLogin() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.tap(main.getTabContentView(3));
        // The avatar exists only once the my-info tab has been built.
        AppJobs.until(() -> main.findViewById(R.id.ri_myinfo_icon) != null);
        AppJobs.tap(main.findViewById(R.id.ri_myinfo_icon));
        Activity person = AppJobs.next(main, PersonCenterActivity.class);
        AppJobs.tap(person.findViewById(R.id.rl_quit));
        // Logout asks first, so the confirm in its dialog must be tapped.
        tapInDialog(person.getString(R.string.user_confirm));
        AppJobs.next(person, PscLoginActivity.class);
        // The person center closes itself as the login screen opens.
        assertTrue(person.isFinishing());
    }

    /** My-info's entry of this title, tapped, to the screen of the class it opens. */
    private static <T extends Activity> T openFromMyInfo(MainActivity main, int title, Class<T> screen) throws Exception {
        // Taps the my-info tab and waits for the entry's title, since the tab's content appears
        // after the tap, then clicks the entry and returns the screen it opens.
        AppJobs.tap(main.getTabContentView(3));
        AppJobs.until(() -> AppJobs.find(screen(main), main.getString(title)) != null);
        AppJobs.click(main, main.getString(title));
        return AppJobs.next(main, screen);
    }

    @Test
    public void theShippingAddressesListTheStoreWhoseContactCanBeChanged() throws Exception {
        MainActivity main = AppJobs.login();
        Activity addresses = openFromMyInfo(main, R.string.user_myinfo_manager_shipping_address,
                ShippingAddressListActivity.class);
        AppJobs.until(() -> AppJobs.find(screen(addresses), "南京新街口店") != null);
        AppJobs.click(addresses, "南京新街口店");
        Activity edit = AppJobs.next(addresses, EditShippingAddressActivity.class);
        EditText receiver = (EditText) edit.findViewById(R.id.receiver);
        // The receiver field is filled from the server's address data, so the test waits for it
        // before checking the detail address.
        AppJobs.until(() -> "张店长".equals(receiver.getText().toString()));
        assertEquals("中山路1号", ((EditText) edit.findViewById(R.id.detail_address)).getText().toString());
        receiver.setText("李店员");
        ((EditText) edit.findViewById(R.id.phone)).setText("13900000002");
        AppJobs.tap(edit.findViewById(R.id.btn_save));
        // The editor finishing is taken as the save's end.
        AppJobs.until(edit::isFinishing);
        AppJobs.click(addresses, "南京新街口店");
        Activity again = AppJobs.next(addresses, EditShippingAddressActivity.class);
        // Reopening the same address shows the saved receiver and phone, so the change reached the
        // server and was loaded back from it.
        AppJobs.until(() -> "李店员".equals(((EditText) again.findViewById(R.id.receiver)).getText().toString()));
        assertEquals("13900000002", ((EditText) again.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void theReceiptsListThePaidOrdersWithTheirTypes() throws Exception {
        MainActivity main = AppJobs.login();
        Activity receipts = openFromMyInfo(main, R.string.user_myinfo_receipt, ReceiptActivity.class);
        AppJobs.until(() -> AppJobs.find(receipts.findViewById(R.id.rv_list), "229.00") != null
                && AppJobs.find(receipts.findViewById(R.id.flowlayout), "订单收款") != null); // the types' own request
        assertNotNull(AppJobs.find(receipts.findViewById(R.id.rv_list), "订单收款"));
        assertNotNull(AppJobs.find(receipts.findViewById(R.id.flowlayout), "订单收款"));
    }

    @Test
    public void aSentOrdersDeliveryIsEvaluatedOnce() throws Exception {
        MainActivity main = AppJobs.login();
        Activity evaluations = openFromMyInfo(main, R.string.user_eval_page_title, LogisticsServiceEvaluationActivity.class);
        AppJobs.until(() -> AppJobs.find(screen(evaluations), "格力落地电风扇 七叶") != null);
        AppJobs.tap(evaluations.findViewById(R.id.tv_evaluatr));
        Activity evaluate = AppJobs.next(evaluations, EvaluateLogisticsActivity.class);
        AppJobs.until(() -> AppJobs.find(screen(evaluate), "物流服务") != null);
        // Child 4 is the fifth star of the rating bar.
        AppJobs.tap(((ViewGroup) evaluate.findViewById(R.id.ratingBar)).getChildAt(4));
        AppJobs.tap(evaluate.findViewById(R.id.tv_to_evaluate));
        Activity evaluated = AppJobs.next(evaluate, LogisticsServiceEvaluationActivity.class);
        // After one evaluation the list reopens with nothing left to evaluate, so the order can't
        // be evaluated a second time.
        AppJobs.until(() -> AppJobs.find(screen(evaluated), "您暂时还没有可评价的物流") != null);
        assertNotNull(AppJobs.find(screen(evaluated), "您暂时还没有可评价的物流"));
    }
}
