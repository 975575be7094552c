package com.mivaro.mobile.psc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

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

/**
 * The jobs off the main tabs (issue 36), from the app's start on its own screens, against the app server stand-in
 * (AppJobs): register, following a goods, its reviews and its store page (its info, categories and 收藏: issue 44), the
 * invoice info, the account security and the version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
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

    /** The goods page of the store's category (分类, then the category's tap). */
    private static Activity categoryGoods(Activity store, String category) throws Exception {
        store.findViewById(R.id.view_classify).performClick();
        Activity categories = AppJobs.next(store, GoodsCategoryActivity.class);
        AppJobs.until(() -> AppJobs.find(categories.getWindow().getDecorView(), category) != null);
        View kind = AppJobs.find(categories.getWindow().getDecorView(), category);
        while (!(kind.getParent() instanceof AdapterView)) {
            kind = (View) kind.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) kind.getParent();
        grid.performItemClick(kind, grid.getPositionForView(kind), 0);
        return AppJobs.next(categories, GoodsSearchActivity.class);
    }

    /**
     * The goods in its row of two: its own cell (the view that takes its tap), not its neighbour's, shows its name, and
     * shows what is given (price, review count, rate); a tap on it opens its detail.
     */
    private static void goodsShowsApartAndOpensItsDetail(Activity list, String goodsName, String... shown) throws Exception {
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), goodsName) != null);
        View cell = AppJobs.find(list.getWindow().getDecorView(), goodsName);
        while (cell != null && !cell.hasOnClickListeners()) {
            cell = cell.getParent() instanceof View ? (View) cell.getParent() : null;
        }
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
        main.setCurrentTab(3);
        AppJobs.until(() -> main.findViewById(R.id.iv_title_setting) != null);
        main.findViewById(R.id.iv_title_setting).performClick();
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
        login.findViewById(R.id.tv_go_register).performClick();
        Activity register1 = AppJobs.next(login, Register1Activity.class);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.button_sure) != null) {
                dialog.findViewById(R.id.button_sure).performClick(); // the register protocol's 同意
            }
        }
        ((EditText) register1.findViewById(R.id.phone)).setText("13900000036");
        AppJobs.wait(10);
        register1.findViewById(R.id.btn_ok).performClick();
        Activity register2 = AppJobs.next(register1, Register2Activity.class);
        ((EditText) register2.findViewById(R.id.check_code_input)).setText(AppJobs.smsCode("13900000036"));
        ((EditText) register2.findViewById(R.id.password)).setText("abc123456");
        register2.findViewById(R.id.btn_ok).performClick();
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
        detail.findViewById(R.id.fv_cmmdty_focus).performClick();
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "已关注") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "已关注"));
        AppJobs.click(detail, "已关注");
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "关注") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "关注"));
    }

    @Test
    public void theReviewsPageShowsTheGoodsReviewCounts() throws Exception {
        Activity detail = detail(AppJobs.login(), "电水壶", "美的电水壶 1.7L 304不锈钢");
        // the review row (HomeEvaView) is a module of the detail's list, bound after the goods' name
        AppJobs.until(() -> detail.findViewById(R.id.rl_goodsdetail_evaluate_relay) != null);
        detail.findViewById(R.id.rl_goodsdetail_evaluate_relay).performClick();
        Activity reviews = AppJobs.next(detail, EvaDetailActivity.class);
        // the list keeps the reviews of more than three stars (the first commit's rule)
        AppJobs.until(() -> AppJobs.find(reviews.getWindow().getDecorView(), "容量够用，外观简洁") != null);
        assertNotNull(AppJobs.find(reviews.getWindow().getDecorView(), "容量够用，外观简洁"));
        assertNotNull(AppJobs.find(reviews.getWindow().getDecorView(), "全部(3)"));
        assertNotNull(AppJobs.find(reviews.getWindow().getDecorView(), "好评(2)"));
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
        store.findViewById(R.id.btn_shop_info).performClick();
        Activity info = AppJobs.next(store, CShopInfoActivity.class);
        AppJobs.until(() -> AppJobs.find(info.getWindow().getDecorView(), "零售云直供商贸有限公司") != null);
        assertNotNull(AppJobs.find(info.getWindow().getDecorView(), "零售云直供"));
        // the average of its goods' reviews (5, 4 and 2 stars)
        assertNotNull(AppJobs.find(info.getWindow().getDecorView(), "3.7分"));
    }

    @Test
    public void theStoresCategoriesOpenACategorysGoods() throws Exception {
        Activity goods = categoryGoods(store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒")), "饮料冲调");
        // 饮料冲调's goods: its tea and its water, two rows of two
        AppJobs.until(() -> AppJobs.find(goods.getWindow().getDecorView(), "农夫山泉饮用天然水 550ml*24瓶") != null);
        assertNotNull(AppJobs.find(goods.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒"));
        assertNull(AppJobs.find(goods.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢"));
    }

    @Test
    public void followingTheStoreTogglesAndIsKeptForTheNextVisit() throws Exception {
        Activity detail = detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒");
        Activity store = store(detail);
        AppJobs.wait(10); // the follow status's answer
        assertFalse(followed(store));
        store.findViewById(R.id.iv_collect).performClick();
        AppJobs.until(() -> followed(store));
        assertTrue(followed(store));
        store.finish();
        // the next visit asks the status again
        Activity again = store(detail);
        AppJobs.until(() -> followed(again));
        assertTrue(followed(again));
        again.findViewById(R.id.iv_collect).performClick();
        AppJobs.until(() -> !followed(again));
        assertFalse(followed(again));
    }

    @Test
    public void aHotSellGoodsShowsApartWithItsReviewsAndOpensItsDetail() throws Exception {
        Activity store = store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒"));
        AppJobs.click(store, "热销");
        // its three reviews: 5, 4 and 2 stars, two of them good
        goodsShowsApartAndOpensItsDetail(store, "美的电水壶 1.7L 304不锈钢", "99.00", "3条评价", "好评率66%");
    }

    @Test
    public void aCategorysGoodsShowsApartWithItsReviewsAndOpensItsDetail() throws Exception {
        Activity goods = categoryGoods(store(detail(AppJobs.login(), "龙井", "西湖龙井茶 250g 礼盒")), "饮料冲调");
        // no reviews: the rate as the detail reckons it, 100%
        goodsShowsApartAndOpensItsDetail(goods, "大益普洱茶饼 357g", "198.00", "0条评价", "好评率100%");
    }

    @Test
    public void theInvoiceInfoOpensTheTaxTypesInvoicePage() throws Exception {
        MainActivity main = AppJobs.login();
        main.setCurrentTab(3);
        AppJobs.until(() -> main.findViewById(R.id.ri_myinfo_icon) != null);
        main.findViewById(R.id.ri_myinfo_icon).performClick();
        Activity personCenter = AppJobs.next(main, PersonCenterActivity.class);
        personCenter.findViewById(R.id.rl_company_ticket).performClick();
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
}
