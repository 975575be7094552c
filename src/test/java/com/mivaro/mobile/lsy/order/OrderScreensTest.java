/*
 * Opens the order screens the way OrderNavigator and intents do, and checks what they show or ask
 * the server for. Tests that need answers start a LocalServer for one path, point the static
 * UrlConfig.BASE_URL at its root and restore the old value in finally, so later tests do not reach
 * this server. LocalServer.idleUntil waits on a condition built from what the server's handler
 * recorded, and those records are kept in AtomicLong and CopyOnWriteArrayList holders.
 * loadsTheNewOrder is shared by the four detail-screen tests, each passing a screen class and the
 * path its detail request uses.
 */
package com.mivaro.mobile.lsy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.order.ui.HnbcMiningSalesOrderDetailActivity;
import com.mivaro.mobile.lsy.order.ui.HnbcSalesDetailsActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderListSearchActivity;
import com.mivaro.mobile.lsy.order.ui.PSCCustomerServiceActivity;
import com.mivaro.mobile.lsy.order.ui.SalesDetailsActivity;
import com.mivaro.mobile.lsy.order.ui.ServerInvoiceFragment;

import com.mivaro.mobile.psc.LocalServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order screens as OrderNavigator opens them. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Test
    public void orderSearchOpensWithTheKeyword() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The search screen is built from the intent that openSearch started, so the keyword must
        // travel inside that intent to reach search_view.
        new OrderNavigator(caller).openSearch("A100");

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MiningSalesOrderListSearchActivity.class.getName(), started.getComponent().getClassName());
        MiningSalesOrderListSearchActivity screen = Robolectric.buildActivity(MiningSalesOrderListSearchActivity.class, started).setup().get();
        assertEquals("A100", ((TextView) screen.findViewById(R.id.search_view)).getText().toString());
    }

    @Test
    public void customerServiceRecordsTabShowsTheReturnRecords() {
        PSCCustomerServiceActivity screen = Robolectric.buildActivity(PSCCustomerServiceActivity.class).setup().get();
        // Clicking server_invoice switches the content to ServerInvoiceFragment;
        // executePendingTransactions applies the switch before findFragmentById looks it up.
        screen.findViewById(R.id.server_invoice).performClick();
        screen.getFragmentManager().executePendingTransactions();

        ServerInvoiceFragment records = (ServerInvoiceFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_content);
        // the records query failed (no server here): the tab says that there are none
        records.onQueryFailed();
        // The empty text sits inside empty_view, so it is looked up there.
        TextView emptyText = (TextView) screen.findViewById(R.id.empty_view).findViewById(R.id.lsy_order_empty_text);
        assertEquals("暂时没有退换记录", emptyText.getText().toString());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aFailedNextPageKeepsTheRecordsShown() throws Exception {
        // page 1 of two comes back with a record; page 2 is refused. Each answer is given a second to reach the screen.
        AtomicLong[] answered = {new AtomicLong(), new AtomicLong()};
        String baseUrl = UrlConfig.BASE_URL;
        try (LocalServer server = new LocalServer("returnOrder/queryReturnOrderList.tk", query -> {
            // Pages are told apart only by whether the query contains pageNum=1; every other page
            // gets the refusal.
            boolean first = query.contains("pageNum=1");
            answered[first ? 0 : 1].set(System.currentTimeMillis());
            if (first) {
                // With totalPageCount 2 a next page exists, so pulling up is expected to request
                // page 2.
                return "{\"code\":\"000000\",\"data\":{\"totalPageCount\":\"2\",\"dataList\":[{\"omsOrderId\":\"R1\"}]}}";
            }
            return "{\"code\":\"E1\",\"msg\":\"busy\"}";
        })) {
            UrlConfig.BASE_URL = server.root();
            PSCCustomerServiceActivity screen = Robolectric.buildActivity(PSCCustomerServiceActivity.class).setup().get();
            screen.findViewById(R.id.server_invoice).performClick();
            screen.getFragmentManager().executePendingTransactions();
            ServerInvoiceFragment records = (ServerInvoiceFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_content);
            // Waits until page 1 has been answered and one more second has passed, giving the
            // answer time to reach the fragment.
            LocalServer.idleUntil(() -> answered[0].get() > 0 && System.currentTimeMillis() > answered[0].get() + 1000);

            // null is passed as the pulled view. The refused page 2 must leave the list visible
            // and empty_view gone.
            records.onPullUpToRefresh(null);
            LocalServer.idleUntil(() -> answered[1].get() > 0 && System.currentTimeMillis() > answered[1].get() + 1000);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_return_list).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        } finally {
            // Restores the static base URL even when an assertion or the server fails.
            UrlConfig.BASE_URL = baseUrl;
        }
    }

    // A detail screen that is open already and is reached again for another order (onNewIntent) loads that order.
    @Test
    public void hnbcOrderDetailReachedAgainLoadsTheNewOrder() throws Exception {
        assertTrue(loadsTheNewOrder(HnbcMiningSalesOrderDetailActivity.class, "order/queryOrderDetail.tk"));
    }

    @Test
    public void hnbcSalesDetailReachedAgainLoadsTheNewOrder() throws Exception {
        // Sales detail screens use a different path from order detail screens; each test pairs a
        // screen with the path of its detail request.
        assertTrue(loadsTheNewOrder(HnbcSalesDetailsActivity.class, "salesOrder/querySalesOrderDetail.tk"));
    }

    @Test
    public void orderDetailReachedAgainLoadsTheNewOrder() throws Exception {
        assertTrue(loadsTheNewOrder(MiningSalesOrderDetailActivity.class, "order/queryOrderDetail.tk"));
    }

    @Test
    public void salesDetailReachedAgainLoadsTheNewOrder() throws Exception {
        assertTrue(loadsTheNewOrder(SalesDetailsActivity.class, "salesOrder/querySalesOrderDetail.tk"));
    }

    /** Opens the screen for order A1, reaches it again for order B2, and tells whether B2 was asked for. */
    private static boolean loadsTheNewOrder(Class<? extends Activity> screen, String path) throws Exception {
        // The server handler appends to this list while idleUntil reads it, so a copy-on-write
        // list is used.
        List<String> asked = new CopyOnWriteArrayList<>();
        String baseUrl = UrlConfig.BASE_URL;
        try (LocalServer server = new LocalServer(path, query -> {
            asked.add(query);
            // An empty JSON object is enough, because only the recorded queries are checked.
            return "{}";
        })) {
            UrlConfig.BASE_URL = server.root();
            // setup delivers A1 through the launch intent; newIntent then hands B2 to the running
            // activity, the same way as when a screen that is already open is reached again.
            Robolectric.buildActivity(screen, new Intent().putExtra("order_id", "A1")).setup()
                    .newIntent(new Intent().putExtra("order_id", "B2"));
            // Matches "=B2", so the order id has to appear as a query value. The condition is
            // checked again after the wait and returned, leaving the verdict to the caller's
            // assertTrue.
            LocalServer.idleUntil(() -> asked.stream().anyMatch(query -> query.contains("=B2")));
            return asked.stream().anyMatch(query -> query.contains("=B2"));
        } finally {
            UrlConfig.BASE_URL = baseUrl;
        }
    }
}
