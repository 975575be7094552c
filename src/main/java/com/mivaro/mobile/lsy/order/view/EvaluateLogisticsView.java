package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.PublishLogisticsEvaluationRespBean;
import com.mivaro.mobile.lsy.order.bean.QueryEvaluateLogisticsDetailRespBean;

/**
 * The logistics evaluation screen's answers: what the evaluation offers, the uploaded photos'
 * addresses, and what publishing it came to.
 */
public interface EvaluateLogisticsView extends BaseView {
    void showLoading();

    void hideLoading();

    void showEvaluateDetail(QueryEvaluateLogisticsDetailRespBean.DataBean data);

    /** The evaluation's detail could not be had: the answer, or null. */
    void showBaseResult(BaseRespBean baseBean);

    void onPhotoUploaded(String imageUrl);

    void onUploadFailed(BaseRespBean baseRespBean);

    void onPublishSuccess(PublishLogisticsEvaluationRespBean evaluationRespBean);

    void onPublishFailed(BaseRespBean baseRespBean);
}
