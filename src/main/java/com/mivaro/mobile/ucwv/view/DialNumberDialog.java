package com.mivaro.mobile.ucwv.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivaro.mobile.ucwv.R;

/**
 * Shows a phone number with a call and a cancel button; call dials it at once (the callers hold
 * the call permission before they show it).
 */
public class DialNumberDialog extends AlertDialog {

    public DialNumberDialog(final Context context, final String number) {
        super(context);
        setMessage(number);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.ucwv_dial_cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ucwv_dial_call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }
}
