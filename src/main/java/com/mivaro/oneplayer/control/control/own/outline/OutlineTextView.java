/*
 * Draws outlined text by painting the same text several times per draw: a black, 5-pixel-stroke,
 * fake-bold pass and then a white pass with no stroke on top of it.
 */
package com.mivaro.oneplayer.control.control.own.outline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class OutlineTextView extends TextView {
    private Paint paint;

    public OutlineTextView(Context context) {
        super(context);
        // The view's own text paint is kept, so the settings changed in onDraw directly change how
        // super.onDraw renders the text.
        paint = getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This first pass uses whatever state the paint was left in, which after any earlier draw
        // is the white fill settings.
        super.onDraw(canvas);
        //描边
        if(paint != null){
            setTextColor(Color.BLACK);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(5f);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(true);
            super.onDraw(canvas);
            //填充
            setTextColor(Color.WHITE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(0f);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            super.onDraw(canvas);
        }
    }
}
