package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;

/**
 * The return records' answers: a page of records, and the address of a record's detail page.
 */
public interface RefundsRecordView extends BaseView {
    void onRefundsRecordSuccess(RefundsRecordInfo refundsRecordInfo);

    void onRefundsRecordFail(String errorCode, String errorMessage);

    /** The records could not be had. */
    void onQueryFailed();

    void onRefundDetailUrlSuccess(RefundsRecordTagInfo refundsRecordTagInfo);

    void onRefundDetailUrlFail(String errorCode, String errorMessage);

    /** The detail page's address could not be had. */
    void onNetworkError();
}
