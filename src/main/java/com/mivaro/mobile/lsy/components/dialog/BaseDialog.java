package com.mivaro.mobile.lsy.components.dialog;

import android.app.DialogFragment;

/**
 * Subclasses give each dialog a name through getDialogName().
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * 获取对话框的名称
     */
    public abstract String getDialogName();

}
