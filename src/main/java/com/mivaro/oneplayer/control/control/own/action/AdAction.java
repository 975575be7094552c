/*
 * Base for actions that each act on the ControlContext given at construction and do their work in
 * execute2.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.control.control.own.ControlContext;

public abstract class AdAction {
    ControlContext controller;

    public AdAction(ControlContext controller) {
        this.controller = controller;
    }

    public abstract void execute2();
}
