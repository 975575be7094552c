/*
 * Screen contract for receiving the express companies that match a searched name.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;

import java.util.List;

public interface ExpressSearchView extends BaseView {

    void showSearchResult(List<ExpressBean> data);
}
