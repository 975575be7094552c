/*
 * A bottom popup with a single wheel that lets the user pick one string from a caller-supplied
 * list, optionally starting at a given index. The wheel's change listener keeps selectedValue in
 * step with the wheel, and submit passes it to the OnPickedListener under the key "data" before
 * dismissing. Layout, transparent background, animation style and the wrapping ViewFlipper are set
 * up as in the address picker.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.rxdcommonsdk.R;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.TextWheelAdapter;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.WlWheelView;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.OnPickedListener;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.OnWheelChangedListener2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListPicker extends PopupWindow implements View.OnClickListener {
    List<String> items;
    OnPickedListener listener;
    private Context context;
    private WlWheelView wheel;
    private Button submitButton;
    private Button cancelButton;
    private TextView titleView;
    private String selectedValue;
    int initialIndex;
    private ViewFlipper flipper;

    private View contentView;

    public ListPicker(Context context,
                      List<String> items, OnPickedListener listener) {
        // Starts the wheel on the first item.
        this(context, items, 0, listener);
    }

    public ListPicker(
            Context context,
            List<String> items, int initialIndex, OnPickedListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        // Must be a valid index into items, which must be non-null, because initViews reads
        // items.get(initialIndex) directly.
        this.initialIndex = initialIndex;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.picker_rxd_normal, null);
        initViews(contentView);
    }



    private void initViews(View contentView) {

        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        wheel = (WlWheelView) contentView.findViewById(R.id.data_picker);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        wheel.setViewAdapter(new ItemWheelAdapter(items));
        // selectedValue is set directly from initialIndex so that a submit without any wheel
        // movement still returns the shown item, e.g. items ["A","B","C"] with initialIndex 1
        // returns "B".
        wheel.setCurrentItem(initialIndex);
        selectedValue = items.get(initialIndex);

        // This local listener shadows the OnPickedListener field; it only tracks the wheel, while
        // onClick still uses the field.
        OnWheelChangedListener2 listener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheelView, int oldValue, int newValue) {
                selectedValue = items.get(newValue);
            }
        };
        wheel.addChangingListener(listener);

        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        flipper.addView(contentView);
        flipper.setFlipInterval(100 *  60 * 1000);  //动画时间设置为一百分钟
        this.setContentView(flipper);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.picker_dialog_animation);
        this.update();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit returns the selection under "data"; cancel dismisses without calling the
        // listener.
        if (id == R.id.submit) {
            Map<String, String> result = new HashMap<String, String>();
            result.put("data", selectedValue);
            listener.onPicked(result);
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Shows the raw strings at text size 14; a null list reports zero items.
     */
    private class ItemWheelAdapter extends TextWheelAdapter {
        List<String> items;

        public ItemWheelAdapter(List<String> items) {
            super(ListPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
