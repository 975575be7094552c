/*
 * Drives the app from its launch through login, category browsing, search, cart, orders and
 * my-info under Robolectric, starting each job with an AppJobs helper and polling with
 * AppJobs.until before asserting on the screen. One server runs for the whole class, so every test
 * talks to the same server and sees what earlier tests left there, such as cart rows and submitted
 * orders. Steps within a test depend on their order: login returns the MainActivity whose tabs
 * later steps tap, and search returns the list activity that addToCart goes through.
 */
package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs from the app's start, on its own screens, against the app server stand-in (AppJobs), on a tall screen
 * (the lists show the rows the class's earlier tests added too), in a sandbox of their own (the instrumented name):
 * the logins' kept state in the app's statics (SuningSP's store, the taps' guard) reaches no other test class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class AppJobsTest {

    // Runs once before any test, so the server, and whatever it stores, is shared by every test in
    // the class instead of being rebuilt for each one.
    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    // Pairs with startServer, so the server lives exactly as long as this class's tests.
    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @Test
    public void theStartPastThePrivacyAgreementAndPermissionsReachesTheLogin() throws Exception {
        // Any other activity type fails the instanceof check, and so does a null result.
        assertTrue(AppJobs.startToLogin() instanceof PscLoginActivity);
    }

    @Test
    public void theLoginOpensTheTabsWithTheServersCategoriesAndSwitches() throws Exception {
        MainActivity main = AppJobs.login();
        // After the switch to the category tab, the two lookups search the whole decor view, so
        // each category name may sit in any nested list.
        AppJobs.categoryTab(main);
        assertNotNull(AppJobs.find(main.getWindow().getDecorView(), "家用电器"));
        assertNotNull(AppJobs.find(main.getWindow().getDecorView(), "电水壶"));
        // The pre-deposit switch is read from the user service that login filled, so "1" must have
        // come back in the server's answer for this account.
        assertEquals("1", main.getPSCUserService().getMyCenterSwitch().getPreDepositSwitch());
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        Activity login = AppJobs.startToLogin();
        // The known account with a wrong password, so the server refuses the login.
        AppJobs.submitLogin(login, AppJobs.ACCOUNT, "wrong-password");
        // The expected text is read from the app's own resources, so the assertion follows that
        // string rather than a copy of it.
        String error = login.getString(R.string.act_logon_error_4);
        AppJobs.until(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the condition, so the test fails here if until stops waiting without the toast
        // ever showing.
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // A refused login must leave the user on the login screen: nothing was started from it.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aPassportLoginByAuthUrlThatThePassportRefusesFails() throws Exception {
        // Only the app's state after the start is needed here, not the screen that startToLogin
        // returns.
        AppJobs.startToLogin();
        // A one-element array lets the anonymous listener store the result, since a local that it
        // captures must be effectively final.
        SuningNetResult[] answer = new SuningNetResult[1];
        BridgeHub.getInstance().getServiceBridge().getAccountService().loginByAuthUrl(
                SuningUrl.PASSPORT_SUNING_COM + "ids/login?service=app", new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        answer[0] = result;
                    }
                });
        // Waits until the listener has run; the result is then expected to report a failure.
        AppJobs.until(() -> answer[0] != null);
        assertFalse(answer[0].isSuccess());
    }

    @Test
    public void theNextStartLogsTheKeptAccountInAgain() throws Exception {
        AppJobs.login();
        // Empties the cookie jar, so only what the app kept on its own can log the account in
        // again.
        SuningCaller.getInstance().removeAllCookies(); // as a new process's jar holds only the kept remember-me cookie
        // setup() runs create, start and resume, so the splash screen begins its start logic as it
        // does on a real launch.
        Activity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        boolean[] home = {false};
        AppJobs.until(() -> {
            // Each poll reads started intents until startedBy returns null, so MainActivity counts
            // even when other screens were started before or after it.
            for (Intent started; (started = AppJobs.startedBy(splash)) != null; ) {
                // The |= keeps home true once set, since intents that were read on an earlier poll
                // are not checked again.
                home[0] |= started.getComponent().getClassName().equals(MainActivity.class.getName());
            }
            return home[0];
        });
        assertTrue(home[0]);
    }

    @Test
    public void aKeywordSearchListsTheMatchingGoods() throws Exception {
        Activity list = AppJobs.search(AppJobs.login(), "电水壶");
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢") != null);
        assertNotNull(AppJobs.find(list.getWindow().getDecorView(), "美的电水壶 1.7L 304不锈钢"));
        // The rice cooker's name doesn't hold the keyword, so the list must not show it.
        assertNull(AppJobs.find(list.getWindow().getDecorView(), "美的电饭煲 4L 智能预约"));
        // its price, which the manager's role may see (the authority database)
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), "¥99.00") != null);
        assertNotNull(AppJobs.find(list.getWindow().getDecorView(), "¥99.00"));
    }

    @Test
    public void theGoodsDetailAddsToTheCart() throws Exception {
        MainActivity main = AppJobs.login();
        // addToCart goes from the search list to the goods and adds it; the toast is the sign that
        // the add succeeded.
        AppJobs.addToCart(AppJobs.search(main, "电饭煲"), "美的电饭煲 4L 智能预约");
        AppJobs.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Tab index 2 is the cart, whose list should now hold the goods that were just added.
        AppJobs.tap(main.getTabContentView(2));
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), "美的电饭煲 4L 智能预约") != null);
        assertNotNull(AppJobs.find(main.getWindow().getDecorView(), "美的电饭煲 4L 智能预约"));
    }

    @Test
    public void theCartTabsBadgeShowsTheCartsCountOnTheNextStart() throws Exception {
        // The goods are added in one login, and the next login fills the badge as the home starts,
        // before the cart tab ever opens.
        AppJobs.addToCart(AppJobs.search(AppJobs.login(), "农夫山泉"), "农夫山泉饮用天然水 550ml*24瓶");
        MainActivity main = AppJobs.login();
        TextView badge = (TextView) main.findViewById(R.id.tv_tab_mark);
        AppJobs.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility()); // before the cart is opened
        // Keeps the count the badge showed at the start, which the cart tab must leave unchanged.
        String count = badge.getText().toString();
        // the cart tab gives the badge the count of the cart it shows
        AppJobs.tap(main.getTabContentView(2));
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), "农夫山泉饮用天然水 550ml*24瓶") != null);
        // Lets any later badge update run after the row shows, so the assertion would see a
        // changed count.
        AppJobs.wait(5);
        assertEquals(count, badge.getText().toString());
    }

    @Test
    public void theCartSubmitsAnOrderOfItsTotalToTheSuccessPage() throws Exception {
        MainActivity main = AppJobs.login();
        // From this add, the row is expected at quantity 2: one + makes it 3 and one − brings it
        // back to 2.
        AppJobs.addToCart(AppJobs.search(main, "龙井"), "西湖龙井茶 250g 礼盒");
        AppJobs.tap(main.getTabContentView(2));
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒") != null);
        TextView totalView = (TextView) main.findViewById(R.id.tv_cart1_settle_total_price);
        // The total is kept as text before any change, to compare after the + and the −.
        String total = totalView.getText().toString();
        // the row's + and − change its quantity, and the cart's total with it
        AppJobs.tap(cartRow(main, "西湖龙井茶 250g 礼盒").findViewById(R.id.no_edit_add_bt_1));
        // The total's text changing is the sign that the + has taken effect.
        AppJobs.until(() -> !total.equals(totalView.getText().toString()));
        assertEquals("3", quantity(main, "西湖龙井茶 250g 礼盒"));
        assertNotEquals(total, totalView.getText().toString());
        AppJobs.tap(cartRow(main, "西湖龙井茶 250g 礼盒").findViewById(R.id.no_edit_sub_bt_1));
        // After the −, the total must come back to exactly the string kept before the +.
        AppJobs.until(() -> total.equals(totalView.getText().toString()));
        assertEquals("2", quantity(main, "西湖龙井茶 250g 礼盒"));
        assertEquals(total, totalView.getText().toString());
        // The success page must show the same total string that the cart showed.
        Activity success = AppJobs.submitOrder(main, "西湖龙井茶 250g 礼盒");
        AppJobs.until(() -> AppJobs.find(success.getWindow().getDecorView(), total) != null);
        assertNotNull(total, AppJobs.find(success.getWindow().getDecorView(), total));
    }

    /** The cart tab's row of the goods (its name, picture, price and quantity). */
    private static View cartRow(MainActivity main, String goodsName) {
        // The goods must be shown; the search climbs from the name's text view to the first
        // ancestor that holds the + button, and that ancestor is taken as the row.
        View row = AppJobs.find(main.getWindow().getDecorView(), goodsName);
        while (row.findViewById(R.id.no_edit_add_bt_1) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String quantity(MainActivity main, String goodsName) {
        // Reads the row's quantity as shown, for example "3" after one + from 2.
        return ((TextView) cartRow(main, goodsName).findViewById(R.id.no_edit_product_num)).getText().toString();
    }

    @Test
    public void theOrderListShowsTheSubmittedOrderAndItsDetail() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "充电器"), "华为超级快充充电器 66W");
        AppJobs.addToCart(AppJobs.search(main, "普洱"), "大益普洱茶饼 357g");
        // Both goods are in the cart when the order is submitted, and the detail below lists both,
        // so the order holds the tea cake too, although only the charger is named.
        AppJobs.submitOrder(main, "华为超级快充充电器 66W");
        Activity detail = AppJobs.orderDetail(main, "华为超级快充充电器 66W");
        // The payment text is waited for as the sign that the detail has loaded.
        AppJobs.until(() -> AppJobs.find(detail.getWindow().getDecorView(), "线下支付") != null);
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "线下支付"));
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "华为超级快充充电器 66W"));
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "大益普洱茶饼 357g"));
        // The address's label and value are matched as a single text.
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "收货地址江苏省南京市玄武区新街口街道中山路1号"));
        assertNotNull(AppJobs.find(detail.getWindow().getDecorView(), "免运费")); // 总运费: the goods come to more than freeFrom
    }

    @Test
    public void myInfoShowsTheAccountsCompany() throws Exception {
        MainActivity main = AppJobs.login();
        // Tab index 3 is my-info, where the account's company shows once its data has loaded.
        AppJobs.tap(main.getTabContentView(3));
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), "南京新街口零售有限公司") != null);
        assertNotNull(AppJobs.find(main.getWindow().getDecorView(), "南京新街口零售有限公司"));
    }
}
