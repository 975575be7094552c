/*
 * Holds one AdAction and runs it when asked, so setAction must be called before runAction.
 */
package com.mivaro.oneplayer.control.control.own.action;

public class ActionHolder {
    private AdAction action;

    public void setAction(AdAction action) {
        this.action = action;
    }

    public void runAction() {
        action.execute2();
    }
}
