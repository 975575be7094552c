package com.mivaro.mobile.lsy.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the main account's mobile number has been fetched: "000000" with the new number,
 * another code with the one known before.
 */
public class MainAccountMobileEvent extends SuningEvent {
    private final String resultCode;
    private final String mobile;

    public MainAccountMobileEvent(String resultCode, String mobile) {
        this.resultCode = resultCode;
        this.mobile = mobile;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMobile() {
        return mobile;
    }
}
