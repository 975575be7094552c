/*
 * Callbacks a presenter makes on the sample-unit sheet: a start and finish pair around requests,
 * and success or failure pairs for adding to the cart, the standard, the number, the goods info
 * and the error data.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;

/**
 * The sample-unit (proto) sheet as its presenter reports to it.
 */
public interface IGoodsDetailView extends BaseView {
    void onRequestStart();

    void onRequestFinish();

    void onAddCartSuccess();

    void onAddCartFailed(BaseRespBean response);

    void onStandardLoaded(PSCGoodStandard standard);

    void onStandardFailed();

    void onNumLoaded(PSCGoodsNum num);

    /**
     * Failure still hands over a PSCGoodsNum, while onStandardFailed and onGoodsInfoFailed receive
     * nothing.
     */
    void onNumFailed(PSCGoodsNum num);

    void onGoodsInfoFailed();

    void onGoodsInfoLoaded(PSCGoodsInfo info);

    void onErrorLoaded(ErrorBean error);

    void onErrorFailed(ErrorBean error);
}
