/*
 * Draws a single dashed stroke, either horizontal or vertical, chosen by an integer read from the
 * layout's styled attributes, with 0 as the default. The paint and a fixed 1000-pixel path are
 * rebuilt whenever the view's size changes. onDraw also builds them on demand if no size change
 * has happened yet, then strokes the path from the view's top-left corner.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.psc.R;

public class DashedLine extends View {

    private Paint paint;
    private Path path;
    // 0 draws a horizontal line, anything else a vertical one
    private int orientation = 0;

    public DashedLine(Context context) {
        super(context);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashedlLine);
        if (array != null) {
            orientation = array.getInteger(1,0);
            array.recycle();
        }
    }

    /**
     * Rebuilds both paint and path from scratch, so changes to orientation only take effect on the
     * next call. The path length does not depend on the view's width or height; the view's bounds
     * clip whatever part of the 1000 pixels does not fit.
     */
    private void initPaint(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#aaaaaa"));
        path = new Path();
        path.moveTo(0,0);
        if (orientation == 0) {
            path.lineTo(1000, 0);
        } else {
            path.lineTo(0,1000);
        }
        // Alternating 3-pixel dashes and 3-pixel gaps, with the pattern shifted by 1 pixel at the
        // start.
        DashPathEffect effect = new DashPathEffect(new float[]{3, 3, 3, 3}, 1);
        paint.setPathEffect(effect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers a draw that arrives before any onSizeChanged; without it drawPath would receive
        // null.
        if(path == null || paint == null){
            initPaint();
        }
        canvas.drawPath(path,paint);
    }

}
