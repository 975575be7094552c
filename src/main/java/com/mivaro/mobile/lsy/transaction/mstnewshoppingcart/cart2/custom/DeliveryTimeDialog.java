/*
 * Two-wheel picker for a date and one of its time ranges. setDates or setTimes fills the parallel
 * lists dateNames and dateTimes, then showTimes builds the labels for the chosen date and moves
 * the time wheel to the matching start time. Turning the date wheel rebuilds the time wheel.
 * report reads both wheel positions back into these lists, calls the listener only when the chosen
 * date has at least one range, and always dismisses. Fill the dates before showing, since empty
 * lists report nothing.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryDateBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryTimeBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.adapter.NewInstallExpandableAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.lib.WheelView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a delivery or install time on two wheels: the dates, and the time ranges of the chosen
 * date ("start-end"). The choice goes to the listener as date, start and end time, on confirm,
 * or at once on a wheel turn when auto-dismiss is on; the dialog then closes.
 */
public class DeliveryTimeDialog extends Dialog implements View.OnClickListener {
    private final WheelView dateWheel;
    private final WheelView timeWheel;
    /**
     * dateNames and dateTimes are parallel: entry i of each belongs to the same date, and both are
     * cleared and refilled together.
     */
    private final List<String> dateNames = new ArrayList<>();
    private final List<List<DeliveryTimeBean>> dateTimes = new ArrayList<>();
    private final List<String> timeNames = new ArrayList<>();
    private boolean autoDismiss;
    private OnSelectListener listener;

    public DeliveryTimeDialog(Context context) {
        super(context);
        setContentView(R.layout.lsy_transaction_mst_dialog_delivery_time);
        dateWheel = (WheelView) findViewById(R.id.date);
        timeWheel = (WheelView) findViewById(R.id.time);
        findViewById(R.id.tv_time_confirm).setOnClickListener(this);
        findViewById(R.id.tv_time_cancel).setOnClickListener(this);
        dateWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Passing null as the time leaves the time wheel on its first range, because
                // equals(null) never matches a start time.
                showTimes(index, null);
                selected();
            }
        });
        timeWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected();
            }
        });
    }

    /**
     * The dates and their time ranges, starting on the given date and start time where they are
     * among them.
     */
    public void setDates(List<DeliveryDateBean> dates, String date, String time) {
        dateNames.clear();
        dateTimes.clear();
        int dateIndex = 0;
        for (DeliveryDateBean bean : dates) {
            // If the date appears more than once, the last match wins; with no match the wheel
            // starts at index 0.
            if (bean.getDate() != null && bean.getDate().equals(date)) {
                dateIndex = dateNames.size();
            }
            dateNames.add(bean.getDate());
            // A null time list is swapped for an empty one so showTimes can iterate it without a
            // null check.
            dateTimes.add(bean.getTimes() == null ? new ArrayList<DeliveryTimeBean>() : bean.getTimes());
        }
        dateWheel.setAdapter(new NewInstallExpandableAdapter<>(dateNames, dateNames.size()));
        dateWheel.setCurrentItem(dateIndex);
        showTimes(dateIndex, time);
    }

    /**
     * The time ranges of one date, starting on the given start time where it is among them.
     */
    public void setTimes(List<DeliveryTimeBean> times, String date, String time) {
        dateNames.clear();
        dateTimes.clear();
        dateNames.add(date);
        dateTimes.add(times);
        dateWheel.setAdapter(new NewInstallExpandableAdapter<>(dateNames, 1));
        dateWheel.setCurrentItem(0);
        showTimes(0, time);
    }

    private void showTimes(int dateIndex, String time) {
        timeNames.clear();
        int timeIndex = 0;
        // An index past the end of dateTimes, as before any dates are set, gives an empty time
        // wheel.
        for (DeliveryTimeBean bean : dateIndex < dateTimes.size() ? dateTimes.get(dateIndex) : new ArrayList<DeliveryTimeBean>()) {
            if (bean.getStartTime() != null && bean.getStartTime().equals(time)) {
                timeIndex = timeNames.size();
            }
            // The label joins start and end with a hyphen: 09:00 and 12:00 give 09:00-12:00, and a
            // null end shows as null.
            timeNames.add(bean.getStartTime() + "-" + bean.getEndTime());
        }
        timeWheel.setAdapter(new NewInstallExpandableAdapter<>(timeNames, timeNames.size()));
        timeWheel.setCurrentItem(timeIndex);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    private void selected() {
        // Without auto-dismiss, a wheel turn only moves the selection, and the confirm button
        // reports it.
        if (autoDismiss) {
            report();
        }
    }

    private void report() {
        int dateIndex = dateWheel.getValue();
        // Empty dateTimes means no dates were set, so nothing is reported; setTimes can store a
        // null list, and the null check below covers it.
        List<DeliveryTimeBean> times = dateTimes.isEmpty() ? null : dateTimes.get(dateIndex);
        if (listener != null && times != null && !times.isEmpty()) {
            // The time wheel index is used directly on this date's list, which holds because
            // showTimes built the wheel from the same list.
            DeliveryTimeBean time = times.get(timeWheel.getValue());
            listener.onSelect(dateNames.get(dateIndex), time.getStartTime(), time.getEndTime());
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time_confirm) {
            report();
        } else {
            // Cancel, or any other clicked view, closes the dialog without reporting.
            dismiss();
        }
    }

    public interface OnSelectListener {
        void onSelect(String date, String startTime, String endTime);
    }
}
