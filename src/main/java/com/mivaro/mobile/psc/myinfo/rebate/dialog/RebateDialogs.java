/*
 * Builds and shows the rebate screens' dialogs: two dialogs with fixed layouts that close only
 * through their button, and two bottom sheets. The sheets are filled with a title and body, span
 * the screen width, and take half or two thirds of its height. Their sizes come from
 * getScreenWidth and getScreenHeight, which read the default display through the Activity that the
 * Context must be.
 */
package com.mivaro.mobile.psc.myinfo.rebate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderDialog;

public class RebateDialogs {
    /**
     * 发票开具承诺书（新）
     */
    public static void showInvoiceProtocolDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_protocol_new, null);
        // setCancelable(false) follows, so back presses and outside taps do nothing and the
        // btn_common listener is the only way this dialog closes.
        final OrderDialog dialog = new OrderDialog(context).build().addContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView commonBtn = (TextView) view.findViewById(R.id.btn_common);
        commonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 通用返利规则
     */
    public static void showCommonRebateRuleDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_rebate_rule, null);
        // Same flow as showInvoiceProtocolDialog with a different layout; btn_common must exist in
        // it, or findViewById returns null and setOnClickListener throws.
        final OrderDialog dialog = new OrderDialog(context).build().addContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView commonBtn = (TextView) view.findViewById(R.id.btn_common);
        commonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 底部弹出的规则说明，高度为屏幕的一半
     */
    public static Dialog showRebateRuleDialog(final Context context, String levelOne, String content) {
        Dialog bottomDialog = new Dialog(context, R.style.MyDialogStyleBottom);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.rebate_returnorder_rule, null);
        TextView tvLevel1 = (TextView) dialogView.findViewById(R.id.tv_level_one);
        // The null checks let a layout leave out either text view while the other is still filled.
        if (tvLevel1 != null) {
            tvLevel1.setText(levelOne);
        }
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_message);
        if (tvContent != null) {
            tvContent.setText(content);
        }
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView);
        Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        // Half the display height by integer division, e.g. 1920 gives 960; setAttributes below is
        // the call that applies width and height to the window.
        lp.height = getScreenHeight(context) / 2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
        return bottomDialog;
    }

    /**
     * 底部弹出的规则说明，带关闭按钮，高度为屏幕的三分之二
     */
    public static Dialog showFreightRuleDialog(final Context context, String levelOne, String content) {
        final Dialog bottomDialog = new Dialog(context, R.style.MyDialogStyleBottom);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.rebate_returnorder_freight_rule, null);
        TextView tvLevel1 = (TextView) dialogView.findViewById(R.id.tv_level_one);
        if (tvLevel1 != null) {
            tvLevel1.setText(levelOne);
        }
        // As in showRebateRuleDialog, the message view may be absent, but tv_close below is used
        // without a null check, so this layout must contain it.
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_message);
        if (tvContent != null) {
            tvContent.setText(content);
        }
        ((TextView) dialogView.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(dialogView);
        Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        // Multiplying before dividing keeps the integer result close to two thirds: 1920 * 2 / 3
        // is 1280.
        lp.height = getScreenHeight(context) * 2 / 3;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
        return bottomDialog;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context mContext) {
        // The cast means callers must pass an Activity, since any other Context throws
        // ClassCastException; heightPixels comes from the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context mContext) {
        // Same Activity-cast requirement as getScreenHeight; the width fills lp.width so the
        // bottom sheets span the display.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
