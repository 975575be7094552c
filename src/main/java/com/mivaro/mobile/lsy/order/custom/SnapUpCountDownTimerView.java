/*
 * Shows an HH:MM:SS countdown as six single-digit TextViews and lowers it by one second each
 * second. setTime splits its values into digits and writes them to the views. start schedules a
 * Timer whose task sends a Handler message every second, so tick runs on the handler's thread,
 * where the views can be changed. tick reads the digits back from the TextViews and borrows from
 * seconds up to hours; when the borrow runs through all six digits it posts a GetStoreEvent with
 * storeId, stops the timer and writes 00:00:00. setTime must run before start, because tick parses
 * the views' current text as integers.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢购-倒计时组件
 */
@SuppressLint("HandlerLeak")
public class SnapUpCountDownTimerView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private TextView hourDecadeView;
    private TextView hourUnitView;
    private TextView minDecadeView;
    private TextView minUnitView;
    private TextView secDecadeView;
    private TextView secUnitView;

    /**
     * These digit fields are written only by setTime; tick works on the TextView text, so after
     * ticking they no longer match the display.
     */
    private int hourDecade;
    private int hourUnit;
    private int minDecade;
    private int minUnit;
    private int secDecade;
    private int secUnit;

    /**
     * Sent as a decimal string in the event posted when the countdown ends.
     */
    private int storeId;

    public SnapUpCountDownTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this layout's children.
        View view = inflater.inflate(R.layout.lsy_order_view_countdowntimer, this, true);
        hourDecadeView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check stops a second Timer from starting; stop sets the field back to null so
        // start can schedule again.
        if (timer == null) {
            timer = new Timer();
            // The initial delay is 0, so the first tick happens right away: after setTime(0, 1,
            // 0), start shows 00:00:59 at once.
            timer.schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16236, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Timer runs tasks on its own background thread, so the view update is sent
                    // through the handler instead of being done here.
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timer != null) {
            // cancel stops further runs, but a message already sent to the handler is still
            // delivered to tick.
            timer.cancel();
            timer = null;
        }
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    private Timer timer;

    public void setTime(int hours, int minutes, int seconds) {
        // Accepts only 0..98 hours and 0..59 minutes and seconds; any other value returns early
        // and leaves the display as it was.
        if (PatchProxy.proxy(new Object[]{new Integer(hours), new Integer(minutes), new Integer(seconds)}, this, changeQuickRedirect, false, 16230, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || hours >= 99 || minutes >= 60 || seconds >= 60 || hours < 0 || minutes < 0 || seconds < 0) {
            return;
        }
        // Splits each value into tens and units, e.g. 45 minutes gives minDecade 4 and minUnit 5.
        hourDecade = hours / 10;
        hourUnit = hours - hourDecade * 10;
        minDecade = minutes / 10;
        minUnit = minutes - minDecade * 10;
        secDecade = seconds / 10;
        secUnit = seconds - secDecade * 10;
        // Each digit is turned into a String, because setText with an int would treat it as a
        // resource id.
        hourDecadeView.setText(hourDecade + "");
        hourUnitView.setText(hourUnit + "");
        minDecadeView.setText(minDecade + "");
        minUnitView.setText(minUnit + "");
        secDecadeView.setText(secDecade + "");
        secUnitView.setText(secUnit + "");
    }

    private void tick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each helper returns true only when its digit wrapped below zero, so the next higher
        // digit is lowered; the first digit that does not wrap ends the tick. From 01:00:00 this
        // gives 00:59:59.
        if (!decrementUnitDigit(secUnitView)) {
            return;
        }
        if (!decrementTensDigit(secDecadeView)) {
            return;
        }
        if (!decrementUnitDigit(minUnitView)) {
            return;
        }
        if (!decrementTensDigit(minDecadeView)) {
            return;
        }
        if (!decrementUnitDigit(hourUnitView)) {
            return;
        }
        if (!decrementTensDigit(hourDecadeView)) {
            return;
        }
        // Reached only when all six digits wrapped, i.e. one tick after the display showed
        // 00:00:00; the wrapped 59:59-style digits are then overwritten by setTime(0, 0, 0).
        postStoreEvent();
        stop();
        setTime(0, 0, 0);
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that creates this view,
     * because this field is initialized during construction.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16235, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            tick();
        }
    };

    private void postStoreEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both values are passed as strings, with the storeId converted from int.
        EventBusProvider.postEvent(new GetStoreEvent("2", storeId + ""));
    }

    private boolean decrementTensDigit(TextView textView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16233, new Class[]{TextView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Integer.valueOf throws NumberFormatException if the text is not a number, for example if
        // the layout's own text is still shown when tick runs before setTime.
        int parseInt = Integer.valueOf(textView.getText().toString()).intValue() - 1;
        if (parseInt < 0) {
            // Tens digits of minutes and seconds wrap from 0 to 5, since they range 0..5; the hour
            // tens digit takes the same rule.
            textView.setText(new StringBuilder().append(5).append("").toString());
            return true;
        }
        textView.setText(parseInt + "");
        return false;
    }

    private boolean decrementUnitDigit(TextView textView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16234, new Class[]{TextView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int parseInt = Integer.valueOf(textView.getText().toString()).intValue() - 1;
        if (parseInt < 0) {
            // Units digits wrap from 0 to 9 and report the borrow to the caller.
            textView.setText(new StringBuilder().append(9).append("").toString());
            return true;
        }
        textView.setText(parseInt + "");
        return false;
    }
}
