package com.mivaro.mobile.user.chooseexpress.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;

/**
 * What the express list presenter tells the choose-express screen.
 */
public interface ChooseExpressView extends BaseView {

    void onExpressDataLoaded(ExpressRespBean.DataBean data);

    void showLoadError();

    void showEmptyView();
}
