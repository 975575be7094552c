/*
 * Entrance screen contract: the view gets its EntranceListener through onResult and switches among
 * loading, content, error and empty states, while the listener only signals that processing has
 * finished.
 */
package com.mivaro.mobile.epa.purchaseloan.entrance;

import com.mivaro.mobile.epa.purchaseloan.base.ResultCallback;

/**
 * ClassName: EntranceContract
 * PackageName:com.mivaro.mobile.epa.purchaseloan.entrance
 */
public interface EntranceContract {

    /**
     * 入口的View
     */
    interface EntranceView extends ResultCallback<EntranceListener> {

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
         * 显示界面
         */
        void showContent();

        /**
         * 加载Error
         */
        void showError();

        /**
         * Shows the empty state, a case kept separate from showError.
         */
        void showEmpty();

        void onRetry();

    }

    /**
     * 入口的Model回调
     */
    interface EntranceListener {

        void onFinished();
    }
}
