package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui.PSCShopcartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Issue 54's cart screen that the goods detail's 购物车 opens (psc's PSCShopcartActivity) against the app server
 * stand-in (AppJobs): the cart's goods with their price and quantity and the total, shown again on coming back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
public class PscCartRowsTest {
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

    @Test
    public void theDetailsCartListsTheGoodsWithPriceQuantityAndTotalAndShowsThemAgainOnComingBack() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "农夫山泉"), WATER);
        Activity list = AppJobs.search(main, "龙井");
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), TEA) != null);
        AppJobs.click(list, TEA);
        Activity detail = AppJobs.next(AppJobs.next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.wait(30);
        detail.findViewById(R.id.rel_cart).performClick();
        Intent[] started = new Intent[1];
        AppJobs.until(() -> (started[0] = AppJobs.startedBy(detail)) != null);
        // the screen's own controller, to leave it and come back
        ActivityController<PSCShopcartActivity> screen = Robolectric.buildActivity(PSCShopcartActivity.class,
                started[0]).setup();
        View cart = screen.get().getWindow().getDecorView();
        AppJobs.until(() -> AppJobs.find(cart, WATER) != null);
        assertListed(cart);

        // the goods' row opens its detail over the cart; back from it, the cart is asked for and shown again
        AppJobs.click(cart, WATER);
        assertEquals(CYDLProxyActivity.class.getName(), AppJobs.startedBy(screen.get()).getComponent().getClassName());
        screen.pause().stop();
        screen.restart().resume();
        AppJobs.wait(20);
        assertListed(cart);
    }

    /** The goods' row (the view that takes its tap) with its price and quantity, and the total of goods and freight. */
    private static void assertListed(View cart) {
        View row = AppJobs.tapTarget(cart, WATER);
        assertEquals(R.id.rl_cart1_product, row.getId());
        assertNotNull(AppJobs.find(row, "¥36.00"));
        assertNotNull(AppJobs.find(row, "2"));
        assertNotNull(AppJobs.find(cart, "应付：¥82.00"));
    }
}
