/*
 * Base for dialog fragments whose subclasses must supply a name through getName.
 */
package com.mivaro.mobile.lsy.components.view;

import android.app.DialogFragment;

/**
 * 描述：可排队显示的对话框；getName() 是显示时用的 fragment tag
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract String getName();
}
