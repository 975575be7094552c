package com.mivaro.mobile.psc.myinfo.payment.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;

import java.util.List;

/**
 * 描述: 我的平台券--View层接口
 */
public interface CouponUsageView extends BaseView {

    /**
     * 券使用情况---列表
     */
    void showCouponUsage(CouponUsageModel.DataBean dataBean);

    /**
     * 优惠券展开---详情
     */
    void showCouponUsageDetail(List<CouponUsageDetailModel.DataBean> detailList);


}
