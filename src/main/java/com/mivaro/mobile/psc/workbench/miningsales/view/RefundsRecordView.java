/*
 * Contract for the refunds record list screen: it receives tag data, wait-return data, and
 * code-plus-message output in two forms, as a message and as an alert.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;

/**
 * 退货记录（详情）
 */

public interface RefundsRecordView extends BaseView {
    void showRecordInfo(RefundsRecordInfo recordInfo);

    void showTagInfo(RefundsRecordTagInfo tagInfo);

    void showMessage(String resultCode, String message);

    void showAlert(String resultCode, String msg);
}
