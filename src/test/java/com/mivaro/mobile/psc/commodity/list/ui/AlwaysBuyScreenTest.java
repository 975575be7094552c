/*
 * Runs the always-buy list against a LocalServer whose answer depends on a flag: first a refused
 * code, then one page holding one product. The test waits for the list to hide after the failed
 * first load and sets the flag. It then taps refresh on the error view and waits for the error
 * view to hide. Finally it lays out the RecyclerView and reads the goods name from its last child.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** psc's always-buy list. */
@RunWith(RobolectricTestRunner.class)
public class AlwaysBuyScreenTest {

    @Test
    public void refreshOnTheErrorViewAsksForTheFirstPageAgainAndListsItsGoods() throws Exception {
        AtomicBoolean up = new AtomicBoolean();
        // While up is false the handler answers E0001. After it is set, the handler answers
        // totalPageCount 1 with a single product, so the refresh receives a complete first page.
        try (LocalServer server = new LocalServer("oftenbuy/getProductList.tk", body -> up.get()
                ? "{\"code\":\"000000\",\"data\":{\"totalPageCount\":1,\"dataList\":{\"productList\":[{\"cmmdtyName\":\"Aircon A\","
                        + "\"partNumber\":\"000000101\",\"supplierCode\":\"0010000001\",\"price\":\"2999.00\",\"saleCount\":3}]}}}"
                : "{\"code\":\"E0001\"}")) {
            // Set before the activity is built, so the first page request made during setup
            // already reaches the local server.
            AppConfig.BASE_URL = server.root();
            PSCAlwaysBuyActivity screen = Robolectric.buildActivity(PSCAlwaysBuyActivity.class).setup().get();
            View error = screen.findViewById(R.id.main_error_ll);
            // The product list going GONE is taken as the sign that the refused first load has
            // been handled.
            LocalServer.idleUntil(() -> screen.findViewById(R.id.product_list_view).getVisibility() == View.GONE);

            up.set(true);
            screen.findViewById(R.id.tv_refresh).performClick();
            LocalServer.idleUntil(() -> error.getVisibility() == View.GONE);
            RecyclerView list = screen.findViewById(R.id.product_list_view);
            // An explicit 1080x1920 layout makes the RecyclerView create its child views, so they
            // exist to be read.
            list.layout(0, 0, 1080, 1920);
            // Reading the last child means the product row does not have to be the only child in
            // the list.
            TextView name = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.goods_name);
            assertEquals("Aircon A", name.getText().toString());
        }
    }
}
