/*
 * Feeds JSON answers for the usage and record tasks through the presenter, and checks one recycled
 * adapter row. answer builds a CouponUsageRepository.UsageTask typed with the bean class the
 * answer is read into, gives it one of the repository's task ids and passes the parsed result to
 * onJsonResult, so the JSON-to-bean step runs too. The view records a label per callback into
 * calls, with enough detail to show which values reached the screen.
 */
package com.mivaro.mobile.lsy.sales.coupon.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.coupon.adapter.CouponUsageRecordAdapter;
import com.mivaro.mobile.lsy.sales.coupon.usage.CouponUsagePresenter;
import com.mivaro.mobile.lsy.sales.coupon.view.CouponUsageView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponUsageTest {

    private final List<String> calls = new ArrayList<>();
    private CouponUsagePresenter presenter;

    @Before
    public void openPresenter() {
        presenter = new CouponUsagePresenter(null);
        // The usage label holds the balance amount and the first voucher number; the records label
        // holds the count and the first order number.
        presenter.attachView(new CouponUsageView() {
            @Override
            public void onUsageLoaded(CouponUsageModel.DataBean data) {
                calls.add("usage " + data.getBalance().getAmount() + " " + data.getPagResList().getDataList().get(0).getVoucherNo());
            }

            @Override
            public void onDetailLoaded(List<CouponUsageDetailModel.DataBean> data) {
                calls.add("detail");
            }

            @Override
            public void onRecordLoaded(List<CouponUsageRecordBean.CouponUsageRecordListData> data) {
                calls.add("records " + data.size() + " " + data.get(0).getOmsOrderNo());
            }

            @Override
            public void onLoadFailed() {
                calls.add("failed");
            }

            @Override
            public void onLoadFinished() {
                calls.add("finished");
            }
        });
    }

    private void answer(int taskId, Class<?> type, String json) throws Exception {
        // "p" and the empty pair list only fill the constructor; the task id and the bean class
        // decide the outcome here.
        CouponUsageRepository.UsageTask<?> task = new CouponUsageRepository.UsageTask<>("p", new ArrayList<NameValuePair>(), type);
        task.setId(taskId);
        presenter.onJsonResult(task, task.onNetResponse(new JSONObject(json)));
    }

    @Test
    public void theUsageAndTheRecordsReachTheScreenAndAnUsageWithoutDataFails() throws Exception {
        answer(CouponUsageRepository.TASK_USAGE, CouponUsageModel.class, "{\"code\":\"000000\",\"data\":{\"balance\":{\"amount\":\"8.00\"},"
                + "\"pagResList\":{\"totalPageCount\":1,\"dataList\":[{\"voucherNo\":\"V1\",\"isOverTime\":\"2\"}]}}}");
        // This record answer has no code field, yet it is expected to reach onRecordLoaded with
        // one record, O9.
        answer(CouponUsageRepository.TASK_RECORD, CouponUsageRecordBean.class, "{\"dataList\":[{\"omsOrderNo\":\"O9\",\"status\":\"1\"}]}");
        // A usage answer with code "E" and no data must end in onLoadFailed.
        answer(CouponUsageRepository.TASK_USAGE, CouponUsageModel.class, "{\"code\":\"E\"}");
        // None of the three answers is expected to call onLoadFinished.
        assertEquals("[usage 8.00 V1, records 1 O9, failed]", calls.toString());
    }

    @Test
    public void aRecycledRecordRowShowsNoTitleOrNumberOfTheRecordBefore() {
        Context app = RuntimeEnvironment.getApplication();
        CouponUsageRecordAdapter adapter = new CouponUsageRecordAdapter(app, LayoutInflater.from(app), null);
        CouponUsageRecordBean.CouponUsageRecordListData first = new CouponUsageRecordBean.CouponUsageRecordListData();
        first.setTitleDesc("返利抵扣");
        first.setStatus("1");
        first.setOmsOrderNo("O1");
        CouponUsageRecordBean.CouponUsageRecordListData second = new CouponUsageRecordBean.CouponUsageRecordListData();
        second.setStatus("1");
        adapter.setDataInfo(Arrays.asList(first, second));
        // The row made for position 0 is passed back as convertView for position 1, so it is
        // reused. The second record has no title or order number, and the row must show empty text
        // instead of the first record's values.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_num_value)).getText().toString());
    }
}
