/*
 * Draws a text watermark as the view's background; the constructors set no background, so nothing
 * shows until setWatermarkText is called.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.lsy.base.R;

/**
 * 水印View
 */

public class WatermarkView extends View {


    public WatermarkView(Context context) {
        this(context, null, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWatermarkText(String text){

        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // getDimension returns pixels as a float, and the cast drops any fraction before the size
        // goes to the drawable along with the text, which is never null.
        int textSize = (int) getResources().getDimension(R.dimen.public_text_size_24px);
        setBackgroundDrawable(new WatermarkDrawable(text, textSize));
    }


}
