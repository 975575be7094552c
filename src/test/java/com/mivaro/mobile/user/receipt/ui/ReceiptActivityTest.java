/*
 * Opens the receipt screen, attaches the presenter it creates, and feeds that presenter answers
 * built from JSON, as if its queries had returned. The rows are read from the RecyclerView after a
 * manual measure and layout. The filter's TagFlowLayout is checked through its selected positions,
 * first after loading and later after a confirm and a reset. The second test confirms the filter
 * before any types have arrived and checks that a list answer still shows.
 */
package com.mivaro.mobile.user.receipt.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.user.common.BeanRequest;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;
import com.mivaro.mobile.user.receipt.bean.ReceiptTypeResponse;
import com.mivaro.mobile.user.receipt.presenter.ReceiptPresenter;
import com.mivaro.mobile.user.receipt.view.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The receipt list as the account page opens it, given the answers of its list and type queries (the presenter's
 * task ids 1 and 2; lsy's signed requests do not reach a server under Robolectric): the rows show, and the type
 * confirmed in the filter is the one the filter shows when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {

    /**
     * Both queries use the same shape of request; the id (1 for the list, 2 for the types) tells
     * the presenter which answer this is, and the bean class is what onNetResponse parses the JSON
     * into.
     */
    private static void answer(ReceiptPresenter presenter, int taskId, Class<?> bean, String json) throws Exception {
        BeanRequest request = new BeanRequest("", new ArrayList<>(), bean);
        request.setId(taskId);
        presenter.onTaskResult(request, request.onNetResponse(new JSONObject(json)));
    }

    @Test
    public void showsTheReceiptsAndKeepsTheConfirmedType() throws Exception {
        ReceiptActivity screen = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        ReceiptPresenter presenter = screen.createReceiptPresenter();
        presenter.attachView(screen);

        // Two types: 全部 with an empty code, and 专票 with code 02.
        answer(presenter, 2, ReceiptTypeResponse.class, "{\"code\":\"000000\",\"data\":[{\"receiptTypeCode\":\"\","
                + "\"receiptTypeName\":\"全部\"},{\"receiptTypeCode\":\"02\",\"receiptTypeName\":\"专票\"}]}");
        answer(presenter, 1, ReceiptListResponse.class, "{\"code\":\"000000\",\"data\":{\"dataList\":[{\"orderNo\":\"A1\","
                + "\"receiptTypeName\":\"普票\",\"receiptAmount\":\"12.00\",\"buttonShow\":\"2\"}]}}");
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.rv_list)).getRecyclerView();
        // A RecyclerView makes its child rows only on layout, so it is measured and laid out at
        // 1080 × 1920 before getChildAt(0) is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("订单号：A1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_receipt_order_no)).getText().toString());
        // buttonShow "2" gives the row the 付款 label.
        assertEquals("付款", ((TextView) list.getChildAt(0).findViewById(R.id.tv_receipt_button)).getText().toString());

        TagFlowLayout types = (TagFlowLayout) screen.findViewById(R.id.flowlayout);
        // Before any choice, position 0 (全部) is selected.
        assertEquals("[0]", types.getSelectedList().toString());
        screen.findViewById(R.id.tv_filter).performClick();
        types.getChildAt(1).performClick();
        screen.findViewById(R.id.tv_sure).performClick();
        // Reset after confirming puts the visible selection back on position 0.
        screen.findViewById(R.id.tv_reset).performClick();
        assertEquals("[0]", types.getSelectedList().toString());
        screen.findViewById(R.id.tv_filter).performClick();
        // Opening the filter again shows the confirmed type, position 1, not the reset one.
        assertEquals("[1]", types.getSelectedList().toString());
    }

    @Test
    public void confirmsTheFilterBeforeTheTypesHaveLoaded() throws Exception {
        ReceiptActivity screen = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        ReceiptPresenter presenter = screen.createReceiptPresenter();
        presenter.attachView(screen);

        screen.findViewById(R.id.tv_filter).performClick();
        // Confirming while no types have loaded must not stop the later list answer from being
        // shown.
        screen.findViewById(R.id.tv_sure).performClick();
        answer(presenter, 1, ReceiptListResponse.class, "{\"code\":\"000000\",\"data\":{\"dataList\":[{\"orderNo\":\"A2\","
                + "\"receiptTypeName\":\"普票\",\"receiptAmount\":\"8.00\",\"buttonShow\":\"2\"}]}}");
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.rv_list)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("订单号：A2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_receipt_order_no)).getText().toString());
    }
}
