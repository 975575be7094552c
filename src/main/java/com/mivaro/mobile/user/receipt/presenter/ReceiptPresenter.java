package com.mivaro.mobile.user.receipt.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.netwrapper.ErrorBean2;
import com.mivaro.mobile.user.receipt.bean.GetReceiptListParams;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;
import com.mivaro.mobile.user.receipt.bean.ReceiptTypeResponse;
import com.mivaro.mobile.user.receipt.view.ReceiptViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt list's queries: a page of receipts by the filter (task 1) and the receipt types the
 * filter offers (task 2), run through the screen; the answers go to its view.
 */
public class ReceiptPresenter extends BasePresenter<ReceiptViewListener> {
    private static final int TASK_LIST = 1;
    private static final int TASK_TYPES = 2;

    public ReceiptPresenter(SuningLsyBaseActivity activity) {
        attach(activity);
    }

    public void getReceiptList(GetReceiptListParams params) {
        ReceiptListRequest request = new ReceiptListRequest(params);
        request.setId(TASK_LIST);
        execute(request);
    }

    public void getReceiptTypes() {
        ReceiptTypeRequest request = new ReceiptTypeRequest();
        request.setId(TASK_TYPES);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (view == null || result == null) {
            return;
        }
        if (task.getId() == TASK_LIST) {
            if (result.isSuccess()) {
                ReceiptListResponse.DataBean data = ((ReceiptListResponse) result.getData()).getData();
                if (data == null) {
                    view.onEmptyData();
                } else {
                    view.onReceiptListLoaded(data);
                }
            } else if (result.getData() instanceof ErrorBean2) {
                view.onLoadFailed("", ((ErrorBean2) result.getData()).getErrorMsg());
            } else {
                view.onLoadError();
            }
        } else if (task.getId() == TASK_TYPES && result.isSuccess()) {
            view.onReceiptTypesLoaded(((ReceiptTypeResponse) result.getData()).getData());
        }
    }

    /** A page of receipts: the type code and the date range (yyyy-MM-dd) filter it. */
    static class ReceiptListRequest extends BaseBeanRequest<ReceiptListResponse> {
        private final GetReceiptListParams params;

        ReceiptListRequest(GetReceiptListParams params) {
            this.params = params;
        }

        @Override
        public int getMethod() {
            return 0;
        }

        @Override
        public String getUrl() {
            return UrlConfig.BASE_URL + "receipt/queryReceiptList.tk";
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            List<NameValuePair> body = new ArrayList<>();
            body.add(new BasicNameValuePair("pageNum", String.valueOf(params.getPageNum())));
            body.add(new BasicNameValuePair("pageSize", String.valueOf(params.getPageSize())));
            body.add(new BasicNameValuePair("receiptTypeCode", params.getReceiptTypeCode()));
            body.add(new BasicNameValuePair("startTime", params.getReceiptStartTime()));
            body.add(new BasicNameValuePair("endTime", params.getReceiptEndTime()));
            return body;
        }
    }

    static class ReceiptTypeRequest extends BaseBeanRequest<ReceiptTypeResponse> {
        @Override
        public int getMethod() {
            return 0;
        }

        @Override
        public String getUrl() {
            return UrlConfig.BASE_URL + "receipt/queryReceiptTypes.tk";
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            return new ArrayList<>();
        }
    }
}
