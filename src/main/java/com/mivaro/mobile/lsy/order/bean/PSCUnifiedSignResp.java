/*
 * Response that extends PSCBaseResp with a list of UnifiedSignResultVO results; it is
 * Serializable, so the list and its elements must also be serializable for serialization to
 * succeed.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

import java.io.Serializable;
import java.util.List;

public class PSCUnifiedSignResp extends PSCBaseResp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<UnifiedSignResultVO> data;

    public List<UnifiedSignResultVO> getData() {
        return data;
    }

    public void setData(List<UnifiedSignResultVO> data) {
        this.data = data;
    }
}
