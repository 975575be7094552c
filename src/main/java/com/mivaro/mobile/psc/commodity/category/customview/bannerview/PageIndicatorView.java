/*
 * Draws a centred row of dots for a pager. Every slot gets the first configured drawable, and the
 * second is drawn on top at the current position plus the scroll offset, so it slides between
 * slots while the pager is dragged. attachToPager takes the dot count from the pager's adapter and
 * registers pageListener, which stores the position and offset and invalidates. The size, spacing
 * and drawable setters only store values and return this for chaining. Both drawables must be set
 * before the first draw, because onDraw uses them.
 */
package com.mivaro.mobile.psc.commodity.category.customview.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private int count;
    private int currentPosition;
    private float positionOffset = 0.0f;

    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    int measuredWidth = 0;

    public PageIndicatorView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (count > 1) {
            // Width is count dots plus the gaps between them: 3 dots of width 10 with spacing 5
            // give 15*3-5 = 40. The incoming specs are ignored, and the height is always
            // itemHeight.
            measuredWidth = (itemWidth + itemSpacing) * count - itemSpacing;
        } else if (count == 1) {
            measuredWidth = itemWidth;
        } else {
            measuredWidth = 0;
        }
        setMeasuredDimension(measuredWidth, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing goes into an offscreen layer covering the view, which restoreToCount releases at
        // the end.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        int offset = itemWidth + itemSpacing;
        // Centres the row: a 100-wide view with a 40-wide row starts at x = 30.
        int translateX = (getWidth() - measuredWidth) / 2;
        int translateY = (getHeight() - itemHeight) / 2;

        selectedDrawable.setBounds(0, 0, itemWidth, itemHeight);
        unselectedDrawable.setBounds(0, 0, itemWidth, itemHeight);

        for (int i = 0; i < count; i++) {
            canvas.save();
            canvas.translate(i * offset + translateX, translateY);
            selectedDrawable.draw(canvas);
            canvas.restore();
        }

        canvas.save();
        // The overlay moves continuously: position 1 with offset 0.5 and step 15 lands at 22.5
        // plus the centring shift.
        canvas.translate((offset * (currentPosition + positionOffset)) + translateX, translateY);
        unselectedDrawable.draw(canvas);
        canvas.restore();

        canvas.restoreToCount(saveCount);
    }

    public void attachToPager(ViewPager viewPager) {
        // The count is read once here, so later adapter changes are missed until this is called
        // again. Removing before adding keeps repeated calls to a single registration, and
        // requestLayout applies any size set earlier.
        this.count = viewPager.getAdapter().getCount();
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
    }

    public void setCurrentPage(int index) {
        this.currentPosition = index;
        invalidate();
    }

    public PageIndicatorView setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
        return this;
    }

    public PageIndicatorView setItemSpacing(int spacing) {
        this.itemSpacing = spacing;
        return this;
    }

    public PageIndicatorView setColors(int positionColors, int selectedColors) {
        this.selectedDrawable = createDot(positionColors);
        this.unselectedDrawable = createDot(selectedColors);
        return this;
    }

    public PageIndicatorView setDrawables(Drawable positionDrawable, Drawable selectedDrawable) {
        this.selectedDrawable = positionDrawable;
        this.unselectedDrawable = selectedDrawable;
        return this;
    }

    ViewPager.OnPageChangeListener pageListener =
            new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    PageIndicatorView.this.currentPosition = position;
                    PageIndicatorView.this.positionOffset = positionOffset;
                    invalidate();
                }

                public void onPageSelected(int position) {
                    PageIndicatorView.this.currentPosition = position;
                    // A selection snaps the overlay onto the slot by clearing the offset.
                    PageIndicatorView.this.positionOffset = 0;
                    invalidate();
                }

                public void onPageScrollStateChanged(int state) {
                    // No-op
                }

            };

    Drawable createDot(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);

        return drawable;
    }
}
