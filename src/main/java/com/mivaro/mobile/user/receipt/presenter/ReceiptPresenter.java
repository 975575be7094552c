/*
 * Builds the receipt list and receipt type queries, sends them through the base presenter under
 * separate task ids, and maps each answer to one view callback. A list answer splits three ways:
 * no usable result, a refusal from the server, or a page, with a null page reported as empty. A
 * type answer goes to the view on success; on failure only a non-empty message is passed on,
 * tagged with TAG_RECEIPT_TYPES.
 */
package com.mivaro.mobile.user.receipt.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.common.BeanRequest;
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.receipt.bean.GetReceiptListParams;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;
import com.mivaro.mobile.user.receipt.bean.ReceiptTypeResponse;
import com.mivaro.mobile.user.receipt.view.ReceiptViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt list screen's presenter: a page of the list, with the filter's type and dates, and
 * the types that the filter offers, each a request whose answer goes to the view.
 */
public class ReceiptPresenter extends BasePresenter<ReceiptViewListener> {

    /**
     * Public so that the view can tell the type query's messages apart in onShowMessage.
     */
    public static final String TAG_RECEIPT_TYPES = "receiptTypes";

    /**
     * Set on each request and read back from the task in onTaskResult to route the answer.
     */
    private static final int TASK_LIST = 1;
    private static final int TASK_TYPES = 2;

    public ReceiptPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    /** Asks for the page that params name, with the type and dates that are set (an empty one as it is). */
    public void getReceiptList(GetReceiptListParams params) {
        List<NameValuePair> body = new ArrayList<>();
        // Page number and size are always sent; receiptTypeName from the params is never sent,
        // only the code.
        body.add(new BasicNameValuePair("pageNum", String.valueOf(params.getPageNum())));
        body.add(new BasicNameValuePair("pageSize", String.valueOf(params.getPageSize())));
        addIfSet(body, "receiptTypeCode", params.getReceiptTypeCode());
        addIfSet(body, "receiptStartTime", params.getReceiptStartTime());
        addIfSet(body, "receiptEndTime", params.getReceiptEndTime());
        send(TASK_LIST, new BeanRequest(UrlConstants.RECEIPT_LIST_PATH, body, ReceiptListResponse.class));
    }

    public void getReceiptTypes() {
        send(TASK_TYPES, new BeanRequest(UrlConstants.RECEIPT_TYPES_PATH, new ArrayList<NameValuePair>(),
                ReceiptTypeResponse.class));
    }

    /**
     * Only null is skipped, which leaves the field out of the body entirely rather than sending it
     * empty.
     */
    private static void addIfSet(List<NameValuePair> body, String name, String value) {
        if (value != null) {
            body.add(new BasicNameValuePair(name, value));
        }
    }

    private void send(int id, BeanRequest request) {
        request.setId(id);
        request.setLoadingType(0);
        execute(request);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The base handling runs first, even when the view is gone or the result is null.
        super.onTaskResult(task, result);
        // With no view attached or no result, there is nothing to report.
        if (view == null || result == null) {
            return;
        }
        if (task.getId() == TASK_LIST) {
            onListResult(result);
        } else if (task.getId() == TASK_TYPES) {
            onTypesResult(result);
        }
    }

    private void onListResult(SuningNetResult result) {
        // A failed transport result and data of another type both count as no answer.
        if (!result.isSuccess() || !(result.getData() instanceof ReceiptListResponse)) {
            view.onLoadError();
            return;
        }
        ReceiptListResponse response = (ReceiptListResponse) result.getData();
        if (!response.isSuccess()) {
            view.onLoadFailed(response.getCode(), response.getMsg());
        } else if (response.getData() == null) {
            view.onEmptyData();
        } else {
            view.onReceiptListLoaded(response.getData());
        }
    }

    private void onTypesResult(SuningNetResult result) {
        ReceiptTypeResponse response = result.isSuccess() && result.getData() instanceof ReceiptTypeResponse
                ? (ReceiptTypeResponse) result.getData() : null;
        if (response != null && response.isSuccess()) {
            view.onReceiptTypesLoaded(response.getData());
            return;
        }
        // A parsed refusal gives the server's message, and anything else gives the network
        // result's error message; if that message is empty, the failure shows nothing.
        String message = response != null ? response.getMsg() : result.getErrorMessage();
        if (!TextUtils.isEmpty(message)) {
            view.onShowMessage(TAG_RECEIPT_TYPES, message);
        }
    }
}
