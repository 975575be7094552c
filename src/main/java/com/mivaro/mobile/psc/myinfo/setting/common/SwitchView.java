/*
 * Keeps one boolean, opened, that decides the track colour and the knob side. updateSwitchState
 * sets it and redraws, setOpened does that and then calls the listener, and a tap calls the
 * listener alone. The view asks for 52 by 32 dp unless its parent limits or fixes the size.
 */
package com.mivaro.mobile.psc.myinfo.setting.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap only asks: the listener hears checked (when off) or unchecked (when on)
 * and moves the switch with updateSwitchState once the change is made.
 */
public class SwitchView extends View implements View.OnClickListener {

    public interface SwitchChangeListener {
        void onSwitchChecked(SwitchView switchView);

        void onSwitchUnchecked(SwitchView switchView);
    }

    private static final int COLOR_ON = 0xFFFF6600;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private SwitchChangeListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setSwitchChangeListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Sets the state and tells the listener, as a tap that is carried out would.
     */
    public void setOpened(boolean opened) {
        updateSwitchState(opened);
        // The state is set before the listener hears, so a listener that reads isOpened sees the
        // new value.
        notifyListener(opened);
    }

    /**
     * Shows the state without telling the listener.
     */
    public void updateSwitchState(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // Only the listener is told; with no listener set, a tap has no effect at all.
        notifyListener(!opened);
    }

    private void notifyListener(boolean open) {
        if (listener == null) {
            return;
        }
        if (open) {
            listener.onSwitchChecked(this);
        } else {
            listener.onSwitchUnchecked(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size scales with density: at density 2 this asks for 104 by 64 pixels, which
        // resolveSize then fits to the parent's spec.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // The track is at most 1.6 times as wide as it is tall and sits at the right edge: a 200
        // by 64 view draws a track 102.4 wide starting at x 97.6.
        float width = Math.min(getWidth(), height * 1.6f);
        float left = getWidth() - width;
        track.set(left, 0, getWidth(), height);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob's radius is 2 px less than half the height, leaving a rim of track around it.
        // Its centre sits half a height in from the right edge when on, and from the track's left
        // end when off.
        float radius = height / 2 - 2;
        canvas.drawCircle(opened ? getWidth() - height / 2 : left + height / 2, height / 2, radius, paint);
    }
}
