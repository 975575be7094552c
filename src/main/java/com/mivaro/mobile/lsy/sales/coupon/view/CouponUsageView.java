package com.mivaro.mobile.lsy.sales.coupon.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRecordBean;
import java.util.List;

/**
 * The coupon (rebate) usage screens: the usage with its coupons, a coupon's details, its usage records, or a failed load.
 */
public interface CouponUsageView extends BaseView {

    void onUsageLoaded(CouponUsageModel.DataBean data);

    void onDetailLoaded(List<CouponUsageDetailModel.DataBean> data);

    void onRecordLoaded(List<CouponUsageRecordBean.CouponUsageRecordListData> data);

    void onLoadFailed();

    void onLoadFinished();
}
