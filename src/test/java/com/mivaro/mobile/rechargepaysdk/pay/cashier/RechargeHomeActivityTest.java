/*
 * Opens RechargeHomeActivity with a CashierResponseInfoBean built by cashier(), which holds order
 * R100, the total fee and one channel per given name. The first test walks the sheet: the amount
 * and the channel shown, a channel switch from the list, the password fragment when free-password
 * pay is off, and two backs that end as ABORT. The second test turns on free-password pay with a
 * limit above the fee, so paying posts straight to PayServiceStandIn and ends on
 * RechargeSuccessFragment. idle() runs the main looper after each step so posted view and fragment
 * work finishes before the next assertion.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.PayServiceStandIn;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.OrderInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SecurityInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The recharge cashier sheet as its host opens it with a loaded cashier; payments go to a local stand-in of the pay service. */
@RunWith(RobolectricTestRunner.class)
public class RechargeHomeActivityTest {

    @Test
    public void sheetShowsTheOrderSwitchesChannelAndAsksThePasswordBeforePaying() {
        final SNRechargePay.SDKResult[] result = new SNRechargePay.SDKResult[1];
        // Keeps the last result the SDK reports to its cashier interface.
        SNRechargePay.getInstance().setCashierInterface((sdkResult, extra) -> result[0] = sdkResult);
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), RechargeHomeActivity.class);
        opened.putExtra("cashierBean", cashier("5000", "零钱", "银行卡"));
        RechargeHomeActivity screen = Robolectric.buildActivity(RechargeHomeActivity.class, opened).setup().get();
        idle();

        // totalFee "5000" is in fen, and 5000 / 100 = 50.00 is shown after the yuan sign.
        assertEquals("¥50.00", text(screen, R.id.sheet_transfer_pay_money_tv));
        // The first channel given to cashier() is the one shown when the sheet opens.
        assertEquals("使用零钱付款", text(screen, R.id.sheet_transfer_pay_changeChannel_name_tv));

        screen.findViewById(R.id.sheet_pay_transfer_changeChannel_ll).performClick();
        idle();
        ListView channels = (ListView) screen.findViewById(R.id.sheet_channel_transfer_list);
        // Item 1 is the second name given to cashier(), which then becomes the shown channel.
        shadowOf(channels).performItemClick(1);
        idle();
        assertEquals("使用银行卡付款", text(screen, R.id.sheet_transfer_pay_changeChannel_name_tv));

        // no free-password pay is open: paying asks the six-digit password first
        screen.findViewById(R.id.sheet_pay_transfer_bottomview).performClick();
        idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("RechargeSimpleFragment"));
        // The first back closes the password fragment; the second back leaves the sheet.
        screen.onBackPressed();
        idle();
        screen.onBackPressed();
        // ABORT is reported only after the second back.
        assertEquals(SNRechargePay.SDKResult.ABORT, result[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void freePasswordPaymentIsAnsweredByThePayServiceAndShowsTheSuccessPage() throws Exception {
        // The server handler writes the amount it accepted into this holder.
        final long[] charged = new long[1];
        // the pay service holds order R100 of 5000 fen and charges it when that amount is sent
        try (PayServiceStandIn payService = new PayServiceStandIn("recharge/submit.do", pay -> {
            // The handler reads payMoney from the first payMode entry of the decrypted request.
            long payMoney = pay.getJSONArray("payMode").getJSONObject(0).getLongValue("payMoney");
            // Only order R100 at 5000 fen succeeds; any other order or amount gets code 5015.
            if ("R100".equals(pay.getString("payOrderId")) && payMoney == 5000) {
                charged[0] = payMoney;
                return PayServiceStandIn.answer("0000", "");
            }
            return PayServiceStandIn.answer("5015", "订单金额不符");
        })) {
            CashierResponseInfoBean cashier = cashier("5000", "零钱");
            // This turns free-password pay on with a limit of 20000 fen; the order's 5000 fen is
            // under that limit, so paying asks for no password.
            cashier.getSecurity().setOpenJotPay(true);
            cashier.getSecurity().setJotAmount("20000");
            Intent opened = new Intent(RuntimeEnvironment.getApplication(), RechargeHomeActivity.class);
            opened.putExtra("cashierBean", cashier);
            RechargeHomeActivity screen = Robolectric.buildActivity(RechargeHomeActivity.class, opened).setup().get();
            idle();

            screen.findViewById(R.id.sheet_pay_transfer_bottomview).performClick();
            // Up to 100 rounds of 50 ms, about 5 s, while the request goes to the server and its
            // answer comes back.
            for (int i = 0; i < 100 && screen.getSupportFragmentManager().findFragmentByTag("RechargeSuccessFragment") == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("RechargeSuccessFragment"));
            // This shows the success page followed a request carrying the right amount, not just a
            // click on the sheet.
            assertEquals(5000L, charged[0]);
        }
    }

    /**
     * Runs every task queued on the main looper so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RechargeHomeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every channel gets the same EPP_BALANCE pay type and channel codes, so the tests tell
     * channels apart only by name. The security bean has phone password on, and free-password pay
     * stays off unless a test turns it on.
     */
    private static CashierResponseInfoBean cashier(String totalFee, String... channelNames) {
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("R100");
        order.setTotalFee(totalFee);
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        for (String name : channelNames) {
            PayChannelInfoBean channel = new PayChannelInfoBean();
            channel.setName(name);
            channel.setPayTypeCode("EPP_BALANCE");
            channel.setPayChannelCode("EPP_BALANCE");
            channels.add(channel);
        }
        SecurityInfoBean security = new SecurityInfoBean();
        security.setIsOpenPhonePwd(true);
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        cashier.setSecurity(security);
        cashier.setPayModeStamp(channels);
        return cashier;
    }
}
