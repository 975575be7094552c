/*
 * Runs psc's sales-order screens against LocalServer, which answers a path with JSON that a lambda
 * builds from the query. Each test points AppConfig.BASE_URL at the server, builds the activity
 * and waits on LocalServer.idleUntil until the list or the request log shows the awaited state.
 * The cases are an audit-trail step with an empty comments list that still draws its row, an empty
 * second page of refunds that keeps page one's row and turns the pull-up off, and detail screens
 * reached again with a new order id that request that id.
 */
package com.mivaro.mobile.psc.workbench.miningsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderAuditTrailActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.RefundsRecordActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.SalesDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** psc's sales order and refund screens, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderScreensTest {

    @Test
    public void theAuditTrailDrawsAStepWithoutComments() throws Exception {
        // The first step has one comment and the second has an empty comments array; the test
        // passes only if both rows show their end time.
        try (LocalServer server = new LocalServer("order/v2/getPrototypeAuditTrail.tk", query ->
                "{\"code\":\"000000\",\"data\":{\"soaActivityInstanceList\":["
                        + "{\"endTime\":\"2024-05-02 10:00\",\"comments\":[{\"deptName\":\"Warehouse\"}]},"
                        + "{\"endTime\":\"2024-05-01 09:00\",\"comments\":[]}]}}")) {
            AppConfig.BASE_URL = server.root();
            Intent intent = new Intent().putExtra("order_id", "A100");
            MiningSalesOrderAuditTrailActivity screen = Robolectric.buildActivity(MiningSalesOrderAuditTrailActivity.class, intent).setup().get();
            ListView list = ((PullToRefreshListView) screen.findViewById(R.id.center_order_follow_list)).getRefreshableView();
            // The adapter count includes the pull-to-refresh list's header and footer views, so
            // the wait adds them to the two data rows.
            LocalServer.idleUntil(() -> list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());

            // Measuring and laying the list out at 1080×1920 makes it create its row views, so
            // getChildCount covers the rows read below.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            List<String> times = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Header and footer children have no tv_time, and the null check skips them.
                TextView time = list.getChildAt(i).findViewById(R.id.tv_time);
                if (time != null) {
                    times.add(time.getText().toString());
                }
            }
            // The times appear in the server's order, so the step without comments must be drawn
            // as the second row.
            assertEquals("[2024-05-02 10:00, 2024-05-01 09:00]", times.toString());
        }
    }

    @Test
    public void anEmptyNextPageOfRefundsKeepsTheRecordsShown() throws Exception {
        // page 1 of two holds a record, page 2 comes back empty
        try (LocalServer server = new LocalServer("return/getReturnOrderList.tk", query -> {
            // Every query without pageNum=1 gets an empty dataList, while totalPageCount stays
            // "2", which makes page 2 the last page.
            boolean first = query.contains("pageNum=1");
            return "{\"code\":\"000000\",\"data\":{\"totalPageCount\":\"2\",\"dataList\":["
                    + (first ? "{\"omsOrderId\":\"R1\",\"goodsName\":\"Aircon A\"}" : "") + "]}}";
        })) {
            AppConfig.BASE_URL = server.root();
            RefundsRecordActivity screen = Robolectric.buildActivity(RefundsRecordActivity.class).setup().get();
            PullToRefreshListView refresh = screen.findViewById(R.id.lv_return_list);
            ListView list = refresh.getRefreshableView();
            LocalServer.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
            int rows = list.getAdapter().getCount();
            // After subtracting header and footer views, exactly one data row remains: record R1
            // from page 1.
            assertEquals(1, rows - list.getHeaderViewsCount() - list.getFooterViewsCount());

            // the answer to page 2, the last, turns the pull-up off, whether it keeps or empties the list
            screen.onPullUpToRefresh(null);
            // The mode leaving BOTH shows that the answer to page 2 has been handled.
            LocalServer.idleUntil(() -> refresh.getMode() != PullToRefreshBase.Mode.BOTH);
            // The row count is unchanged, so the empty page neither appended nor cleared rows.
            assertEquals(rows, list.getAdapter().getCount());
            // The empty view stays hidden because the list still holds page one's record.
            assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        }
    }

    // A detail screen that is open already and is reached again for another order (onNewIntent) loads that order.
    @Test
    public void detailScreensReachedAgainLoadTheNewOrder() throws Exception {
        // Both detail screens go through the same check, each with its own server and request log.
        for (Class<? extends Activity> screen : Arrays.asList(SalesDetailsActivity.class, MiningSalesOrderDetailActivity.class)) {
            // The waiting checks read this list while requests are recorded into it, which a
            // copy-on-write list allows without a ConcurrentModificationException.
            List<String> asked = new CopyOnWriteArrayList<>();
            // The answer body does not matter here; only the queries are kept.
            try (LocalServer server = new LocalServer("", query -> {
                asked.add(query);
                return "{}";
            })) {
                AppConfig.BASE_URL = server.root();
                // newIntent delivers order B2 to the screen already created for A1, the way
                // onNewIntent is reached when the activity is opened again.
                Robolectric.buildActivity(screen, new Intent().putExtra("order_id", "A1")).setup()
                        .newIntent(new Intent().putExtra("order_id", "B2"));
                // "=B2" matches any parameter whose value starts with B2, so the check does not
                // depend on the parameter's name.
                LocalServer.idleUntil(() -> asked.stream().anyMatch(query -> query.contains("=B2")));
                // The screen's simple name is the failure message, telling which of the two
                // screens did not request the new order.
                assertTrue(screen.getSimpleName(), asked.stream().anyMatch(query -> query.contains("=B2")));
            }
        }
    }
}
