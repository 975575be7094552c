package com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The bar under the selected tab of a {@link ScrollIndicatorView}: one colour, a height in dp.
 */
public class TabColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public TabColorBar(Context context, ScrollIndicatorView indicator, int color, int heightDp) {
        paint.setColor(color);
        height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
        indicator.setColorBar(this);
    }

    /** Draws the bar from left to right at the bottom of a view of the given height. */
    void draw(Canvas canvas, float left, float right, int viewHeight) {
        canvas.drawRect(left, viewHeight - height, right, viewHeight, paint);
    }
}
