package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.authinfo;

import com.mivaro.mobile.epa.purchaseloan.base.ResultCallback;

/**
 * ClassName: SeniorAuthContract
 * PackageName:com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.authinfo
 */
public interface SeniorAuthContract {
    /**
     * Model层回调
     */
    interface SeniorAuthListener {
        /**
         * 数据处理结束
         */
        void onFinished();
    }

    /**
     * View层规范
     */
    interface SeniorAuthView extends ResultCallback<SeniorAuthListener> {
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
}
