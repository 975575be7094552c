/*
 * View callback that receives the member data bean once member info has been loaded.
 */
package com.mivaro.mobile.psc.myinfo.setting.memberinfo;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

// 会员信息回调接口
public interface MemberInfoListener extends BaseView {
    void onMemberInfoLoaded(MemberInfoModel.DataBean memberInfo);
}
