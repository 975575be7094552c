/*
 * Loads member info for a MemberInfoListener view. It passes itself to a SettingPresenter as the
 * net helper, so the request's result comes back to onJsonResult here.
 */
package com.mivaro.mobile.psc.myinfo.setting.request;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.setting.memberinfo.MemberInfoListener;
import com.mivaro.mobile.psc.myinfo.setting.presenter.SettingPresenter;

public class MemberInfoPresenter extends BaseActivityPresenter<MemberInfoListener> {

    private SettingPresenter presenter;

    public MemberInfoPresenter(SuningActivity activity) {
        presenter = new SettingPresenter(this, activity);
    }

    public void loadMemberInfo(){
        presenter.requestMemberInfo();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The base class handles the result first; this presenter then stops when the result or
        // the view is null.
        if(result == null || view == null){
            return;
        }
        switch(task.getId()){
            case 1:
                // Task id 1 is the member-info request sent by SettingPresenter. A failed result,
                // missing data, or data of another type calls showLoading and stops. Only a
                // non-null inner data object reaches onMemberInfoLoaded.
                boolean flag = result != null && result.isSuccess() & result.getData() != null;
                if(!flag || !(result.getData() instanceof MemberInfoModel)){
                    view.showLoading();
                    return;
                }
                MemberInfoModel memberInfoModel = (MemberInfoModel)result.getData();
                if(memberInfoModel.getData() != null){
                    view.onMemberInfoLoaded(memberInfoModel.getData());
                }
                break;
        }
    }
}
