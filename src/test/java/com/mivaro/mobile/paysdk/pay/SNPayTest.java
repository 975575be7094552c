/*
 * Runs the cashier against PayServer, a local pay server started once for the class, whose held
 * orders and channels decide its answers. The order flow goes from CashierPayHelper to the prepare
 * screen, which asks the server and then starts the pay-way page. That answer arrives on another
 * thread, so the tests poll with short sleeps and idle the main looper until the next screen or
 * result appears. Other tests drive single views or callbacks directly: the sign-in page, a
 * single-click pay answer, an installment row and a balance channel row.
 */
package com.mivaro.mobile.paysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkInstallmentAdapter;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.MainPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.singleclick.result.SingleClickPayFragment;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayHelper;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import payserver.PayServer;

/** The cashier as an order screen starts it: its pay helper, the prepare screen's load, the pay-way page. */
@RunWith(RobolectricTestRunner.class)
// The cashier's request classes read the configured address into a static once, when first used.
// A package of their own to instrument gives this class a sandbox of its own, so that happens here,
// after the address points at this class's server, whichever test class ran first.
@Config(instrumentedPackages = "com.mivaro.mobile.paysdk.pay.cashierpay.request")
public class SNPayTest {
    /** One server for the class: the cashier's request class reads the configured address once. */
    private static PayServer server;

    /**
     * Starts the server on the first test only and points the cashier's server address at it, so
     * the address is set before any cashier request class reads it.
     */
    @Before
    public void pointTheCashierAtThePayServer() throws Exception {
        if (server == null) {
            server = PayServer.start();
            PayUrlConfig.getInstance().serverUrl = server.url();
        }
    }

