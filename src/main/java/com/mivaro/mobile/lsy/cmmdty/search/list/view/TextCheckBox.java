/*
 * Compound control of a text label and a checkbox inflated into a RelativeLayout. The constructor
 * inflates the children first, then reads XML attributes for the label text, the checkbox
 * background (a default selector if unset) and checkbox visibility (hidden unless enabled).
 * Checking the box turns the label to the style's checked color and unchecking turns it grey, so
 * setChecked drives both parts.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;

/**
 * description: 文字与勾选框组合控件
 */
public class TextCheckBox extends RelativeLayout {
    private CheckBox checkBox;
    private TextView textView;

    public TextCheckBox(Context context) {
        this(context, null);
    }

    public TextCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before the attributes are read, since it assigns textView and checkBox which
        // the attribute code uses.
        initViews();

        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.lsy_search_textCheckBox);
        String name = mTypedArray.getString(R.styleable.lsy_search_textCheckBox_lsy_search_text_name);
        textView.setText(name);
        // Without the background attribute the checkbox uses the default selector drawable.
        int checkBoxBG = mTypedArray.getResourceId(R.styleable.lsy_search_textCheckBox_lsy_search_checkbox_bg, R.drawable.lsy_search_discount_down_box_selector);
        checkBox.setBackgroundResource(checkBoxBG);
        // The visibility attribute defaults to false, so the checkbox is GONE unless the XML
        // enables it.
        if (mTypedArray.getBoolean(R.styleable.lsy_search_textCheckBox_lsy_search_isShowCheckBox, false)) {
            checkBox.setVisibility(View.VISIBLE);//默认为false，不显示
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The TypedArray must be recycled once all values are read; no attribute reads may follow
        // this.
        mTypedArray.recycle();
    }


    private void initViews() {
        View.inflate(getContext(), R.layout.lsy_search_text_checkbox_layout, this);
        textView = (TextView) findViewById(R.id.tabtxt);
        // The checked color is read once when the view is inflated and captured by the listener,
        // so a later style change does not reach an existing control.
        final int color = new ListLayoutConfig().getStyle().getCheckedTextColor(getContext());
        checkBox = (CheckBox) findViewById(R.id.tab_check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    textView.setTextColor(color);
                } else {
                    // Unchecked state always uses the fixed grey color resource, not a style
                    // value.
                    textView.setTextColor(getContext().getResources().getColor(R.color.pub_color_666666));
                }
            }
        });
    }

    /**
     * The label color only updates when the state actually changes, because the checkbox fires its
     * listener only on a change; until the first change the label keeps its layout color.
     */
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Overrides the background chosen from XML or the default selector.
     */
    public void setCheckBoxBackground(int checkBoxBG) {
        checkBox.setBackgroundResource(checkBoxBG);
    }
}
