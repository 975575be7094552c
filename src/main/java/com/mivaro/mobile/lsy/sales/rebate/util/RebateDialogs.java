/*
 * Static helpers for the rebate screens. Three methods show a rule or protocol layout in an
 * OrderMyAlertDialog closed from its own button. Two show a bottom-sheet Dialog sized from the
 * screen with a caller's title and message. The rest are the screen-size lookups those sheets use,
 * plus a leading-zero stripper and a show-or-hide text setter. Every method, including each click
 * handler, first offers its call to PatchProxy and returns early, with the patched result where
 * there is one, when it reports support.
 */
package com.mivaro.mobile.lsy.sales.rebate.util;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.OrderMyAlertDialog;

public class RebateDialogs {
    /**
     * Static redirect consulted by PatchProxy at the start of each static method here.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Inflates the common rebate rule layout into an OrderMyAlertDialog made non-cancelable, so
     * its btn_common view is the way to close it. The layout must contain that id, as the lookup
     * result is used without a null check.
     */
    public static void showRebateRuleDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeRedirect, true, 22712,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.lsy_sales_dialog_common_rebate_rule, null);
        final OrderMyAlertDialog dialog = new OrderMyAlertDialog(context).builder()
                .setView(view);
        dialog.setCancelable(false);
        dialog.show();
        // The view was inflated before the dialog was built, so looking up the button after show()
        // still finds it.
        TextView rule_sure_tv = (TextView) view.findViewById(R.id.btn_common);
        rule_sure_tv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 22721,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener captures the same final dialog built above, so a tap closes exactly
                // this dialog.
                dialog.cancle();
            }
        });
    }

    /**
     * Same flow as showRebateRuleDialog; only the inflated layout differs.
     */
    public static void showOtherRebateRuleDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeRedirect, true, 22713,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.lsy_sales_dialog_other_rebate_rule, null);
        final OrderMyAlertDialog dialog = new OrderMyAlertDialog(context).builder()
                .setView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView rule_sure_tv = (TextView) view.findViewById(R.id.btn_common);
        rule_sure_tv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 22722,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.cancle();
            }
        });
    }

    /**
     * Same flow again, for the invoice protocol layout.
     */
    public static void showInvoiceProtocolDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeRedirect, true, 22714,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.lsy_sales_dialog_invoice_protocol_new, null);
        final OrderMyAlertDialog dialog = new OrderMyAlertDialog(context).builder()
                .setView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView rule_sure_tv = (TextView) view.findViewById(R.id.btn_common);
        rule_sure_tv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 22723,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.cancle();
            }
        });
    }

    /**
     * Bottom sheet with no close button wired. It goes away on back press or a touch outside, or
     * when the caller dismisses the returned Dialog.
     */
    public static Dialog showReturnOrderRuleDialog(Context context, String title, String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, message}, null, changeRedirect, true, 22715,
                new Class[]{Context.class, String.class, String.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(context, R.style.lsy_sales_MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_sales_rebate_returnorder_rule, null);
        TextView tvLevelOne = (TextView) view.findViewById(R.id.tv_level_one);
        // Title and message views are null-checked, so a layout lacking either one still shows the
        // sheet.
        if (tvLevelOne != null) {
            tvLevelOne.setText(title);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_message);
        if (tvContent != null) {
            tvContent.setText(message);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Full screen width and half the screen height, e.g. 1080 x 1920 gives a 1080 x 960 window
        // at the bottom. setAttributes pushes the edited params back to the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        lp.height = getScreenHeight(context) / 2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.lsy_sales_AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static Dialog showFreightRuleDialog(Context context, String title, String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, message}, null, changeRedirect, true, 22716,
                new Class[]{Context.class, String.class, String.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Final because the close listener below captures it.
        final Dialog dialog = new Dialog(context, R.style.lsy_sales_MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_sales_rebate_returnorder_freight_rule, null);
        TextView tvLevelOne = (TextView) view.findViewById(R.id.tv_level_one);
        if (tvLevelOne != null) {
            tvLevelOne.setText(title);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_message);
        if (tvContent != null) {
            tvContent.setText(message);
        }
        // Unlike the title and message, tv_close is dereferenced without a null check, so this
        // layout must contain it.
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 22724,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        // Multiplication runs before integer division, e.g. 1920 * 2 / 3 = 1280 pixels high.
        lp.height = getScreenHeight(context) * 2 / 3;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.lsy_sales_AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Casts context to Activity to reach its WindowManager, so any other Context throws
     * ClassCastException. Both sheet dialogs inherit this requirement through their size lookups.
     */
    public static int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeRedirect, true, 22717,
                new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Same lookup as getScreenHeight, returning widthPixels, with the same Activity requirement.
     */
    public static int getScreenWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeRedirect, true, 22718, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * The anchored pattern ^(0+) removes the whole run of leading zeros. "000123" gives "123",
     * "100" stays "100" and "000" becomes the empty string. Input rejected by
     * GeneralUtils.isNotNullOrZeroLenght yields the empty string rather than null.
     */
    public static String stripLeadingZeros(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeRedirect, true, 22719,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (GeneralUtils.isNotNullOrZeroLenght(str)) {
            return str.replaceAll("^(0+)", "");
        }
        return "";
    }

    /**
     * view is the container whose visibility changes, and tv is the text set inside it. view must
     * be non-null in both branches, tv only when content passes. When hidden, tv keeps whatever
     * text it had before.
     */
    public static void setTextOrHide(View view, TextView tv, String content) {
        if (PatchProxy.proxy(new Object[]{view, tv, content}, null, changeRedirect, true, 22720,
                new Class[]{View.class, TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (GeneralUtils.isNotNullOrZeroLenght(content)) {
            view.setVisibility(View.VISIBLE);
            tv.setText(content);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
