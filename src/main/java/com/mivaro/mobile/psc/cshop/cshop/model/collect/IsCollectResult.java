package com.mivaro.mobile.psc.cshop.cshop.model.collect;

import java.io.Serializable;

/**
 * The reply to asking whether the user collects a shop: returnCode "1" when collected.
 */
public class IsCollectResult implements Serializable {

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
