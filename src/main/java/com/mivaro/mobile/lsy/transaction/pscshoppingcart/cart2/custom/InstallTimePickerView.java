/*
 * A bottom picker that inflates a date-and-time wheel layout into the base view's content
 * container and passes the option data, default selection and cyclic mode straight to a
 * WheelTimePicker. On confirm it reports the wheel's selected date and time strings to the
 * registered listener, then dismisses; cancel dismisses without notifying. Each public setter
 * first offers the call to the Robust patch proxy and runs its own body only when no patch
 * supports it.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.wheelview.view.BasePickerView2;

import java.util.ArrayList;
import java.util.List;

public class InstallTimePickerView extends BasePickerView2 implements View.OnClickListener {


    public static ChangeQuickRedirect patchRedirect;
    WheelTimePicker timePicker;
    private TextView titleView;


    private View submitView;
    private View cancelView;

    private OnTimeSelectListener listener;


    public InstallTimePickerView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.lsy_transaction_pickerview_install_time, contentContainer);
        submitView = findViewById(R.id.btnSubmit);
        // onClick uses these tags to tell the two buttons apart.
        submitView.setTag("submit");
        cancelView = findViewById(R.id.btnCancel);
        cancelView.setTag("cancel");
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);

        View wheelPickerView = findViewById(R.id.timepicker);

        // All wheel state lives in this WheelTimePicker, and the view's setters only forward to
        // it.
        timePicker = new WheelTimePicker(wheelPickerView);


    }

    public void setPickerData(ArrayList<String> dataOptions, ArrayList<List<String>> timeOptions){
        if(!PatchProxy.proxy(new Object[]{dataOptions, timeOptions}, this, patchRedirect, false, 24777, new Class[]{ArrayList.class, ArrayList.class}, Void.TYPE).isSupported){
            timePicker.setPickerData(dataOptions, timeOptions);
        }
    }

    public void setDefaultTime(String dateString, String timeString){
        if(!PatchProxy.proxy(new Object[]{dateString, timeString}, this, patchRedirect, false, 24778, new Class[]{String.class, String.class}, Void.TYPE).isSupported){
            timePicker.setDefaultTime(dateString,timeString);
        }
    }

    public void setCyclic(boolean cyclic){
        // The boolean is boxed as a Byte of 1 or 0 in the proxy's argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if(!PatchProxy.proxy(new Object[]{new Byte(cyclic ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 24779, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
            timePicker.setCyclic(cyclic);
        }
    }


    @Override
    public void onClick(View v) {
        if(!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 24780, new Class[]{View.class}, Void.TYPE).isSupported){
            String tag = (String) v.getTag();
            if (tag.equals("cancel")) {
                dismissPicker();
            } else {
                if (listener != null) {
                    listener.onTimeSelect(timePicker.getSelectedDate(), timePicker.getSelectedTime());
                }
                dismissPicker();
            }
        }
    }

    /**
     * Shows or hides the picker's title label.
     */
    public void setLabelVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface  OnTimeSelectListener{
        void onTimeSelect(String dateString,String timeString);
    }


    /**
     * Replaces any previous listener; null stops selection callbacks without affecting dismissal.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
