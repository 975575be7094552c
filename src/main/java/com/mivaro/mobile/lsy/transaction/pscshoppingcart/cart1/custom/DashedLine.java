/*
 * Draws one dashed stroke inside its own bounds, horizontal or vertical according to a styled
 * attribute. The constructor that takes attributes reads the line type. onSizeChanged and onDraw
 * both build the paint and path; onDraw builds them on first use when no size change has run yet.
 * Each overridden or private method first asks the patch proxy and returns early when the proxy
 * reports the call as handled.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.transaction.R;

public class DashedLine extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private Path path;
    /**
     * Zero, the default, gives a horizontal line and any other value gives a vertical one; it is
     * only set in the attribute constructor.
     */
    private int lineType = 0;

    public DashedLine(Context context) {
        super(context);
    }

    public DashedLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lsy_transaction_DashedlLine);
        if (ta != null) {
            // A layout that leaves the attribute out falls back to 0, so the line is horizontal.
            lineType = ta.getInteger(R.styleable.lsy_transaction_DashedlLine_lsy_transaction_dashLineType, 0);
            ta.recycle();
        }
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24414, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF8A00"));
        path = new Path();
        // The path runs a fixed 1000 units from the origin rather than to the view's width or
        // height, so the view's size decides how much of it shows.
        path.moveTo(0, 0);
        if (lineType == 0) {
            // 横线
            path.lineTo(1000, 0);
        } else {
            // 竖线
            path.lineTo(0, 1000);
        }
        // The intervals give 3 units drawn and 3 units skipped, repeated, with the pattern started
        // at a phase offset of 1.
        DashPathEffect effects = new DashPathEffect(new float[]{3f, 3f, 3f, 3f}, 1);
        paint.setPathEffect(effects);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 24415,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change rebuilds the paint and path; the line type does not change after
        // construction, so every rebuild gives the same line.
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 24416,
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Covers a view drawn before any size change, so drawPath never receives a null path or
        // paint.
        if (path == null || paint == null) {
            initPaint();
        }
        canvas.drawPath(path, paint);
    }
}
