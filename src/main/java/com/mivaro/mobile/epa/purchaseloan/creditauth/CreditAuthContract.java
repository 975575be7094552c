/*
 * Credit auth screen contract: the view receives a CreditAuthListener via onResult and can go back
 * or show a message, while the listener returns results as a Bundle.
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth;

import android.os.Bundle;

import com.mivaro.mobile.epa.purchaseloan.base.ResultCallback;

public interface CreditAuthContract {

    /**
     * 征信信息登记回调
     */
    interface CreditAuthListener {
        /**
         * 数据处理结束
         */
        void onResultData(Bundle bundle);
    }


    interface CreditAuthView extends ResultCallback<CreditAuthListener> {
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
