/*
 * Combines a text label with a check box whose state drives the label's color. The label text, the
 * box background and whether the box shows come from XML attributes read in the constructor. After
 * that, setChecked, isChecked and setCheckBoxBackground act on the inner box.
 */
package com.mivaro.mobile.psc.commodity.list.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class TextCheckBox extends RelativeLayout {
    private TextView label;
    private CheckBox checkBox;

    public TextCheckBox(Context context) {
        this(context, null);
    }

    public TextCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Attributes are read by positions 0, 1 and 2, so this code depends on the order of the
        // entries declared in the textCheckBox styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.textCheckBox);
        String labelStr = typedArray.getString(0);
        label.setText(labelStr);
        int background = typedArray.getResourceId(1, R.drawable.discount_down_box_selector);
        checkBox.setBackgroundResource(background);
        // The box is hidden unless the attribute is set to true; a hidden box still keeps its
        // checked state.
        if (typedArray.getBoolean(2, false)) {
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(GONE);
        }
        // After recycle the TypedArray must not be read again.
        typedArray.recycle();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.text_checkbox_layout, this);
        label = (TextView) findViewById(R.id.tabtxt);
        checkBox = (CheckBox) findViewById(R.id.tab_check_box);
        // The listener runs only when the state changes, so the label keeps its layout color until
        // the first real change.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    label.setTextColor(getContext().getResources().getColor(R.color.pub_color_FF8A00));
                } else {
                    label.setTextColor(getContext().getResources().getColor(R.color.pub_color_666666));
                }
            }
        });
    }

    public void setChecked(boolean b) {
        checkBox.setChecked(b);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setCheckBoxBackground(int background) {
        checkBox.setBackgroundResource(background);
    }
}
