package com.mivaro.mobile.lsy.base.util.watermark;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * The background of a price: the watermark text tiled behind the digits, so that a copied
 * price carries where it was seen.
 */
public class PriceCoverLayer extends Drawable {
    private final WatermarkDrawable watermark;

    public PriceCoverLayer(WatermarkDrawable watermark) {
        this.watermark = watermark;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        watermark.setBounds(getBounds());
        watermark.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
