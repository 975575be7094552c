/*
 * Fills two linked picker wheels, one of dates and one of the times for the chosen date, from a
 * list of slots. It keeps the chosen date, time and, for nested slots, time id in fields that
 * callers read through the getters. A bind method must run before setWheelsEnabled, because the
 * wheels are looked up from the root view only while binding. Each bind builds a date name list
 * and a time name list that its two listeners share. Picking a date refills the time list in place
 * and resets the time wheel to its first row, while picking a time only updates the selection.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DateSlot;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.TimeSlot;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.adapter.NewInstallExpandableAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.lib.WheelView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装日期两级数据的工具类
 */

public class DateTimeWheelBinder {
    /**
     * Hook read by every PatchProxy.proxy call in this class; when a patch claims a method, that
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private WheelView dateWheel;
    private WheelView timeWheel;
    private String selectedTime;
    private String selectedTimeId;
    private String selectedDate;
    /**
     * Positions used by bindNestedDateTime and its listeners and kept across its calls;
     * bindSimpleDateTime uses local positions instead.
     */
    int dateIndex = 0;
    int timeIndex = 0;
    private View rootView;

    /**
     * Only stores the view; the wheels are not looked up until a bind method runs.
     */
    public DateTimeWheelBinder(View view) {
        this.rootView = view;
        setRootView(rootView);
    }

