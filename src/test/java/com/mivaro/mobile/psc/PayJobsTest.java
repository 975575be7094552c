/*
 * Drives the app's pay, checkout, delivery, order-list and login flows under Robolectric against
 * two local servers that are started once for the whole class. Robolectric records the intents a
 * screen starts without launching them, so each step captures the intent a screen started and
 * builds the next activity from it. cashier(), shown(), settleOnline() and keyboard() carry the
 * flows shared by tests into the cashier, its dialogs and its safe keyboard. The static payServer,
 * the pay URLs set before each test, the servers' carts and orders, and AppConfig.appChannel are
 * shared state, so several tests submit their goods to leave the cart empty for the rest.
 */
package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCDeliveryInfoListActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCProductsListActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.wap.PayPwdWapActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayNewActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.BankListActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import payserver.PayServer;

/**
 * The pay, delivery and order-list jobs from the app's start, on its own screens, against the app server stand-in
 * (AppJobs) and the pay server stand-in (the cashier's), in a sandbox of their own as AppJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = {"appserver", "payserver"})
public class PayJobsTest {
    // Set once in startServers and stopped in stopServers; each test's cashier reaches it through
    // the URLs set in pointTheCashierAtThePayServer.
    private static PayServer payServer;

    // Runs once before any test, so the URL read in pointTheCashierAtThePayServer already exists;
    // the channel and banks held here are what the first test later finds in the channel and bank
    // lists.
    @BeforeClass
    public static void startServers() throws Exception {
        AppJobs.startServer();
        payServer = PayServer.start();
        payServer.holdChannel("零钱", "EPP_BALANCE", true);
        // The limits are given in fen and the bank list shows them in yuan: 5000000 becomes
        // 单笔限额50000.00元 and 10000000 becomes 单日限额100000.00元.
        payServer.holdBank("depositBank", "Z", "招商银行", "5000000", "10000000");
        payServer.holdBank("depositBank", "Z", "浙商银行", "", ""); // no limits given: the list's last row
    }

    @AfterClass
    public static void stopServers() {
        // Both servers stop here after the last test, so nothing started in startServers outlives
        // the class.
        AppJobs.stopServer();
        payServer.stop();
    }

    // Runs before every test and points both cashier URLs at the pay server, whatever earlier code
    // left in the PayUrlConfig singleton.
    @Before
    public void pointTheCashierAtThePayServer() {
        PayUrlConfig.getInstance().serverUrl = payServer.url();
        PayUrlConfig.getInstance().payBaseUrl = payServer.url();
    }

    /** The cashier that the screen started, for the pay info it was given, at this amount (fen) on the pay server. */
    private static NewPayEnteryActivity cashier(Activity screen, String totalFee) throws Exception {
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // can only capture effectively final locals.
        Intent[] prepare = new Intent[1];
        // Polls until the screen has started something; the next line requires that it is the
        // cashier's prepare screen.
        AppJobs.until(() -> (prepare[0] = AppJobs.startedBy(screen)) != null);
        assertEquals(CashierPrepareActivity.class.getName(), prepare[0].getComponent().getClassName());
        // Registers the order on the pay server under an id made by prefixing P to the intent's
        // orderInfo, with the amount in fen. The first test's message pattern 订单P.* relies on that
        // prefix, and 7600 here is shown as ¥76.00.
        payServer.holdOrder(prepare[0].getStringExtra("orderInfo"), "P" + prepare[0].getStringExtra("orderInfo"), totalFee);
        // The prepare screen is built from the captured intent because Robolectric does not launch
        // it; setup runs it through create, start and resume.
        Activity loading = Robolectric.buildActivity(CashierPrepareActivity.class, prepare[0]).setup().get();
        return AppJobs.next(loading, NewPayEnteryActivity.class);
    }

    /** The dialog of this class that the screens showed, once it is shown. */
    private static Dialog shown(Class<? extends Dialog> type) throws Exception {
        // A one-element array again lets the lambda keep the match between polls.
        Dialog[] found = new Dialog[1];
        AppJobs.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The loop does not stop at the first match, so the last dialog of the type in the
                // shown list is kept; a match found in an earlier poll is never cleared.
                found[0] = type.isInstance(dialog) ? dialog : found[0];
            }
            return found[0] != null;
        });
        // The message names the dialog class whenever polling ends with no match.
        assertNotNull(type.getSimpleName() + " not shown", found[0]);
        return found[0];
    }

    /**
     * Taps 结算 within the screen's view: its pay-way dialog offers 在线支付 first, which opens the cashier at this amount
     * (fen, shown as money).
     */
    private static NewPayEnteryActivity settleOnline(Activity screen, View within, String totalFee, String money) throws Exception {
        // 结算 comes from data the screen loads from the server, so the test waits for it before
        // clicking.
        AppJobs.until(() -> AppJobs.find(within, "结算") != null);
        AppJobs.click(within, "结算");
        // This is the order package's PSCPayWayDialog, not the cart2 one the checkout test opens.
        ListView payWays = (ListView) shown(PSCPayWayDialog.class).findViewById(R.id.list_view);
        // The adapter's data is checked before the tap because the tap below always takes row 0,
        // which must be 在线支付.
        assertEquals("在线支付", ((PSCCart2PayModels) payWays.getAdapter().getItem(0)).getPayName());
        // The adapter can hold its items before the list has laid out any row views, so the test
        // waits for a child to exist.
        AppJobs.until(() -> payWays.getChildCount() > 0);
        AppJobs.tap(payWays.getChildAt(0));
        NewPayEnteryActivity cashier = cashier(screen, totalFee);
        // The amount shown is the fen amount in yuan: 7600 becomes ¥76.00, 19800 becomes ¥198.00.
        assertEquals(money, ((TextView) cashier.findViewById(R.id.sheet_pay_main_money_tv)).getText().toString());
        return cashier;
    }

    @Test
    public void anUnpaidOrdersSettleOffersTheDatasPayWaysAndTheCashierLeavesItUnpaid() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "怡宝"), "怡宝纯净水 555ml*24瓶");
        AppJobs.submitOrder(main, "怡宝纯净水 555ml*24瓶");
        Activity orders = AppJobs.orders(main);
        // a row's 结算 (the list of the 待付款 tab beside holds one too; its footer's 结算 settles the checked orders)
        NewPayEnteryActivity cashier = settleOnline(orders, orders.findViewById(R.id.mining_sales_order_list), "7600", "¥76.00");
        // The decor view is kept so that texts can still be searched after the channel page
        // replaces the sheet's content.
        View sheet = cashier.getWindow().getDecorView();
        assertNotNull(AppJobs.find(sheet, "确认付款"));
        // the channel row opens 选择支付方式, the account's channels under its title bar, whose back leads back
        AppJobs.click(cashier, "使用零钱付款");
        AppJobs.until(() -> AppJobs.find(sheet, "选择支付方式") != null);
        ListView channels = (ListView) cashier.findViewById(R.id.sheet_pay_channel_listView);
        AppJobs.until(() -> channels.getChildCount() > 0);
        assertNotNull(AppJobs.find(channels, "零钱"));
        // +添加新卡 opens 添加银行卡 for the order; a number typed on its keyboard and 下一步 are refused: no card is bound
        AppJobs.click(channels, "+添加新卡");
        QPayFirstActivity addCard = AppJobs.next(cashier, QPayFirstActivity.class);
        // Robolectric does not pause an activity when another one is built over it, so the cashier
        // is paused by hand; the resume below mirrors this once the card page is gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cashier); // under the page, as on a device
        AppJobs.tap(addCard.findViewById(R.id.bankcard_num));
        // The keyboard lives in its own window, which keyboard() searches, not in the page's view
        // tree.
        AppJobs.until(() -> keyboard(addCard) != null);
        // Each digit is tapped as a key of the safe keyboard, not typed into the field.
        for (char digit : "6222020200112233".toCharArray()) {
            AppJobs.tap(AppJobs.find(keyboard(addCard), String.valueOf(digit)));
        }
        AppJobs.tap(addCard.findViewById(R.id.bankcard_next));
        // String.valueOf turns a missing toast into the text null, so startsWith can be called
        // before any toast appears. 2233 is the last four digits of the number typed above.
        AppJobs.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("尾号2233"));
        assertEquals("尾号2233的卡未添加：这里的支付服务不绑定银行卡", ShadowToast.getTextOfLatestToast());
        // its 查看支持的银行 lists the pay server's banks by letter
        AppJobs.click(addCard, "查看支持的银行");
        Activity banks = AppJobs.next(addCard, BankListActivity.class);
        // Waits on the first bank, then checks its limits and that the bank held without limits is
        // listed too.
        AppJobs.until(() -> AppJobs.find(banks.getWindow().getDecorView(), "招商银行") != null);
        assertNotNull(AppJobs.find(banks.getWindow().getDecorView(), "单笔限额50000.00元，单日限额100000.00元"));
        assertNotNull(AppJobs.find(banks.getWindow().getDecorView(), "浙商银行"));
        banks.onBackPressed();
        addCard.onBackPressed();
        // Backing out of the card page asks for confirmation; the test waits until the latest
        // dialog shows and offers 放弃.
        AppJobs.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && AppJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃") != null);
        AppJobs.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃");
        AppJobs.until(addCard::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cashier);
        // The back icon is looked up under the channel list's parent, so the channel page's own
        // title bar is tapped.
        AppJobs.tap(((View) channels.getParent()).findViewById(R.id.sheet_pay_title_iv));
        // The page counts as closed once its title text is gone from the sheet.
        AppJobs.until(() -> AppJobs.find(sheet, "选择支付方式") == null);
        // 确认支付 opens the password page, whose 忘记密码 opens the pay password's retrieval page and comes back
        AppJobs.click(cashier, "确认支付");
        // The password page is ready only once both the field and its keyboard exist.
        AppJobs.until(() -> cashier.findViewById(R.id.sheet_pay_dense_edit) != null && keyboard(cashier) != null);
        AppJobs.click(cashier, "忘记密码");
        // The retrieval page goes over the cashier, so the cashier is paused by hand as at the
        // card page and resumed after it closes.
        Activity retrieve = AppJobs.next(cashier, PayPwdWapActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cashier);
        // The retrieval page is only checked to open at an address that starts with the configured
        // retrieval URL.
        assertTrue(retrieve.getIntent().getStringExtra("url").startsWith(EnvironmentConfig.getInstance().retrievePayPwdUrl));
        retrieve.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cashier);
        // six digits typed on its keyboard and its pay button send the payment
        AppJobs.tap(cashier.findViewById(R.id.sheet_pay_dense_edit));
        AppJobs.until(() -> keyboard(cashier) != null);
        for (String digit : new String[] {"1", "3", "5", "7", "9", "0"}) {
            AppJobs.tap(AppJobs.find(keyboard(cashier), digit));
        }
        // Each key tap adds one character, so six taps give a length of 6.
        assertEquals(6, ((EditText) cashier.findViewById(R.id.sheet_pay_dense_edit)).length());
        AppJobs.tap(cashier.findViewById(R.id.sheet_pay_dense_btn));
        // the pay server's unpaid answer, as the cashier shows it: its message, 取消 or another pay way
        AppJobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        String message = ((TextView) answer.findViewById(R.id.dialog_content)).getText().toString();
        // The order id carries the P prefix added in cashier(), and the amount is the 7600 fen
        // held there.
        assertTrue(message, message.matches("订单P.*的¥76\\.00未支付：这里的支付服务不收款"));
        // dd_left is the answer's cancel choice, after which the cashier finishes.
        AppJobs.tap(answer.findViewById(R.id.dd_left));
        AppJobs.until(cashier::isFinishing);
        assertTrue(cashier.isFinishing());
        // After a short wait, the order list still shows 待付款, since the order was not paid.
        AppJobs.wait(10);
        assertNotNull(AppJobs.find(orders.getWindow().getDecorView(), "待付款"));
    }

    @Test
    public void theFastPaysPasswordPageTakesTheSixDigitsOnItsKeyboard() throws Exception {
        // The fast-pay inputs are built directly rather than taken from a server.
        SingleClickPayPwdInfo password = new SingleClickPayPwdInfo();
        password.setSimplePass("2"); // the six-digit password's page
        SingleClickPaySecurity security = new SingleClickPaySecurity();
        security.setOcpayPwd(password);
        SingleClickPayNewLeadInfo lead = new SingleClickPayNewLeadInfo();
        lead.setSingleClickPaySerialNo("SCP1");
        lead.setScpProtocolName("一键付协议");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FastPayLauncher.getInstance().startNewLeadPay(host, security, lead, null);
        // startedBy is not polled here, so the launcher has to start the page before returning.
        Intent started = AppJobs.startedBy(host);
        assertEquals(FastPayNewActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept so the page can be paused and resumed later.
        ActivityController<FastPayNewActivity> screen = Robolectric.buildActivity(FastPayNewActivity.class, started).setup();
        FastPayNewActivity fastPay = screen.get();
        AppJobs.tap(fastPay.findViewById(R.id.paysdk_fastpay_btn));
        AppJobs.until(() -> fastPay.findViewById(R.id.sheet_pay_dense_edit) != null);
        AppJobs.tap(fastPay.findViewById(R.id.sheet_pay_dense_edit));
        AppJobs.until(() -> keyboard(fastPay) != null);
        for (String digit : new String[] {"1", "3", "5", "7", "9", "0"}) {
            AppJobs.tap(AppJobs.find(keyboard(fastPay), digit));
        }
        View pay = fastPay.findViewById(R.id.sheet_pay_dense_btn);
        // The pay button must be enabled once six digits are in.
        assertTrue(pay.isEnabled());
        // paid, then left and back before the answer comes: the page stays locked, and pays no second time
        AppJobs.settle(pay.getRootView());
        // performClick calls the listener directly, and the pause and resume follow before any
        // answer can arrive.
        pay.performClick();
        screen.pause().resume();
        // After the resume, the button must still be unclickable.
        assertFalse(pay.isClickable());
    }

    @Test
    public void thePaySignInShowsOneTabAfterARotation() throws Exception {
        ActivityController<SdkLoginTabActivity> signIn = Robolectric.buildActivity(SdkLoginTabActivity.class).setup();
        AppJobs.click(signIn.get(), "短信登录");
        // recreate stands for a rotation; after it, signIn.get() returns the new activity, so
        // views are looked up on that one.
        signIn.recreate();
        ViewGroup tabs = (ViewGroup) signIn.get().findViewById(R.id.login_child_layout);
        AppJobs.settle(tabs);
        int shown = 0;
        // Counts the tab children that are shown; only the chosen tab may be, so the count must be
        // 1.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /** The safe keyboard (the pay password's, a card number's), once it shows in its window over the screen, or null. */
    private static View keyboard(Activity screen) {
        // Each window added through the shadow window manager is checked, and the first shown safe
        // keyboard wins; a hidden one is skipped, so a dismissed keyboard gives null.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            if (view instanceof NewSafeKeyboard && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void anUnpaidOrdersDetailSettlesAsTheListDoes() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "美的电水壶"), "美的电水壶 1.7L 304不锈钢");
        AppJobs.submitOrder(main, "美的电水壶 1.7L 304不锈钢");
        Activity detail = AppJobs.orderDetail(main, "美的电水壶 1.7L 304不锈钢");
        // order_detail_btn_tag bounds the 结算 search to the detail's button area; the cashier is
        // closed with back once its amount is checked.
        settleOnline(detail, detail.findViewById(R.id.order_detail_btn_tag), "19800", "¥198.00").onBackPressed();
    }

    @Test
    public void checkoutChoosesOnlinePayFromTheDatasPayWaysAndTheCashierOpensAtTheOrdersAmount() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "电风扇"), "格力落地电风扇 七叶");
        Activity checkout = AppJobs.checkout(main, "格力落地电风扇 七叶");
        AppJobs.tap(checkout.findViewById(R.id.ll_cart2_pay_mode));
        // Fully qualified because this cart2 dialog class differs from the imported order-package
        // one.
        ListView payWays = (ListView) shown(com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.PSCPayWayDialog.class)
                .findViewById(R.id.list_view);
        AppJobs.until(() -> payWays.getChildCount() > 0);
        // Row 0 is chosen by tapping its pay_way_item view, not the row itself.
        AppJobs.tap(payWays.getChildAt(0).findViewById(R.id.pay_way_item));
        // The checkout shows 在线支付 once the choice has been taken.
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), "在线支付") != null);
        AppJobs.tap(checkout.findViewById(R.id.tv_cart2_submit));
        // 45800 fen gives ¥458.00 on the cashier.
        NewPayEnteryActivity cashier = cashier(checkout, "45800");
        assertEquals("¥458.00", ((TextView) cashier.findViewById(R.id.sheet_pay_main_money_tv)).getText().toString());
        cashier.onBackPressed();
    }

    @Test
    public void checkoutsGoodsListShowsItsGoodsAndOnceTheyAreOrderedItsRetry() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "农夫山泉"), "农夫山泉饮用天然水 550ml*24瓶");
        AppJobs.addToCart(AppJobs.search(main, "龙井"), "西湖龙井茶 250g 礼盒");
        Activity checkout = AppJobs.checkout(main, "农夫山泉饮用天然水 550ml*24瓶");
        AppJobs.tap(checkout.findViewById(R.id.cart2Order_view));
        Activity goods = AppJobs.next(checkout, PSCProductsListActivity.class);
        AppJobs.until(() -> AppJobs.find(goods.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒") != null);
        // getGlobalVisibleRect returns true only if part of the view is on screen, so the tea row
        // must be visible, not just present.
        assertTrue(AppJobs.find(goods.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒").getGlobalVisibleRect(new Rect()));
        AppJobs.tap(checkout.findViewById(R.id.tv_cart2_submit));
        AppJobs.next(checkout, PSCOrderSubmitSuccessActivity.class);
        // the goods are ordered, so the list's load is refused: its failure shows, with its retry
        Activity again = Robolectric.buildActivity(PSCProductsListActivity.class).setup().get();
        AppJobs.until(() -> AppJobs.find(again.getWindow().getDecorView(), "重新加载") != null);
        assertTrue(again.findViewById(R.id.btn_cart1_load_retry).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void checkoutsDeliveryInfoKeepsTheChosenPickup() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "电饭煲"), "美的电饭煲 4L 智能预约");
        Activity checkout = AppJobs.checkout(main, "美的电饭煲 4L 智能预约");
        AppJobs.click(checkout, "配送上门");
        Activity delivery = AppJobs.next(checkout, PSCDeliveryInfoListActivity.class);
        // Either the warehouse text or any list row counts as loaded.
        AppJobs.until(() -> AppJobs.find(delivery.getWindow().getDecorView(), "南京市江宁区零售云供应链仓库") != null
                || ((ListView) delivery.findViewById(R.id.delivery_info_list)).getChildCount() > 0);
        AppJobs.tap(delivery.findViewById(R.id.cart2_delivery_by_self));
        AppJobs.tap(delivery.findViewById(R.id.tv_save));
        AppJobs.until(delivery::isFinishing);
        assertTrue(delivery.isFinishing());
        // Reopening the delivery page checks that the pickup choice was kept.
        AppJobs.tap(checkout.findViewById(R.id.delivery_info_view));
        Activity again = AppJobs.next(checkout, PSCDeliveryInfoListActivity.class);
        AppJobs.until(() -> again.findViewById(R.id.cart2_delivery_by_self) != null
                && ((RadioButton) again.findViewById(R.id.cart2_delivery_by_self)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.cart2_delivery_by_self)).isChecked());
        // Submitting empties the cart for the class's other tests.
        AppJobs.tap(checkout.findViewById(R.id.tv_cart2_submit));
        AppJobs.next(checkout, PSCOrderSubmitSuccessActivity.class);
    }

    @Test
    public void theHnbcChannelsSubmittedOrderOpensItsSuccessPageWithNoErrorToast() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "电饭煲"), "美的电饭煲 4L 智能预约");
        // appChannel is a static field, so its old value is saved here and put back in finally,
        // even if the test fails.
        String channel = AppConfig.appChannel;
        AppConfig.appChannel = "hnbc";
        try {
            // Earlier toasts are cleared so that the null check only sees toasts from this
            // submission.
            ShadowToast.reset();
            AppJobs.submitOrder(main, "美的电饭煲 4L 智能预约");
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.appChannel = channel;
        }
    }

    @Test
    public void aCartRowOpensItsGoodsDetailAndItsSupplierShowsTheFreight() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "农夫山泉"), "农夫山泉饮用天然水 550ml*24瓶");
        // Tab 2 is the cart; the test waits for both the goods and the freight 10.00.
        AppJobs.tap(main.getTabContentView(2));
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), "农夫山泉饮用天然水 550ml*24瓶") != null
                && AppJobs.find(main.getWindow().getDecorView(), "10.00") != null);
        assertNotNull(AppJobs.find(main.getWindow().getDecorView(), "10.00"));
        AppJobs.click(main, "农夫山泉饮用天然水 550ml*24瓶");
        AppJobs.next(main, CYDLProxyActivity.class);
        AppJobs.submitOrder(main, "农夫山泉饮用天然水 550ml*24瓶"); // the class's other tests settle their goods alone
    }

    @Test
    public void pscsOrderListShowsTheAccountsOrders() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "小米"), "小米手机 14 256G 白色");
        AppJobs.submitOrder(main, "小米手机 14 256G 白色");
        // Opens the sales list on the tab whose title is the all-orders string.
        new AppNavigator(main).openSalesListFromFlag(main.getString(R.string.mining_sales_tab_all_order));
        Intent[] list = new Intent[1];
        AppJobs.until(() -> (list[0] = AppJobs.startedBy(main)) != null);
        assertEquals(com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity.class.getName(),
                list[0].getComponent().getClassName());
        // left as the back key leaves it, so that it hears no later test's store event
        ActivityController<com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity> orders = Robolectric
                .buildActivity(com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity.class, list[0]).setup();
        AppJobs.until(() -> AppJobs.find(orders.get().getWindow().getDecorView(), "小米手机 14 256G 白色") != null);
        assertNotNull(AppJobs.find(orders.get().getWindow().getDecorView(), "小米手机 14 256G 白色"));
        orders.pause().stop().destroy();
    }

    @Test
    public void theInstalmentScreenOpenedWithoutAPayStampShowsTheOrdersTotal() {
        Intent intent = new Intent(InstrumentationRegistry.getInstrumentation().getTargetContext(),
                PSCPayModeInstalmentInfoActivity.class).putExtra("totalAmountNum", "128.00");
        Activity instalment = Robolectric.buildActivity(PSCPayModeInstalmentInfoActivity.class, intent).setup().get();
        assertEquals("¥128.00", ((TextView) instalment.findViewById(R.id.cart3_goods_total_amount_num)).getText().toString());
    }

    @Test
    public void theDatasLoginTriesSpentLockTheAccount() throws Exception {
        Activity login = AppJobs.startToLogin();
        // Five wrong tries; each clears the toasts and waits for its own answer before the next
        // one, so no two tries overlap.
        for (int i = 0; i < 5; i++) {
            ShadowToast.reset();
            AppJobs.submitLogin(login, "13800000002", "wrong-password");
            AppJobs.until(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        ShadowToast.reset();
        // The right password after the failed tries must still be refused with the locked message.
        AppJobs.submitLogin(login, "13800000002", "psc654321");
        String locked = login.getString(R.string.act_logon_error_19);
        AppJobs.until(() -> locked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(locked, ShadowToast.getTextOfLatestToast());
        // No screen may start, so the locked account stays on the login page.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
