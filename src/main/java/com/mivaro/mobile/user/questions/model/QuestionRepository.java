/*
 * Wraps each questionnaire call in a BeanRequest with its path, parameters and answer class, then
 * sends it on the shared host with its task id, so the presenter can tell the answers apart and
 * read each as QuestionResp, CommitQuestionResp or CheckQuestionResp.
 */
package com.mivaro.mobile.user.questions.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.user.common.BeanRequest;
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.questions.bean.CheckQuestionResp;
import com.mivaro.mobile.user.questions.bean.CommitQuestionResp;
import com.mivaro.mobile.user.questions.bean.QuestionResp;

import java.util.List;

/**
 * Sends the questionnaire requests on the presenter's host: the content (task 1000), the answers (1001) and the
 * check whether the user has taken part (1002), the ids the presenter switches on.
 */
public class QuestionRepository {

    private final RequestHost host;

    public QuestionRepository(RequestHost host, SuningLsyBaseActivity activity) {
        // The host is bound to the activity before any request is sent through it.
        this.host = host;
        this.host.setActivity(activity);
    }

    public void getQuestion(List<NameValuePair> params) {
        send(1000, new BeanRequest(UrlConstants.QUESTIONNAIRE_CONTENT_PATH, params, QuestionResp.class));
    }

    public void commitQuestion(List<NameValuePair> params) {
        send(1001, new BeanRequest(UrlConstants.QUESTIONNAIRE_SUBMIT_PATH, params, CommitQuestionResp.class));
    }

    public void checkAnswerQuestion(List<NameValuePair> params) {
        send(1002, new BeanRequest(UrlConstants.QUESTIONNAIRE_JOINED_PATH, params, CheckQuestionResp.class));
    }

    private void send(int id, BeanRequest request) {
        // All three go with the same loading type; only the id and the request differ.
        request.setId(id);
        request.setLoadingType(0);
        host.execute(request);
    }
}
