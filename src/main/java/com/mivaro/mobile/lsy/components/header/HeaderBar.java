/*
 * Builds a page header from one inflated layout and keeps its child views, which the constructor
 * looks up once, so every later call works on the same views. The title area has two modes:
 * setTitle shows the one-line title and hides the two-line block, setDoubleTitle does the reverse,
 * and whichever is called last decides what shows. Actions go into one row in the order they are
 * added, either as views the caller builds or as text or icon actions inflated here.
 */
package com.mivaro.mobile.lsy.components.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.components.R;

/**
 * 描述：页面标题栏：返回键、单行或双行标题，右侧一排操作（图标、文字或自定义 view）
 */
public class HeaderBar {

    private final Context context;
    /**
     * Root of the header; it is inflated without a parent, so the caller must add it to a layout,
     * and the root's own layout_ attributes from XML do not apply.
     */
    private final ViewGroup headerView;
    private final ImageView backView;
    private final TextView titleView;
    /**
     * Holds bigTitleView and smallTitleView; its visibility, not theirs, switches the two-line
     * title on and off.
     */
    private final View doubleTitleView;
    private final TextView bigTitleView;
    private final TextView smallTitleView;
    /**
     * The row that addActionView appends to.
     */
    private final ViewGroup actionsView;

    @SuppressLint("InflateParams")
    public HeaderBar(Context context) {
        this.context = context;
        // Passing null as the parent leaves the header detached until getView's result is added
        // somewhere.
        headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lsy_cpt_layout_common_header, null);
        backView = (ImageView) headerView.findViewById(R.id.iv_back);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        doubleTitleView = headerView.findViewById(R.id.ll_title_double);
        bigTitleView = (TextView) headerView.findViewById(R.id.tv_title_big);
        smallTitleView = (TextView) headerView.findViewById(R.id.tv_title_small);
        actionsView = (ViewGroup) headerView.findViewById(R.id.ll_actions);
    }

    public View getView() {
        return headerView;
    }

    /**
     * Returns the same object as getView.
     */
    public View getHeaderView() {
        return headerView;
    }

    public void setBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        headerView.setBackgroundResource(resId);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setBackActionBitmap(Bitmap bitmap) {
        backView.setImageBitmap(bitmap);
    }

    public void setBackActionDrawable(Drawable drawable) {
        backView.setImageDrawable(drawable);
    }

    public void setBackActionImageResource(int resId) {
        backView.setImageResource(resId);
    }

    /** One line of title; hides the two-line title. */
    public void setTitle(CharSequence title) {
        doubleTitleView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /** A title with a smaller line below it, in place of the one-line title. */
    public void setDoubleTitle(CharSequence title, CharSequence subTitle) {
        titleView.setVisibility(View.GONE);
        doubleTitleView.setVisibility(View.VISIBLE);
        bigTitleView.setText(title);
        smallTitleView.setText(subTitle);
    }

    /**
     * Colours the one-line title and both lines of the two-line title, so the colour holds
     * whichever mode is set later.
     */
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
        bigTitleView.setTextColor(color);
        smallTitleView.setTextColor(color);
    }

    /**
     * Only the one-line title is affected; the two-line block keeps its own visibility.
     */
    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    /** Actions are appended in call order, each as wide as its content. */
    public void addActionView(View actionView) {
        // A null view is ignored, so the helpers below never add an empty slot.
        if (actionView == null) {
            return;
        }
        // MATCH_PARENT height lets each action fill the row's height, so clicks land anywhere
        // across the header's height.
        actionsView.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("InflateParams")
    public TextView addTextAction(CharSequence text, View.OnClickListener listener) {
        // The root of this layout must be a TextView, or the cast fails.
        TextView action = (TextView) LayoutInflater.from(context).inflate(R.layout.lsy_cpt_view_header_action_text, null);
        action.setText(text);
        action.setOnClickListener(listener);
        addActionView(action);
        return action;
    }

    public TextView addTextAction(int textResId, View.OnClickListener listener) {
        // getText keeps any styling in the string resource.
        return addTextAction(context.getText(textResId), listener);
    }

    /** An action of an icon and a title; a layout given for the icon is the action's own text view. */
    @SuppressLint("InflateParams")
    public void setActionTitle(int iconResId, CharSequence title, View.OnClickListener listener) {
        View action;
        // The resource type decides the branch: an id from R.layout gives "layout", one from
        // R.drawable or R.mipmap gives another type and takes the icon path; an id unknown to the
        // resources throws.
        if ("layout".equals(context.getResources().getResourceTypeName(iconResId))) {
            // This layout's root must itself be a TextView, as it is cast to one on the next line.
            action = LayoutInflater.from(context).inflate(iconResId, null);
            ((TextView) action).setText(title);
        } else {
            action = LayoutInflater.from(context).inflate(R.layout.lsy_cpt_view_header_action_icon, null);
            ((ImageView) action.findViewById(R.id.action_image)).setImageResource(iconResId);
            ((TextView) action.findViewById(R.id.action_text)).setText(title);
        }
        // The listener goes on the whole action, so the icon and its text click as one.
        action.setOnClickListener(listener);
        addActionView(action);
    }

    public void setActionVisible(boolean visible) {
        // GONE also frees the row's space for the title.
        actionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
