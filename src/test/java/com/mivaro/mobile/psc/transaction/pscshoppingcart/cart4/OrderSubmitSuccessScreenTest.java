/*
 * Opens the order success page the way checkout does. AppNavigator starts it from a plain caller
 * activity, and the recorded intent then builds PSCOrderSubmitSuccessActivity. A LocalServer
 * answers the success-info path with code "000000" only when the query carries order number B1 and
 * type 01. The assertions therefore pass only if those values travel from openOrderSubmitSuccess
 * through the intent into the request.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order's success page, as the navigator opens it after checkout, shows the server's answer by its type. */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitSuccessScreenTest {

    @Test
    public void showsThePaidOrderWithoutItsTimeRow() throws Exception {
        try (LocalServer server = new LocalServer("cart4/orderSuccessInfo.tk", query -> {
            // Any other query gets code "1", so the paid data reaches the screen only when both
            // values arrive.
            boolean known = query.contains("orderNos=B1") && query.contains("cart4Type=01");
            return "{\"code\":\"" + (known ? "000000" : "1") + "\",\"data\":{\"returnMsg\":\"Paid\",\"cart4Type\":\"01\","
                    + "\"totalPayAmount\":\"30\",\"payWay\":\"Cash\",\"balanceTime\":\"today\"}}";
        })) {
            // BASE_URL is a static field, so it stays pointed at this server until another test
            // sets it again.
            AppConfig.BASE_URL = server.root();
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            new AppNavigator(caller).openOrderSubmitSuccess("F1", "B1", null, "01");
            PSCOrderSubmitSuccessActivity screen = Robolectric.buildActivity(PSCOrderSubmitSuccessActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();

            LocalServer.idleUntil(() -> screen.findViewById(R.id.order_success_text) != null);
            assertEquals("Paid", ((TextView) screen.findViewById(R.id.order_success_text)).getText().toString());
            assertEquals("Cash", ((TextView) screen.findViewById(R.id.payway)).getText().toString());
            // Type 01 hides the time row even though the answer carries a balanceTime.
            assertEquals(View.GONE, screen.findViewById(R.id.payway_time_ll).getVisibility());
        }
    }
}
