/*
 * Callbacks the advance presenter makes on its screen. Each show method receives the data object
 * of one parsed answer, which is never null because the presenter checks it first.
 */
package com.mivaro.mobile.user.advance.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.advance.bean.AdvanceDetailResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceHeaderResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceListResponseBean;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface AdvanceView extends BaseView {

    /**
     * Called when a list or detail answer succeeded but carried no data.
     */
    void showEmptyView();

    /**
     * Called when a list or detail request fails, never when the header request fails.
     */
    void showErrorView();

    void showHeader(AdvanceHeaderResponseBean.DataBean data);

    void showMessage(String message);

    void showList(AdvanceListResponseBean.DataBean data);

    void showDetail(AdvanceDetailResponseBean.DataBean data);
}
