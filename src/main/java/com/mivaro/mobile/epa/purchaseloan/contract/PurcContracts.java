/*
 * Base view contract for purchase loan screens, covering back navigation, toast messages, and
 * loading and error display, plus a one-method callback that carries a message string.
 */
package com.mivaro.mobile.epa.purchaseloan.contract;

public interface PurcContracts {

    /**
     * View层规范
     */
    interface PurcView{

        /**
         * Activity 返回
         */
        void onBack();

        /**
         * 提示信息/Toast
         */
        void showMessage(String message);


        /**
         * 加载中
         */
        void showLoading();

        /**
         * 结束加载中
         */
        void hideLoading();

        /**
         * 加载Error
         */
        void showError();


    }

    /**
     * 提示信息回调
     */
    interface PurcMessageCallback{

        /**
         * PurcSubCallback extends this interface without adding methods.
         */
        void onMessage(String mesg);

    }
}