    /**
     * Stopped and cleared once after all tests, so a later run of the class starts a new server.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    @Test
    public void theSignInWithTheSlidingButtonOpensWithItsSlider() {
        // With the sliding button switch on, the sign-in page must show the slider view once the
        // main looper has run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkLoginTabActivity.class).putExtra("loginButtonSwitch", true);
        Activity page = Robolectric.buildActivity(SdkLoginTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.paysdk2_pwd_logon_to_cashier).getVisibility());
    }

    @Test
    public void anOrdersPayOpensThePayWayPageWithTheServersAmountAndChannels() throws Exception {
        // The order's amount is held as 9900 and must show as "¥99.00", so it is read in
        // hundredths of a yuan.
        server.holdOrder("order-8801", "P8801", "9900");
        // Both channels are held as usable, and the first one held must come up preselected on the
        // page.
        server.holdChannel("零钱", "EPP_BALANCE", true);
        server.holdChannel("招商银行储蓄卡", "EPP_QPAY", true);
        final boolean[] cancelled = new boolean[1];
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        CashierPayHelper helper = new CashierPayHelper(order);
        helper.setCallback(new CashierPayHelper.PayCallback() {
            @Override
            public boolean onPaySuccess(CashierPayHelper cashierPayHelper) {
                return false;
            }

            @Override
            public void onPayError(CashierPayHelper cashierPayHelper, String errorCode, String errorMsg) {
            }

            @Override
            public void onPayCancel(CashierPayHelper cashierPayHelper) {
                cancelled[0] = true;
            }
        });

        // startPay only starts the prepare screen from the order activity; the pay-way page
        // follows once the server has answered.
        helper.startPay("order-8801", order);
        Intent prepare = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        CashierPrepareActivity loading = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        Intent payWay = null;
        // Polls for up to ten seconds. Each pass sleeps 20 ms, idles the main looper so the
        // answer's callback can run, and checks whether the prepare screen has started the next
        // page.
        for (long end = System.currentTimeMillis() + 10000; payWay == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            payWay = shadowOf(loading).getNextStartedActivity();
        }
        assertNotNull("the cashier's answer opens the pay-way page", payWay);
        assertEquals(NewPayEnteryActivity.class.getName(), payWay.getComponent().getClassName());

        NewPayEnteryActivity page = Robolectric.buildActivity(NewPayEnteryActivity.class, payWay).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥99.00", text(page, R.id.sheet_pay_main_money_tv));
        assertTrue(text(page, R.id.sheet_pay_main_changeChannel_name_tv).contains("零钱"));

        // Opening the channel list shows the held channels, and the card row is looked up by its
        // name, not by its position.
        page.findViewById(R.id.sheet_pay_main_changeChannel_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView channels = (ListView) page.findViewById(R.id.sheet_pay_channel_listView);
        int card = -1;
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if ("招商银行储蓄卡".equals(((PayChannelInfoBean) channels.getAdapter().getItem(i)).getName())) {
                card = i;
            }
        }
        shadowOf(channels).performItemClick(card);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the card rebuilds the main sheet, so the newest fragment in the support manager
        // is read, not the first.
        MainPayFragment shown = (MainPayFragment) page.getSupportFragmentManager().getFragments().get(page.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(((TextView) shown.getView().findViewById(R.id.sheet_pay_main_changeChannel_name_tv)).getText().toString().contains("招商银行储蓄卡"));

        // Backing out of the pay-way page must reach the helper's onPayCancel.
        page.onBackPressed();
        assertTrue(cancelled[0]);
    }

    @Test
    public void anOrderThePayServerDoesNotHoldEndsAsAnErrorWithItsMessage() throws Exception {
        final Map<String, Object> result = new HashMap<>();
        // The interface receives the result and a map of details; both are copied into one map so
        // that the loop below can wait until it fills.
        SNPay.getInstance().setCashierInterface((sdkResult, map) -> {
            result.putAll(map);
            result.put("result", sdkResult);
        });
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle pay = new Bundle();
        pay.putString("orderInfo", "order-unknown");

        SNPay.getInstance().pay(pay, order);
        // Building the prepare screen from the recorded intent starts its load; no click is
        // needed.
        Robolectric.buildActivity(CashierPrepareActivity.class, shadowOf(order).getNextStartedActivity()).setup();
        // Polls as in the order test, ending once the interface has been called.
        for (long end = System.currentTimeMillis() + 10000; result.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(SNPay.SDKResult.ERROR, result.get("result"));
        // The code and the message must reach the interface under payErrorCode and payErrorMsg.
        assertEquals("0001", result.get("payErrorCode"));
        assertEquals("订单不存在", result.get("payErrorMsg"));
    }

    // A single-click payment answered with the SMS scene but without its SMS section ends the pay as aborted.
    @Test
    public void aSingleClickPaysSmsSceneWithoutItsSmsSectionEndsAborted() throws Exception {
        final Map<String, Object> result = new HashMap<>();
        SNPay.getInstance().setCashierInterface((sdkResult, map) -> result.put("result", sdkResult));
        // Any activity with a support fragment manager can host the fragment; this one is built
        // only for that.
        FingerPrintGuideActivity host = Robolectric.buildActivity(FingerPrintGuideActivity.class).setup().get();
        SingleClickPayFragment pay = new SingleClickPayFragment();
        Bundle info = new Bundle();
        // An empty prepare answer is restored before the fragment is added, so it is in place when
        // the fragment starts.
        info.putParcelable("cashierPrepaResponseInfoBean", new CashierResponseInfoBean());
        pay.restoreFromBundle(info);
        host.getSupportFragmentManager().beginTransaction().add(pay, "singleClickPay").commitNow();
        SingleClickPaymentResponse answer = new SingleClickPaymentResponse();
        answer.setPayResultScene("4");
        // A success response code carries the single-click answer, whose scene is set but which
        // has no SMS section.
        CashierBean bean = new CashierBean(new JSONObject("{\"responseCode\":\"0000\"}"));
        bean.setResponseData(answer);

        // Calls the fragment's inner response callback directly with the answer, with no network
        // involved.
        pay.new PayResponseCallback().onResult(bean);
        assertEquals(SNPay.SDKResult.ABORT, result.get("result"));
    }

    @Test
    public void anInstallmentRowShowsFeeTipsThatHoldAPercentSignBeforeItsFee() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        InstallmentItem threeTerms = new InstallmentItem();
        threeTerms.setInstalments("3");
        threeTerms.setEachWareAmount("33.00");
        threeTerms.setEachWareFee("0.60");
        threeTerms.setServiceChargeTypeFalg(true);
        threeTerms.setFeeTips("费率0.6%，每期");
        ArrayList<InstallmentItem> terms = new ArrayList<>();
        terms.add(threeTerms);

        // Builds one row with no old view to reuse; the parent only gives the inflation a layout
        // to fit into.
        View row = new SdkInstallmentAdapter(screen, false, terms, 0, null).getView(0, null, new FrameLayout(screen));
        // The row text is an opening parenthesis, then the tips with their percent sign kept as
        // given, then the per-term fee "0.60" and the unit character.
        assertEquals("(费率0.6%，每期0.60元", ((TextView) row.findViewById(R.id.sdk_pay_instalment_sxf)).getText().toString());
    }

    @Test
    public void theBalanceRowShowsItsHighlightTips() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PayChannelInfoBean balance = new PayChannelInfoBean();
        balance.setName("零钱");
        balance.setPayTypeCode("EPP_BALANCE");
        balance.setIsUsable(true);
        balance.setHighlightTips("零钱理财，收益天天有");
        // addItem appends the balance channel as row 0.
        SdkChannelCheckedAdapter channels = new SdkChannelCheckedAdapter(screen, null);
        channels.addItem(balance);

        // The highlight tips go to their own text view in the checked balance row.
        TextView tips = (TextView) channels.getView(0, null, new FrameLayout(screen))
                .findViewById(R.id.sdk2_channel_msg_bottom_checked_balance3);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("零钱理财，收益天天有", tips.getText().toString());
    }

    /**
     * Reads a text view's text as a String, for the checks on the pay-way page.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
