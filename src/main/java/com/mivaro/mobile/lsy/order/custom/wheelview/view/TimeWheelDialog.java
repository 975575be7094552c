/*
 * Shows a dialog with two side-by-side wheels, one of days and one of the current day's time
 * slots, and reports the confirmed choice. setData supplies the days and an earlier choice, and
 * show builds fresh pickers each time it is called. Turning the day wheel refills the slot wheel.
 * On confirm, the chosen slot is written into that day's selectDuration before the same day object
 * goes to the listener. There is no cancel button, so dismissing the dialog notifies no one.
 */
package com.mivaro.mobile.lsy.order.custom.wheelview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery time picker of the repayment screen: a wheel of days and, beside it, a wheel of
 * that day's time slots. The confirm button hands the day, with the chosen slot in its
 * selectDuration, to the listener.
 */
public class TimeWheelDialog {

    /** Told the day (and its chosen slot) that the confirm button chose. */
    public interface OnTimeSelectListener {
        void onTimeSelected(OrderRepayInfo.PreTime selectedTime);
    }

    private final Context context;
    /**
     * Never null: it starts empty and setData swaps a null list for an empty one, so show can call
     * isEmpty safely.
     */
    private List<OrderRepayInfo.PreTime> times = new ArrayList<>();
    /**
     * The earlier choice, matched against times with indexOf (so by equals); its selectDuration
     * picks the starting slot.
     */
    private OrderRepayInfo.PreTime selected;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimeWheelDialog(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The days to choose from, and the day (with its slot) chosen before, or null. */
    public void setData(List<OrderRepayInfo.PreTime> times, OrderRepayInfo.PreTime selected) {
        this.times = times == null ? new ArrayList<OrderRepayInfo.PreTime>() : times;
        this.selected = selected;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // With no days there is nothing to pick, so no dialog appears and the listener is never
        // called.
        if (times.isEmpty()) {
            return;
        }
        final NumberPicker days = new NumberPicker(context);
        final NumberPicker slots = new NumberPicker(context);
        String[] dayNames = new String[times.size()];
        for (int i = 0; i < dayNames.length; i++) {
            dayNames[i] = times.get(i).getName();
        }
        days.setMinValue(0);
        days.setMaxValue(dayNames.length - 1);
        days.setDisplayedValues(dayNames);
        days.setWrapSelectorWheel(false);
        // indexOf gives -1 when selected is null or not in the list, and max turns that into 0.
        // For example, a stale selection opens on the first day.
        int dayIndex = Math.max(0, times.indexOf(selected));
        days.setValue(dayIndex);
        // Only the first fill uses the earlier slot. After that, each day change passes null so
        // the new day starts on its first slot.
        fillSlots(slots, times.get(dayIndex), selected == null ? null : selected.selectDuration);
        days.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSlots(slots, times.get(newVal), null);
            }
        });
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both wheels splits the row into two equal halves.
        row.addView(days, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(slots, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context).setView(row).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same PreTime instance held in times, and so in the list given to
                        // setData, is changed here. The caller's list therefore keeps the last
                        // confirmed slot.
                        OrderRepayInfo.PreTime day = times.get(days.getValue());
                        List<OrderRepayInfo.PreTimeDuration> durations = day.getTime();
                        // A day without slots shows one blank entry, and confirming it stores null
                        // rather than indexing an empty list.
                        day.selectDuration = durations == null || durations.isEmpty() ? null
                                : durations.get(slots.getValue());
                        if (listener != null) {
                            listener.onTimeSelected(day);
                        }
                    }
                })
                .show();
    }

    /**
     * Refills the slot wheel for one day and selects chosen, falling back to the first slot when
     * chosen is null or not found.
     */
    private static void fillSlots(NumberPicker slots, OrderRepayInfo.PreTime day,
                                  OrderRepayInfo.PreTimeDuration chosen) {
        List<OrderRepayInfo.PreTimeDuration> durations = day.getTime();
        // The old names are cleared before min and max change, so the wheel never pairs a short
        // names array with a wider range, which NumberPicker does not allow.
        slots.setDisplayedValues(null);
        slots.setMinValue(0);
        if (durations == null || durations.isEmpty()) {
            slots.setMaxValue(0);
            slots.setDisplayedValues(new String[]{""});
            return;
        }
        String[] names = new String[durations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = durations.get(i).getName();
        }
        slots.setMaxValue(names.length - 1);
        slots.setDisplayedValues(names);
        slots.setWrapSelectorWheel(false);
        // As with the days, indexOf -1 becomes 0, so a missing chosen slot selects the first one.
        slots.setValue(Math.max(0, durations.indexOf(chosen)));
    }
}
