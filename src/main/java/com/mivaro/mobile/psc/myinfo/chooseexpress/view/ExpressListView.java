/*
 * Screen contract for receiving the parsed express company list from the presenter.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;

public interface ExpressListView extends BaseView {

    void showExpressList(ExpressRespBean.DataBean data);
}
