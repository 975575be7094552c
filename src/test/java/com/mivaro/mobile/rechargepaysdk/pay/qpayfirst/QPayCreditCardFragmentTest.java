/*
 * Drives the quick-pay screens for a new credit card inside a bare host activity under
 * Robolectric. The first two tests build a cashier and a card-bin result, pass them to
 * QPayCreditCardFragment as arguments, and read the form that the bank's requested fields produce.
 * The third opens SmsConfirmFragment, types a code and checks the result that reaches the cashier
 * callback set on SNRechargePay, while a PayServiceStandIn picks the validateSms.do answer from
 * the request it receives. Each test idles the main looper after addFragment and before it touches
 * any view.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.PayServiceStandIn;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.OrderInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SalesModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.PayModeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

/** Quick pay with a new credit card: the form the bank asks for, and paying with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class QPayCreditCardFragmentTest {

    /**
     * An empty BaseActivity subclass that Robolectric can build, giving the tests addFragment for
     * placing the fragments under test.
     */
    public static class Host extends BaseActivity {
    }

    @Test
    public void cardFormShowsTheBanksFieldsAndPaysOnlyWhenTheyAreFilled() {
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // live activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        // The cashier supplies the amount to pay and the card supplies the list of fields the bank
        // asks for; the keys are the ones the fragment reads.
        args.putParcelable("cashierBean", cashier());
        args.putParcelable("cardBinCheck", card());
        args.putString("cardNum", "6225880012345678");
        QPayCreditCardFragment form = new QPayCreditCardFragment();
        form.setArguments(args);
        host.addFragment(form, false);
        // Runs queued main-thread work, such as the fragment transaction, so the views looked up
        // below exist.
        shadowOf(Looper.getMainLooper()).idle();

        // The 10000 fen total minus the 2000 fen sales amount leaves 8000 fen, shown as 80.00
        // yuan.
        assertEquals("支付80.00元", text(host, R.id.bank_payment_money));
        // cellPhone is among the requested fields, so its row shows; no cvv2 field is requested,
        // so that row stays hidden.
        assertEquals(View.VISIBLE, host.findViewById(R.id.lv_cellphone).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.lv_credit_cvv2).getVisibility());
        // The holder name comes prefilled from the fullName field's default value.
        assertEquals("张三", text(host, R.id.bankcard_hold_name_value));
        View pay = host.findViewById(R.id.qpay_payment);
        ((EditText) host.findViewById(R.id.id_people_value)).setText("110101199001011234");
        // Only the ID number is filled at this point, so the pay button stays disabled until the
        // reserved phone is entered as well.
        assertFalse(pay.isEnabled());
        ((EditText) host.findViewById(R.id.bank_reservedphone_value)).setText("13812345678");
        assertTrue(pay.isEnabled());
    }

    @Test
    public void aBankThatAsksNoHolderNameStillShowsTheForm() {
        CardBinCheck card = card();
        // Removing index 0 drops the fullName field and leaves only credentialsNo and cellPhone.
        card.getBankPropertyInfoList().remove(0);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putParcelable("cashierBean", cashier());
        args.putParcelable("cardBinCheck", card);
        QPayCreditCardFragment form = new QPayCreditCardFragment();
        form.setArguments(args);
        host.addFragment(form, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The header joins the bank name and the card type even when no name field is requested.
        assertEquals("招商银行信用卡", text(host, R.id.bank_abbr_info));
        assertEquals("", text(host, R.id.bankcard_hold_name_value));
    }

    @Test
    public void theSmsCodePaysTheRechargeAsAFirstQuickPayment() throws Exception {
        // Two slots for the callback to fill, the SDK result and its extra map; an array lets the
        // lambda write to them.
        final Object[] result = new Object[2];
        SNRechargePay.getInstance().setCashierInterface((sdkResult, extra) -> {
            result[0] = sdkResult;
            result[1] = extra;
        });
        // the pay service sent code 123456 for order R200 and takes the card's 8000 fen with it
        try (PayServiceStandIn payService = new PayServiceStandIn("recharge/validateSms.do", pay ->
                "R200".equals(pay.getString("payOrderId"))
                        && "123456".equals(pay.getJSONObject("smsInfo").getString("smsCode"))
                        && pay.getJSONArray("payMode").getJSONObject(0).getLongValue("payMoney") == 8000
                        ? PayServiceStandIn.answer("0000", "") : PayServiceStandIn.answer("5102", "验证码错误"))) {
            // The pay modes below hold one QUICK_PAY mode of 8000 fen, the amount the pay service
            // checks in the request.
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            PayModeBean cardMode = new PayModeBean();
            cardMode.setPayTypeCode("QUICK_PAY");
            cardMode.setPayMoney("8000");
            ArrayList<PayModeBean> payModes = new ArrayList<>();
            payModes.add(cardMode);
            Bundle args = new Bundle();
            args.putString("payOrderId", "R200");
            args.putString("smsType", "SVS");
            args.putString("maskPhone", "138****5678");
            args.putParcelableArrayList("payMode", payModes);
            SmsConfirmFragment confirm = new SmsConfirmFragment();
            confirm.setArguments(args);
            host.addFragment(confirm, SmsConfirmFragment.TAG, false);
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) host.findViewById(R.id.epp_sms_code)).setText("123456");
            // Next sends the typed code to validateSms.do together with the order id and the pay
            // modes from the arguments.
            host.findViewById(R.id.next).performClick();
            // The result can arrive after the click returns, so the loop waits at most 100 × 50 ms
            // = 5 s, idling the looper each round so posted callbacks run, and stops as soon as
            // result[0] is set.
            for (int i = 0; i < 100 && result[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(SNRechargePay.SDKResult.SUCCESS, result[0]);
            // The "0000" answer leads to an extra map that marks a first quick payment and carries
            // order R200.
            assertEquals(true, ((Map<?, ?>) result[1]).get("isFirstQuickPayment"));
            assertEquals("R200", ((Map<?, ?>) result[1]).get("payOrderId"));
        }
    }

    /**
     * Reads the shown text of the view with this id; the cast fails if that view is not a
     * TextView.
     */
    private static String text(Host host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Order R200 of 10000 fen with one sales mode of 2000 fen, so 8000 fen is left to pay.
     */
    private static CashierResponseInfoBean cashier() {
        OrderInfoBean order = new OrderInfoBean();
        order.setPayOrderId("R200");
        order.setTotalFee("10000");
        SalesModeBean sales = new SalesModeBean();
        sales.setSalesAmount("2000");
        ArrayList<SalesModeBean> salesModes = new ArrayList<>();
        salesModes.add(sales);
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(order);
        cashier.setSalesModeStamp(salesModes);
        return cashier;
    }

    /**
     * Requests the fields fullName, credentialsNo and cellPhone in that order; only fullName gets
     * a default, which is why a test can drop it by removing index 0.
     */
    private static CardBinCheck card() {
        ArrayList<BankSignInfo> fields = new ArrayList<>();
        for (String key : new String[]{"fullName", "credentialsNo", "cellPhone"}) {
            BankSignInfo info = new BankSignInfo();
            info.setElementKey(key);
            fields.add(info);
        }
        fields.get(0).setDefultVale("张三");
        CardBinCheck card = new CardBinCheck();
        card.setBankName("招商银行");
        card.setCardTypeCn("信用卡");
        card.setBankPropertyInfoList(fields);
        return card;
    }
}
