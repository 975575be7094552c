package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * The clear button of a rebind page's input: a tap empties the bound input and records the
 * page's click code.
 */
public class OneKeyDelImgView extends DelImgView {

    private String clickCode;

    public OneKeyDelImgView(Context context) {
        super(context);
    }

    public OneKeyDelImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindEditText(EditText editText, String clickCode) {
        setOperEditText(editText);
        this.clickCode = clickCode;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent(clickCode);
        super.onClick(v);
    }
}
