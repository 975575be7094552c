package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.io.Serializable;

/**
 * A button that the server shows on an order (list row or detail): its code says what it does,
 * its name is the button's text.
 */
public class OrderShowBtnTag implements Serializable {
    private static final long serialVersionUID = 1L;
    private String buttonCode;
    private String buttonName;

    public String getButtonCode() {
        return buttonCode;
    }

    public String getButtonName() {
        return buttonName;
    }
}
