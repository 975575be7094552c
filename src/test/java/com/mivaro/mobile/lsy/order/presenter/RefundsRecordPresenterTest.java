/*
 * Sends six results through RefundsRecordPresenter.onJsonResult: three for the return-order list
 * task and three for the detail-URL task. For each task they cover a success code, another code
 * and a failed BasicNetResult, and the test checks that each result reached the callback for its
 * task and outcome. The anonymous view records one label per callback into calls, in order. answer
 * only sets the code on a bean, so no JSON is parsed.
 */
package com.mivaro.mobile.lsy.order.presenter;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.request.ReturnOrderDetailUrlRequest;
import com.mivaro.mobile.lsy.order.request.ReturnOrderListRequest;
import com.mivaro.mobile.lsy.order.view.RefundsRecordView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefundsRecordPresenterTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Each label names both the task and the outcome, so a result routed to the other task's
     * callback changes the recorded string.
     */
    private final RefundsRecordView view = new RefundsRecordView() {
        @Override
        public void onRefundsRecordSuccess(RefundsRecordInfo info) {
            calls.add("records");
        }

        @Override
        public void onRefundsRecordFail(String errorCode, String errorMessage) {
            calls.add("records refused " + errorCode);
        }

        @Override
        public void onQueryFailed() {
            calls.add("records failed");
        }

        @Override
        public void onRefundDetailUrlSuccess(RefundsRecordTagInfo info) {
            calls.add("url");
        }

        @Override
        public void onRefundDetailUrlFail(String errorCode, String errorMessage) {
            calls.add("url refused " + errorCode);
        }

        @Override
        public void onNetworkError() {
            calls.add("url failed");
        }
    };

    @Test
    public void eachAnswerReachesTheCallbackOfItsTaskAndOutcome() {
        RefundsRecordPresenter presenter = new RefundsRecordPresenter(null);
        presenter.attachView(view);
        // The two tasks get different ids, 1 and 2, and the expected string requires each result
        // to reach its own task's callbacks.
        ReturnOrderListRequest list = new ReturnOrderListRequest("", "", "1", "10");
        list.setId(1);
        ReturnOrderDetailUrlRequest url = new ReturnOrderDetailUrlRequest("", "", "O1");
        url.setId(2);

        presenter.onJsonResult(list, new BasicNetResult(true, answer(new RefundsRecordInfo(), "000000")));
        presenter.onJsonResult(list, new BasicNetResult(true, answer(new RefundsRecordInfo(), "E9")));
        // A failed result carries no bean. For the list it must reach onQueryFailed, and for the
        // URL task onNetworkError.
        presenter.onJsonResult(list, new BasicNetResult(false));
        presenter.onJsonResult(url, new BasicNetResult(true, answer(new RefundsRecordTagInfo(), "000000")));
        presenter.onJsonResult(url, new BasicNetResult(true, answer(new RefundsRecordTagInfo(), "E8")));
        presenter.onJsonResult(url, new BasicNetResult(false));

        assertEquals("[records, records refused E9, records failed, url, url refused E8, url failed]", calls.toString());
    }

    /**
     * Generic, so one helper sets the code on either bean type and hands the bean back with its
     * own type for BasicNetResult.
     */
    private static <T extends com.mivaro.mobile.lsy.base.bean.BaseRespBean> T answer(T bean, String code) {
        bean.setCode(code);
        return bean;
    }
}
