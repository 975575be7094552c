package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.BaseScreenTest;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local.AppendPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper.PayHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui.MSTAppendPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The refund record page, as the refund cashier opens it: the refund's amount and card pay type
 * are shown, and a refund record offers no other pay type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScreenTest.App.class)
public class AppendPayScreenTest {

    @Test
    public void refundRecordShowsTheRefundAndKeepsItsPayType() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppendPayParams params = new AppendPayParams();
        params.setOrderCode("0012").setPayType("4").setPayMoney("12.5").setPayWay("-1");
        PayHelper.startAppendPayActivity(from, params);

        Intent started = shadowOf(from).getNextStartedActivity();
        MSTAppendPayActivity page = Robolectric.buildActivity(MSTAppendPayActivity.class, started).setup().get();

        assertEquals(page.getString(R.string.lsy_transaction_append_page_refund),
                ((TextView) page.findViewById(R.id.merchant_type)).getText().toString());
        assertEquals("¥12.50", ((TextView) page.findViewById(R.id.pay_money)).getText().toString());
        assertEquals(page.getString(R.string.lsy_transaction_refs_id),
                ((TextView) page.findViewById(R.id.tv_refs_or_oder_code)).getText().toString());
        // A refund record: no pay type to choose and no bank card to enter.
        assertEquals(View.GONE, page.findViewById(R.id.iv_pay_method_arrow).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_bank_card).getVisibility());
    }
}
