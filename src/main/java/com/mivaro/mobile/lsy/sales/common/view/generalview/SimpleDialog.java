/*
 * A two-button dialog fragment whose title, message and click listener are set through setters.
 * onCreateView sets up the underlying Dialog, inflates the layout and hands it to initView, which
 * binds the buttons and fills the text views. Either button calls the matching listener method, if
 * a listener is set, and then dismisses.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;

public class SimpleDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnClickListener listener;
    /**
     * title and msg are read only once, in initView, so setting them after the view exists does
     * not change what is shown.
     */
    private String title;
    private String msg;
    private TextView titleView, msgView;
    private TextView negBtn, posBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 20122, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Requires the fragment to be shown as a dialog, for example through show(), so that
        // getDialog() is not null.
        Dialog dialog = getDialog();
        // Outside touches no longer cancel the dialog, but a back press still does and calls
        // neither listener method.
        dialog.setCanceledOnTouchOutside(false);
        // Requested before the fragment's view is placed in the dialog, since window features
        // cannot be requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.lsy_sales_dialog_view_new, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20123, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) view.findViewById(R.id.tv_title);
        msgView = (TextView) view.findViewById(R.id.tv_msg);
        negBtn = (TextView) view.findViewById(R.id.btn_neg);
        posBtn = (TextView) view.findViewById(R.id.btn_pos);

        negBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20124, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a listener, the button only dismisses.
                if (listener != null) {
                    listener.onNegative(v);
                }
                dismiss();
            }
        });
        posBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20125, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onPositive(v);
                }
                dismiss();
            }
        });
        // An empty or null title leaves the title view at the visibility the layout gives it; the
        // message below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msg);
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after the view is built.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Both methods get the tapped button view and run before the dialog dismisses itself.
     */
    public interface OnClickListener {
        void onNegative(View v);

        void onPositive(View v);
    }
}
