package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCPayWayDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 54's submit from psc's checkout (the cart screen's 结算 opens it with no extras, for the goods the cart
 * settled) against the app server stand-in (AppJobs): the order success page (its amount and pay way; 查看订单 lists
 * the order), or the cashier for 在线支付.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
public class PscSubmitTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    /** The goods added and settled (the cart tab's 结算), psc's checkout opened as the cart screen's 结算 opens it. */
    private static Activity checkout(String keyword, String goodsName) throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, keyword), goodsName);
        AppJobs.checkout(main, goodsName);
        Activity checkout = Robolectric.buildActivity(PSCConfirmOrderInfoActivity.class,
                new Intent(main, PSCConfirmOrderInfoActivity.class)).setup().get();
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), goodsName) != null);
        return checkout;
    }

    @Test
    public void checkoutsSubmitOpensTheSuccessPageWhoseViewOrderListsTheOrder() throws Exception {
        Activity checkout = checkout("农夫山泉", "农夫山泉饮用天然水 550ml*24瓶");
        checkout.findViewById(R.id.tv_cart2_submit).performClick();
        Activity success = AppJobs.next(checkout, PSCOrderSubmitSuccessActivity.class);
        AppJobs.until(() -> AppJobs.find(success.getWindow().getDecorView(), "¥82.00") != null);
        assertNotNull(AppJobs.find(success.getWindow().getDecorView(), "¥82.00"));
        assertNotNull(AppJobs.find(success.getWindow().getDecorView(), "线下支付"));
        AppJobs.wait(45); // a user's pace: psc's tap guard (TimesUtils) takes taps within 800 ms of the wall clock
        AppJobs.click(success, "查看订单");
        Activity orders = AppJobs.next(success, MiningSalesListActivity.class);
        AppJobs.until(() -> AppJobs.find(orders.getWindow().getDecorView(), "农夫山泉饮用天然水 550ml*24瓶") != null);
        assertNotNull(AppJobs.find(orders.getWindow().getDecorView(), "农夫山泉饮用天然水 550ml*24瓶"));
    }

    @Test
    public void checkoutsSubmitInOnlinePayOpensTheCashierForTheOrder() throws Exception {
        Activity checkout = checkout("电风扇", "格力落地电风扇 七叶");
        checkout.findViewById(R.id.ll_cart2_pay_mode).performClick();
        AppJobs.until(() -> ShadowDialog.getLatestDialog() instanceof PSCPayWayDialog);
        ListView payWays = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        AppJobs.until(() -> payWays.getChildCount() > 0); // the dialog's tap runs on the laid-out row
        shadowOf(payWays).performItemClick(0);
        AppJobs.until(() -> AppJobs.find(checkout.findViewById(R.id.ll_cart2_pay_mode), "在线支付") != null);
        checkout.findViewById(R.id.tv_cart2_submit).performClick();
        Intent[] cashier = new Intent[1];
        AppJobs.until(() -> (cashier[0] = AppJobs.startedBy(checkout)) != null);
        assertEquals(CashierPrepareActivity.class.getName(), cashier[0].getComponent().getClassName());
        assertNotNull(cashier[0].getStringExtra("orderInfo"));
    }
}
