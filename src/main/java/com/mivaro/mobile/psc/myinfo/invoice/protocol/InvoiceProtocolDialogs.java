/*
 * Shows invoice agreement dialogs and formats strings into space-separated groups of four. Each
 * show method inflates its own layout into a dialog with the shared dialog style. It then turns
 * off dismissal by tapping outside, and the layout's button closes the dialog.
 */
package com.mivaro.mobile.psc.myinfo.invoice.protocol;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.psc.R;

public class InvoiceProtocolDialogs {

    /**
     * 每4个字符插入一个空格
     */
    public static String insertSpaces(String str) {
        StringBuilder strbaf = new StringBuilder(str);
        // Empty input skips every insert, so an empty string is returned.
        if (!TextUtils.isEmpty(str)) {
            int spaceSize = str.length() / 4;
            int size = str.length() + spaceSize;
            // The loop runs up to size, which is the length plus one space per full group of four.
            // Spaces go in at indexes 0, 5, 10 and so on of the growing builder. For example,
            // "ABCDEFGH" gives size 10, and inserts at 0 and 5 produce " ABCD EFGH".
            for (int i = 0; i < size; i++) {
                if (i % 5 == 0) {
                    strbaf.insert(i, " ");
                }
            }
            // Removes the space inserted at index 0, so " ABCD EFGH" becomes "ABCD EFGH". A length
            // that is a multiple of four gets no trailing space: "ABCD" has size 5, so only index
            // 0 is hit and the result is "ABCD".
            strbaf.deleteCharAt(0);
        }

        return strbaf.toString();

    }

    public static void showCommonProtocolDialog(Context context) {

        final Dialog dialog = new Dialog(context, R.style.dialog);

        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_common_invoice_protocol, null);
        dialog.setContentView(parent);
        // A tap outside leaves the dialog open, and the button below closes it.
        dialog.setCanceledOnTouchOutside(false);
        Button agree = (Button) parent.findViewById(R.id.btn_common);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public static void showTaxProtocolDialog(Context context) {

        final Dialog dialog = new Dialog(context, R.style.dialog);

        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_tax_invoice_protocol, null);
        dialog.setContentView(parent);
        dialog.setCanceledOnTouchOutside(false);
        Button agree = (Button) parent.findViewById(R.id.btn_tax);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 增值税专票及普票协议
     */
    public static void showServiceProtocolDialog(Context context) {

        final Dialog dialog = new Dialog(context, R.style.dialog);

        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_service_common_protocol, null);
        dialog.setContentView(parent);
        dialog.setCanceledOnTouchOutside(false);
        // Uses the same button id as the common dialog, but looks it up in this dialog's own
        // layout.
        Button agree = (Button) parent.findViewById(R.id.btn_common);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
