/*
 * Builds a white title bar in code as a RelativeLayout with three parts: a left row holding the
 * back text, a single-line title centred on the whole bar, and a right row of actions. The
 * constructor creates all three views and wires the back text to replay a back key press on the
 * hosting Activity. The setters afterwards only restyle or refill these views. Text actions all go
 * through setActionTitle, which picks the row from the horizontal bits of the gravity, so
 * addTextView and addTextButton land on the right. The caller places getView() in its own layout.
 */
package com.mivaro.mobile.psc.common.custom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * The title bar of the PSC screens: a back action on the left, the title (id tv_title) in the
 * middle and the screen's actions on the right. The screen adds {@link #getView()} above its content.
 */
public class HeaderView {

    /**
     * Kept for resources and for creating child views in newText, dp and the back-image setters.
     */
    private final Context context;
    private final RelativeLayout root;
    private final TextView backView;
    private final TextView titleView;
    private final LinearLayout leftActions;
    private final LinearLayout rightActions;

    public HeaderView(Context context) {
        this.context = context;
        root = new RelativeLayout(context);
        root.setBackgroundColor(Color.WHITE);
        // Rounded to the nearest pixel by dp: at density 3.0 this is 36 px, and at 2.75 it is 33.5
        // + 0.5, truncated to 34.
        int padding = dp(12);

        // Default text label. setBackActionDrawable clears it and shows an image instead.
        backView = newText("返回", 15);
        backView.setPadding(padding, 0, padding, 0);
        // back as the system's back key (a screen's onKeyDown, else onBackPressed), until the screen sets its own back
        // (some set only their right actions' listener)
        if (context instanceof Activity) {
            // The platform's default back handling acts on the up event after seeing the down, so
            // both halves are sent. setBackClickListener replaces this whole listener.
            backView.setOnClickListener(v -> {
                ((Activity) context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                ((Activity) context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            });
        }
        leftActions = new LinearLayout(context);
        leftActions.setGravity(Gravity.CENTER_VERTICAL);
        // Full bar height, so the back text's centre gravity puts its label mid-bar.
        leftActions.addView(backView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        root.addView(leftActions, leftParams);

        titleView = newText("", 17);
        // The fixed id lets a screen reach the title through findViewById on the bar.
        titleView.setId(R.id.tv_title);
        titleView.setTextColor(0xFF222222);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Centred on the whole bar, not on the gap between the rows, so its position does not
        // shift as actions are added.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(titleView, titleParams);

        rightActions = new LinearLayout(context);
        rightActions.setGravity(Gravity.CENTER_VERTICAL);
        rightActions.setPadding(0, 0, padding, 0);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(rightActions, rightParams);
    }

    public View getView() {
        return root;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** The listener of the actions on the right. */
    public void setRightClickListener(View.OnClickListener listener) {
        // Set on the row container, so it fires for taps on the row's padding or on children
        // without their own listener. Actions made by setActionTitle handle their own taps.
        rightActions.setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setBackActionDrawable(Drawable drawable) {
        // Cleared so only the drawable shows. The padding set in the constructor stays.
        backView.setText("");
        backView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setBackActionImageResource(int resId) {
        setBackActionDrawable(context.getResources().getDrawable(resId));
    }

    public void setBackActionBitmap(Bitmap bitmap) {
        setBackActionDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        root.setBackgroundResource(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setTitleBarVisibility(int visibility) {
        root.setVisibility(visibility);
    }

    /** A text action beside the back action (Gravity.LEFT) or among the right actions. */
    public TextView setActionTitle(int gravity, CharSequence title, View.OnClickListener listener) {
        TextView action = newText(title, 15);
        action.setOnClickListener(listener);
        ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? leftActions : rightActions).addView(action);
        return action;
    }

    public void addMenuView(View view) {
        // Appended after the existing views, so each new view sits further right. No listener is
        // attached here.
        rightActions.addView(view);
    }

    public TextView addTextView(String text, View.OnClickListener listener) {
        return setActionTitle(Gravity.RIGHT, text, listener);
    }

    public TextView addTextButton(int textResId, View.OnClickListener listener) {
        // getText keeps any styling in the string resource.
        return setActionTitle(Gravity.RIGHT, context.getText(textResId), listener);
    }

    private TextView newText(CharSequence text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        // Size in sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        // The + 0.5f rounds positive results to the nearest pixel before the int cast.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
