/*
 * The letters are read once from the resource array. onDraw divides the height into equal slots,
 * one per letter, and onTouchEvent maps the finger's y into the same slots, so the reported letter
 * is the one drawn under the finger.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * The bank list's letter index: the letters of paysdk_uppercase_letters stacked down the bar. A
 * touch or a drag reports the letter under the finger; lifting the finger reports "".
 */
public class LettersListView extends View {
    private String[] letters;
    private OnLetterTouchListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LettersListView(Context context) {
        this(context, null);
    }

    public LettersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = context.getResources().getStringArray(R.array.paysdk_uppercase_letters);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Example: a height of 520 with 26 letters gives slots of 20; letter 3 is drawn with its
        // baseline at 20*3 + 15 = 75, centred on its measured width.
        float slot = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            canvas.drawText(letters[i], x, slot * i + slot * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, the default View handling runs and this code consumes no touch.
        if (listener == null || letters.length == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        // The empty string lets the listener tell when the touch has ended.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onLetterTouch("", event);
        } else {
            // Example: y = 130 on a height of 520 with 26 letters gives 130/520*26 = 6.5, which
            // truncates to 6. The clamp keeps a drag above the top or below the bottom on the
            // first or last letter.
            int index = (int) (event.getY() / getHeight() * letters.length);
            index = Math.max(0, Math.min(letters.length - 1, index));
            listener.onLetterTouch(letters[index], event);
        }
        return true;
    }

    public interface OnLetterTouchListener {
        void onLetterTouch(String letter, MotionEvent event);
    }
}
