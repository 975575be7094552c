package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * One choice of the order filter pop-up, shown by its name.
 */
public class OrderFilterInfo {
    private String name;

    public String getName() {
        return name;
    }
}
