package com.mivaro.mobile.psc.myinfo.invoice.service.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;

/**
 * 增票资质
 */
public interface QualificationView extends BaseView {

    /**
     * 展现资质内容
     *
     * @param qualificationVoInfo 资质信息
     */
    void showQualificationInfo(QualificationVoInfo qualificationVoInfo);

    /**
     * 展示提交资质失败
     */
    void showSubmitFailure(String code, String msg);

    /**
     * 展示申请开票失败
     */
    void showApplyFailure(String code, String msg);

    /**
     * 显示正在加载
     */
    void showLoadingState();

    /**
     * 加载完成
     */
    void hideLoadingState();

    /**
     * 显示没有网
     */
    void showEmptyState();

    /**
     * 显示网络请求异常
     */
    void showRetryState();

    /**
     * 显示资质结果页
     */
    void showQualificationResult(DoQualificationBean bean);
}
