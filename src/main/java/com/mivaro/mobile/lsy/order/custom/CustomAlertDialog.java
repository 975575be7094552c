/*
 * Builds and shows a modal Android dialog with an optional message, an optional caller-supplied
 * content view and up to two text buttons, all taken from one inflated layout. A caller first
 * calls initViews, which inflates the layout, hides the optional parts and creates the Dialog. The
 * chained setters then fill in text and record which parts were set in boolean flags, and show
 * turns those flags into visibility through refreshVisibility just before displaying. Each method
 * first offers its call to the Robust PatchProxy and returns the patch's result instead of running
 * its body when the patch reports it supported.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;

/**
 * Function: 自定义Dialog.
 */
public class CustomAlertDialog {
    /**
     * Hook slot for Robust patches; every method below checks it through PatchProxy before running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private Dialog dialog;
    private LinearLayout layoutBg;
    private TextView posButton, negButton;
    private TextView msgView;
    private View dividerView;
    private TextView titleView;
    private EditText resultEdit;
    private LinearLayout groupLayout;
    private ImageView marBottomView;

    private Display display;
    /**
     * Part flags are read only by refreshVisibility at show time, so after initViews the setters
     * can be called in any order.
     */
    private boolean titleVisible = false;
    private boolean msgVisible = false;
    private boolean editVisible = false;
    private boolean customViewVisible = false;

    /**
     * Records whether setPositiveButton or setNegativeButton ran; their combination decides which
     * buttons appear and whether the divider shows.
     */
    private boolean posEnabled = false;
    private boolean negEnabled = false;

    /**
     * Keeps only the context and default display; no views exist until initViews runs, so every
     * other method except isShowing depends on initViews having been called first.
     */
    public CustomAlertDialog(Context context) {
        this.context = context;
        //获取当前手机屏幕
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run once before any setter, setCancelable or show, since they all use the views and
     * Dialog it assigns; returns this so setters can be chained after it.
     */
    public CustomAlertDialog initViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16133, new Class[0], CustomAlertDialog.class);
        if (proxyResult.isSupported) {
            return (CustomAlertDialog) proxyResult.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_order_toast_view_alertdialog, null);

