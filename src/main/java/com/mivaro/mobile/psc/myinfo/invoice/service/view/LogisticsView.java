package com.mivaro.mobile.psc.myinfo.invoice.service.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.invoice.service.bean.PSCInvoiceServiceLogisticsResp;

/**
 * <p>
 * 类描述：增值服务物流流程页面接口
 * </p>
 */
public interface LogisticsView extends BaseView {

    /**
     * 展示物流信息
     *
     * @param logisticsBean 物流信息
     */
    void showLogistics(PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean logisticsBean);

}
