package com.mivaro.mobile.lsy.base.util.watermark;

import android.content.Context;
import android.widget.TextView;

/**
 * The watermark of most devices: a faint text colour that the screen still shows.
 */
public class DefaultWatermarkFactory {

    /** The colour of the watermark text; 0 keeps the drawable's own default. */
    protected int textColor() {
        return 0;
    }

    /** A price's cover: the watermark text in the price's own size. */
    public PriceCoverLayer createPriceCoverLayer(TextView priceView) {
        int textSize = Math.max(1, (int) (priceView.getTextSize() / 2));
        WatermarkDrawable drawable = new WatermarkDrawable.WatermarkDrawableBuilder()
                .setText(WatermarkUtils.getWatermarkText()).setTextSize(textSize).setTextColor(textColor())
                .setRowSpacingFactor(1f).build();
        return new PriceCoverLayer(drawable);
    }

    public WatermarkView createWatermarkView(Context context, String waterMarkTxt) {
        WatermarkView view = new WatermarkView(context);
        view.setWatermarkText(waterMarkTxt);
        return view;
    }
}
