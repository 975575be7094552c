package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * popupwindow
 */
@SuppressLint("NewApi")
public abstract class BasePopupWindow extends PopupWindow {
    /**
     * the root view
     */
    protected View rootView ;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.rootView = contentView ;

        this.setBackgroundDrawable(new BitmapDrawable());

        initViews();
        setListeners();
        initData();
    }

    /**
     * find view by id from the root view
     */
    public View findViewById(int id){
        return rootView.findViewById(id) ;
    }

    /**
     * initialize the views
     */
    public abstract void initViews();

    /**
     * set listeners
     */
    public abstract void setListeners();

    /**
     * init data
     */
    public abstract void initData() ;
}
