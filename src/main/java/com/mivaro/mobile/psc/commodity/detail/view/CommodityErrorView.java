package com.mivaro.mobile.psc.commodity.detail.view;

import com.mivaro.mobile.psc.common.bean.ErrorBean;
import com.mivaro.mobile.psc.common.view.BaseView;

/**
 * 信息出错
 */

public interface CommodityErrorView extends BaseView {

    /**
     * 展示错误信息
     *
     * @param errorInfo 错误信息
     */
    void showError(ErrorBean errorInfo);

    /**
     * 隐藏错误信息
     */
    void hideError();

}
