/*
 * Turns a view into a draggable icon or back into a plain button. With following on, a touch
 * listener moves the view by the finger's travel in screen coordinates since the down, once that
 * travel passes the touch slop. A release with no drag calls the click listener directly. With
 * following off, the touch listener is removed and the click listener set as an ordinary one.
 */
package com.mivaro.mobile.components.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating icon over a page: while following, it moves with the finger that drags it; a tap
 * without a drag is a click.
 */
public final class EbuyFlowIcon {

    private EbuyFlowIcon() {
    }

    public static void setFollowing(final View view, boolean following, final View.OnClickListener clickListener) {
        if (!following) {
            view.setOnTouchListener(null);
            view.setOnClickListener(clickListener);
            return;
        }
        // Travel within this many pixels still counts as a tap: with a slop of 16, a 10 px wobble
        // ends in a click.
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;
            private float mStartTranslationX;
            private float mStartTranslationY;
            private boolean mDragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates, so moving the view during the drag does not
                        // shift the reference point.
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartTranslationX = v.getTranslationX();
                        mStartTranslationY = v.getTranslationY();
                        mDragged = false;
                        // Every event is consumed, so the view's normal click never fires; that is
                        // why ACTION_UP calls the listener itself.
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - mDownX;
                        float dy = event.getRawY() - mDownY;
                        // Once dragged, the view keeps following even if the finger comes back
                        // within the slop, and the release is not a click.
                        if (mDragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            mDragged = true;
                            v.setTranslationX(mStartTranslationX + dx);
                            v.setTranslationY(mStartTranslationY + dy);
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        if (!mDragged && clickListener != null) {
                            clickListener.onClick(v);
                        }
                        return true;
                    // Any other action, cancel included, is consumed and leaves the icon where it
                    // was dragged.
                    default:
                        return true;
                }
            }
        });
    }
}
