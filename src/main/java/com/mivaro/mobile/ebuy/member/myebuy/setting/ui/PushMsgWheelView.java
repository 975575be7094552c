/*
 * A wheel picker used for push-message settings. It shows three visible items and has its own
 * paints, text sizes, colors and text layouts. The center highlight is drawn as two thin strips
 * above and below the middle item, not as a filled band. The selected value is not drawn on its
 * own. Background resources set on the view are ignored. All three constructors store the context
 * and then run the same setup, which picks the text sizes from that context.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.view.wheel.WheelView;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 推送消息中的自定义Wheel
 *
 */

public class PushMsgWheelView extends WheelView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read by the text-size getters, so it is assigned in each constructor before initWheel runs.
     */
    private Context context;

    public PushMsgWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWheel();
    }

    public PushMsgWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWheel();
    }

    public PushMsgWheelView(Context context) {
        super(context);
        this.context = context;
        initWheel();
    }

    private void initWheel() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5621, new Class[0], Void.TYPE).isSupported) {
            // Three visible items; getDesiredHeight scales with this count.
            setVisibleItems(3);
            initPaints();
            initBackground();
        }
    }

    // Paints

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A paint is created only if the base view has none yet; the items use 13 dip and the
        // selected value uses 18 dip.
        if (getItemsPaint() == null) {
            setItemsPaint(new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG));
            getItemsPaint().setTextSize(getNormalTextSize());
        }
        if (getValuePaint() == null) {
            setValuePaint(new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG));
            getValuePaint().setTextSize(getSelectedTextSize());
            // A small gray shadow offset 0.1 px downward, used only by the value paint.
            getValuePaint().setShadowLayer(0.1f, 0f, 0.1f, 0xFFC0C0C0);
        }
    }

    // Background

    @Override
    public void setBackgroundResource(int resId) {
    }

    private void initBackground() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This drawable is later drawn as both strips in drawCenterRect.
        setCenterDrawable(getContext().getResources().getDrawable(R.drawable.push_msg_wheel_val));
    }

    /**
     * Draws the center drawable as a line above and below the center item.
     *
     * @param canvas      the canvas for drawing
     */
    @Override
    public void drawCenterRect(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 5624, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both strips are placed around half an item height from the view's center. With height
        // 300 and item height 60, the upper strip covers y 116 to 120 and the lower covers y 187
        // to 191.
        int centerHeight = getHeight() / 2;
        int rectHeight = getItemHeight() / 2;
        getCenterDrawable().setBounds(0, centerHeight - rectHeight - 4, getWidth(), centerHeight - rectHeight);
        getCenterDrawable().draw(canvas);

        // The lower strip starts 7 px below the item edge, while the upper one ends right at it,
        // so the two strips are not mirror images.
        getCenterDrawable().setBounds(0, centerHeight + rectHeight + 7, getWidth(), centerHeight + rectHeight + 11);
        getCenterDrawable().draw(canvas);
    }

    /**
     * The value text is not drawn separately.
     *
     * @param canvas the canvas for drawing text
     */
    @Override
    public void drawValue(Canvas canvas) {
    }

    private int getNormalTextSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5625, new Class[0], Integer.TYPE);
        // Density-scaled from 13 dip using the stored context.
        return result.isSupported ? ((Integer) result.result).intValue() : DimenUtils.dip2px(context, 13);
    }

    private int getSelectedTextSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5626, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : DimenUtils.dip2px(context, 18);
    }

    @Override
    public int getItemsTextColor() {
        // Fixed colors replace whatever the base class would return for items and for the selected
        // value.
        return 0xFF909090;
    }

    @Override
    public int getValueTextColor() {
        return 0xFF353D44;
    }

    /**
     * Updates view data and view width.
     */
    @Override
    public void createLayouts(int width, int itemsWidth) {
        if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(itemsWidth)}, this, patchRedirect, false, 5627, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The items layout is rebuilt only when it is missing or wider than the new width;
            // otherwise the existing layout is widened in place. The alignment is ALIGN_OPPOSITE
            // when a label column exists, and centered when it does not.
            if (getItemsLayout() == null || getItemsLayout().getWidth() > width) {
                // In the StaticLayout arguments, 1 is the line-spacing multiplier and 54 is extra
                // pixels added to each line's spacing; getDesiredHeight subtracts the same 54.
                setItemsLayout(new StaticLayout(buildText(isScrollingPerformed()), getItemsPaint(),  width, itemsWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 54, false));
            } else {
                getItemsLayout().increaseWidthTo(width);
            }

            if (!isScrollingPerformed() && (getValueLayout() == null || getValueLayout().getWidth() > width)) {
                // The value layout holds the current item's text, or an empty string when there is
                // no adapter or item.
                String maxText = getAdapter() != null ? getAdapter().getItem(getCurrentItem()) : null;
                setValueLayout(new StaticLayout(maxText != null ? maxText : "", getValuePaint(), width, itemsWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 54, false));
            } else if (isScrollingPerformed()) {
                // While scrolling, the value layout is dropped, so no separate value text exists
                // until scrolling stops.
                setValueLayout(null);
            } else {
                getValueLayout().increaseWidthTo(width);
            }
            if (itemsWidth > 0) {
                // A label layout is built only when itemsWidth is positive, using the value paint
                // and normal alignment.
                if (getLabelLayout() == null || getLabelLayout().getWidth() > itemsWidth) {
                    setLabelLayout(new StaticLayout(getLabel(), getValuePaint(), itemsWidth, Layout.Alignment.ALIGN_NORMAL, 1, 54, false));
                } else {
                    getLabelLayout().increaseWidthTo(itemsWidth);
                }
            }
        }
    }

    /**
     * get the desired height of wheel
     * @param layout the items layout
     * @return wheel's desired height, 0 if layout is null
     */
    @Override
    public int getDesiredHeight(Layout layout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layout}, this, patchRedirect, false, 5628, new Class[]{Layout.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: item height 100, three visible items and item offset 10 give 300 - 20 - 54 =
        // 226. The result is never below the suggested minimum height.
        return layout != null ? Math.max((getItemHeight() * getVisibleItems()) - getItemOffset() * 2 - 54, getSuggestedMinimumHeight()) : 0;
    }
}
