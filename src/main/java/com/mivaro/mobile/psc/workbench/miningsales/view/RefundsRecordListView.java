package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;

/**
 * 退货记录（列表和标签）
 */

public interface RefundsRecordListView extends BaseView {
    void showTagInfo(RefundsRecordTagInfo tagInfo);

    void showMessage(String resultCode, String message);

    void showWaitReturn(WaitReturnInfo waitInfo);

    void showAlert(String resultCode, String msg);
}