    /**
     * Turns wrap-around scrolling on or off for both wheels; it dereferences dateWheel and
     * timeWheel, so it must come after a bind call.
     */
    public void setWheelsEnabled(boolean b) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 23485, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        dateWheel.setCyclic(b);
        timeWheel.setCyclic(b);
    }

    public void setRootView(View view) {
        this.rootView = view;

    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public String getSelectedTimeId() {
        return selectedTimeId;
    }

    /**
     * Null entries are skipped, so positions in dateNames and shownSlots match each other but not
     * dateSlots. At least one non-null slot is needed, because the first shown slot's times are
     * read even when no date matches.
     */
    public void bindSimpleDateTime(final List<DateSlot> dateSlots, String requiredArriveDate, String arriveTime) {
        if (PatchProxy.proxy(new Object[]{dateSlots, requiredArriveDate, arriveTime}, this, patchRedirect, false, 23486, new Class[]{List.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        final List<String> dateNames = new ArrayList<>();
        final List<String> timeNames = new ArrayList<>();

        final List<DateSlot> shownSlots = new ArrayList<>();
        int finalPosition = 0;
        for (int j = 0; j < dateSlots.size(); j++) {
            if (dateSlots.get(j) != null) {
                dateNames.add(dateSlots.get(j).getDate());
                shownSlots.add(dateSlots.get(j));
                // There is no break, so with duplicate dates the last match wins: dates [A, B, A]
                // with required date A give position 2.
                if (CollectionUtils.isNotEmpty(requiredArriveDate) && requiredArriveDate.equals(dateSlots.get(j).getDate())) {
                    finalPosition = dateNames.size() - 1;
                }
            }
        }

        // Times come only from the preselected date; an empty time list for that slot makes
        // timeNames.get below throw.
        timeNames.addAll(shownSlots.get(finalPosition).getTimeList());
        int finalTimePosition = 0;
        // A missing or unmatched arriveTime leaves finalTimePosition at 0, so the first time row
        // is selected.
        for (int j = 0; j < timeNames.size(); j++) {
            if (CollectionUtils.isNotEmpty(arriveTime) && arriveTime.equals(timeNames.get(j))) {
                finalTimePosition = j;
            }
        }

        dateWheel = (WheelView) rootView.findViewById(R.id.date);
        dateWheel.setLabel("");
        dateWheel.setAdapter(new NewInstallExpandableAdapter<>(dateNames, dateNames.size()));
        dateWheel.setCurrentItem(finalPosition);
        // Set at bind time so the getters return the preselected date before the user scrolls.
        selectedDate = dateNames.get(finalPosition);
        dateWheel.setTextSize(15.0f);
        timeWheel = (WheelView) rootView.findViewById(R.id.time);
        timeWheel.setLabel("");
        selectedTime = timeNames.get(finalTimePosition);
        timeWheel.setAdapter(new NewInstallExpandableAdapter<>(timeNames, timeNames.size()));
        timeWheel.setCurrentItem(finalTimePosition);

        // Both listeners capture the same timeNames instance, so clearing and refilling it here
        // lets timeListener read the new date's times by index.
        OnItemSelectedListener dateListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int localNum) {
                if (PatchProxy.proxy(new Object[]{localNum}, this, patchRedirect, false, 23488, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                selectedDate = dateNames.get(localNum);
                timeNames.clear();
                timeNames.addAll(shownSlots.get(localNum).getTimeList());
                timeWheel.setAdapter(new NewInstallExpandableAdapter<>(timeNames,
                        timeNames.size()));
                // The time wheel goes back to the first row on every date change; selectedTime
                // follows it.
                timeWheel.setCurrentItem(0);
                selectedTime = timeNames.isEmpty() ? null : timeNames.get(0);
            }
        };
        OnItemSelectedListener timeListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int localNum) {
                if (PatchProxy.proxy(new Object[]{new Integer(localNum)}, this, patchRedirect, false, 23489, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                // localNum indexes the current timeNames, which the date listener keeps in step
                // with the time wheel's adapter.
                selectedTime = timeNames.get(localNum);
            }
        };
        dateWheel.setOnItemSelectedListener(dateListener);
        timeWheel.setOnItemSelectedListener(timeListener);
    }

    /**
     * Works like bindSimpleDateTime but also tracks selectedTimeId. One index reads both
     * getTimeList() and getTimeItems(), so both lists must be in the same order. When nothing
     * matches, dateIndex and timeIndex keep their values from any earlier call while they fit.
     */
    public void bindNestedDateTime(final List<TimeSlot> timeSlots, String requiredArriveDate, String arriveTime) {
        if (PatchProxy.proxy(new Object[]{timeSlots, requiredArriveDate, arriveTime}, this, patchRedirect, false, 23487, new Class[]{List.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        final List<String> dateNames = new ArrayList<>();
        final List<String> timeNames = new ArrayList<>();

        final List<TimeSlot> shownSlots = new ArrayList<>();
        // Same filtering as bindSimpleDateTime: null slots are dropped and dateIndex counts only
        // shown slots.
        for (int j = 0; j < timeSlots.size(); j++) {
            if (timeSlots.get(j) != null) {
                dateNames.add(timeSlots.get(j).getDate());
                shownSlots.add(timeSlots.get(j));
                if (CollectionUtils.isNotEmpty(requiredArriveDate) && requiredArriveDate.equals(timeSlots.get(j).getDate())) {
                    dateIndex = dateNames.size() - 1;
                }
            }
        }
        // Clamps a carried-over index that no longer fits: an index of 3 from an earlier call with
        // only 2 shown dates falls back to 0.
        if (dateIndex >= shownSlots.size())
            dateIndex = 0;
        timeNames.addAll(shownSlots.get(dateIndex).getTimeList());
        for (int j = 0; j < timeNames.size(); j++) {
            if (CollectionUtils.isNotEmpty(arriveTime) && arriveTime.equals(timeNames.get(j))) {
                timeIndex = j;
            }
        }
        // Same clamp for the time row: a kept timeIndex of 5 with 3 times for the chosen date
        // becomes 0.
        if (timeIndex >= timeNames.size())
            timeIndex = 0;
        dateWheel = (WheelView) rootView.findViewById(R.id.date);
        dateWheel.setLabel("");
        dateWheel.setAdapter(new NewInstallExpandableAdapter<>(dateNames, dateNames.size()));
        dateWheel.setCurrentItem(dateIndex);
        selectedDate = dateNames.get(dateIndex);
        dateWheel.setTextSize(15.0f);
        timeWheel = (WheelView) rootView.findViewById(R.id.time);
        timeWheel.setLabel("");
        selectedTime = timeNames.get(timeIndex);
        // Each slot needs at least as many time items as time names, or this lookup by timeIndex
        // throws.
        selectedTimeId = shownSlots.get(dateIndex).getTimeItems().get(timeIndex).getId();
        timeWheel.setAdapter(new NewInstallExpandableAdapter<>(timeNames, timeNames.size()));
        timeWheel.setCurrentItem(timeIndex);

        OnItemSelectedListener dateListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int localNum) {
                if (PatchProxy.proxy(new Object[]{new Integer(localNum)}, this, patchRedirect, false, 23490, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }

                dateIndex = localNum;
                timeIndex = 0;
                // Reads shownSlots directly, so the id belongs to the new date's first item even
                // though timeNames is refilled only below; a date with no time items makes this
                // throw.
                selectedTimeId = shownSlots.get(dateIndex).getTimeItems().get(timeIndex).getId();
                selectedDate = dateNames.get(localNum);
                timeNames.clear();
                timeNames.addAll(shownSlots.get(localNum).getTimeList());
                timeWheel.setAdapter(new NewInstallExpandableAdapter<>(timeNames,
                        timeNames.size()));
                timeWheel.setCurrentItem(0);
                selectedTime = timeNames.get(timeIndex);
            }
        };
        OnItemSelectedListener timeListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int localNum) {
                if (PatchProxy.proxy(new Object[]{new Integer(localNum)}, this, patchRedirect, false, 23491, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Stored so that the id lookup pairs the current dateIndex with this row.
                timeIndex = localNum;
                selectedTime = timeNames.get(localNum);
                selectedTimeId = shownSlots.get(dateIndex).getTimeItems().get(timeIndex).getId();
            }
        };
        dateWheel.setOnItemSelectedListener(dateListener);
        timeWheel.setOnItemSelectedListener(timeListener);
    }
}
