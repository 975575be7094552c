package com.mivaro.mobile.lsy.cmmdty.detail.mvp.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;

/**
 * The standard (spec) sheet as its presenter reports to it.
 */
public interface GoodsDetailStandardView extends BaseView {
    void onRequestStart();

    void onRequestEnd();

    void onAddCartSuccess();

    /** The cart's answer, or null when there was none. */
    void onAddCartFail(BaseRespBean bean);

    void showGoodStandard(PSCGoodStandard goodStandard);

    void onStandardEmpty();

    void onGoodsNumLoaded(PSCGoodsNum goodsNum);

    /** A quantity the stock check refused, with its find-source code; null when nothing came back. */
    void onFindSourceResult(PSCGoodsNum data);

    void showArrivalNoticeTip();

    void onArrivalNoticeFail(ErrorBean errorBean);

    void onGoodsInfoLoaded(PSCGoodsInfo goodsInfo);

    void onGoodsInfoError(ErrorBean errorBean);
}
