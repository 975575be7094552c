package com.mivaro.mobile.lsy.sales.invoice.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;

/**
 * 合并助手确认
 */

public interface AffirmInvoiceView extends BaseView {
    /**
     * 展示合并助手详情
     *
     * @param resp 数据
     */
    void showInvoiceDetail(PSCAffirmInvoiceDetailRespNew resp);

    /**
     * 提交申请成功
     */
    void showSubmitSuccess();

    /**
     * 提交申请失败
     *
     * @param title 文案
     */
    void showSubmitFailure(String title);

    /** The orders' invoice detail could not be had. */
    void showLoadFailure();

    /** The orders have nothing to invoice. */
    void showNoResult();
}
