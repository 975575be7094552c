/*
 * Wraps one PSCCart2PayModelDTO as the data of a MiningSalesBaseHead response. getData returns
 * null until setData has run.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;

public class OrderPayWayInfo extends MiningSalesBaseHead {
    public PSCCart2PayModelDTO getData() {
        return data;
    }

    public void setData(PSCCart2PayModelDTO data) {
        this.data = data;
    }

    private PSCCart2PayModelDTO data;

}
