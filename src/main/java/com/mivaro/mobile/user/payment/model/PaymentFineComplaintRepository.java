/*
 * Implements PaymentFineComplaintSource by building each request, tagging it with its task id and
 * handing it to the shared RequestHost.
 */
package com.mivaro.mobile.user.payment.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.user.payment.bean.ComplaintCommitParams;
import com.mivaro.mobile.user.payment.request.ComplaintCommitRequest;
import com.mivaro.mobile.user.payment.request.PaymentFineNoticeRequest;

/**
 * Sends the fine requests through the presenter's host: the complaint as task 4, the fine notice
 * as task 5, the ids the presenters switch on.
 */
public class PaymentFineComplaintRepository implements PaymentFineComplaintSource {

    private final RequestHost host;

    public PaymentFineComplaintRepository(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        // Binds the host to the activity once, at construction; both methods then only send and
        // return nothing to the caller.
        host.setActivity(activity);
    }

    @Override
    public void getFineNoticeDetail(String storeCode, String storePunishId) {
        PaymentFineNoticeRequest request = new PaymentFineNoticeRequest(storeCode, storePunishId);
        // Changing either task id breaks the match with the presenters' switch.
        request.setId(5);
        host.execute(request);
    }

    @Override
    public void commitComplaintInfo(ComplaintCommitParams params) {
        ComplaintCommitRequest request = new ComplaintCommitRequest(params);
        request.setId(4);
        host.execute(request);
    }
}
