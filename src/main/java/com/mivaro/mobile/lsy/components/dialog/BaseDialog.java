/*
 * Routes the inherited getName to the abstract getDialogName, so each concrete dialog supplies its
 * own name.
 */
package com.mivaro.mobile.lsy.components.dialog;

import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;

public abstract class BaseDialog extends BaseDialogFragment {

    /**
     * 获取对话框的名称
     */
    public abstract String getDialogName();

    @Override
    public String getName() {
        return getDialogName();
    }

}
