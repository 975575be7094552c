package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * 购物车
 */

public interface CartView extends BaseView{

}
