package com.mivaro.mobile.lsy.sales.invoice.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCheckQualificationResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceAbleResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;

/**
 * View side of the qualification flow: it shows the user's qualification, the review result or
 * failure, which invoice kinds are allowed, and the step to the submit-review page.
 */
public interface QualificationView extends BaseView {
    /**
     * 展示用户资质信息
     *
     * @param voInfo 用户资质信息
     */
    void showQualificationInfo(QualificationVoInfo voInfo);

    /**
     * 展示资质审核结果请求架构
     *
     * @param code1 错误编码
     * @param msg1  错误文案
     */
    void showQualifyResult(String code1, String msg1);

    /**
     * 展示资质审核失败
     *
     * @param code1 错误编码
     * @param msg1  错误文案
     */
    void showQualifyFailure(String code1, String msg1);


    /**
     * 检查用户C是否可选择普票 专票
     *
     * @param data C 是否存在普票和专票
     */
    void showInvoiceAble(PSCInvoiceAbleResp.DataBean data);

    /**
     * 检查用户B的资质审核状态
     *
     * @param data 数据
     */
    void showCheckQualification(PSCCheckQualificationResp.DataBean data);

    /**
     * 跳转到提交审核页面
     *
     * @param data 提交资质审核返回的数据
     */
    void showDoQualification(DoQualificationBean data);
}
