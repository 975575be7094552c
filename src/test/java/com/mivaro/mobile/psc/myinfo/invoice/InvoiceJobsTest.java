/*
 * Opens the invoice confirm screen with one order number and records every query the local server
 * receives. The server answers with a success code and no data. The test waits for both a recorded
 * query and a hidden summary row before asserting on the query and the page's views.
 */
package com.mivaro.mobile.psc.myinfo.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCAffirmOpenInvoiceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** psc's invoice jobs: the confirm page of an order invoice. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    @Test
    public void aConfirmAnswerWithoutDataShowsThePageWithoutItsSummary() throws Exception {
        List<String> asked = new ArrayList<>();
        try (LocalServer server = new LocalServer("affirmInvoiceDetail.tk", query -> {
            asked.add(query);
            return "{\"code\":\"000000\"}";
        })) {
            AppConfig.INVOICE_DOMAIN = server.root();
            // The single order number "A1" is expected to show up as omsOrderItemNos in the query.
            Intent intent = new Intent().putExtra("invoiceType", "0")
                    .putStringArrayListExtra("orderList", new ArrayList<>(Collections.singletonList("A1")));
            PSCAffirmOpenInvoiceActivity screen = Robolectric.buildActivity(PSCAffirmOpenInvoiceActivity.class, intent)
                    .setup().get();
            View summary = screen.findViewById(R.id.rl_merge);
            LocalServer.idleUntil(() -> !asked.isEmpty() && summary.getVisibility() == View.GONE);
            assertTrue(asked.toString(), asked.get(0).contains("omsOrderItemNos=A1"));
            // Without data the page body still shows; only the summary row goes away.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_data_success).getVisibility());
            assertEquals(View.GONE, summary.getVisibility());
        }
    }
}
