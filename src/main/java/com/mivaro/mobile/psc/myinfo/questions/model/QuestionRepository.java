/*
 * Turns each questionnaire call into a request object, tags it with its own id and attaches the
 * caller's parameters as the body. It then hands the request to one ActivityNetHelper, which the
 * constructor binds to the owning activity before any request runs.
 */
package com.mivaro.mobile.psc.myinfo.questions.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.questions.request.CheckQuestionRequest;
import com.mivaro.mobile.psc.myinfo.questions.request.CommitQuestionRequest;
import com.mivaro.mobile.psc.myinfo.questions.request.QuestionRequest;

import java.util.List;

public class QuestionRepository implements QuestionDataSource {

    private ActivityNetHelper pscNetTask;

    public QuestionRepository(ActivityNetHelper pscNetTask, SuningActivity activity) {
        this.pscNetTask = pscNetTask;
        // The activity is set once here, so the load, commit and check requests all run through a
        // helper tied to that screen.
        this.pscNetTask.setActivity(activity);
    }

    @Override
    public void getQuestion(List<NameValuePair> params) {
        QuestionRequest questionRequest = new QuestionRequest();
        // 1000, 1001 and 1002 give the load, commit and check requests distinct ids on the shared
        // helper.
        questionRequest.setId(1000);
        questionRequest.setRequestBody(params);
        pscNetTask.executeTask(questionRequest);
    }

    @Override
    public void commitQuestion(List<NameValuePair> params) {
        CommitQuestionRequest commitQuestionRequest = new CommitQuestionRequest();
        commitQuestionRequest.setId(1001);
        commitQuestionRequest.setRequestBody(params);
        pscNetTask.executeTask(commitQuestionRequest);
    }

    @Override
    public void checkAnswerQuestion(List<NameValuePair> params) {
        CheckQuestionRequest checkQuestionRequest = new CheckQuestionRequest();
        checkQuestionRequest.setId(1002);
        checkQuestionRequest.setRequestBody(params);
        pscNetTask.executeTask(checkQuestionRequest);
    }
}
