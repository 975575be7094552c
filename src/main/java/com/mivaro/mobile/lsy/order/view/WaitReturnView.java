package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;

/**
 * View contract for the wait-return screen: return info, refund results and refund tag data.
 */
public interface WaitReturnView extends BaseView {
    void showWaitReturn(WaitReturnInfo returnInfo);

    void showRefundPair(String flag, String msg);

    void showRefundResult(String result, String message);

    void showRefundTag(RefundsRecordTagInfo refundsRecordTagInfo);

    /** No return list could be had: the list is emptied. */
    void reloadData();

    /** No detail address could be had: the list is emptied. */
    void reloadEmpty();
}
