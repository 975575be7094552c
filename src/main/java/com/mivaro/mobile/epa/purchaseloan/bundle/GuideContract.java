/*
 * Contracts for a guide screen: the view is handed a GuideListener, through which result data
 * flows back as a Bundle.
 */
package com.mivaro.mobile.epa.purchaseloan.bundle;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.ResultCallback;

/**
 * ClassName: GuideContract
 * PackageName:com.mivaro.mobile.epa.purchaseloan.guide.bundle
 */
public interface GuideContract {
    /**
     * Extends the rxdcommonsdk ResultCallback, not the one in purchaseloan.base.
     */
    interface GuideView extends ResultCallback<GuideListener> {
        /**
         * Activity 返回
         */
        void onBack();

    }

    interface GuideListener {
        /**
         * 回调数据
         */
        void onResultData(Bundle bundle);
    }
}
