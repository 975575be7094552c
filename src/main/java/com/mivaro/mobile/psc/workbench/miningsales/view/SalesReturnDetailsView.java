/*
 * Contract for a sales detail screen: it shows the nested DataBean or an empty state.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesReturnDetailsInfo;

/**
 * 销售退货单详情
 */

public interface SalesReturnDetailsView extends BaseView {
    void showReturnDetails(SalesReturnDetailsInfo.DataBean dataBean);

    void showEmptyView();
}
