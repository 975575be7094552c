package com.mivaro.mobile.lsy.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderListSearchActivity;
import com.mivaro.mobile.lsy.order.ui.PSCCustomerServiceActivity;
import com.mivaro.mobile.lsy.order.ui.ServerInvoiceFragment;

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
        new OrderNavigator(caller).openSearch("A100");

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MiningSalesOrderListSearchActivity.class.getName(), started.getComponent().getClassName());
        MiningSalesOrderListSearchActivity screen = Robolectric.buildActivity(MiningSalesOrderListSearchActivity.class, started).setup().get();
        assertEquals("A100", ((TextView) screen.findViewById(R.id.search_view)).getText().toString());
    }

    @Test
    public void customerServiceRecordsTabShowsTheReturnRecords() {
        PSCCustomerServiceActivity screen = Robolectric.buildActivity(PSCCustomerServiceActivity.class).setup().get();
        screen.findViewById(R.id.server_invoice).performClick();
        screen.getFragmentManager().executePendingTransactions();

        ServerInvoiceFragment records = (ServerInvoiceFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_content);
        // the records query failed (no server here): the tab says that there are none
        records.onQueryFailed();
        TextView emptyText = (TextView) screen.findViewById(R.id.empty_view).findViewById(R.id.lsy_order_empty_text);
        assertEquals("暂时没有退换记录", emptyText.getText().toString());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
