package com.mivaro.mobile.epa.fingerprintsdk.model;

import org.json.JSONObject;

/**
 * The fingerprint-pay status of the user on this device ("isOpen" of the answer's data); empty, with
 * the server's code, when the query failed.
 */
public class FpPayStatusBean extends FpResponse implements IFpStatusBean {
    private boolean open;
    private String errorCode = "";

    public FpPayStatusBean() {
        super(null, null);
    }

    public FpPayStatusBean(JSONObject result, String symKey) {
        super(result, symKey);
        open = data.optBoolean("isOpen");
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
