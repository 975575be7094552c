/*
 * Fill-info screen contract: the view is handed a FillInfoListener through onResult and can go
 * back or show a message, and the listener carries the finished data back as a Bundle.
 */
package com.mivaro.mobile.epa.purchaseloan.fillinfo;

import android.os.Bundle;

import com.mivaro.mobile.epa.purchaseloan.base.ResultCallback;

public interface FillInfoContract {

    /**
     * 信息填写回调
     */
    interface FillInfoListener {
        /**
         * 数据处理结束
         */
        void onResultData(Bundle bundle);
    }


    interface FillInfoView extends ResultCallback<FillInfoListener> {
        /**
         * Activity 返回
         */
        void onBack();

        /**
         * 提示信息/Toast
         */
        void showMessage(String message);
    }
}
