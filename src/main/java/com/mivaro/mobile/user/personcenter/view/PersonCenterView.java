/*
 * PersonCenterPresenter calls showMemberInfo, onModifyResult for both detail changes and head
 * uploads, logout4 after leaving the store, and showRespError, with null when it has no server
 * answer to pass.
 */
package com.mivaro.mobile.user.personcenter.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface PersonCenterView extends BaseView {

    boolean isShouldDealKITKAT();

    void showMemberInfo(MemberInfoModel.DataBean dataBean);

    void onModifyResult(boolean succes);

    void logout4();

    void showRespError(BaseRespBean msg);

    void onSaveSuccess();

    void onSaveFailure();
}
