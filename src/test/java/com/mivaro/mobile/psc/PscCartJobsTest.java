package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.myinfo.receiveaddr.ReceiveAddrListActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCQuickClearDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui.PSCShopcartActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCDeliveryWayActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * psc's cart jobs from the app's start against the app server stand-in (AppJobs): the cart screen that a goods
 * detail's 购物车 opens (psc's PSCShopcartActivity), its 结算 to psc's checkout, its address and the order, the checkout's
 * 配送方式, and the cart's 一键清理.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class PscCartJobsTest {
    private static final String WATER = "农夫山泉饮用天然水 550ml*24瓶";
    private static final String TEA = "西湖龙井茶 250g 礼盒";

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    /** The water added to the cart, the tea's detail, its 购物车: the cart screen, with its own controller, once it lists the water. */
    private static ActivityController<PSCShopcartActivity> cart() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "农夫山泉"), WATER);
        Activity list = AppJobs.search(main, "龙井");
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), TEA) != null);
        AppJobs.click(list, TEA);
        Activity detail = AppJobs.next(AppJobs.next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.wait(30);
        AppJobs.tap(detail.findViewById(R.id.rel_cart));
        Intent[] started = new Intent[1];
        AppJobs.until(() -> (started[0] = AppJobs.startedBy(detail)) != null);
        ActivityController<PSCShopcartActivity> screen = Robolectric.buildActivity(PSCShopcartActivity.class,
                started[0]).setup();
        AppJobs.until(() -> AppJobs.find(screen.get().getWindow().getDecorView(), WATER) != null);
        return screen;
    }

    @Test
    public void theDetailsCartListsItsGoodsAndSettlesThemToAnOrder() throws Exception {
        ActivityController<PSCShopcartActivity> screen = cart();
        View cart = screen.get().getWindow().getDecorView();
        assertListed(cart);
        // the quantity's editor, emptied and confirmed, sends the empty number; the cart comes back as the server keeps it
        AppJobs.tap(AppJobs.tapTarget(cart, WATER).findViewById(R.id.no_edit_product_num));
        AppJobs.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.cart1_edit_confirm) != null);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.cart1_edit_product_num)).setText("");
        AppJobs.tap(editor.findViewById(R.id.cart1_edit_confirm));
        AppJobs.wait(20);
        assertListed(cart);
        // the goods' row opens its detail over the cart; back from it, the cart is asked for and shown again
        AppJobs.click(cart, WATER);
        assertEquals(CYDLProxyActivity.class.getName(), AppJobs.startedBy(screen.get()).getComponent().getClassName());
        screen.pause().stop();
        screen.restart().resume();
        AppJobs.wait(20);
        assertListed(cart);

        AppJobs.tap(screen.get().findViewById(R.id.tv_cart1_settle_button));
        Activity checkout = AppJobs.next(screen.get(), PSCConfirmOrderInfoActivity.class);
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), WATER) != null);
        assertNotNull(AppJobs.find(checkout.getWindow().getDecorView(), "x2"));
        assertNotNull(AppJobs.find(checkout.getWindow().getDecorView(), "¥82.00"));
        // the address row lists the account's addresses, the current one marked; the one chosen comes back to the checkout
        AppJobs.click(checkout, "张店长");
        Activity addresses = AppJobs.next(checkout, ReceiveAddrListActivity.class);
        AppJobs.until(() -> AppJobs.find(addresses.getWindow().getDecorView(), "张店长/13800000001") != null);
        ListView list = addresses.findViewById(R.id.lv_address);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_item_selected).getVisibility());
        AppJobs.tap(list.getChildAt(0));
        AppJobs.until(addresses::isFinishing); // a list's row takes its item click after its press shows (125 ms)
        assertEquals("S0001", shadowOf(addresses).getResultIntent().getStringExtra("address_selected_addresscode"));
        shadowOf(checkout).receiveResult(addresses.getIntent(), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), "江苏省南京市玄武区新街口街道 中山路1号") != null);
        Thread.sleep(800); // a user's pace: psc's tap guard (TimesUtils) takes taps within 800 ms of the wall clock
        AppJobs.tap(checkout.findViewById(R.id.tv_cart2_submit));
        Activity success = AppJobs.next(checkout, PSCOrderSubmitSuccessActivity.class);
        AppJobs.until(() -> AppJobs.find(success.getWindow().getDecorView(), "¥82.00") != null);
        assertNotNull(AppJobs.find(success.getWindow().getDecorView(), "线下支付"));
    }

    /** The goods' row (the view that takes its tap) with its price and quantity, and the total of goods and freight. */
    private static void assertListed(View cart) {
        View row = AppJobs.tapTarget(cart, WATER);
        assertEquals(R.id.rl_cart1_product, row.getId());
        assertNotNull(AppJobs.find(row, "¥36.00"));
        assertNotNull(AppJobs.find(row, "2"));
        assertNotNull(AppJobs.find(cart, "应付：¥82.00"));
    }

    @Test
    public void theCheckoutsDeliveryWayIsChosenSavedAndShown() throws Exception {
        ActivityController<PSCShopcartActivity> screen = cart();
        AppJobs.tap(screen.get().findViewById(R.id.tv_cart1_settle_button));
        Activity checkout = AppJobs.next(screen.get(), PSCConfirmOrderInfoActivity.class);
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), "配送上门") != null);
        AppJobs.click(checkout, "配送方式");
        Activity way = AppJobs.next(checkout, PSCDeliveryWayActivity.class);
        AppJobs.tap(way.findViewById(R.id.cart2_delivery_by_self));
        AppJobs.click(way, "保存");
        AppJobs.until(way::isFinishing);
        shadowOf(checkout).receiveResult(way.getIntent(), shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), "自提") != null);
        assertNotNull(AppJobs.find(checkout.getWindow().getDecorView(), "南京市江宁区零售云供应链仓库"));
        // submitted, so the settled water leaves the cart that the class's other tests fill again
        Thread.sleep(800); // a user's pace: psc's tap guard (TimesUtils) takes taps within 800 ms of the wall clock
        AppJobs.tap(checkout.findViewById(R.id.tv_cart2_submit));
        AppJobs.next(checkout, PSCOrderSubmitSuccessActivity.class);
    }

    @Test
    public void quickClearListsTheCartBySupplierAndDeletesTheChosenOnes() throws Exception {
        Activity cart = cart().get();
        AppJobs.click(cart, "编辑");
        AppJobs.click(cart, "一键清理");
        AppJobs.until(() -> ShadowDialog.getLatestDialog() instanceof PSCQuickClearDialog);
        Dialog quickClear = ShadowDialog.getLatestDialog();
        AppJobs.until(() -> AppJobs.find(quickClear.getWindow().getDecorView(), "零售云供应链") != null);
        AppJobs.tap(quickClear.findViewById(R.id.cb_icon));
        AppJobs.tap(quickClear.findViewById(R.id.delete));
        AppJobs.until(() -> AppJobs.find(cart.getWindow().getDecorView(), WATER) == null);
        assertNull(AppJobs.find(cart.getWindow().getDecorView(), WATER));
        assertNotNull(AppJobs.find(cart.getWindow().getDecorView(), "去逛逛"));
    }
}
