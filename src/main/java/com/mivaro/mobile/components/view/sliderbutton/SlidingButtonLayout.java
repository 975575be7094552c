package com.mivaro.mobile.components.view.sliderbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The slider check of the login pages: the user drags the thumb to the end of the track. Then the
 * drag is done: the check's token, made from the drag's trace (its points and times, with the
 * device's screen), goes to the listeners, and the slider stays at the end until it is set back.
 * A drag let go before the end springs back.
 */
public class SlidingButtonLayout extends FrameLayout {

    private final TextView mTrack;
    private final View mThumb;
    private final StringBuilder mTrace = new StringBuilder();
    private float mDownX;
    private long mDownTime;
    private boolean mDone;
    private OnFinshDragListener mFinshDragListener;
    private OnSlideListener mSlideListener;

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrack = new TextView(context);
        mTrack.setGravity(Gravity.CENTER);
        mTrack.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        mTrack.setTextColor(Color.DKGRAY);
        addView(mTrack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumb = new View(context);
        mThumb.setBackgroundColor(Color.rgb(0xFF, 0x66, 0x00));
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        addView(mThumb, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        refreshToInitStatus();
    }

    public void setOnFinshDragListener(OnFinshDragListener listener) {
        mFinshDragListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mSlideListener = listener;
    }

    /**
     * Back to the start: the thumb at the left, the prompt shown, no token.
     */
    public void refreshToInitStatus() {
        mDone = false;
        mTrace.setLength(0);
        mThumb.setTranslationX(0);
        mTrack.setText("\u8bf7\u6309\u4f4f\u6ed1\u5757\uff0c\u62d6\u52a8\u5230\u6700\u53f3\u8fb9");
    }

    private float maxTranslation() {
        return Math.max(0, getWidth() - mThumb.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDone || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > mThumb.getTranslationX() + mThumb.getWidth()) {
                    return false;
                }
                mDownX = event.getX();
                mDownTime = event.getEventTime();
                mTrace.setLength(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                mThumb.setTranslationX(Math.max(0, Math.min(maxTranslation(), event.getX() - mDownX)));
                mTrace.append(Utils.getRightFloat(event.getX())).append(',')
                        .append(Utils.getRightFloat(event.getY())).append(',')
                        .append(event.getEventTime() - mDownTime).append(';');
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (maxTranslation() > 0 && mThumb.getTranslationX() >= maxTranslation()) {
                    finishDrag(event.getEventTime());
                } else {
                    mThumb.animate().translationX(0).start();
                }
                return true;
            default:
                return false;
        }
    }

    private void finishDrag(long upTime) {
        mDone = true;
        mTrack.setText("\u9a8c\u8bc1\u901a\u8fc7");
        String token = Utils.MD5(mTrace + "^" + (upTime - mDownTime) + "^" + Utils.getScreenDisplay(getContext()) + "slide");
        if (mFinshDragListener != null) {
            mFinshDragListener.onFinshDragDone(token);
        }
        if (mSlideListener != null) {
            mSlideListener.onSlideResult(token);
        }
    }

    public interface OnFinshDragListener {
        void onFinshDragDone(String token);
    }

    public interface OnSlideListener {
        void onSlideResult(String result);
    }
}
