package com.mivaro.detect.service;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * The maker's behaviour detection: sees every touch of a page before it is dispatched and keeps
 * the page's touch profile (taps, moves, the last touch and its pressure) for the risk checks.
 */
public class DetectHandler {

    private final String mPageName;
    private int mTapCount;
    private int mMoveCount;
    private float mLastX;
    private float mLastY;
    private float mLastPressure;
    private long mLastTouchTime;

    public DetectHandler(Activity activity) {
        mPageName = activity.getClass().getName();
    }

    public void invoke(MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTapCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveCount++;
                break;
            default:
                break;
        }
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        mLastPressure = event.getPressure();
        mLastTouchTime = event.getEventTime();
    }

    /**
     * The profile as "page|taps|moves|x,y|pressure|time".
     */
    @Override
    public String toString() {
        return mPageName + "|" + mTapCount + "|" + mMoveCount + "|" + mLastX + "," + mLastY + "|" + mLastPressure
                + "|" + mLastTouchTime;
    }
}
