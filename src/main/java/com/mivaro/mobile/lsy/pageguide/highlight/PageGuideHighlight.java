package com.mivaro.mobile.lsy.pageguide.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：新手引导的高亮层：盖住整个页面的半透明蒙层，目标视图处挖空；点一下蒙层即关闭
 */
public class PageGuideHighlight extends View {

    private static final int MASK_COLOR = 0xB3000000;

    /** Where a guide page's content goes below the highlight: its top and its scale. */
    public static class HighlightOffset {
        public float offsetY;
        public float scale = 1;
    }

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private PageGuideListener onFinishListener;

    public PageGuideHighlight(Context context) {
        super(context);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
    }

    /** Covers the activity's window, leaving the target view clear. */
    public void show(Activity activity, View target) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        markTarget(decor, target);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The target's bounds, relative to the parent this highlight covers, are left clear. */
    public void markTarget(View parent, View target) {
        int[] self = new int[2];
        int[] at = new int[2];
        parent.getLocationInWindow(self);
        target.getLocationInWindow(at);
        targetRect.set(at[0] - self[0], at[1] - self[1], at[0] - self[0] + target.getWidth(), at[1] - self[1] + target.getHeight());
    }

    public RectF getTargetBounds() {
        return targetRect;
    }

    public void setOnFinishListener(PageGuideListener listener) {
        this.onFinishListener = listener;
    }

    /** The guide covers a page (shown and not yet dismissed). */
    public boolean isShowing() {
        return getParent() != null;
    }

    /** Takes the guide off the page and tells the finish listener. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(MASK_COLOR);
        canvas.drawRect(targetRect, clearPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}
