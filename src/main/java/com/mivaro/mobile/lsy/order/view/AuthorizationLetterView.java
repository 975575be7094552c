package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.GetAttorneyLetterUrlRespBean;

/**
 * The letter of authorisation screen's answers: the letter's address, and what its upload came to.
 */
public interface AuthorizationLetterView extends BaseView {
    void onPreviewLoading();

    void onPreviewHidden();

    void showLetterUrl(GetAttorneyLetterUrlRespBean letterUrl);

    void onUploadSuccess();

    /** The server refused the upload. */
    void onUploadFailed(String errorCode, String errorMsg);

    /** The upload got no answer. */
    void onUploadError(String errorCode, String errorMsg);
}
