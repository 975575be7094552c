/*
 * Drives two NumberPickers as a linked date and time choice: setPickerData loads the parallel
 * lists and resets both wheels to index 0, setDefaultTime moves them to given values, the date
 * listener refills the time wheel, and every wheel update goes through fill.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom;

import android.view.View;
import android.widget.NumberPicker;

import com.mivaro.mobile.lsy.transaction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked wheels: a date, and the times offered on that date (timeOptions.get(i) belongs to
 * dateOptions.get(i)). Turning the date wheel refills the time wheel.
 */
public class WheelTimePicker {
    private final NumberPicker dateWheel;
    private final NumberPicker timeWheel;
    private List<String> dates = new ArrayList<>();
    private List<List<String>> times = new ArrayList<>();

    public WheelTimePicker(View view) {
        dateWheel = (NumberPicker) view.findViewById(R.id.wheel_date);
        timeWheel = (NumberPicker) view.findViewById(R.id.wheel_time);
        dateWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each newly chosen date always starts on its first time slot.
                fill(timeWheel, timesOf(newVal), 0);
            }
        });
    }

    public void setPickerData(ArrayList<String> dateOptions, ArrayList<List<String>> timeOptions) {
        dates = dateOptions == null ? new ArrayList<String>() : dateOptions;
        // Null becomes an empty list; times is copied, while dates keeps the caller's list.
        times = timeOptions == null ? new ArrayList<List<String>>() : new ArrayList<List<String>>(timeOptions);
        fill(dateWheel, dates, 0);
        fill(timeWheel, timesOf(0), 0);
    }

    public void setDefaultTime(String dateString, String timeString) {
        // An unknown date changes nothing; an unknown time selects the first slot, because max
        // turns the -1 from indexOf into 0.
        int date = dates.indexOf(dateString);
        if (date < 0) {
            return;
        }
        fill(dateWheel, dates, date);
        List<String> dayTimes = timesOf(date);
        fill(timeWheel, dayTimes, Math.max(0, dayTimes.indexOf(timeString)));
    }

    public void setCyclic(boolean cyclic) {
        dateWheel.setWrapSelectorWheel(cyclic);
        timeWheel.setWrapSelectorWheel(cyclic);
    }

    public String getSelectedDate() {
        return dates.isEmpty() ? "" : dates.get(dateWheel.getValue());
    }

    public String getSelectedTime() {
        List<String> dayTimes = timesOf(dateWheel.getValue());
        return dayTimes.isEmpty() ? "" : dayTimes.get(timeWheel.getValue());
    }

    private List<String> timesOf(int date) {
        // Missing or null entries give an empty list, so with 3 dates and only 2 time lists, date
        // 2 has no times.
        return date < times.size() && times.get(date) != null ? times.get(date) : new ArrayList<String>();
    }

    private static void fill(NumberPicker wheel, List<String> values, int selected) {
        // The old labels are cleared first so the range and the labels never disagree, for example
        // 5 labels under a range of 0..7.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        if (!values.isEmpty()) {
            wheel.setDisplayedValues(values.toArray(new String[0]));
        }
        // A selection past the end is clamped, so 5 on 3 values gives 2; an empty list leaves
        // position 0 unlabeled, and the getters then return empty strings.
        wheel.setValue(Math.min(selected, wheel.getMaxValue()));
    }
}
