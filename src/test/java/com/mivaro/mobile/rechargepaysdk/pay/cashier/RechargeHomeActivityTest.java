package com.mivaro.mobile.rechargepaysdk.pay.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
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

/** The recharge cashier sheet as its host opens it with a loaded cashier. */
@RunWith(RobolectricTestRunner.class)
public class RechargeHomeActivityTest {

    @Test
    public void sheetShowsTheOrderSwitchesChannelAndAsksThePasswordBeforePaying() {
        CashierApplication.setmContext(RuntimeEnvironment.getApplication());
        final SNRechargePay.SDKResult[] result = new SNRechargePay.SDKResult[1];
        SNRechargePay.getInstance().setCashierInterface((sdkResult, extra) -> result[0] = sdkResult);
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), RechargeHomeActivity.class);
        opened.putExtra("cashierBean", cashier("5000", "零钱", "银行卡"));
        RechargeHomeActivity screen = Robolectric.buildActivity(RechargeHomeActivity.class, opened).setup().get();
        idle();

        assertEquals("¥50.00", text(screen, R.id.sheet_transfer_pay_money_tv));
        assertEquals("使用零钱付款", text(screen, R.id.sheet_transfer_pay_changeChannel_name_tv));

        screen.findViewById(R.id.sheet_pay_transfer_changeChannel_ll).performClick();
        idle();
        ListView channels = (ListView) screen.findViewById(R.id.sheet_channel_transfer_list);
        shadowOf(channels).performItemClick(1);
        idle();
        assertEquals("使用银行卡付款", text(screen, R.id.sheet_transfer_pay_changeChannel_name_tv));

        // no free-password pay is open: paying asks the six-digit password first
        screen.findViewById(R.id.sheet_pay_transfer_bottomview).performClick();
        idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("RechargeSimpleFragment"));
        screen.onBackPressed();
        idle();
        screen.onBackPressed();
        assertEquals(SNRechargePay.SDKResult.ABORT, result[0]);
        assertTrue(screen.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RechargeHomeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static CashierResponseInfoBean cashier(String totalFee, String... channelNames) {
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("R100");
        order.setTotalFee(totalFee);
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        for (String name : channelNames) {
            PayChannelInfoBean channel = new PayChannelInfoBean();
            channel.setName(name);
            channel.setPayTypeCode("EPP_BALANCE");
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
