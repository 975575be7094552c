/*
 * Builds its wheels as NumberPickers in a new AlertDialog on each call to show, starting them from
 * a shared Calendar that setTime fills. In YEAR_MONTH_DAY mode three wheels pick year, month and
 * day, and the day wheel's maximum follows the chosen month's length; in HOURS_MINS mode two
 * wheels pick hour and minute. Confirming writes the wheel values back into that Calendar and
 * hands its time to the listener, so the next show starts on the last confirmed date. Cyclic,
 * cancelable and the submit colour apply to dialogs built after they are set.
 */
package com.mivaro.mobile.lsy.order.custom.wheelview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker of year, month and day wheels (or hour and minute wheels) in a dialog; the confirm
 * button hands the chosen day or time to the listener.
 */
public class TimePickerView {

    /** The wheels that the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    /** Told the date that the confirm button chose. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The year wheel's range is relative to the current year, not to the set date: in a year Y it
     * spans Y-20 to Y+10, and a set year outside that is clamped by wheel.
     */
    private static final int YEARS_BACK = 20;
    private static final int YEARS_AHEAD = 10;

    private final Context context;
    private final Type type;
    /**
     * Starts at the current moment and keeps the set or last confirmed date between shows.
     */
    private final Calendar calendar = Calendar.getInstance();
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;
    /**
     * Replaced on each show, so isShowing looks only at the latest dialog.
     */
    private AlertDialog dialog;
    private int submitColor;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    /** The confirm button's text colour; 0 keeps the dialog's own. */
    public void setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** The date that the wheels start on; null keeps the last one. */
    public void setTime(Date date) {
        if (date != null) {
            calendar.setTime(date);
        }
    }

    public void show() {
        if (type == Type.HOURS_MINS) {
            showHoursMins();
            return;
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final NumberPicker year = wheel(thisYear - YEARS_BACK, thisYear + YEARS_AHEAD, calendar.get(Calendar.YEAR));
        // Calendar months run from 0 to 11 and the wheel from 1 to 12, hence the +1 here and the
        // -1 when reading back.
        final NumberPicker month = wheel(1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day wheel starts with the set month's length as its maximum.
        final NumberPicker day = wheel(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Day 1 of a cleared Calendar is used so the month length does not depend on the
                // day already chosen; e.g. picking month 2 in a leap year gives 29, and
                // NumberPicker lowers a higher day to the new maximum.
                Calendar first = Calendar.getInstance();
                first.clear();
                first.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Equal weights split the row evenly among the wheels.
        for (NumberPicker wheel : new NumberPicker[]{year, month, day}) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context).setView(row).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing first zeroes the time fields, so the date handed on is at
                        // midnight of the chosen day.
                        calendar.clear();
                        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
                        if (listener != null) {
                            listener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Called after show(), because the dialog's buttons exist only once it is shown.
        applySubmitColor();
    }

    /** Hour and minute wheels; the confirm button hands on the chosen time of the set day. */
    private void showHoursMins() {
        final NumberPicker hour = wheel(0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(0, 59, calendar.get(Calendar.MINUTE));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker wheel : new NumberPicker[]{hour, minute}) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context).setView(row).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only hour, minute and second change, so the date part stays that of the
                        // set or last confirmed date.
                        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
                        calendar.set(Calendar.MINUTE, minute.getValue());
                        calendar.set(Calendar.SECOND, 0);
                        if (listener != null) {
                            listener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        applySubmitColor();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Clamps the start value into range; e.g. a set year 50 years back starts the wheel on its
        // lowest year.
        wheel.setValue(Math.max(min, Math.min(max, value)));
        // With cyclic on, scrolling past either end wraps around to the other.
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }

    private void applySubmitColor() {
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
    }
}
