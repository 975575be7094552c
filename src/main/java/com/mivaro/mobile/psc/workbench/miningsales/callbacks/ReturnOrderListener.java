/*
 * Callback that hands a selected WaitReturnInfo.PaginationVo.ReturnOrderVo record to its
 * implementer.
 */
package com.mivaro.mobile.psc.workbench.miningsales.callbacks;

import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;

public interface ReturnOrderListener {
    void onReturnOrderSelected(WaitReturnInfo.PaginationVo.ReturnOrderVo returnBean);
}
