/*
 * Tiles the drawable's bounds with a repeated watermark string, turned by -30 degrees, in
 * staggered rows. The builder collects text, size, colours, spacing factors and a shadow switch.
 * The private constructor turns unset (zero) values into defaults and makes one Paint for the
 * text, plus a second Paint for the shadow copy only when the shadow is switched on. draw measures
 * the text once, then walks rows downward and lays text and shadow copies in pairs along each row
 * until x passes the right edge.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 水印背景
 */
public class WatermarkDrawable extends Drawable {
    /**
     * Static hook handed to PatchProxy.proxy in draw and build; when the returned result reports
     * isSupported, draw returns at once and build hands back the proxy's object instead of a new
     * instance.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final Paint textPaint;
    private final Paint shadowPaint;
    private String watermarkText = "";
    private int textSize;
    private float textGapFactor; // 文字横向间隔系数
    private float rowSpacingFactor; // 行间距系数
    /**
     * Multiplies the measured text width to give the gap after each shadow copy before the next
     * text copy in the same row.
     */
    private float columnGapFactor; // 列间隔系数

    /** The text in its size, with the default colours and spacing, and its faint shadow copy. */
    public WatermarkDrawable(String text, int textSize) {
        // Only text, size and the shadow switch are set here; colours and factors stay 0 in the
        // builder, so the private constructor supplies all of their defaults.
        this(new WatermarkDrawableBuilder().setText(text).setTextSize(textSize).setShadowEnabled(true));
    }

    private WatermarkDrawable(WatermarkDrawableBuilder builder) {
        watermarkText = builder.text;
        textSize = builder.textSize;
        int color = builder.textColor;
        // A colour of 0 counts as unset and is replaced by the default, so fully transparent black
        // cannot be chosen explicitly; the shadow colour follows the same rule.
        if (builder.textColor == 0) {
            color = Color.parseColor("#19000000");
        }
        int shadowColor = builder.shadowColor;
        if (builder.shadowColor == 0) {
            shadowColor = Color.parseColor("#02000000");
        }
        // Zero or negative factors fall back to the defaults of 1.5 for the text gap, 2 for row
        // spacing and 1.25 for the column gap.
        textGapFactor = builder.textGapFactor > 0 ? builder.textGapFactor : 1.5f;
        rowSpacingFactor = builder.rowSpacingFactor > 0 ? builder.rowSpacingFactor : 2f;
        columnGapFactor = builder.columnGapFactor > 0 ? builder.columnGapFactor : 1.25f;
        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // shadowPaint stays null when shadows are off, and draw then skips the shadow copy and
        // draws only the main text.
        if (builder.shadowEnabled) {
            shadowPaint = new Paint();
            shadowPaint.setColor(shadowColor);
            shadowPaint.setAntiAlias(true);
            shadowPaint.setTextSize(textSize);
        } else {
            shadowPaint = null;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, quickRedirect, false, 11281, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int boundWidth = getBounds().right - getBounds().left;
        int boundHeight = getBounds().bottom - getBounds().top;

        // save and restore bracket the rotation so the -30 degree turn does not carry over to
        // later drawing on the same canvas; the early return below restores too.
        canvas.save();
        canvas.rotate(-30F);// 旋转角度为-30度
        // 获取字体宽度
        float textWidth = textPaint.measureText(watermarkText);

        int row = 0;// 表示行
        int rowSpacing = (int) (rowSpacingFactor * textSize);// 每行间距
        // A row step of 0 or less would never advance positionY, and empty text measures 0 wide,
        // so both cases end here before any loop.
        if (rowSpacing <= 0 || textWidth <= 0) {
            canvas.restore();
            return;
        }
        double toRadians = Math.tan(Math.toRadians(30));// 计算正切角度
        // Rows run past the plain bounds height to cover the rotated area, e.g. width 1000 and
        // height 500 give 1000 × tan 30° ≈ 577, plus 500, so 1077.
        int diagonalLength = (int) (boundWidth * toRadians + boundHeight);// 绘制内容的对角线长度

        // 这里有旋转变换，y轴不从0开始，而是从负方向的某处开始
    
        for (int positionY = getBounds().top; positionY <= diagonalLength; positionY += rowSpacing) {
            // 开始坐标从当前行来判断是否需要偏移
            float positionX = -boundWidth + (row++ % 2) * textWidth; 
            // Example: textWidth 100 gives textGap 150 and columeGap 125, so the shadow lands 250
            // after each text copy, and the next text copy lands 225 after the shadow, 475 after
            // the previous text.
            int textGap = (int) (textGapFactor * textWidth);// 每行字体左右间隔
            int columeGap = (int) (columnGapFactor * textWidth);// 每列字体上下间隔
            // Each row starts one bounds width left of the origin; odd rows start textWidth
            // further right, so copies in neighbouring rows are staggered.
            while (positionX < boundWidth) {
                canvas.drawText(watermarkText, positionX, positionY, textPaint);
                float newX = positionX + (textGap + textWidth);
                if (shadowPaint != null) {
                    canvas.drawText(watermarkText, newX, positionY, shadowPaint);
                }
                positionX = newX + (columeGap + textWidth);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Collects options for the private constructor; each setter returns the builder for chaining,
     * and untouched fields stay 0 or false, which the constructor reads as "use the default"
     * (shadow off).
     */
    public static final class WatermarkDrawableBuilder {
        public static ChangeQuickRedirect quickRedirect;
        private String text = "";
        private int textSize;
        @ColorInt
        private int textColor;
        @ColorInt
        private int shadowColor;
        private boolean shadowEnabled;
        private float textGapFactor; // 文字横向间隔系数
        private float rowSpacingFactor; // 行间距系数
        private float columnGapFactor; // 列间隔系数

        public WatermarkDrawableBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WatermarkDrawableBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public WatermarkDrawableBuilder setTextGapFactor(float textGapFactor) {
            this.textGapFactor = textGapFactor;
            return this;
        }

        public WatermarkDrawableBuilder setRowSpacingFactor(float rowSpacingFactor) {
            this.rowSpacingFactor = rowSpacingFactor;
            return this;
        }

        public WatermarkDrawableBuilder setColumnGapFactor(float columnGapFactor) {
            this.columnGapFactor = columnGapFactor;
            return this;
        }

        public WatermarkDrawableBuilder setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public WatermarkDrawableBuilder setShadowColor(@ColorInt int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public WatermarkDrawableBuilder setShadowEnabled(boolean shadowEnabled) {
            this.shadowEnabled = shadowEnabled;
            return this;
        }

        /**
         * Each call without a proxy result creates a new drawable from the builder's current
         * values, so the builder can be reused after changing a setting.
         */
        public WatermarkDrawable build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11282, new Class[0], WatermarkDrawable.class);
            if (result.isSupported) {
                return (WatermarkDrawable) result.result;
            } else {
                return new WatermarkDrawable(this);
            }
        }
    }
}
