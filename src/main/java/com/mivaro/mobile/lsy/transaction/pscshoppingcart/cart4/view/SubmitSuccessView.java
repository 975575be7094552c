package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;

public interface SubmitSuccessView extends BaseView {
    /**
     * Called only when both the outer response and its inner data are non-null.
     */
    void onOrderInfoLoaded(PSCOrderSubmitSuccessInfoData info);

    /**
     * The order info could not be loaded: a failed request or an answer without data.
     */
    void onLoadFailed();

    void onLoadEmpty();
}
