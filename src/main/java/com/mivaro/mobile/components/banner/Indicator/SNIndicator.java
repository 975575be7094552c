/*
 * Shows a horizontal row of small rounded dots that marks which banner page is visible.
 * setIndicatorCount rebuilds the dots, all in the unselected color, and makes the first one
 * current. setCurrentItem wraps a page position onto a dot, turns the old current dot back to the
 * unselected color and paints the new one in the selected color. Both colors come from resources
 * at construction, and setBackColor can replace them. init and both interface methods run their
 * body only when PatchProxy.proxy reports the call as not supported.
 */
package com.mivaro.mobile.components.banner.Indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.R;
import com.mivaro.service.ebuy.utils.DimenUtils;

public class SNIndicator extends LinearLayout implements ISNIndicator {

    /**
     * Passed into every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dot count from the last setIndicatorCount call, used as the divisor when wrapping positions;
     * zero means positions are not wrapped.
     */
    private int count = 0;
    /**
     * Dot last marked as current, so the next setCurrentItem can restore its unselected color.
     */
    private View current;
    private int selectColor;
    private int unSelectColor;

    public SNIndicator(Context context) {
        super(context);
        this.init();
    }

    public SNIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SNIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 859, new Class[0], Void.TYPE).isSupported) {
            // Horizontal, so the dots line up side by side.
            this.setOrientation(LinearLayout.HORIZONTAL);
            // Resource colors are defaults that setBackColor may later override.
            this.unSelectColor = this.getResources().getColor(R.color.sn_c_banner_unselect);
            this.selectColor = this.getResources().getColor(R.color.sn_c_banner_select);
        }
    }

    /**
     * A value of zero is ignored and the earlier color is kept. Dots already drawn keep
     * their color until they are recolored.
     */
    public final void setBackColor(@ColorInt int unSelectColor, @ColorInt int selectColor) {
        if (unSelectColor != 0) {
            this.unSelectColor = unSelectColor;
        }

        if (selectColor != 0) {
            this.selectColor = selectColor;
        }

    }

    @Override
    public void setCurrentItem(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 861, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Wrap the position so looping banners map onto the indicator dots
            int index = 0;
            if (this.count != 0) {
                // With 3 dots and position 7, 7 % 3 = 1, so the second dot is highlighted.
                index = position % this.count;
            }

            // The cast holds because setIndicatorCount gives every dot a GradientDrawable
            // background.
            if (this.current != null) {
                ((GradientDrawable)this.current.getBackground()).setColor(this.unSelectColor);
            }

            this.current = this.getChildAt(index);
            // With no dots, getChildAt returns null and nothing is highlighted.
            if (this.current != null) {
                ((GradientDrawable)this.current.getBackground()).setColor(this.selectColor);
            }

        }
    }

    @Override
    public void setIndicatorCount(int count) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 860, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.count = count;
            // Drops the reference to a dot that removeAllViews is about to detach; it stays null
            // when count is zero or negative.
            this.current = null;
            this.removeAllViews();
            // One shared params object sizes every dot at 4.5dp wide and 3dp tall, with a 2dp left
            // margin.
            LayoutParams params = new LayoutParams(DimenUtils.dip2px(this.getContext(), 4.5F), DimenUtils.dip2px(this.getContext(), 3.0F));
            params.setMargins(DimenUtils.dip2px(this.getContext(), 2.0F), 0, 0, 0);

            for(int i = 0; i < count; ++i) {
                View view = new View(this.getContext());
                GradientDrawable drawable = new GradientDrawable();
                // The corner radius is in pixels, not dp.
                drawable.setCornerRadius(9.0F);
                drawable.setColor(this.unSelectColor);
                view.setBackgroundDrawable(drawable);
                this.addView(view, params);
                // The first dot becomes current but keeps the unselected color until
                // setCurrentItem is called.
                if (i == 0) {
                    this.current = view;
                }
            }

        }
    }
}
