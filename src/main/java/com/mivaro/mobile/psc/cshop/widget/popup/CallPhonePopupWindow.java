/*
 * Shows a full-width popup with a call button that displays the given number and a cancel button.
 * The call button runs the caller's listener, and the cancel button dismisses the popup. The popup
 * takes focus and sits on a translucent dark background. Every touch on the content view is
 * consumed, and a touch that is lifted above the pop_main view dismisses the popup.
 */
package com.mivaro.mobile.psc.cshop.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mivaro.mobile.psc.cshop.R;

/**
 * 拨打电话PopupWindow
 */

public class CallPhonePopupWindow extends PopupWindow {

    private final View contentView;
    public CallPhonePopupWindow(Activity context, String phoneNum, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The throwaway RelativeLayout lets the layout root's size attributes be resolved into
        // layout params, and attachToRoot false keeps the view unattached so setContentView can
        // take it.
        contentView = inflater.inflate(R.layout.cshop_popup_call_phone, new RelativeLayout(context), false);
        Button btnCallPhone = (Button) contentView.findViewById(R.id.btn_call_phone);
        Button btnCallCancel = (Button) contentView.findViewById(R.id.btn_call_cancel);
        // A null or empty number leaves the button blank rather than showing "null".
        btnCallPhone.setText(TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        btnCallCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The call button does not dismiss the popup itself, so closing it after a call is left to
        // the caller's listener.
        btnCallPhone.setOnClickListener(onClickListener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    // getTop is in contentView coordinates, and getY is relative to the same view.
                    // For example, with top 400, a touch lifted at y 150 dismisses and one lifted
                    // at y 600 does not.
                    int top = contentView.findViewById(R.id.pop_main).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as pop_main not being found, is only printed, and the
                    // touch is still consumed.
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

}
