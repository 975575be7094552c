package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable popup over a content view that closes on an outside tap; a subclass sets itself up
 * in init, finds its views in initViews and wires their clicks in initEvents, in that order, from
 * this constructor.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View rootView;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.rootView = contentView;
        setOutsideTouchable(true);
        // A background is what lets an outside tap dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        initViews();
        initEvents();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public abstract void init();

    public abstract void initViews();

    public abstract void initEvents();
}
