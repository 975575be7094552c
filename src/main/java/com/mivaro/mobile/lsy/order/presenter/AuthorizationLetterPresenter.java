/*
 * Sends two requests through AuthorizationLetterRepository and handles both replies in
 * onJsonResult, which BasePresenter routes back here by task id. A fetch shows a preview loading
 * state that the reply always hides, then passes the letter bean to the view. An upload shows no
 * loading state. Its reply is split into success, a server-side failure with code and message, or
 * an error with no usable response.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.GetAttorneyLetterUrlRespBean;
import com.mivaro.mobile.lsy.order.model.AuthorizationLetterRepository;
import com.mivaro.mobile.lsy.order.view.AuthorizationLetterView;

import java.io.File;

/**
 * The letter of authorisation screen: fetches the address of an order's letter and uploads a new
 * photo of it (the repository sends the fetch as task 48 and the upload as task 49).
 */
public class AuthorizationLetterPresenter extends BasePresenter<AuthorizationLetterView> {

    /**
     * These values must equal the task ids the repository assigns, because onJsonResult matches
     * replies only by id.
     */
    private static final int TASK_LETTER_URL = 48;
    private static final int TASK_UPLOAD = 49;

    private final AuthorizationLetterRepository repository;

    public AuthorizationLetterPresenter(SuningLsyBaseActivity activity) {
        // The presenter passes itself in, so the repository's task results arrive in onJsonResult.
        repository = new AuthorizationLetterRepository(this, activity);
    }

    public void getAttorneyLetterUrl(String omsOrderNo) {
        if (view != null) {
            view.onPreviewLoading();
        }
        // The loading state shown above is cleared in the TASK_LETTER_URL branch on both success
        // and failure.
        repository.getAuthorizationLetterImage(omsOrderNo);
    }

    public void uploadAttorneyLetter(String omsOrderNo, File file) {
        repository.submitAuthorizationLetterImage(omsOrderNo, file);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        // The base class handles the result first, even when no view is attached.
        super.onJsonResult(task, netResult);
        // Without a view the reply is dropped, so a result that arrives after the view detaches
        // changes nothing.
        if (view == null) {
            return;
        }
        Object data = netResult == null ? null : netResult.getData();
        switch (task.getId()) {
            case TASK_LETTER_URL:
                view.onPreviewHidden();
                if (netResult != null && netResult.isSuccess() && data instanceof GetAttorneyLetterUrlRespBean) {
                    view.showLetterUrl((GetAttorneyLetterUrlRespBean) data);
                } else {
                    // On failure the error is only reported; apart from hiding the preview state,
                    // the view gets no callback.
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case TASK_UPLOAD:
                // The upload ignores netResult.isSuccess and goes by the data's type. A
                // BaseRespBean carries its own success flag and code.
                if (data instanceof BaseRespBean) {
                    BaseRespBean resp = (BaseRespBean) data;
                    if (resp.isSuccess()) {
                        view.onUploadSuccess();
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onUploadFailed(resp.getCode(), resp.getMsg());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // A null result or data of another type ends here with an empty code and the
                    // network error message, or "" when there is no result at all.
                    view.onUploadError("", netResult == null ? "" : netResult.getErrorMessage());
                }
                break;
            default:
                break;
        }
    }
}
