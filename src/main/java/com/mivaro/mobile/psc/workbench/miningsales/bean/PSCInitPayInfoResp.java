package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * Answer of the pay submit and signing: code and msg; on success data is the prompt text.
 */
public class PSCInitPayInfoResp extends MiningSalesBaseHead {
    private String data;

    public String getData() {
        return data;
    }
}
