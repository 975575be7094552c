/*
 * Serializable reply wrapper whose data is a list of pay-mode and unified-sign pairs, added to the
 * shared PSCBaseResp fields.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

import java.io.Serializable;
import java.util.List;

public class PSCUnifiedSignResp extends PSCBaseResp implements Serializable{

    private List<UnifiedSignResultVO> data;

    public List<UnifiedSignResultVO> getData() {
        return data;
    }

    public void setData(List<UnifiedSignResultVO> data) {
        this.data = data;
    }
}
