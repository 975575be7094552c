/*
 * Builds a framed Android dialog from one inflated layout and shows it at 80% of the display
 * width. build() inflates the layout, hides each optional part and creates the Dialog.
 * setContentView and setCancelable then change that state, and show() turns the has* flags into
 * visibility through applyVisibility before displaying. build() must run before setContentView,
 * setCancelable and show, because they use the views and dialog it creates without a null check;
 * dismiss and isShowing do check for a null dialog. Each patchable method first offers the call to
 * PatchProxy and runs its own body only when the proxy reports no support.
 */
package com.mivaro.mobile.lsy.order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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

public class DialogBuilder {

    // Robust hot-fix hook; when a patch is loaded, calls are redirected through PatchProxy
    public static ChangeQuickRedirect redirect;

    private Context context;
    private Dialog dialog;

    private LinearLayout bgLayout;
    private TextView titleView;
    private TextView msgView;
    private EditText resultEdit;

    private LinearLayout groupLayout;
    private ImageView marBottomView;

    private TextView posButton;
    private TextView negButton;
    private View dividerView;

    private Display display;

    /**
     * Flags read only by applyVisibility at show time; each starts false, so an optional part
     * whose flag is never set stays hidden.
     */
    private boolean hasTitle = false;
    private boolean hasMsg = false;
    private boolean hasEdit = false;
    private boolean hasGroup = false;
    private boolean hasPos = false;
    private boolean hasNeg = false;


    /**
     * The default display is read once here, so the width computed in build() uses the display as
     * it was at construction.
     */
    public DialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DialogBuilder build() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 18610, new Class[0], DialogBuilder.class);
        if (proxyResult.isSupported) {
            return (DialogBuilder) proxyResult.result;
        } else {
            // Inflated with a null parent, so the root's XML layout params are not applied; the
            // background layout's size is set by hand further down.
            View view = LayoutInflater.from(context).inflate(R.layout.lsy_order_dialog_view_order, null);

            bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
            titleView = (TextView) view.findViewById(R.id.txt_title);
            // Optional parts start GONE here; applyVisibility later shows them according to their
            // flags.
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

            // These two bottom views are hidden here, and nothing in this class shows them again.
            View view_botttomdevide = view.findViewById(R.id.view_botttom_devide);
            view_botttomdevide.setVisibility(View.GONE);

            LinearLayout layout_botttombtn = (LinearLayout) view.findViewById(R.id.view_botttom_btn);
            layout_botttombtn.setVisibility(View.GONE);

            dialog = new Dialog(context, R.style.lsy_order_AlertDialogStyle);
            dialog.setContentView(view);
            // Touches outside the dialog do not close it; whether the back key closes it is left
            // to setCancelable.
            dialog.setCanceledOnTouchOutside(false);

            // The width is 80% of the display width, truncated to int: a 1080-pixel display gives
            // (int) 864.0 = 864. The height wraps the content, with 50-pixel top and bottom
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 50, 0, 50);
            bgLayout.setLayoutParams(params);

            return this;
        }
    }


    public DialogBuilder setContentView(View content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, redirect, false, 18615, new Class[]{View.class}, DialogBuilder.class);
        if (proxyResult.isSupported) {
            return (DialogBuilder) proxyResult.result;
        } else {
            // A null content leaves the group hidden. A non-null view is appended to fill the
            // group, so two calls add two views. A later null call only clears the flag and does
            // not remove what was added.
            hasGroup = true;
            if (content == null) {
                hasGroup = false;
            } else {
                groupLayout.addView(content, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            return this;
        }
    }


    public DialogBuilder setCancelable(boolean cancel) {
        // The boolean is boxed as a byte, 1 or 0, for the proxy argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, redirect, false, 18616, new Class[]{Boolean.TYPE}, DialogBuilder.class);
        if (proxyResult.isSupported) {
            return (DialogBuilder) proxyResult.result;
        } else {
            dialog.setCancelable(cancel);
            return this;
        }
    }

    /**
     * Maps the flags to view visibility. show() runs it just before the dialog appears, so setters
     * called between build() and show() all take effect.
     */
    private void applyVisibility() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 18619, new Class[0], Void.TYPE).isSupported) {
            // With neither the title flag nor the message flag set, the title gets a fixed default
            // text but stays hidden.
            if (hasTitle == false && hasMsg == false) {
                titleView.setText("提示");
                titleView.setVisibility(View.GONE);
            }

            if (hasTitle) {
                titleView.setVisibility(View.VISIBLE);
            }

            if (hasEdit) {
                resultEdit.setVisibility(View.VISIBLE);
            }

            if (hasMsg) {
                msgView.setVisibility(View.VISIBLE);
            }

            // Custom content takes the place of the bottom margin image.
            if (hasGroup) {
                groupLayout.setVisibility(View.VISIBLE);
                marBottomView.setVisibility(View.GONE);
            }

            // When neither button flag is set, the positive button is shown with a fixed default
            // label and a listener that only dismisses the dialog, so such a dialog still has a
            // button that closes it.
            if (hasPos == false && hasNeg == false) {
                posButton.setText("确定");
                posButton.setVisibility(View.VISIBLE);
                posButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, redirect, false, 18625, new Class[]{View.class}, Void.TYPE).isSupported) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            // Only when both buttons are shown together is the divider made visible; with a single
            // button the divider's visibility is left as the layout set it.
            if (hasPos && hasNeg) {
                posButton.setVisibility(View.VISIBLE);
                negButton.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }

            if (hasPos && hasNeg == false) {
                posButton.setVisibility(View.VISIBLE);
            }

            if (hasPos == false && hasNeg) {
                negButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 18620, new Class[0], Void.TYPE).isSupported) {
            // Visibility is applied before showing so the dialog first appears in its final
            // layout. Calling show again reruns this step and sets a new default listener.
            applyVisibility();
            dialog.show();
        }
    }

    public void dismiss() {
        // Does nothing when build() was never called, because the dialog is then null.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 18621, new Class[0], Void.TYPE).isSupported && dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 18622, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Returns false before build(), because the dialog is still null at that point.
            return dialog != null && dialog.isShowing();
        }
    }
}
