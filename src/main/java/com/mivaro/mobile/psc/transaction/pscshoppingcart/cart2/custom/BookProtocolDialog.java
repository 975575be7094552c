/*
 * Shows the booking-protocol layout as a dialog that wraps its content and sits centered on
 * screen, and dismisses itself when the btn_book_protocol_know view is clicked.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.mivaro.mobile.psc.R;

/**
 * The booking notice of cart two, closed by its button.
 */
public class BookProtocolDialog extends Dialog {

    public BookProtocolDialog(Context context) {
        super(context, R.style.image_select_dialog);
        setContentView(R.layout.psc_dialog_book_protocol);
        // Size and gravity go into the window's attribute object in the constructor, before any
        // show call, so the dialog wraps its content instead of taking the theme's size.
        getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        findViewById(R.id.btn_book_protocol_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
