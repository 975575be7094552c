/*
 * A text view that paints its own rounded, stroked background from one reusable GradientDrawable,
 * with colour, radius and stroke read from XML attributes. Layout drives the look: each layout
 * pass rebuilds the background, and circle mode first derives the corner radius from the current
 * height. Square mode makes later measure passes size the view to its larger side in both
 * directions.
 */
package com.mivaro.mobile.psc.common.custom.view.tablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class MsgView extends TextView {

    private Context mContext;

    /**背景色 */
    private int mBackgroundColor;
    /**圆角大小 */
    private int mCornerRadius;
    /**描边宽度 */
    private int mStrokeWidth;
    /**描边颜色 */
    private int mStrokeColor;
    /**是否显示成圆形 */
    private boolean mIsCircle;
    /**是否显示成正方形 */
    private boolean mIsSquare;

    /**
     * One drawable is shared by every background rebuild and changed in place by applyStyle.
     */
    private GradientDrawable bgDrawable = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position 0 to 5, so this order must match the MsgView styleable
        // declaration; missing ones fall back to transparent, zero or false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MsgView);
        mBackgroundColor = ta.getColor(0, Color.TRANSPARENT);
        mCornerRadius = ta.getDimensionPixelSize(1, 0);
        mStrokeWidth = ta.getDimensionPixelSize(2, 0);
        mStrokeColor = ta.getColor(3, Color.TRANSPARENT);
        mIsCircle = ta.getBoolean(4, false);
        mIsSquare = ta.getBoolean(5, false);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure pass comes before any layout, while width and height are still 0, so
        // square sizing takes effect only on later passes. Example: a view laid out at 40 by 24 is
        // re-measured as exactly 40 by 40.
        if (isSquare() && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());

            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setCornerRadiusDp rebuilds the background itself, so only the other branch calls
        // updateBackground.
        if (isCircle()) {// 全圆角
            setCornerRadiusDp(getHeight() / 2);
        }else{
            updateBackground();
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides the platform method, so the colour goes into the rounded drawable instead of
        // replacing the background with a flat colour.
        mBackgroundColor = backgroundColor;
        updateBackground();
    }

    public void setCornerRadiusDp(int radius) {
        mCornerRadius = dp2px(radius);
        updateBackground();
    }

    public boolean isCircle() {
        return mIsCircle;
    }

    public boolean isSquare() {
        return mIsSquare;
    }

    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example
        // 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 应用背景样式
     *
     */
    private void applyStyle(GradientDrawable drawable, int color, int strokeColor) {
        drawable.setColor(color);
        drawable.setCornerRadius(mCornerRadius);
        drawable.setStroke(mStrokeWidth, strokeColor);
    }

    /**
     * 更新背景
     */
    public void updateBackground() {
        // A new state list is built on each call, but it always wraps the same bgDrawable
        // instance.
        StateListDrawable bg = new StateListDrawable();
        applyStyle(bgDrawable, mBackgroundColor, mStrokeColor);
        // A negative attribute id means the state must be absent, so this entry matches whenever
        // the view is not pressed.
        bg.addState(new int[]{-android.R.attr.state_pressed}, bgDrawable);
        // setBackground exists from API 16; older releases need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(bg);
        } else {
            setBackgroundDrawable(bg);
        }
    }
}
