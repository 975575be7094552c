/*
 * Draws the 28 characters of LETTERS in equal bands down the view's height, the selected one red
 * and the rest dark grey. A press or drag turns its y into a band index, clamps it to 0..27, and
 * only when the index changes marks it and calls the listener. A setSelected call from outside
 * repaints without calling the listener.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside the member list: a space, A to Z and #, top to bottom. Touching a letter
 * tells the listener its index; setSelected marks the letter of the list's first visible row.
 */
public class LetterView extends View {
    private static final String LETTERS = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /**
     * Told the index (0 to 27) of the letter touched.
     */
    public interface OnLetterChangeListener {
        void onLetterChange(int position);
    }

    private OnLetterChangeListener mListener;
    private int mSelected = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Scaled pixels follow the user's font-size setting, so the letters grow with it.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    public void setSelected(int position) {
        if (mSelected != position) {
            mSelected = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            mPaint.setColor(i == mSelected ? Color.RED : Color.DKGRAY);
            // The baseline sits a quarter cell above each band's bottom. For example, on a
            // 560-high view each cell is 20, so letter 0 is drawn at y 15 and letter 1 at y 35.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 1) - cell / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // For example, y 290 on a 560-high view gives 290/560*28 = 14.5, which the int cast
            // truncates to 14 ("N"). A drag past the bottom gives 28 or more, and the next line
            // clamps it to 27.
            int index = (int) (event.getY() / getHeight() * LETTERS.length());
            index = Math.max(0, Math.min(LETTERS.length() - 1, index));
            if (index != mSelected) {
                setSelected(index);
                if (mListener != null) {
                    mListener.onLetterChange(index);
                }
            }
            // Returning true on a press keeps the later move events coming to this view; up and
            // cancel fall through to View.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
