/*
 * Feeds SettlePresenter five submit answers and records which SettleView method each one reaches.
 * A dynamic proxy acts as the view and appends each call to one shared list, so the final
 * assertion checks both the route each answer took and the order of the answers. The answers
 * differ only by response code, pay way and the online-pay success flag.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PayOnLineVo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.Cart2SubmitTask;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.SettleView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A submitted cart-two order goes on by its pay way: to the cashier, paid, or its error shown. */
@RunWith(RobolectricTestRunner.class)
public class SettlePresenterTest {

    /**
     * Shared by all five submitAnswered calls in the test, so its entries line up with the order
     * of the calls.
     */
    private final List<String> calls = new ArrayList<>();

    private void submitAnswered(String code, String payWay, String payOnlineSuccess) {
        SettlePresenter presenter = new SettlePresenter(null);
        // Every view call lands in this handler and is recorded as "name:arg" when its first
        // argument is a String, or as the bare name otherwise; payByCashier with the order info
        // becomes "payByCashier:signed-pay-info".
        presenter.setView((SettleView) Proxy.newProxyInstance(SettleView.class.getClassLoader(), new Class[]{SettleView.class},
                (proxy, method, args) -> calls.add(method.getName() + (args != null && args[0] instanceof String ? ":" + args[0] : ""))));
        OrderSubmitResp submit = new OrderSubmitResp();
        submit.setOrderIds(Collections.singletonList(new OrderIds()));
        submit.setPayWay(payWay);
        PayOnLineVo payOnline = new PayOnLineVo();
        payOnline.setIsSuccess(payOnlineSuccess);
        // The order info, the result message and the response msg are three distinct texts, so the
        // record shows which one each route passed on.
        payOnline.setOrderInfo("signed-pay-info");
        payOnline.setResultMsg("pay refused");
        PSCCommitOrderData data = new PSCCommitOrderData();
        data.setOrderSubmitResp(submit);
        data.setPayOnlineVo(payOnline);
        PSCCommitOrderResp resp = new PSCCommitOrderResp();
        resp.setCode(code);
        resp.setMsg("stock changed");
        resp.setData(data);
        Cart2SubmitTask task = new Cart2SubmitTask();
        // The expected calls rely on the presenter treating the task with id 4 as the submit
        // answer.
        task.setId(4);
        // BasicNetResult(true, resp) hands resp over as a successful network result.
        presenter.onJsonResult(task, new BasicNetResult(true, resp));
    }

    @Test
    public void theSubmitAnswerGoesOnByThePayWay() {
        // Expected mapping: code "000000" with pay way "01" and flag "0" goes to payByCashier with
        // the order info; flag "1" goes to onPayFailed with the result message; way "08" goes to
        // onOrderPaid; way "02" goes to onOrderSubmitted; code "ORDER017" goes to showToastMessage
        // with the response msg.
        submitAnswered("000000", "01", "0");
        submitAnswered("000000", "01", "1");
        submitAnswered("000000", "08", null);
        submitAnswered("000000", "02", null);
        submitAnswered("ORDER017", "01", "0");
        assertEquals(java.util.Arrays.asList("payByCashier:signed-pay-info", "onPayFailed:pay refused", "onOrderPaid",
                "onOrderSubmitted", "showToastMessage:stock changed"), calls);
    }
}
