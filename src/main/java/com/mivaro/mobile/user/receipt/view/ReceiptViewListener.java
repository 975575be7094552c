package com.mivaro.mobile.user.receipt.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;
import com.mivaro.mobile.user.receipt.bean.ReceiptTypeResponse;

import java.util.List;

/**
 * The receipt list screen, as its presenter tells it the answers of the list and type queries.
 */
public interface ReceiptViewListener extends BaseView {

    /** The types that the filter offers. */
    void onReceiptTypesLoaded(List<ReceiptTypeResponse.DataBean> receiptTypes);

    /** A message to show; tag names the query that it comes from. */
    void onShowMessage(String tag, String text);

    /** A page of the list. */
    void onReceiptListLoaded(ReceiptListResponse.DataBean receiptResponses);

    /** The server refused the list query, with its code and message. */
    void onLoadFailed(String code, String errorMsg);

    /** The list query's answer holds no page. */
    void onEmptyData();

    /** The list query got no answer. */
    void onLoadError();
}
