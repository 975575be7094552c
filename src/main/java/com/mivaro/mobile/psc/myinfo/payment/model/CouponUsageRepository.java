/*
 * Turns coupon list and detail queries into request objects and runs them through an
 * ActivityNetHelper that is bound to the given activity at construction. Each request gets its own
 * id before executeTask: 1000 for the list and 1001 for a single voucher's detail.
 */
package com.mivaro.mobile.psc.myinfo.payment.model;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.payment.request.CouponDetailRequest;
import com.mivaro.mobile.psc.myinfo.payment.request.CouponListRequest;

/**
 * 描述: 券使用情况---数据源管理
 */
public class CouponUsageRepository {

    private ActivityNetHelper pscNetTask;

    public CouponUsageRepository(ActivityNetHelper pscNetTask, SuningActivity activity) {
        // The helper is bound to the activity here, so every task this repository runs later goes
        // through that activity.
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setActivity(activity);
    }

    public void getCouponUsageData(CouponUsageRequest request) {
        CouponListRequest couponList = new CouponListRequest();
        couponList.setId(1000);
        couponList.setRequest(request);
        pscNetTask.executeTask(couponList);
    }

    public void getCouponUsageDetail(String voucherNo) {
        CouponDetailRequest couponDetail = new CouponDetailRequest();
        couponDetail.setId(1001);
        couponDetail.setVoucherNo(voucherNo);

        pscNetTask.executeTask(couponDetail);
    }
}
