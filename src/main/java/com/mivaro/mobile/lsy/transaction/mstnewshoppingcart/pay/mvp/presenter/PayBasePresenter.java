package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter;

/**
 * 收银页面的 presenter：页面创建时 start，销毁时 destroy
 */
public interface PayBasePresenter {

    /**
     * 页面创建后调用：把页面接到各个请求的回调上
     */
    void start();

    /**
     * 页面销毁时调用：断开回调，之后到达的应答不再回到页面
     */
    void destroy();
}
