package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list item of ScrollOverListView that slides left with the finger to show the views after its
 * first child (its actions), up to their width; the list hands it the touch events over it.
 */
public class WrapView extends LinearLayout {
    private float downX;
    private int downScroll;

    public WrapView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public WrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The width that the item can slide: all children but the first. */
    private int slideRange() {
        int range = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                range += child.getWidth();
            }
        }
        return range;
    }

    public void onRequireTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (downScroll + downX - ev.getX());
                scrollTo(Math.max(0, Math.min(slideRange(), x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens fully past half the range, else closes.
                scrollTo(getScrollX() * 2 > slideRange() ? slideRange() : 0, 0);
                break;
            default:
                break;
        }
    }

    public void resetSlide() {
        scrollTo(0, 0);
    }
}
