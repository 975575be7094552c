/*
 * Robolectric tests that bind a row of an invoice list adapter to a first order and then hand that
 * same view back as the recycled view for a second order that lacks some of the first's fields.
 * Each answer goes through the real request's onNetResponse, so the tests cover parsing and row
 * binding together. A test passes only if the recycled row no longer shows the first order's
 * values.
 */
package com.mivaro.mobile.lsy.sales.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.invoice.main.adapter.PSCInvoiceServiceMainListAdapter;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.main.request.ServiceInvoiceListRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.adapter.PSCInvoiceResultDetailAdapter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceResultDetailRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invoice lists' rows, bound again to another answer's row as a list recycles them. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRowsTest {

    @Test
    public void aRecycledServiceOrderRowWithoutPayTimeShowsNoFormerTime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second order has no paymentFinishedTime, so the time text that position 0 sets has
        // to be cleared when position 1 binds.
        PSCInvoiceServiceMainResp resp = (PSCInvoiceServiceMainResp) new ServiceInvoiceListRequest(ServiceInvoiceListRequest.TYPE_TO_INVOICE).onNetResponse(new JSONObject(
                "{\"data\":{\"orderList\":[{\"orderNo\":\"S1\",\"paymentFinishedTime\":\"2026-03-01 10:00\"},{\"orderNo\":\"S2\"}]}}")).getData();
        PSCInvoiceServiceMainListAdapter adapter = new PSCInvoiceServiceMainListAdapter(activity, new Handler(Looper.getMainLooper()));
        adapter.setData(resp.getData().getOrderList());
        // The inner getView(0, null, null) inflates a fresh row; passing it as the convertView for
        // position 1 is how a ListView reuses a scrolled-off row.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_invoice_time)).getText().toString());
    }

    @Test
    public void aRecycledInvoicedOrderRowWithoutItemsOrPriceShowsNoneOfTheFormerOrders() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Order A1 carries a price and one item line, while B2 carries neither, so every value
        // checked below comes from A1 if it leaks through.
        PSCInvoiceResultDetailResp resp = (PSCInvoiceResultDetailResp) new InvoiceResultDetailRequest("I1", "N1").onNetResponse(new JSONObject(
                "{\"code\":\"000000\",\"data\":{\"orders\":[{\"omsOrderItemNo\":\"A1\",\"price\":\"12.50\",\"orderItems\":"
                        + "[{\"cmmdtyName\":\"电水壶\",\"quantity\":1}]},{\"omsOrderItemNo\":\"B2\"}]}}")).getData();
        PSCInvoiceResultDetailAdapter adapter = new PSCInvoiceResultDetailAdapter(resp.getData().getOrders(), activity, "A1");
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        ListView items = row.findViewById(R.id.lv_invoice_result);
        // An absent adapter and an empty one both count as showing no item lines, since either
        // could be what an order without orderItems leaves behind.
        assertTrue(items.getAdapter() == null || items.getAdapter().isEmpty());
        // The price number sits inside a nested price view, so it is looked up in two steps.
        TextView price = row.findViewById(R.id.invoice_product_total_price).findViewById(R.id.lsy_sales_price_value);
        assertEquals("", price.getText().toString());
    }
}
