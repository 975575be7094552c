package com.mivaro.mobile.psc.cshop.cshop.model.collect;

import java.io.Serializable;

/**
 * The reply to collecting or uncollecting a shop: returnCode "0" when it took, else returnMsg tells why.
 */
public class CollectResut implements Serializable {

    private static final long serialVersionUID = 1L;
    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
