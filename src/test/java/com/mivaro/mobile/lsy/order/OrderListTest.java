/*
 * Covers two parts of the order list. The first test drives the list presenter against a view made
 * with a dynamic Proxy that records the name of each callback. It builds the answer bean directly,
 * so no JSON is parsed. The second test binds one row twice with the same button list and checks
 * that the first button stays in place and the caller's list keeps all of its entries.
 */
package com.mivaro.mobile.lsy.order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesPresenter;
import com.mivaro.mobile.lsy.order.request.MiningSalesOrderListRequest;
import com.mivaro.mobile.lsy.order.view.MiningSalesView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order list: its answers and its rows' buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void aListAnswerWithAnErrorCodeEndsTheLoadAsFailed() {
        List<String> calls = new ArrayList<>();
        MiningSalesPresenter presenter = new MiningSalesPresenter(null);
        // The Proxy answers each MiningSalesView method by recording its name, so only the
        // callbacks the presenter actually invokes appear in calls, in the order they were made.
        presenter.attachView((MiningSalesView) Proxy.newProxyInstance(MiningSalesView.class.getClassLoader(),
                new Class[]{MiningSalesView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        MiningSalesOrderListRequest list = new MiningSalesOrderListRequest(new MiningSalesOrderListParam());
        list.setId(1);
        MiningSalesListBean refused = new MiningSalesListBean();
        // A successful BasicNetResult carrying a non-success code; the presenter is expected to
        // make exactly one call, onLoadFail, and no other callback.
        refused.setCode("DAS_COMMON_0001");

        presenter.onJsonResult(list, new BasicNetResult(true, refused));

        assertEquals("[onLoadFail]", calls.toString());
    }

    @Test
    public void aRowBoundAgainShowsTheSameButtons() {
        OrderBottomTagView row = new OrderBottomTagView(RuntimeEnvironment.getApplication());
        List<OrderShowBtnTag> buttons = new ArrayList<>();
        // Five buttons in a fixed order; after binding, tv_tag_one is expected to show the first
        // of them.
        for (String name : new String[]{"去支付", "取消订单", "查看物流", "再次购买", "删除订单"}) {
            OrderShowBtnTag button = new OrderShowBtnTag();
            button.setButtonName(name);
            buttons.add(button);
        }

        // The same list is bound twice. The second bind must still show the first button, and the
        // list must still hold five entries, so bindData leaves its input as it was.
        row.bindData(null, null, buttons, null, null, null);
        row.bindData(null, null, buttons, null, null, null);

        assertEquals("去支付", ((TextView) row.findViewById(R.id.tv_tag_one)).getText().toString());
        assertEquals(5, buttons.size());
    }
}
