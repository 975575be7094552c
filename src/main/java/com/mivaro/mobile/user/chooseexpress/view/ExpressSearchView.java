package com.mivaro.mobile.user.chooseexpress.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;

import java.util.List;

/**
 * What the express search presenter tells the search screen.
 */
public interface ExpressSearchView extends BaseView {

    void onResultsLoaded(List<ExpressBean> data);

    void onSearchError();

    void showEmptyView();
}
