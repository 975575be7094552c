package com.mivaro.mobile.psc.common.custom.view;

import android.app.DialogFragment;

/**
 * The base of the PSC dialogs. A screen shows one with {@code show(getFragmentManager(),
 * dialog.getDialogTag())}, or queues it while its state is saved.
 */
public class CommonDialog extends DialogFragment {

    public String getDialogTag() {
        return getClass().getSimpleName();
    }
}
