/*
 * Drives the pay and refund record page through PayHelper.startAppendPayActivity, as a cashier
 * page opens it. Each test fills AppendPayParams and lets the helper start the page from a bare
 * activity. It then builds the page from the intent the helper started, so the page reads exactly
 * the extras the helper wrote. A call to the page's pay type callback stands in for the server's
 * answer, and the chosen row is clicked in the dialog the page opens. A small fragment checks the
 * pay type presenter against a local server that answers for one store code only.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local.AppendPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper.PayHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.PayTypeResultPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui.MSTAppendPayActivity;
import com.mivaro.mobile.psc.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pay and refund record page, as the cashier pages open it: the amount and pay type are shown,
 * a refund record offers no other pay type, and a pay record takes the pay type chosen from the
 * list the server sends. A fragment's pay type presenter lists the types the server sends for the store.
 */
@RunWith(RobolectricTestRunner.class)
public class AppendPayScreenTest {

    @Test
    public void refundRecordShowsTheRefundAndKeepsItsPayType() {
        // A plain activity is enough to launch from; only the intent it is asked to start matters.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppendPayParams params = new AppendPayParams();
        // Pay way "-1" marks a refund record and pay type "4" a bank card pay; the money "12.5"
        // must come back as "¥12.50", with two decimals and the yuan sign.
        params.setOrderCode("0012").setPayType("4").setPayMoney("12.5").setPayWay("-1");
        PayHelper.startAppendPayActivity(from, params);

        // Robolectric records the started intent instead of launching it, and building the page
        // from that intent keeps the helper's extras.
        Intent started = shadowOf(from).getNextStartedActivity();
        MSTAppendPayActivity page = Robolectric.buildActivity(MSTAppendPayActivity.class, started).setup().get();

        assertEquals(page.getString(R.string.lsy_transaction_append_page_refund),
                ((TextView) page.findViewById(R.id.merchant_type)).getText().toString());
        assertEquals("¥12.50", ((TextView) page.findViewById(R.id.pay_money)).getText().toString());
        // A refund is labelled with the reference number, not the order number.
        assertEquals(page.getString(R.string.lsy_transaction_refs_id),
                ((TextView) page.findViewById(R.id.tv_refs_or_oder_code)).getText().toString());
        // A refund record: no pay type to choose and no bank card to enter.
        assertEquals(View.GONE, page.findViewById(R.id.iv_pay_method_arrow).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_bank_card).getVisibility());
    }

    /**
     * Opens the page the same way as the refund test, for any pay way and pay type, with the same
     * order code and money.
     */
    private MSTAppendPayActivity open(String payWay, String payType) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppendPayParams params = new AppendPayParams();
        params.setOrderCode("0012").setPayType(payType).setPayMoney("12.5").setPayWay(payWay);
        PayHelper.startAppendPayActivity(from, params);
        return Robolectric.buildActivity(MSTAppendPayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * A pay type that carries only its trade code, which is all the page's list and the checks
     * below read.
     */
    private static MobilePayType.PayType payType(String tradeCode) {
        MobilePayType.PayType type = new MobilePayType.PayType();
        type.setTradeCode(tradeCode);
        return type;
    }

    @Test
    public void payRecordTakesThePayTypeChosenFromTheList() {
        // Pay way "0" makes a pay record, here starting on the bank card type "4".
        MSTAppendPayActivity page = open("0", "4");
        // A bank card pay asks for the card and its bank.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bank_card).getVisibility());

        // The page lists the given types in a dialog in the order given, so row 1 is the "2" type.
        page.onPayTypesLoaded(Arrays.asList(payType("4"), payType("2")));
        ListView payWays = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pay_way);
        // Choosing a row must switch the page's label and fields to that type.
        shadowOf(payWays).performItemClick(1);

        // The second row is WeChat pay ("2"): its order number is asked for and no card.
        assertEquals(page.getString(R.string.lsy_transaction_pay_order_id),
                ((TextView) page.findViewById(R.id.tv_refs_or_oder_code)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_bank_card).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_bank_card_name).getVisibility());
    }

    /**
     * Hosts PayTypeResultPresenter in a real BaseFragment so that the presenter's request and its
     * callback run through the fragment. It records each trade code it is handed, in order.
     */
    public static class PayTypeFragment extends BaseFragment<PayTypeResultPresenter, PayTypeListener.PayTypeView>
            implements PayTypeListener.PayTypeView {
        final List<String> loaded = new ArrayList<>();

        @Override
        public PayTypeResultPresenter createPresenter() {
            return new PayTypeResultPresenter(this);
        }

        /**
         * Asks the presenter for the pay types of one store; the answer comes back through
         * onPayTypesLoaded.
         */
        void load(String storeCode) {
            presenter.selectPayType(storeCode);
        }

        @Override
        public void onPayTypesLoaded(List<MobilePayType.PayType> payTypes) {
            for (MobilePayType.PayType payType : payTypes) {
                loaded.add(payType.getTradeCode());
            }
        }

        /**
         * Left empty, so a failed request adds nothing to loaded.
         */
        @Override
        public void onGetPayTypeListFail(int code, String msg) {
        }
    }

    @Test
    public void aFragmentsPayTypePresenterListsTheTypesTheServerSends() throws Exception {
        // The server answers with two codes only when the request body carries payType=S01, so the
        // store code must reach it under that field. Any other body gets an empty object.
        try (LocalServer server = new LocalServer("pos-cart/cloudCartThree/getPayTypes.tk",
                body -> body.contains("payType=S01") ? "{\"code\":\"000000\",\"data\":[\"4\",\"2\"]}" : "{}")) {
            // Points the service base address at the local server before the presenter builds its
            // request.
            AppConfig.baseUrlService = server.root();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PayTypeFragment fragment = new PayTypeFragment();
            // commitNow attaches the fragment at once, before load uses its presenter.
            activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();

            fragment.load("S01");
            // The answer arrives asynchronously; this idles until the first trade code has been
            // recorded.
            LocalServer.idleUntil(() -> !fragment.loaded.isEmpty());
            // Each string in the answer's data must come back as one pay type with that trade
            // code, in the server's order.
            assertEquals(Arrays.asList("4", "2"), fragment.loaded);
        }
    }
}
