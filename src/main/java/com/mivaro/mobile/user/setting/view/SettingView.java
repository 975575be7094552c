package com.mivaro.mobile.user.setting.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface SettingView extends BaseView {

    void onRequestStart();

    void onRequestFailed();

    void onMemberInfoLoaded(MemberInfoModel.DataBean data);
}
