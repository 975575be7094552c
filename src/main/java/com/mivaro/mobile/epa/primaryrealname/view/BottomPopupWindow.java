/*
 * Builds a full-screen, dimmed popup from a fixed layout that holds four icon-and-text rows, a
 * cancel button and a panel, and hands those views to subclasses through protected fields. The
 * constructor inflates the layout and looks up every view. It then calls the abstract
 * onViewCreated hook, wires the five buttons to the caller's click listener and configures the
 * window. A touch listener on the root view dismisses the popup when a touch is released above or
 * below the panel.
 */
package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * 底部弹框
 */

public abstract class BottomPopupWindow extends PopupWindow {

    protected View contentView;

    /**
     * Row containers for the four selectable items, plus the list that holds them and the panel;
     * panelLayout's top and bottom mark the band where a released touch does not dismiss.
     */
    protected LinearLayout firstButtonLayout, secondLayout, thirdLayout, fourthLayout, contentLayout, panelLayout;

    protected Button cancelButton;

    protected TextView firstText, secondText, thirdText, fourthText;

    protected ImageView firstImage, secondImage, thirdImage, fourthImage;

    public BottomPopupWindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //init view
        contentView = inflater.inflate(R.layout.prn_sdk_popup_window_select, null);

        firstButtonLayout = (LinearLayout) contentView.findViewById(R.id.pop_btn_first);
        firstImage = (ImageView) contentView.findViewById(R.id.img_pop_btn_first);
        firstText = (TextView) contentView.findViewById(R.id.tv_pop_btn_first);
        secondLayout = (LinearLayout) contentView.findViewById(R.id.pop_btn_second);
        secondImage = (ImageView) contentView.findViewById(R.id.img_pop_btn_second);
        secondText = (TextView) contentView.findViewById(R.id.tv_pop_btn_second);

        thirdLayout = (LinearLayout) contentView.findViewById(R.id.pop_btn_third);
        thirdImage = (ImageView) contentView.findViewById(R.id.img_pop_btn_third);
        thirdText = (TextView) contentView.findViewById(R.id.pop_btn_third_txt);

        fourthLayout = (LinearLayout) contentView.findViewById(R.id.pop_btn_forth);
        fourthImage = (ImageView) contentView.findViewById(R.id.pop_btn_forth_img);
        fourthText = (TextView) contentView.findViewById(R.id.pop_btn_forth_txt);


        cancelButton = (Button) contentView.findViewById(R.id.pop_btn_cancel);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.pop_linear_layout);
        panelLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        // onViewCreated runs inside this superclass constructor, before any subclass field
        // initializer or constructor body, so an override cannot rely on subclass fields; the
        // lookups above come first so the protected view fields are already set when it runs.
        onViewCreated();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // All four rows share one listener, so the handler has to tell them apart by the clicked
        // view, for example by its id.
        firstButtonLayout.setOnClickListener(itemsOnClick);
        secondLayout.setOnClickListener(itemsOnClick);
        thirdLayout.setOnClickListener(itemsOnClick);
        fourthLayout.setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.prn_sdk_anim_bottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            // Only ACTION_UP decides: with the panel spanning top 800 to bottom 1200, a release at
            // y 500 or 1300 dismisses and one at y 1000 keeps the popup; returning true consumes
            // every touch on the root.
            public boolean onTouch(View v, MotionEvent event) {
                int height = panelLayout.getTop();
                int bottom = panelLayout.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * 为创建view后回调，子类可以在该方法初始化自己定制的弹框内容
     */
    public abstract void onViewCreated();


}
