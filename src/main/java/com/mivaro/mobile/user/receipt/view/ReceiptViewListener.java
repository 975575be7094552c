package com.mivaro.mobile.user.receipt.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;
import com.mivaro.mobile.user.receipt.bean.ReceiptTypeResponse;

import java.util.List;

/**
 * The receipt list's answers.
 */
public interface ReceiptViewListener extends BaseView {
    void onShowMessage(String tag, String text);

    void onReceiptTypesLoaded(List<ReceiptTypeResponse.DataBean> receiptTypes);

    void onReceiptListLoaded(ReceiptListResponse.DataBean receiptResponses);

    /** The server refused the query, with its code and message. */
    void onLoadFailed(String code, String errorMsg);

    void onEmptyData();

    /** No answer could be had. */
    void onLoadError();
}
