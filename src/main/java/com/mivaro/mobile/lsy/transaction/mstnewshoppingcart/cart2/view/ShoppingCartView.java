/*
 * Declares, on top of BaseView, the callbacks a cart screen implements for ending loading, showing
 * a response, an empty state, an error, or item data.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallGroupBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallItemBean;

import java.util.List;

public interface ShoppingCartView extends BaseView {
    void hideLoading();

    void showResult(BaseRespBean respBean);

    /**
     * Receives whole groups, while showCartInfo takes a single InstallItemBean.
     */
    void showItemList(List<InstallGroupBean> goodsList);

    void showEmpty();

    void showCartInfo(InstallItemBean result);

    void showError(BaseRespBean respBean);
}
