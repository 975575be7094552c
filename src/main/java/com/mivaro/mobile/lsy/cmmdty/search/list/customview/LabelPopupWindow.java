/*
 * A focusable popup as wide as the screen and as tall as its content. It shows one label's options
 * in a grid. setLabelResult marks the label open and builds a new adapter over it, so the
 * selections stay on the label objects themselves. Confirm only dismisses the popup and notifies
 * the listener, leaving the caller to read those selections.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCFilterGridAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

/**
 * 快捷筛选的下拉框: 列出一个标签的全部选项 (选中状态记在选项上), "确定"时交给列表页应用筛选.
 */
public class LabelPopupWindow extends PopupWindow {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Context context;
    private final GridView gridView;
    private final View arrowView;
    private OnConfirmListener confirmListener;

    public LabelPopupWindow(Context context) {
        // The last argument makes the popup focusable, and the content is inflated without a
        // parent.
        super(LayoutInflater.from(context).inflate(R.layout.lsy_search_pop_label, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        View content = getContentView();
        gridView = (GridView) content.findViewById(R.id.gv_label);
        arrowView = content.findViewById(R.id.iv_label_arrow);
        content.findViewById(R.id.tv_label_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        // Together with the background drawable, this lets a touch outside the content dismiss the
        // popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pub_color_transparent_80)));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setLabelResult(LabelListResp.LabelResultVo labelResult) {
        // This changes the caller's label object: it is marked open before the adapter reads it.
        labelResult.setOpen(true);
        gridView.setAdapter(new PSCFilterGridAdapter(context, LayoutInflater.from(context), labelResult, false, ""));
    }

    /**
     * Points the arrow at the tapped tab's centre (screen x).
     */
    public void setPivotX(int pivotX) {
        // Shifts the arrow by half of public_space_24px. For example, with that dimension at 24 px
        // and pivot 300, the translation is 300 − 12 = 288. Dividing by 2f keeps the half pixel
        // when the size is odd.
        arrowView.setTranslationX(pivotX - context.getResources().getDimensionPixelSize(R.dimen.public_space_24px) / 2f);
    }
}
