package com.mivaro.mobile.lsy.base.util.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.mivaro.mobile.lsy.base.R;

/**
 * A view's background in its colour, with the watermark text laid over it in a second colour
 * that only just stands out.
 */
public class WatermarkBackgroundDrawable extends Drawable {
    /** The alpha of the text colour: low enough that the text stays in the background. */
    private static final int TEXT_ALPHA = 0x19;
    private final int backgroundColor;
    private final WatermarkDrawable watermark;

    public WatermarkBackgroundDrawable(Context context, String text, @ColorInt int backgroundColor,
                                       @ColorInt int textColor) {
        this.backgroundColor = backgroundColor;
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px);
        int faint = (textColor & 0x00FFFFFF) | (TEXT_ALPHA << 24);
        watermark = new WatermarkDrawable.WatermarkDrawableBuilder().setText(text).setTextSize(textSize)
                .setTextColor(faint).build();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(backgroundColor);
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
        return PixelFormat.OPAQUE;
    }
}
