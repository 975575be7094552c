/*
 * Reports the selected WaitReturnInfo.PaginationVo.ReturnOrderVo entry, passing the whole object.
 */
package com.mivaro.mobile.lsy.order.callback;

import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;

public interface ReturnOrderCallback {
    void onReturnOrderSelected(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo);
}
