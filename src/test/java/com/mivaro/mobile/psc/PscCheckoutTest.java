/*
 * Drives the app from login through search, adding to the cart and settling the cart against the
 * AppJobs server, then opens the checkout screen and checks its item count, total and goods list.
 * The server is started once for the class and stopped after it. Each step waits with
 * AppJobs.until for text that comes back from the server before it asserts.
 */
package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCProductsListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * psc's checkout from the app's start against the app server stand-in (AppJobs): opened as its cart screen's
 * 结算 opens it once the cart is settled, it lists the settled goods and their total, and its goods row their list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class PscCheckoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @Test
    public void theCheckoutListsTheSettledGoodsWithTheirPricesQuantitiesAndTotal() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "农夫山泉"), "农夫山泉饮用天然水 550ml*24瓶");
        AppJobs.addToCart(AppJobs.search(main, "龙井"), "西湖龙井茶 250g 礼盒");
        AppJobs.checkout(main, "农夫山泉饮用天然水 550ml*24瓶"); // the cart settled (the cart tab's 结算)
        // The checkout is built straight from an intent rather than taken from a screen that main
        // started, and setup takes it through create, start and resume.
        Activity checkout = Robolectric.buildActivity(PSCConfirmOrderInfoActivity.class,
                new Intent(main, PSCConfirmOrderInfoActivity.class)).setup().get();
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), "共4件") != null);
        // The total is 2 × 36.00 + 2 × 368.00 = 808.00. This total uses ¥ while the rows use the
        // full-width ￥, and each must match exactly.
        assertEquals("¥808.00", ((TextView) checkout.findViewById(R.id.tv_cart2_total_price)).getText().toString());
        AppJobs.click(checkout, "共4件");
        Activity goods = AppJobs.next(checkout, PSCProductsListActivity.class);
        AppJobs.until(() -> AppJobs.find(goods.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒") != null);
        assertRow(goods, "农夫山泉饮用天然水 550ml*24瓶", "￥36.00", "x2");
        assertRow(goods, "西湖龙井茶 250g 礼盒", "￥368.00", "x2");
    }

    private static void assertRow(Activity list, String name, String price, String quantity) {
        // The row is the name view's parent, so the price and quantity are looked for under that
        // same layout. A name that is not found throws here, before any assertion runs.
        View row = (View) AppJobs.find(list.getWindow().getDecorView(), name).getParent();
        assertNotNull(name + " without " + price, AppJobs.find(row, price));
        assertNotNull(name + " without " + quantity, AppJobs.find(row, quantity));
    }
}
