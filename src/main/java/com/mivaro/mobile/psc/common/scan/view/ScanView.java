/*
 * Receives the looked-up string on success, or a failure signal.
 */
package com.mivaro.mobile.psc.common.scan.view;

import com.mivaro.mobile.psc.common.view.BaseView;

public interface ScanView extends BaseView{

    void onCodeLoaded(String data);

    void onLoadFailed();
}
