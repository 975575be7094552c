/*
 * Builds the four person-center requests and runs them through a shared network helper, giving
 * each a fixed id that MemberInfoPresenter uses to tell the replies apart. Member info uses id 1,
 * the invoice switch 261 and base info 22, all sent as ordinary tasks. The member-info save is a
 * ModifyHeadPhotoRequest sent as a file task with id 2, so its reply arrives in onFileResult.
 * Changing any id means changing the matching case in the presenter.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.GetInvoiceSwitchRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.DropStoreRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.GetUserRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.ModifyHeadPhotoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;

public class MemberInfoTasks {

    private ActivityNetHelper presenter;

    public MemberInfoTasks(ActivityNetHelper presenter, SuningActivity activity) {
        this.presenter = presenter;
        // Sets the activity on the helper once, before any request can run.
        this.presenter.setActivity(activity);
    }

    public void requestMemberInfo() {
        GetUserRequest request = new GetUserRequest();
        request.setId(1);
        presenter.executeTask(request);
    }

    public void requestInvoiceSwitch() {
        GetInvoiceSwitchRequest getInvoiceSwitchRequest = new GetInvoiceSwitchRequest();
        getInvoiceSwitchRequest.setId(261);
        presenter.executeTask(getInvoiceSwitchRequest);
    }

    public void requestSaveMemberInfo(MemberInfoRequest request) {
        ModifyHeadPhotoRequest fileRequest = new ModifyHeadPhotoRequest();
        fileRequest.setRequest(request);
        fileRequest.setId(2);
        // Sent with executeFileTask rather than executeTask, which is why the presenter handles id
        // 2 in onFileResult.
        presenter.executeFileTask(fileRequest);
    }

    public void requestBaseInfo() {
        DropStoreRequest request = new DropStoreRequest();
        request.setId(22);
        presenter.executeTask(request);
    }

}
