/*
 * TextView that splits a press into a text click and a click on its right-hand compound drawable,
 * reporting either to the public DrawableClickListener. Only ACTION_DOWN is intercepted, and only
 * when a listener and a right drawable both exist; every other event goes to the TextView's own
 * handling.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class MyebuyDrawableTextView extends TextView {

    public MyebuyDrawableTextView(Context context) {
        super(context);
    }

    public MyebuyDrawableTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public MyebuyDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableClickListener listener;

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        boolean flag = false;
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (listener != null) {
                    // Index 2 of getCompoundDrawables is the right drawable.
                    Drawable drawable = getCompoundDrawables()[2];
                    SuningLog.i("MyebuyDrawableTextView", "event.getRawX() " + paramMotionEvent.getRawX() + " event.getX() " + paramMotionEvent.getX());
                    //如果右边没有图片，不再处理
                    if (drawable != null) {
                        // The drawable zone is the rightmost strip as wide as the drawable: width
                        // 300 and drawable 40 make x from 260 upward a drawable click.
                        if (paramMotionEvent.getX() >= getWidth() - drawable.getBounds().width()) {
                            listener.onDrawableClick(this);
                        } else {
                            listener.onTextClick(this);
                        }
                        flag = true;
                        break;
                    }
                }
            // Without a break, a down press lacking a listener or drawable falls through here to
            // normal handling.
            default:
                flag = super.onTouchEvent(paramMotionEvent);
        }
        return flag;
    }

    public interface DrawableClickListener {

        void onTextClick(View paramDrawableTextView2);

        void onDrawableClick(View paramDrawableTextView2);

    }
}