        //初始化控件
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        // Optional parts start GONE, and refreshVisibility makes visible only those whose flags
        // the setters set; the bottom margin view and the divider keep their layout defaults here.
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        msgView = (TextView) view.findViewById(R.id.txt_msg);
        msgView.setVisibility(View.GONE);
        resultEdit = (EditText) view.findViewById(R.id.edittxt_result);
        resultEdit.setVisibility(View.GONE);
        groupLayout = (LinearLayout) view.findViewById(R.id.dialog_Group);
        groupLayout.setVisibility(View.GONE);
        marBottomView = (ImageView) view.findViewById(R.id.dialog_marBottom);
        negButton = (TextView) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (TextView) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        dividerView = view.findViewById(R.id.view_cdialog_btn_divider);

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.lsy_order_AlertDialogStyle);
        dialog.setContentView(view);
        // Outside taps never dismiss it, while setCancelable controls the back key; the background
        // is then sized to 80% of the display width with wrapped height, e.g. a 1080 px wide
        // display gives 864 px.
        dialog.setCanceledOnTouchOutside(false);

        //调整dialog背景大小
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }


    /**
     * Marks the message as shown; an empty string is swapped for the default text "内容".
     */
    public CustomAlertDialog setMessage(String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16137, new Class[]{String.class}, CustomAlertDialog.class);
        if (proxyResult.isSupported) {
            return (CustomAlertDialog) proxyResult.result;
        }
        msgVisible = true;
        if ("".equals(msg)) {
            msgView.setText("内容");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    /**
     * 自定义内容布局
     */
    public CustomAlertDialog setCustomView(View view) {
        // Adds the view to the content group, filling its width and height, while a null view
        // clears the flag so the group stays hidden. Each non-null call appends another child
        // instead of replacing earlier ones.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16138, new Class[]{View.class}, CustomAlertDialog.class);
        if (proxyResult.isSupported) {
            return (CustomAlertDialog) proxyResult.result;
        }
        customViewVisible = true;
        if (view == null) {
            customViewVisible = false;
        } else {
            groupLayout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    /**
     * Sets whether the back key can cancel the dialog; dialog is null until initViews runs.
     */
    public CustomAlertDialog setCancelable(boolean cancelable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16139, new Class[]{Boolean.TYPE}, CustomAlertDialog.class);
        if (proxyResult.isSupported) {
            return (CustomAlertDialog) proxyResult.result;
        }
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Sets the positive button text, using "确定" for an empty string, and its click handler; the
     * button stays hidden until show makes it visible.
     */
    public CustomAlertDialog setPositiveButton(final String pStr,
                                               final View.OnClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pStr, listener}, this, changeQuickRedirect, false, 16140, new Class[]{String.class, View.OnClickListener.class}, CustomAlertDialog.class);
        if (proxyResult.isSupported) {
            return (CustomAlertDialog) proxyResult.result;
        }
        posEnabled = true;
        if ("".equals(pStr)) {
            posButton.setText("确定");
        } else {
            posButton.setText(pStr);
        }
        //点击确定按钮取消Dialog
        posButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16145, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The caller's listener runs before the dismiss, so it still sees the dialog
                // showing; a null listener would throw here before the dialog closes.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same as setPositiveButton but for the negative button, with "取消" as the default text for an
     * empty string.
     */
    public CustomAlertDialog setNegativeButton(final String pStr,
                                               final View.OnClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pStr, listener}, this, changeQuickRedirect, false, 16141, new Class[]{String.class, View.OnClickListener.class}, CustomAlertDialog.class);
        if (proxyResult.isSupported) {
            return (CustomAlertDialog) proxyResult.result;
        }
        negEnabled = true;
        if ("".equals(pStr)) {
            negButton.setText("取消");
        } else {
            negButton.setText(pStr);
        }
        //点击取消按钮取消Dialog
        negButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16146, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Turns the recorded flags into view visibility just before the dialog appears. Apart from the
     * title and the bottom margin view it only switches parts on, so a later show after more
     * setters adds parts but never hides ones shown earlier.
     */
    private void refreshVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!titleVisible && !msgVisible) {
            titleView.setText("提示");
            titleView.setVisibility(View.GONE);
        }
        if (titleVisible) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (editVisible) {
            resultEdit.setVisibility(View.VISIBLE);
        }
        if (msgVisible) {
            msgView.setVisibility(View.VISIBLE);
            // A visible message or custom view takes the place of the bottom margin view, so that
            // spacer is hidden.
            marBottomView.setVisibility(View.GONE);
        }

        if (customViewVisible) {
            groupLayout.setVisibility(View.VISIBLE);
            marBottomView.setVisibility(View.GONE);
        }

        // With no button set, the positive button is shown anyway with default text and a handler
        // that only dismisses; together with the cases below, at least one button is always
        // visible.
        if (!posEnabled && !negEnabled) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16147, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        }

        // Both buttons set shows them with the divider between; only one set shows just that one
        // and leaves the divider at its layout default.
        if (posEnabled && negEnabled) {
            posButton.setVisibility(View.VISIBLE);
            negButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

        if (posEnabled && !negEnabled) {
            posButton.setVisibility(View.VISIBLE);
        }

        if (!posEnabled && negEnabled) {
            negButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is resolved here rather than in the setters, so it reflects every setter called
     * before this point.
     */
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16143, new Class[0], Void.TYPE).isSupported) {
            refreshVisibility();
            dialog.show();
        }
    }

    /**
     * Returns false instead of failing when initViews has not yet created the dialog.
     */
    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16144, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

}
