/*
 * Shows a text tip in a popup under an anchor, at most one at a time per instance: each show
 * closes the earlier window before opening a new one, and a tap on the tip or a call to dismiss()
 * closes it.
 */
package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The tip under the header's follow button; a tap on it closes it.
 */
public class FollowPopupMenu {

    private final Context mContext;
    private PopupWindow mWindow;

    public FollowPopupMenu(Context context) {
        mContext = context;
    }

    public void show(View anchor, String content) {
        TextView tip = new TextView(mContext);
        tip.setText(content);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        // 8 dp turned into pixels with the screen density.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dismiss();
        mWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        // Does nothing when no tip has been shown or it is already closed.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
