package com.mivaro.mobile.lsy.base.util.watermark;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.lsy.base.R;

/**
 * A one-line strip of the watermark text (store code and phone digits), shown under a price
 * block where a price is hidden, so that a copy of the screen still tells where it was seen.
 */
public class EncryptionLineView extends WatermarkView {

    public EncryptionLineView(Context context) {
        this(context, null);
    }

    public EncryptionLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWatermarkText(WatermarkUtils.getWatermarkText());
        // One text line high: twice the watermark text size.
        setMinimumHeight(2 * (int) getResources().getDimension(R.dimen.public_text_size_24px));
    }
}
