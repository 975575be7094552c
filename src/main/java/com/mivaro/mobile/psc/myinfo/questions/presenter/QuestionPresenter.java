/*
 * Connects the questions screen to a QuestionRepository. The three public methods pass request
 * parameters straight to the repository, and results come back through onJsonResult. There the
 * task id picks the expected response type, and each outcome goes to one view callback. Failures
 * are also reported through StatisticsHelper, and results that arrive while no view is attached
 * are dropped.
 */
package com.mivaro.mobile.psc.myinfo.questions.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.questions.bean.CheckQuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.bean.CommitQuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.model.QuestionRepository;
import com.mivaro.mobile.psc.myinfo.questions.view.QuestionView;

import java.util.List;

public class QuestionPresenter extends BaseActivityPresenter<QuestionView> {

    private QuestionRepository repository;

    public QuestionPresenter(SuningActivity context) {
        // The repository is given this presenter and the activity; it is created once and used for
        // every request.
        repository = new QuestionRepository(this, context);
    }

    public void loadQuestions(List<NameValuePair> params) {
        repository.getQuestion(params);
    }

    public void commitAnswers(List<NameValuePair> params) {
        repository.commitQuestion(params);
    }

    public void checkAnswers(List<NameValuePair> params) {
        repository.checkAnswerQuestion(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // super runs first, even for results that are then dropped here because there is no result
        // or no view.
        if (result == null || view == null) {
            return;
        }

        // Task ids outside these three cases match no branch and change nothing here.
        switch (task.getId()) {
            // The view gets the data only if the call succeeded, the payload is a QuestionResp,
            // its code is "000000" and data is non-null. Code "000000" with null data shows
            // loading. Any other code is reported and sent to onError with its message. A failed
            // call or wrong payload type is reported and shows loading.
            case 1000:
                if ((result != null && result.isSuccess()) && (result.getData() != null) && (result.getData() instanceof QuestionResp)) {
                    QuestionResp resp = (QuestionResp) result.getData();
                    if ("000000".equals(resp.getCode())) {
                        //成功请求到数据
                        if (GeneralUtils.isNotNull(resp.getData()))
                            view.onQuestionLoaded(resp.getData());
                        else
                            view.showLoading();
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onError(resp.getCode(), resp.getMsg());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showLoading();
                }
                break;
            // Every non-empty code goes to onCommitResult, "000000" included; codes other than
            // "000000" are also reported. An empty code, a failed call or a wrong payload type is
            // reported and shows loading.
            case 1001:
                if ((result != null && result.isSuccess()) && (result.getData() != null) && result.getData() instanceof CommitQuestionResp) {
                    CommitQuestionResp resp = (CommitQuestionResp) result.getData();
                    String respCode = resp.getCode();
                    if (!TextUtils.isEmpty(respCode)) {
                        view.onCommitResult(respCode, resp.getMsg());
                        if (!"000000".equals(respCode)) {
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showLoading();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showLoading();
                }
                break;
            // Works like the question list case, except that the view gets the response's data
            // string, and an empty string shows loading instead of calling onCheckAnswered.
            case 1002:
                if ((result != null && result.isSuccess()) && (result.getData() != null) && result.getData() instanceof CheckQuestionResp) {
                    CheckQuestionResp resp = (CheckQuestionResp) result.getData();
                    if ("000000".equals(resp.getCode())) {
                        String data = resp.getData();
                        if (!TextUtils.isEmpty(data))
                            view.onCheckAnswered(data);
                        else
                            view.showLoading();
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onError(resp.getCode(), resp.getMsg());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showLoading();
                }
                break;
        }
    }
}
