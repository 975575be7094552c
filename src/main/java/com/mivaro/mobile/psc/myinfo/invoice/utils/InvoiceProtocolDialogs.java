/*
 * Static helpers for the invoice screens: one splits a string into space-separated blocks of four
 * characters, and three open modal dialogs, each showing its own protocol layout with a single
 * button that dismisses it.
 */
package com.mivaro.mobile.psc.myinfo.invoice.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.psc.R;

public class InvoiceProtocolDialogs {

    /**
     * Inserts a space at every fifth builder position starting at 0, then drops the leading one.
     * Tracing "12345678": mod is 8, i runs 0 to 9, spaces go in at 0 and 5 giving " 1234 5678",
     * and deleting index 0 returns "1234 5678". Empty input comes back unchanged; null makes the
     * StringBuilder constructor throw NullPointerException.
     */
    public static String formatWithSpaces(String str) {
        StringBuilder data = new StringBuilder(str);
        if(!TextUtils.isEmpty(str)){
            int mod = str.length();
            for(int i=0; i< mod+mod/4; i++){
                if(i%5 == 0){
                    data.insert(i , " ");
                }
            }
            data.deleteCharAt(0);
        }
        return data.toString();
    }
    /**
     * 显示 普通发票协议
     */
    public static void showCommonProtocolDialog(Context context) {
        // Touching outside is disabled, so the close button is the way to dismiss this dialog by
        // touch; the two methods below repeat the same pattern.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_invoice_protocol, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        Button btnClose = view.findViewById(R.id.btn_common);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示 增值税发票协议
     */
    public static void showTaxProtocolDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tax_invoice_protocol, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        Button btnClose = view.findViewById(R.id.btn_tax);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 显示服务发票，普通发票协议
     */
    public static void showServiceProtocolDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_service_common_protocol, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // This layout reuses the btn_common id, so the lookup is scoped to this freshly inflated
        // view.
        Button btnClose = view.findViewById(R.id.btn_common);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
