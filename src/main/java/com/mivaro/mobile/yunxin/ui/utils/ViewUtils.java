package com.mivaro.mobile.yunxin.ui.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small view helpers of the chat screens; each leaves a null view alone.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                setViewVisibility(view, visibility);
            }
        }
    }

    public static void setViewText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dims (alpha below 1) or clears the window behind a popup of the activity.
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Makes a list inside a scrolling view as tall as all its rows.
     */
    public static void setListViewHeight(ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Shows an order's state in the view, which is hidden when there is none.
     */
    public static void showOrderStateView(Context context, String state, TextView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(state)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(state);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A short shake from side to side, to draw the eye to the view.
     */
    public static ObjectAnimator translateShake(ImageView view) {
        float step = 6 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -step, step, -step, step, 0);
        animator.setDuration(600);
        return animator;
    }

    /**
     * A short rocking about the view's bottom centre, to draw the eye to it.
     */
    public static ObjectAnimator rotateShakeByPivot(ImageView view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, -15, 15, -15, 15, 0);
        animator.setDuration(600);
        return animator;
    }
}
