package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderShowBtnTag;

import java.util.List;

/**
 * The order buttons that do not fit in the bottom bar, one row each, dropped down from the "more"
 * icon. Tapping a row hands that button and the order to the listener and closes the popup.
 */
public class MoreTagPopupWindow extends PopupWindow {
    private OnMoreTagClickListener listener;

    public MoreTagPopupWindow(Context context, final MiningSalesListBean.DataBean.OrderListBean orderBean,
                              List<OrderShowBtnTag> tags) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        if (tags != null) {
            for (final OrderShowBtnTag tag : tags) {
                TextView row = new TextView(context);
                row.setText(tag.getButtonName());
                row.setTextColor(0xFF333333);
                row.setPadding(padding * 2, padding, padding * 2, padding);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onMoreTagClick(tag, orderBean);
                        }
                    }
                });
                content.addView(row);
            }
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnMoreTagClickListener(OnMoreTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Drops down below the "more" icon, or below the bar when the icon is missing.
     */
    public void show(View anchorView, View moreIcon) {
        showAsDropDown(moreIcon != null ? moreIcon : anchorView);
    }

    public interface OnMoreTagClickListener {
        void onMoreTagClick(OrderShowBtnTag btnTag, MiningSalesListBean.DataBean.OrderListBean orderBean);
    }
}
