package com.mivaro.mobile.lsy.sales.common.view.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.mivaro.mobile.lsy.sales.common.view.pickerview.PickerViewAnimateUtil;

/**
 * A picker panel that slides up from the bottom of the screen over a dimmed cover, or shows in a
 * dialog when {@link #isDialog()} says so. A subclass inflates its layout into contentContainer.
 */
public abstract class BasePickerView {

    private static final int DEFAULT_COVER_COLOR = 0x60000000;

    protected Context context;
    /** The panel that holds the picker's own layout. */
    protected ViewGroup contentContainer;
    /** The view the cover is added to; the activity's content view when not set. */
    public ViewGroup decorView;
    /** The list's background when the caller sets none. */
    protected int bgColor_default = Color.WHITE;

    private ViewGroup rootView;
    private Dialog dialog;
    private boolean dialogCancelable = true;
    private boolean showing;
    private Animation inAnim;
    private Animation outAnim;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the cover and the bottom panel; backgroundId is the cover's colour (0 for the
     * default dim).
     */
    protected void initViews(int backgroundId) {
        contentContainer = new FrameLayout(context);
        if (isDialog()) {
            contentContainer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        if (decorView == null && context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(backgroundId == 0 ? DEFAULT_COVER_COLOR : backgroundId);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentContainer, panelParams);
    }

    /** Loads the slide-in and slide-out animations. */
    protected void init() {
        inAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true));
        outAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
    }

    /** Taps on the panel itself stay there and don't reach the cover. */
    protected void initEvents() {
        contentContainer.setClickable(true);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** Whether a tap on the cover closes the picker. */
    public BasePickerView setOutSideCancelable(boolean cancelable) {
        if (rootView != null) {
            rootView.setOnClickListener(cancelable ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } : null);
            rootView.setClickable(true);
        }
        return this;
    }

    /** Whether back or a tap outside closes the picker when it shows in a dialog. */
    public void setDialogOutSideCancelable(boolean cancelable) {
        dialogCancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public boolean isDialog() {
        return false;
    }

    public boolean isShowing() {
        return isDialog() ? dialog != null && dialog.isShowing() : showing;
    }

    public void show() {
        if (isDialog()) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setContentView(contentContainer);
                dialog.setCancelable(dialogCancelable);
            }
            dialog.show();
            return;
        }
        if (showing || decorView == null) {
            return;
        }
        showing = true;
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(inAnim);
    }

    public void dismiss() {
        if (isDialog()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!showing) {
                            decorView.removeView(rootView);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(outAnim);
    }
}
