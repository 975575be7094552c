package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mivaro.mobile.lsy.sales.R;

/**
 * A centred alert over a caller's content view, built in chained calls:
 * {@code new OrderMyAlertDialog(context).builder().setView(view)}, then shown and closed with cancle.
 */
public class OrderMyAlertDialog {

    private final Context context;
    private Dialog dialog;

    public OrderMyAlertDialog(Context context) {
        this.context = context;
    }

    public OrderMyAlertDialog builder() {
        dialog = new Dialog(context, R.style.lsy_sales_alert_dialog);
        return this;
    }

    public OrderMyAlertDialog setView(View view) {
        dialog.setContentView(view);
        return this;
    }

    public OrderMyAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void cancle() {
        dialog.dismiss();
    }
}
