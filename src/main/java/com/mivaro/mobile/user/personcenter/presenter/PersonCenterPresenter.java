/*
 * Builds the person centre's member info, modify and drop-store requests, tags each with a task id
 * and runs it through the inherited execute, then routes each answer by that id to the
 * PersonCenterView. Plain requests come back through onTaskResult; the head picture upload is a
 * file task and comes back through onFileResult, so both paths feed onModifyResult. Answers that
 * arrive with no result, or after the view is gone, are dropped.
 */
package com.mivaro.mobile.user.personcenter.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.DropStoreRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.GetUserRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.ModifyHeadPhotoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.ModifyUserRequest;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.user.personcenter.view.PersonCenterView;

/**
 * The person centre's requests: the member info (task 1), a change of it (5, or 2 for a new head picture, which is
 * an upload) and leaving the store (22), with psc's person-centre requests; their answers go to the screen.
 */
public class PersonCenterPresenter extends BasePresenter<PersonCenterView> {

    /**
     * The ids are the only link between a sent request and its answer, so each must stay distinct
     * and match the cases below.
     */
    private static final int TASK_MEMBER_INFO = 1;
    private static final int TASK_HEAD_PHOTO = 2;
    private static final int TASK_MODIFY = 5;
    private static final int TASK_DROP_STORE = 22;

    public PersonCenterPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void loadMemberInfo() {
        GetUserRequest request = new GetUserRequest();
        request.setId(TASK_MEMBER_INFO);
        request.setLoadingType(0);
        execute(request);
    }

    /** A request of type "headImg" uploads the head picture; any other changes the member's details. */
    public void updateMemberInfo(MemberInfoRequest memberInfo) {
        // Compared with "headImg" on the literal's side, so a null type goes to the details change
        // rather than throwing.
        if ("headImg".equals(memberInfo.getType())) {
            ModifyHeadPhotoRequest request = new ModifyHeadPhotoRequest();
            request.setRequest(memberInfo);
            request.setId(TASK_HEAD_PHOTO);
            execute(request);
        } else {
            ModifyUserRequest request = new ModifyUserRequest();
            request.setRequest(memberInfo);
            request.setId(TASK_MODIFY);
            execute(request);
        }
    }

    /** Leaves the store; once the server agrees the user is logged out. */
    public void logout() {
        DropStoreRequest request = new DropStoreRequest();
        request.setId(TASK_DROP_STORE);
        execute(request);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // The super call runs first even when the answer is then dropped; a null result or a
        // detached view ends it here.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case TASK_MEMBER_INFO:
                // A success whose data is not a MemberInfoModel, or has no data, shows nothing and
                // reports nothing; only a failure reports the task error and asks the view for the
                // generic error, passing null.
                if (result.isSuccess() && result.getData() instanceof MemberInfoModel
                        && ((MemberInfoModel) result.getData()).getData() != null) {
                    view.showMemberInfo(((MemberInfoModel) result.getData()).getData());
                } else if (!result.isSuccess()) {
                    StatisticsHelper.reportTaskError(task);
                    view.showRespError(null);
                }
                break;
            case TASK_MODIFY:
                // Both outcomes go to the view, which decides what to show.
                view.onModifyResult(result.isSuccess());
                break;
            case TASK_DROP_STORE:
                if (result.isSuccess()) {
                    view.logout4();
                } else {
                    // The answer is passed on only when it is a BaseRespBean, so the view can show
                    // the server's message; anything else becomes null.
                    view.showRespError(result.getData() instanceof BaseRespBean ? (BaseRespBean) result.getData() : null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFileResult(SuningFileTask task, SuningNetResult result) {
        super.onFileResult(task, result);
        // Only the head picture is sent as a file task here; any other id is ignored.
        if (result != null && view != null && task.getId() == TASK_HEAD_PHOTO) {
            view.onModifyResult(result.isSuccess());
        }
    }
}
