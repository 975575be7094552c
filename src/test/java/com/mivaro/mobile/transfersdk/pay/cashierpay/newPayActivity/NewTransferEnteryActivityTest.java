/*
 * Opens NewTransferEnteryActivity with a cashier bean in its intent and checks the amount, the
 * default channel, a channel switch and the back key. The channel list returns its choice as a
 * started intent that carries checkedModelIndex. The test passes that intent back to the same
 * screen through the controller's newIntent, so the switch runs through the screen's onNewIntent
 * handling.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SecurityInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The transfer cashier as CashierPrepareActivity opens it with the loaded cashier. */
@RunWith(RobolectricTestRunner.class)
public class NewTransferEnteryActivityTest {

    @Test
    public void payPageShowsTheOrderAndTheChannelListSwitchesTheChannel() {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), NewTransferEnteryActivity.class);
        // A fee of 9500 fen shows as ¥95.00; the channels are 零钱 and then 银行卡.
        opened.putExtra("cashierBean", cashier("9500", "零钱", "银行卡"));
        ActivityController<NewTransferEnteryActivity> controller =
                Robolectric.buildActivity(NewTransferEnteryActivity.class, opened).setup();
        NewTransferEnteryActivity screen = controller.get();

        assertEquals("¥95.00", text(screen, R.id.sheet_transfer_pay_money_tv));
        // Before any choice is made, the first channel, 零钱, is the one named.
        assertEquals("使用零钱付款", text(screen, R.id.sheet_transfer_pay_changeChannel_name_tv));

        screen.findViewById(R.id.sheet_pay_transfer_changeChannel_ll).performClick();
        // Runs the work posted by the click so the channel list is ready before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView channels = (ListView) screen.findViewById(R.id.sheet_channel_transfer_list);
        // Clicking position 1 picks 银行卡, and the screen answers by starting an intent that carries
        // that index.
        shadowOf(channels).performItemClick(1);
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, back.getIntExtra("checkedModelIndex", -1));
        // Delivering the same intent back to the open screen switches the channel it names.
        controller.newIntent(back);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("使用银行卡付款", text(screen, R.id.sheet_transfer_pay_changeChannel_name_tv));

        // Pressing back reports ABORT to SNTransferPay and finishes the screen.
        screen.onBackPressed();
        assertEquals(SNTransferPay.SDKResult.ABORT, SNTransferPay.getInstance().getSdkResult());
        assertTrue(screen.isFinishing());
    }

    private static String text(NewTransferEnteryActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds order T100 with the given fee and one EPP_BALANCE channel for each name, in the order
     * given; an empty SecurityInfoBean is set alongside.
     */
    private static CashierResponseInfoBean cashier(String totalFee, String... channelNames) {
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("T100");
        order.setTotalFee(totalFee);
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        for (String name : channelNames) {
            PayChannelInfoBean channel = new PayChannelInfoBean();
            channel.setName(name);
            channel.setPayTypeCode("EPP_BALANCE");
            channels.add(channel);
        }
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        cashier.setSecurity(new SecurityInfoBean());
        cashier.setPayModeStamp(channels);
        return cashier;
    }
}
