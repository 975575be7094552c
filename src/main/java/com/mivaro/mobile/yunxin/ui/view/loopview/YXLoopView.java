/*
 * Keeps the index of the centre row and a vertical drag offset in pixels. onTouchEvent adds each
 * finger movement to the offset. Each time the offset passes half a row, it shifts the index by
 * one and takes one row off the offset, wrapping around at both ends. On release the offset
 * returns to zero and the listener receives the index. onDraw places seven rows around the centre,
 * moved by the offset, so the five visible rows plus one above and one below fill the view while
 * it moves.
 */
package com.mivaro.mobile.yunxin.ui.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts (the hours or minutes of the do-not-disturb time): dragged up or down, it settles
 * on the text in its middle row, which is drawn darker, and tells its listener that text's index.
 * The wheel loops: after the last text comes the first.
 */
public class YXLoopView extends View {
    /**
     * The view's height is divided into this many rows.
     */
    private static final int VISIBLE_ROWS = 5;

    /**
     * Told the index of the text the wheel settled on.
     */
    public interface YXOnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private YXOnItemSelectedListener listener;
    /**
     * Stays within 0 to items.size() - 1 while there are items, through the modular arithmetic
     * used wherever it changes.
     */
    private int currentPosition;
    /**
     * The finger's pixel drift since the last row change; during a drag it stays within about half
     * a row of zero.
     */
    private float dragOffset;
    private float lastY;

    public YXLoopView(Context context) {
        this(context, null);
    }

    public YXLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(YXOnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Reset because an old index could point past the end of the new list.
        currentPosition = 0;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        if (!items.isEmpty()) {
            // The double modulo also maps negative values: with 24 items, -1 becomes 23 and 25
            // becomes 1. The listener is not told of this change.
            currentPosition = ((position % items.size()) + items.size()) % items.size();
            dragOffset = 0;
            invalidate();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private float rowHeight() {
        // Before layout the height is 0, so twice the text size is used as the row height.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // i runs from -3 to 3, one row beyond each edge of the five visible rows, so a row sliding
        // in is already drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = ((currentPosition + i) % items.size() + items.size()) % items.size();
            float y = centerY + i * row + dragOffset;
            // Only the centre row, and only while the wheel is within half a row of resting, is
            // drawn black.
            paint.setColor(i == 0 && Math.abs(dragOffset) < row / 2 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs on y, instead of putting
            // the baseline there.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down more than half a row moves to the previous item: with 40 px rows,
                // an offset of 25 becomes -15, and index 0 of 24 items becomes 23.
                while (dragOffset > row / 2) {
                    dragOffset -= row;
                    currentPosition = (currentPosition - 1 + items.size()) % items.size();
                }
                while (dragOffset < -row / 2) {
                    dragOffset += row;
                    currentPosition = (currentPosition + 1) % items.size();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    // Reported on every lift or cancel, even when the index did not change.
                    listener.onItemSelected(currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
