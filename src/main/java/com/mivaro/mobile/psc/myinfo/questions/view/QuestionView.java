/*
 * Callbacks the questionnaire screens implement on top of BaseView: the loaded questionnaire, the
 * answered-state status, the commit result and an error with its message.
 */
package com.mivaro.mobile.psc.myinfo.questions.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;

public interface QuestionView extends BaseView {
    void onQuestionLoaded(QuestionResp.DataEntity dataEntity);

    void onCheckAnswered(String status);

    void onCommitResult(String errorCode, String msg);

    void onError(String errorCode, String msg);
}
