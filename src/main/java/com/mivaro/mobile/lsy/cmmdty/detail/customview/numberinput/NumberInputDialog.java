package com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput;

import android.app.FragmentManager;
import android.os.Bundle;

import com.mivaro.mobile.lsy.cmmdty.detail.customview.EditNumberDialog;

/**
 * The quantity dialog (EditNumberDialog) opened from a row: it starts from the row's number and
 * hands the confirmed text to the row's listener.
 */
public class NumberInputDialog extends EditNumberDialog {

    /** The number the dialog opens with. */
    public void setNumber(String number) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // The key that EditNumberDialog reads its number from.
        arguments.putString("key_name", number);
        setArguments(arguments);
    }

    public void setListener(final NumberInputListener listener) {
        setListener(new NumberConfirmListener() {
            @Override
            public void onConfirm(String numberStr) {
                listener.onNumberInput(numberStr);
            }
        });
    }

    public void setListener(final NumberChangeListener listener) {
        setListener(new NumberConfirmListener() {
            @Override
            public void onConfirm(String numberStr) {
                listener.onNumberConfirmed(numberStr);
            }
        });
    }

    public void setListener(final OnNumberChangeListener listener) {
        setListener(new NumberConfirmListener() {
            @Override
            public void onConfirm(String numberStr) {
                listener.onNumberChanged(numberStr);
            }
        });
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getDialogName());
    }
}
