/*
 * Callbacks through which the questionnaire's presenter gives the screen a question, the check and
 * submit answers, and server, network or retry failures.
 */
package com.mivaro.mobile.user.questions.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.questions.bean.QuestionResp;

/**
 * What QuestionPresenter shows on the questionnaire screens.
 */
public interface QuestionView extends BaseView {

    void showQuestion(QuestionResp.DataEntity item);

    void onCheckResult(String status);

    void onSubmitResult(String code, String desc);

    void onError(String code, String desc);

    void onNetworkError();

    void onRetryError();
}
