/*
 * A ListView that watches each gesture and, when the gesture ends as a mostly horizontal swipe,
 * consumes the ACTION_UP and reports a left or right flip instead of passing it to normal list
 * handling. onInterceptTouchEvent and onTouchEvent apply the same test and share downX and downY,
 * so the start point is recorded by whichever of them sees ACTION_DOWN.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.base.home.utils.HomeFlipUtils;

public class FloorListView extends ListView {
    private float downX;
    private float downY;
    private float lastY;

    public FloorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sees every gesture even when a list item handles it, so the down point is recorded here when
     * a child takes ACTION_DOWN and onTouchEvent never gets it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        SuningLog.i("floorlistview onInterceptTouchEvent ");
        boolean result = true;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SuningLog.i("floorlistview onInterceptTouchEvent ACTION_DOWN x= " + x + "  y= " + y);
                downX = x;
                downY = y;
                lastY = y;
                result = super.onInterceptTouchEvent(ev);
                break;
            // A swipe counts when its horizontal travel is over 100 px and over twice its vertical
            // travel. For example, down at (300, 500) and up at (150, 540) gives 150 > 80 and 150
            // > 100, so it is a left flip.
            case MotionEvent.ACTION_UP:
                SuningLog.i("floorlistview onInterceptTouchEvent ACTION_UP x= " + x + "  y= " + y);

                // A mostly horizontal swipe is consumed as a flip
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY) * 2 && Math.abs(ev.getX() - downX) > 100) {
                    // result stays true, so the list takes this ACTION_UP and the touched child
                    // gets ACTION_CANCEL rather than a click. This holds even when no listener is
                    // set or HomeFlipUtils.isFlipDevice() returns true.
                    if (flipListener != null) {
                        SuningLog.i("floorlistview  ACTION_UP onFlip  " + (ev.getX() - downX < 0) + "  "
                                + (ev.getX() - downX > 0));
                        if(!HomeFlipUtils.isFlipDevice()){
                            if (ev.getX() - downX < 0) {
                                flipListener.onFlipLeft();
                            } else {
                                flipListener.onFlipRight();
                            }
                        }
                    }
                } else {
                    result = super.onInterceptTouchEvent(ev);
                }

                break;
            default:
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SuningLog.i("floorlistview onTouchEvent ");
        boolean result = true;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SuningLog.i("floorlistview onTouchEvent ACTION_DOWN x= " + x + "  y= " + y);
                downX = x;
                downY = y;
                lastY = y;
                result = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                SuningLog.i("floorlistview onTouchEvent ACTION_UP x= " + x + "  y= " + y);

                // A mostly horizontal swipe is consumed as a flip
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY) * 2 && Math.abs(ev.getX() - downX) > 100) {
                    // Returning true here keeps super.onTouchEvent from seeing the swipe's
                    // ACTION_UP at all.
                    if (flipListener != null) {
                        SuningLog.i("floorlistview  onTouchEvent ACTION_UP onFlip  " + (ev.getX() - downX < 0) + "  "
                                + (ev.getX() - downX > 0));
                        if(!HomeFlipUtils.isFlipDevice()){
                            if (ev.getX() - downX < 0) {
                                flipListener.onFlipLeft();
                            } else {
                                flipListener.onFlipRight();
                            }
                        }
                    }
                } else {
                    result = super.onTouchEvent(ev);
                }

                break;
            default:
                result = super.onTouchEvent(ev);
                break;
        }
        return result;
    }


    /**
     * Receives flips; while it is null, qualifying swipes are still consumed with no callback.
     */
    private OnFlipListener flipListener;

    /**
     * onFlipLeft means the finger moved toward smaller x; onFlipRight means it moved toward equal
     * or larger x.
     */
    public static interface OnFlipListener {

        void onFlipLeft();

        void onFlipRight();
    }

}
