/*
 * A bottom picker with two wheel columns for choosing an arrival slot. The constructor inflates
 * the layout into the base picker's content container and wraps the wheel view in a
 * WheelTimePicker. The caller supplies the column data through setItems and may register a
 * listener. On submit, the two selected strings go to the listener and the picker closes. Clicks
 * are routed by the tag strings set on the buttons.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.WheelTimePicker;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.wheelview.view.BasePickerView2;

import java.util.ArrayList;
import java.util.List;

public class ArrivalTimePickerDialog extends BasePickerView2 implements View.OnClickListener {
    private View submitButton;
    private View cancelButton;
    private TextView titleView;
    private TimeSelectListener listener;
    WheelTimePicker timePicker;

    public ArrivalTimePickerDialog(Context context) {
        super(context);
        // The layout must be inflated into contentContainer before the findViewById calls below,
        // because those views exist only after inflation.
        LayoutInflater.from(context).inflate(R.layout.pickerview_install_time, this.contentContainer);

        submitButton = findViewById(R.id.btnSubmit);
        // onClick branches on these tags, so any clicked view whose tag is not "cancel" is handled
        // as a submit.
        submitButton.setTag("submit");
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        View timePickerView = findViewById(R.id.timepicker);
        timePicker = new WheelTimePicker(timePickerView);
    }

    /**
     * Both lists go straight to the wheel picker, which holds the data that the selected values
     * are later read from.
     */
    public void setItems(ArrayList<String> items, ArrayList<List<String>> subItems) {
        timePicker.setPickerData(items, subItems);
    }

    public void setCyclic(boolean isCyclic) {
        timePicker.setCyclic(isCyclic);
    }


    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            dismissPicker();
        } else {
            if (listener != null) {
                // The listener is optional; without one, submit only dismisses. The selected date
                // arrives as the first argument and the selected time as the second.
                listener.onTimeSelected(timePicker.getSelectedDate(), timePicker.getSelectedTime());
            }
            dismissPicker();
        }
    }

    public void setListener(TimeSelectListener l) {
        this.listener = l;
    }

    public interface TimeSelectListener {
        void onTimeSelected(String time, String subTime);
    }
}
