package com.mivaro.mobile.user.payment.model;

import com.mivaro.mobile.user.payment.bean.ComplaintCommitParams;

/**
 * The fine notice and complaint requests that the fine presenters send.
 */
public interface PaymentFineComplaintSource {

    void getFineNoticeDetail(String storeCode, String storePunishId);

    void commitComplaintInfo(ComplaintCommitParams params);
}
