/*
 * Draws a horizontal line with a triangular peak rising from it at a settable x position. XML
 * attributes give the line color and the peak's base width and height. onMeasure fixes the view's
 * height to the peak height plus a small margin, and onDraw traces the outline as one stroked
 * path.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 带尖角的横线视图
 */
public class SanJiaoView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;
    private int resolutionWidth = 50;
    private int resolutionHeight = 50;
    /**
     * X of the peak tip in pixels from the left edge; it stays 500 until setPeakX is called.
     */
    private int peakX = 500;

    public SanJiaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SanJiaoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 13692, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.lsy_search_SanJiaoView, 0, 0);
        color = attributes.getColor(R.styleable.lsy_search_SanJiaoView_lsy_search_sjv_color, color);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        resolutionWidth = (int) attributes.getDimension(R.styleable.lsy_search_SanJiaoView_lsy_search_sjv_resolutionWidth, resolutionWidth);
        resolutionHeight = (int) attributes.getDimension(R.styleable.lsy_search_SanJiaoView_lsy_search_sjv_resolutionHeight, resolutionHeight);
        attributes.recycle();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2f);
    }

    public void setPeakX(int x) {
        // Only stores the value. The change appears at the next draw, so a caller that needs it at
        // once must request a redraw.
        this.peakX = x;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13693, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The three pixels beyond the peak height leave room for the 2-pixel stroke, which extends
        // one pixel past the baseline. The height from the parent's spec is overridden, while the
        // width from super is kept.
        int finalHeight = resolutionHeight + 3;
        setMeasuredDimension(getMeasuredWidth(), finalHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13694, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        Path path = new Path();
        // Example with the defaults 50 and 50 and peakX 500: the path runs from (0,50) to
        // (475,50), up to (500,0), down to (525,50), then to the right edge at y 50. With an odd
        // base width, integer division drops half a pixel from each side.
        path.moveTo(0, resolutionHeight);
        path.lineTo(peakX - resolutionWidth / 2, resolutionHeight);
        path.lineTo(peakX, 0);
        path.lineTo(peakX + resolutionWidth / 2, resolutionHeight);
        path.lineTo(getMeasuredWidth(), resolutionHeight);
        canvas.drawPath(path, paint);
    }
}
