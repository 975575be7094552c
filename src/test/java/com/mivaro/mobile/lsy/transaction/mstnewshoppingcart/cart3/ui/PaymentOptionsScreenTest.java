package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.lsy.transaction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay page that a submitted order opens: it shows what the order asks for and where else to
 * pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsScreenTest {

    @Test
    public void showsTheOrdersAmountDue() {
        // The extras the order confirmation page sends when the order is submitted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MSTNewPaymentOptionsActivity.class);
        intent.putExtra("remainTimeTip", "请在hh:mm:ss内付款");
        intent.putExtra("remainTime", "600");
        intent.putExtra("order_code", "0012");
        intent.putExtra("price", "12.5");
        MSTNewPaymentOptionsActivity page = Robolectric.buildActivity(MSTNewPaymentOptionsActivity.class, intent).setup().get();

        assertEquals("¥12.50", ((TextView) page.findViewById(R.id.tv_receivable_value)).getText().toString());
        assertEquals(page.getString(R.string.lsy_transaction_please_to_cashier),
                ((TextView) page.findViewById(R.id.tv_cashier_tip)).getText().toString());
    }
}
