/*
 * Passes questionnaire requests from the view to a QuestionRepository and turns their results into
 * view callbacks. Three entry points forward their name-value params unchanged: loading the
 * questionnaire, committing answers and checking an answer. Results come back through
 * onTaskResult, which picks a branch by task id, checks that the result succeeded and carries the
 * expected response type, reports failures through StatisticsHelper and calls the matching
 * QuestionView method. Every method apart from the constructor first gives a loaded Robust patch
 * the chance to replace it.
 */
package com.mivaro.mobile.user.questions.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.questions.bean.CheckQuestionResp;
import com.mivaro.mobile.user.questions.bean.CommitQuestionResp;
import com.mivaro.mobile.user.questions.bean.QuestionResp;
import com.mivaro.mobile.user.questions.model.QuestionRepository;
import com.mivaro.mobile.user.questions.view.QuestionView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class QuestionPresenter extends BasePresenter<QuestionView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private QuestionRepository questionRepository;

    /**
     * The repository gets this presenter and the activity; it is the only state kept here besides
     * the view inherited from BasePresenter.
     */
    public QuestionPresenter(SuningLsyBaseActivity activity) {
        questionRepository = new QuestionRepository(this, activity);
    }

    public void loadQuestion(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37650, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Params are passed on without checks, so an empty or null list is left to the repository.
        questionRepository.getQuestion(params);
    }

    public void commitQuestion(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37651, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        questionRepository.commitQuestion(params);
    }

    public void checkAnswer(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37652, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        questionRepository.checkAnswerQuestion(params);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37653, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class sees every result, a null one included, before the checks below; the
        // early return also covers a detached view, so no callback runs without one.
        super.onTaskResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //问卷内容
            case 1000:
                // Code "000000" counts as success; with a null payload it is shown as a network
                // error, and no statistics report is made.
                if (result != null && result.isSuccess() & (result.getData() != null) && result.getData() instanceof QuestionResp) {
                    QuestionResp resp = (QuestionResp) result.getData();
                    String code = resp.getCode();
                    if ("000000".equals(code)) {
                        if (GeneralUtils.isNotNull(resp.getData())) {
                            view.showQuestion(resp.getData());
                        } else {
                            view.onNetworkError();
                        }
                    } else {
                        // The response arrived but carried another code, so the task is reported
                        // and the code and message go to the view.
                        StatisticsHelper.reportTaskError(task);
                        view.onError(resp.getCode(), resp.getMsg());
                    }
                } else {
                    // A failed request, missing data or an unexpected response type all end here.
                    StatisticsHelper.reportTaskError(task);
                    view.onNetworkError();
                }
                break;
            //提交问卷
            case 1001:
                if (result.isSuccess() & (result.getData() != null) && result.getData() instanceof CommitQuestionResp) {
                    CommitQuestionResp resp = (CommitQuestionResp) result.getData();
                    String code = resp.getCode();
                    // Any non-empty code reaches onSubmitResult, failures included: code "000000"
                    // only notifies the view, while any other code also reports the task, after
                    // the view call.
                    if (!TextUtils.isEmpty(code)) {
                        view.onSubmitResult(code, resp.getMsg());
                        if (!"000000".equals(code)) {
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        // An empty or null code is treated as a network error.
                        StatisticsHelper.reportTaskError(task);
                        view.onNetworkError();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onNetworkError();
                }
                break;
            //校验答案
            case 1002:
                if (result.isSuccess() & (result.getData() != null) && result.getData() instanceof CheckQuestionResp) {
                    CheckQuestionResp resp = (CheckQuestionResp) result.getData();
                    String code = resp.getCode();
                    if ("000000".equals(code)) {
                        String data = resp.getData();
                        // The check result is a String; an empty one on a success code becomes a
                        // network error, with no report.
                        if (!TextUtils.isEmpty(data)) {
                            view.onCheckResult(data);
                        } else {
                            view.onNetworkError();
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onError(resp.getCode(), resp.getMsg());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onNetworkError();
                }
                break;
            // Other task ids are ignored.
            default:
                break;
        }

    }
}
