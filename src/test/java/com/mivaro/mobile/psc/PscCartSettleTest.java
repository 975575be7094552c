package com.mivaro.mobile.psc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui.PSCShopcartActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 54's settle step against the app server stand-in (AppJobs): the cart screen that a goods detail's 购物车 opens
 * lists its lines for 一键清理 and settles its goods to psc's checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
public class PscCartSettleTest {
    private static final String GOODS = "农夫山泉饮用天然水 550ml*24瓶";

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @Test
    public void theCartScreensSettleOpensItsCheckoutWithTheCartsGoods() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.addToCart(AppJobs.search(main, "农夫山泉"), GOODS);
        Activity list = AppJobs.search(main, "龙井");
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), "西湖龙井茶 250g 礼盒") != null);
        AppJobs.click(list, "西湖龙井茶 250g 礼盒");
        Activity detail = AppJobs.next(AppJobs.next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.wait(10);
        detail.findViewById(R.id.rel_cart).performClick();
        Activity cart = AppJobs.next(detail, PSCShopcartActivity.class);
        AppJobs.until(() -> AppJobs.find(cart.getWindow().getDecorView(), GOODS) != null);
        AppJobs.click(cart, "编辑");
        AppJobs.click(cart, "一键清理");
        AppJobs.wait(10);
        Dialog quickClear = ShadowDialog.getLatestDialog();
        assertNotNull("no quick clear list", AppJobs.find(quickClear.getWindow().getDecorView(), "零售云供应链"));
        quickClear.findViewById(R.id.close).performClick();
        AppJobs.click(cart, "完成");
        View settle = cart.findViewById(R.id.tv_cart1_settle_button);
        assertTrue("结算 can't be tapped", settle.isShown() && settle.isEnabled());
        settle.performClick();
        Activity checkout = AppJobs.next(cart, PSCConfirmOrderInfoActivity.class);
        AppJobs.until(() -> AppJobs.find(checkout.getWindow().getDecorView(), GOODS) != null);
        assertNotNull("checkout lacks the cart's goods", AppJobs.find(checkout.getWindow().getDecorView(), GOODS));
    }
}
