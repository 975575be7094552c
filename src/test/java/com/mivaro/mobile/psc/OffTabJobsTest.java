package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.EvaDetailActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.cshop.ui.CShopInfoActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsCategoryActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;
import com.mivaro.mobile.psc.cshop.ui.HomeActivity;
import com.mivaro.mobile.psc.loginregister.ui.Register1Activity;
import com.mivaro.mobile.psc.loginregister.ui.Register2Activity;
import com.mivaro.mobile.psc.myinfo.collection.CollectionStoreListActivity;
import com.mivaro.mobile.user.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.user.personcenter.ui.PersonCenterActivity;
import com.mivaro.mobile.user.setting.ui.SettingActivity;
import com.mivaro.mobile.user.setting.ui.VersionInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs off the main tabs, from the app's start on its own screens, against the app server stand-in
 * (AppJobs): register, following a goods, its reviews and its store page (its info, categories and 收藏; its
 * goods' sorts and filter), the invoice info, the account security and the version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class OffTabJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    /** The goods' detail from a keyword search, once it shows the goods. */
    private static Activity detail(MainActivity main, String keyword, String goodsName) throws Exception {
        Activity list = AppJobs.search(main, keyword);
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), goodsName) != null);
        AppJobs.click(list, goodsName);
        Activity detail = AppJobs.next(AppJobs.next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), goodsName) != null);
        return detail;
    }

    /** The store page of the goods' detail (进入店铺), once it shows its tabs. */
    private static Activity store(Activity detail) throws Exception {
        // the detail binds its store row (StoreInfoView) after the row that shows the goods' name
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "进入店铺") != null);
        AppJobs.click(detail, "进入店铺");
        Activity store = AppJobs.next(detail, HomeActivity.class);
        AppJobs.until(() -> AppJobs.find(store.getWindow().getDecorView(), "全部商品") != null);
        return store;
    }

    /** The goods page of the store's category (its kind tapped in 分类), once it lists the goods. */
    private static Activity categoryGoods(Activity store, String kind, String goodsName) throws Exception {
        AppJobs.tap(store.findViewById(R.id.view_classify));
        Activity categories = AppJobs.next(store, GoodsCategoryActivity.class);
        AppJobs.until(() -> AppJobs.find(categories.getWindow().getDecorView(), kind) != null);
        View row = AppJobs.find(categories.getWindow().getDecorView(), kind);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AppJobs.tap(row);
        Activity goods = AppJobs.next(categories, GoodsSearchActivity.class);
        AppJobs.until(() -> AppJobs.find(goods.getWindow().getDecorView(), goodsName) != null);
        return goods;
    }

    /**
     * The goods in its row of two: its own cell (the view that takes its tap), not its neighbour's, shows its name, and
     * shows what is given (price, review count, rate); a tap on it opens its detail.
     */
    private static void goodsShowsApartAndOpensItsDetail(Activity list, String goodsName, String... shown) throws Exception {
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), goodsName) != null);
        View cell = AppJobs.tapTarget(list.getWindow().getDecorView(), goodsName);
        assertNotNull("no cell of " + goodsName + " takes a tap", cell);
        ViewGroup row = (ViewGroup) cell.getParent();
        View neighbour = row.getChildAt(row.indexOfChild(cell) == 0 ? 1 : 0);
        assertNull(AppJobs.find(neighbour, goodsName));
        for (String text : shown) {
            assertNotNull(text, AppJobs.find(cell, text));
        }
        AppJobs.click(cell, goodsName);
        Activity detail = AppJobs.next(AppJobs.next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), goodsName) != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), goodsName));
    }

    /** The settings, from my-info's title. */
    private static Activity settings(MainActivity main) throws Exception {
        AppJobs.tap(main.getTabContentView(3));
        AppJobs.until(() -> main.findViewById(R.id.iv_title_setting) != null);
        AppJobs.tap(main.findViewById(R.id.iv_title_setting));
        return AppJobs.next(main, SettingActivity.class);
    }

    /** Whether the store page's 收藏 shows the store followed. */
    private static boolean followed(Activity store) {
        ImageView collect = (ImageView) store.findViewById(R.id.iv_collect);
        return collect.getDrawable() != null
                && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.cshop_ic_shop_home_already_collect;
    }

    @Test
    public void aNewAccountRegistersWithTheSmsCodeAndLogsIn() throws Exception {
        Activity login = AppJobs.startToLogin();
        AppJobs.tap(login.findViewById(R.id.tv_go_register));
        Activity register1 = AppJobs.next(login, Register1Activity.class);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.button_sure) != null) {
                AppJobs.tap(dialog.findViewById(R.id.button_sure)); // the register protocol's 同意
            }
        }
        ((EditText) register1.findViewById(R.id.phone)).setText("13900000036");
        AppJobs.wait(10);
        AppJobs.tap(register1.findViewById(R.id.btn_ok));
        Activity register2 = AppJobs.next(register1, Register2Activity.class);
        ((EditText) register2.findViewById(R.id.check_code_input)).setText(AppJobs.smsCode("13900000036"));
        ((EditText) register2.findViewById(R.id.password)).setText("abc123456");
        AppJobs.tap(register2.findViewById(R.id.btn_ok));
        // registered and logged in, the new account opens the application to become a store
        Activity apply = AppJobs.next(register2, WebViewActivity.class);
        assertTrue(apply.getIntent().getExtras().toString(), apply.getIntent().getExtras().toString().contains("coopv"));
        assertTrue(SuningApplication.getInstance().getUserService().isLogin());

        Activity nextLogin = AppJobs.startToLogin();
        AppJobs.submitLogin(nextLogin, "13900000036", "abc123456");
        AppJobs.next(nextLogin, WebViewActivity.class);
        assertTrue(SuningApplication.getInstance().getUserService().isLogin());
    }

    @Test
    public void followOnAGoodsDetailToggles() throws Exception {
        Activity detail = detail(AppJobs.login(), "电风扇", "格力落地电风扇 七叶");
        AppJobs.tap(detail.findViewById(R.id.fv_cmmdty_focus));
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "已关注") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "已关注"));
        AppJobs.click(detail, "已关注");
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "关注") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "关注"));
    }

    @Test
    public void theReviewsPageShowsTheGoodsReviewCounts() throws Exception {
        Activity detail = detail(AppJobs.login(), "电水壶", "美的电水壶 1.7L 304不锈钢");
        // the review row (HomeEvaView) is a module of the detail's list, bound after the goods' name and again (a new
        // row) with its reviews' preview
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "容量够用，外观简洁") != null);
        AppJobs.tap(detail.findViewById(R.id.rl_goodsdetail_evaluate_relay));
        Activity reviews = AppJobs.next(detail, EvaDetailActivity.class);
        // the list keeps the reviews of more than three stars (the first commit's rule)
        AppJobs.until(() -> AppJobs.find(reviews.getWindow().getDecorView(), "容量够用，外观简洁") != null);
        assertNotNull(AppJobs.find(reviews.getWindow().getDecorView(), "容量够用，外观简洁"));
        assertNotNull(AppJobs.find(reviews.getWindow().getDecorView(), "全部(3)"));
        assertNotNull(AppJobs.find(reviews.getWindow().getDecorView(), "好评(2)"));
        assertNull(AppJobs.find(reviews.getWindow().getDecorView(), reviews.getString(R.string.cydl_eva_none)));
    }

    @Test
    public void theReviewsPageTabsOpenTheirPages() throws Exception {
        Activity detail = detail(AppJobs.login(), "电水壶", "美的电水壶 1.7L 304不锈钢");
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "容量够用，外观简洁") != null);
        AppJobs.tap(detail.findViewById(R.id.rl_goodsdetail_evaluate_relay));
        Activity reviews = AppJobs.next(detail, EvaDetailActivity.class);
        // the tab row holds a title a page (全部, 好评, 有图); 好评 opens the good reviews' page
        AppJobs.click(reviews, "好评");
        assertEquals(1, ((ViewPager) reviews.findViewById(R.id.vpg_evaluate_context)).getCurrentItem());
    }

    @Test
    public void theDetailsReviewRowShowsTheCountRateAndPreview() throws Exception {
        Activity detail = detail(AppJobs.login(), "电水壶", "美的电水壶 1.7L 304不锈钢");
        // three reviews, two of four stars or more; the preview lists the good ones
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "容量够用，外观简洁") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "(3)"));
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "好评率66%"));
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "烧水很快，做工扎实，没有异味"));
        assertNull(AppJobs.find(detail.getWindow().getDecorView(), "开关有点松"));
    }

    @Test
    public void theDetailShowsTheFreightToTheStoresCity() throws Exception {
        // 89.00 is under the data's free-freight amount; the store's city (025) has its own fare
        Activity detail = detail(AppJobs.login(), "电水壶", "苏泊尔电水壶 1.5L 防干烧");
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "¥10.00") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "¥10.00"));
    }

    @Test
    public void theStorePageListsTheStoresGoods() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        AppJobs.click(store, "全部商品");
        AppJobs.until(() -> AppJobs.find(store.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢") != null);
        assertNotNull(AppJobs.find(store.getWindow().getDecorView(), "零售云直供"));
        assertNotNull(AppJobs.find(store.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢"));
    }

    @Test
    public void theStoreInfoShowsTheStoresCompanyAndStar() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        AppJobs.tap(store.findViewById(R.id.btn_shop_info));
        Activity info = AppJobs.next(store, CShopInfoActivity.class);
        AppJobs.until(() -> AppJobs.find(info.getWindow().getDecorView(), "零售云直供商贸有限公司") != null);
        assertNotNull(AppJobs.find(info.getWindow().getDecorView(), "零售云直供"));
        // the average of its goods' reviews (5, 4 and 2 stars)
        assertNotNull(AppJobs.find(info.getWindow().getDecorView(), "3.7分"));
        // its scores, its goods' reviews' quality, service and logistics stars, level with the trade's (all the data's)
        assertEquals("3.7分", ((TextView) info.findViewById(R.id.goods_satisfied)).getText().toString());
        assertEquals("4.7分", ((TextView) info.findViewById(R.id.service_satisfied)).getText().toString());
        assertEquals("4.3分", ((TextView) info.findViewById(R.id.logistics_satisfied)).getText().toString());
        assertEquals("持平：0%", ((TextView) info.findViewById(R.id.logistics_than)).getText().toString());
    }

    @Test
    public void theStoresCategoriesOpenACategorysGoods() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        // 饮料冲调's goods: its tea and its water, two rows of two
        Activity goods = categoryGoods(store, "饮料冲调", "农夫山泉饮用天然水 550ml*24瓶");
        assertNotNull(AppJobs.find(goods.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒"));
        assertNull(AppJobs.find(goods.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢"));
        // each goods in its own cell, with its reviews (none: the rate as the detail reckons it, 100%), opens its detail
        goodsShowsApartAndOpensItsDetail(goods, "大益普洱茶饼 357g", "198.00", "0条评价", "好评率100%");
    }

    @Test
    public void followingTheStoreTogglesAndIsKeptForTheNextVisit() throws Exception {
        Activity detail = detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒");
        Activity store = store(detail);
        AppJobs.wait(10); // the follow status's answer
        assertFalse(followed(store));
        AppJobs.tap(store.findViewById(R.id.iv_collect));
        AppJobs.until(() -> followed(store));
        assertTrue(followed(store));
        store.finish();
        // the next visit asks the status again
        Activity again = store(detail);
        AppJobs.until(() -> followed(again));
        assertTrue(followed(again));
        AppJobs.tap(again.findViewById(R.id.iv_collect));
        AppJobs.until(() -> !followed(again));
        assertFalse(followed(again));
    }

    @Test
    public void aFollowedStoreIsListedInTheCollectionAndALongPressCancelsIt() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        AppJobs.wait(10); // the follow status's answer
        AppJobs.tap(store.findViewById(R.id.iv_collect));
        AppJobs.until(() -> followed(store));
        Activity collection = Robolectric.buildActivity(CollectionStoreListActivity.class).setup().get();
        View screen = collection.getWindow().getDecorView();
        AppJobs.until(() -> AppJobs.find(screen, "零售云直供") != null);
        // its goods' brands and first-level categories as its tags
        assertNotNull(AppJobs.find(screen, "美的"));
        assertNotNull(AppJobs.find(screen, "家用电器"));
        AppJobs.click(collection, "进入店铺");
        AppJobs.next(collection, HomeActivity.class).finish();
        RecyclerView list = (RecyclerView) collection.findViewById(R.id.recycleview_distributor);
        list.getChildAt(0).performLongClick();
        AppJobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppJobs.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppJobs.until(() -> AppJobs.find(screen, "暂无关注的店铺") != null);
        AppJobs.settle(screen);
        assertNull(AppJobs.find(screen, "零售云直供"));
    }

    @Test
    public void aHotSellGoodsShowsApartWithItsReviewsAndOpensItsDetail() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        AppJobs.click(store, "热销");
        // its three reviews: 5, 4 and 2 stars, two of them good
        goodsShowsApartAndOpensItsDetail(store, "美的电水壶 1.7L 304不锈钢", "99.00", "3条评价", "好评率66%");
    }

    @Test
    public void theInvoiceInfoOpensTheTaxTypesInvoicePage() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.tap(main.getTabContentView(3));
        AppJobs.until(() -> main.findViewById(R.id.ri_myinfo_icon) != null);
        AppJobs.tap(main.findViewById(R.id.ri_myinfo_icon));
        Activity personCenter = AppJobs.next(main, PersonCenterActivity.class);
        AppJobs.tap(personCenter.findViewById(R.id.rl_company_ticket));
        Activity page = AppJobs.next(personCenter, WebViewActivity.class);
        // the data's account has tax type 2: its VAT invoice page
        assertTrue(page.getIntent().getExtras().toString(), page.getIntent().getExtras().toString().contains("personalVat1.do"));
    }

    @Test
    public void theAccountSecurityShowsTheAccountsMobile() throws Exception {
        Activity setting = settings(AppJobs.login());
        AppJobs.click(setting, "账户与安全");
        Activity security = AppJobs.next(setting, AccountSecurityActivity.class);
        AppJobs.until(() -> AppJobs.find(security.getWindow().getDecorView(), "138****0001") != null);
        assertNotNull(AppJobs.find(security.getWindow().getDecorView(), "138****0001"));
        // psc's settings, which only the manifest opens, and their 账户与安全
        Activity pscSetting = Robolectric.buildActivity(com.mivaro.mobile.psc.myinfo.setting.ui.SettingActivity.class)
                .setup().get();
        AppJobs.click(pscSetting, "账户与安全");
        Activity pscSecurity = AppJobs.next(pscSetting,
                com.mivaro.mobile.psc.myinfo.accoutsecurity.AccountSecurityActivity.class);
        AppJobs.until(() -> AppJobs.find(pscSecurity.getWindow().getDecorView(), "138****0001") != null);
        assertNotNull(AppJobs.find(pscSecurity.getWindow().getDecorView(), "138****0001"));
    }

    @Test
    public void aboutShowsTheAppsVersion() throws Exception {
        Activity setting = settings(AppJobs.login());
        AppJobs.click(setting, "关于");
        Activity version = AppJobs.next(setting, VersionInfoActivity.class);
        AppJobs.until(() -> AppJobs.find(version.getWindow().getDecorView(), "V1.0") != null);
        assertNotNull(AppJobs.find(version.getWindow().getDecorView(), "V1.0"));
    }

    /** Of the goods named, the one that the screen shows first (the top row's left); a page off the screen aside. */
    private static String firstShown(Activity screen, String... goodsNames) {
        AppJobs.frame(screen.getWindow().getDecorView());
        List<TextView> found = new ArrayList<>();
        named(screen.getWindow().getDecorView(), Arrays.asList(goodsNames), found);
        String first = null;
        Rect firstAt = null;
        for (TextView view : found) {
            Rect at = new Rect();
            if (view.getGlobalVisibleRect(at)
                    && (first == null || at.top < firstAt.top || at.top == firstAt.top && at.left < firstAt.left)) {
                first = view.getText().toString();
                firstAt = at;
            }
        }
        return first;
    }

    /** The visible text views within the view that show one of the texts. */
    private static void named(View view, List<String> texts, List<TextView> found) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && texts.contains(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup
                && i < ((ViewGroup) view).getChildCount(); i++) {
            named(((ViewGroup) view).getChildAt(i), texts, found);
        }
    }

    /** Taps 筛选 on the goods page, to its panel once it has slid open. */
    private static View openFilter(Activity goods) throws InterruptedException {
        DrawerLayout drawer = (DrawerLayout) goods.findViewById(R.id.drawer_shop_filter);
        AppJobs.click(goods, "筛选");
        AppJobs.until(() -> {
            AppJobs.frame(goods.getWindow().getDecorView());
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        return goods.findViewById(R.id.layout_filter_root);
    }

    private static final String[] KITCHEN = {"美的电水壶 1.7L 304不锈钢", "苏泊尔电水壶 1.5L 防干烧", "美的电饭煲 4L 智能预约",
            "九阳电饭煲 3L 迷你"};

    @Test
    public void priceListsTheStoresAndACategorysGoodsCheapestFirstThenDearest() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        AppJobs.click(store, "全部商品");
        String[] all = {"美的电水壶 1.7L 304不锈钢", "怡宝纯净水 555ml*24瓶", "华为手机 Mate 128G 黑色"};
        AppJobs.until(() -> all[0].equals(firstShown(store, all)));
        AppJobs.click(store, "价格");
        AppJobs.until(() -> all[1].equals(firstShown(store, all)));
        assertEquals(all[1], firstShown(store, all));
        AppJobs.click(store, "价格");
        AppJobs.until(() -> all[2].equals(firstShown(store, all)));
        assertEquals(all[2], firstShown(store, all));

        Activity kitchen = categoryGoods(store, "厨房电器", KITCHEN[0]);
        AppJobs.click(kitchen, "价格");
        AppJobs.until(() -> KITCHEN[1].equals(firstShown(kitchen, KITCHEN)));
        assertEquals(KITCHEN[1], firstShown(kitchen, KITCHEN));
        AppJobs.click(kitchen, "价格");
        AppJobs.until(() -> KITCHEN[2].equals(firstShown(kitchen, KITCHEN)));
        assertEquals(KITCHEN[2], firstShown(kitchen, KITCHEN));
    }

    @Test
    public void salesAndHotSellListTheMostOrderedFirst() throws Exception {
        // the data's account has ordered the fan, and nothing else
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        String[] goods = {"美的电水壶 1.7L 304不锈钢", "格力落地电风扇 七叶"};
        AppJobs.click(store, "全部商品");
        AppJobs.until(() -> goods[0].equals(firstShown(store, goods)));
        // a radio button, which takes its own tap; its list answers only a check that a press made, as a touch does
        AppJobs.tap(AppJobs.find(store.getWindow().getDecorView(), "销量"));
        AppJobs.until(() -> goods[1].equals(firstShown(store, goods)));
        assertEquals(goods[1], firstShown(store, goods));
        AppJobs.click(store, "热销");
        AppJobs.wait(10); // past the pager's scroll to the page, which the next frame ends
        AppJobs.until(() -> goods[1].equals(firstShown(store, goods)));
        assertEquals(goods[1], firstShown(store, goods));
    }

    @Test
    public void theFilterListsTheCategorysBrandsAndAChosenOneFiltersItsGoods() throws Exception {
        Activity kitchen = categoryGoods(store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒")), "厨房电器", KITCHEN[0]);
        View panel = openFilter(kitchen);
        assertNotNull(AppJobs.find(panel, "苏泊尔"));
        assertNotNull(AppJobs.find(panel, "九阳"));
        AppJobs.click(panel, "美的");
        AppJobs.click(panel, "确定");
        AppJobs.until(() -> AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[1]) == null
                && AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[2]) != null);
        assertNotNull(AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[0]));
        assertNull(AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[1]));
        assertNull(AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[3]));
        // 重置 clears the choice: 确定 lists the category's goods again
        openFilter(kitchen);
        AppJobs.click(panel, "重置");
        AppJobs.click(panel, "确定");
        AppJobs.until(() -> AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[1]) != null);
        assertNotNull(AppJobs.find(kitchen.getWindow().getDecorView(), KITCHEN[1]));
    }
}
