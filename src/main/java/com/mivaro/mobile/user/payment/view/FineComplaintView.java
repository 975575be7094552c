package com.mivaro.mobile.user.payment.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.payment.bean.UploadImageRespBean;

/**
 * What FineComplaintPresenter shows: each uploaded image and the committed complaint, or their
 * failures (the answer, or null when none came).
 */
public interface FineComplaintView extends BaseView {

    void onUploadImageSuccess(UploadImageRespBean bean);

    void onUploadImageFail(UploadImageRespBean bean);

    void onCommitComplaintSuccess();

    void onCommitComplaintFail(BaseRespBean bean);
}
