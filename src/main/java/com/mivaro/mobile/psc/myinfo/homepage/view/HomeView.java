/*
 * Home view contract that adds display of member info and of mining-sales data to the count
 * callback, the sales data shown either as a list or as a detail.
 */
package com.mivaro.mobile.psc.myinfo.homepage.view;

import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;

public interface HomeView extends HomeCallback {

    void showMemberInfo(MemberInfoModel.DataBean data);

    void showMiningSales(MiningSalesListBean.DataBean data);

    void showMiningSalesDetail(MiningSalesListBean.DataBean data);
}
