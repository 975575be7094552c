/*
 * Decorates a RecyclerView with thin dividers and reserves room for them. getItemOffsets adds
 * dividerSize below each item in orientation 1, or to the right in orientation 0, and onDraw
 * paints into exactly that gap. In orientation 1, drawGridDividers draws a line only where the
 * next child is a list item, meaning a view containing R.id.item_list_view. In orientation 0,
 * drawVerticalDividers draws a full-height line to the right of every child.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;

public class SearchListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Passed to every PatchProxy.proxy call here. When the proxy reports isSupported, the method
     * returns without doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int dividerSize;
    /**
     * Used between two adjacent list items and by vertical dividers. When WatermarkUtils returns
     * null, it falls back to lineDrawable.
     */
    private Drawable dividerDrawable;
    /**
     * Used only for the full-width line drawn where a non-list view is followed by a list item.
     */
    private Drawable lineDrawable;
    private Drawable backgroundDrawable;
    /**
     * The horizontal inset where in-list dividers begin. backgroundDrawable fills the space to the
     * left of it.
     */
    private int startInset;
    private int orientation;

    public SearchListItemDecoration(Context context, int orientation) {
        dividerSize = context.getResources().getDimensionPixelOffset(R.dimen.public_space_1px);
        dividerDrawable = WatermarkUtils.createWatermarkDrawable(context, context.getResources().getColor(R.color.pub_color_DDDDDD));
        lineDrawable = context.getResources().getDrawable(R.drawable.lsy_search_shape_goods_divider);
        if (dividerDrawable == null) {
            dividerDrawable = lineDrawable;
        }
        backgroundDrawable = context.getResources().getDrawable(R.drawable.lsy_search_bg_white_goodes_shape);
        startInset = context.getResources().getDimensionPixelOffset(R.dimen.public_space_240px);
        // Goes through setOrientation, so an invalid value already throws during construction.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 13441, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only 0 and 1 are accepted; any other value throws IllegalArgumentException and leaves
        // the current orientation unchanged.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.orientation = orientation;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 13442, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (orientation == 1) {
            drawGridDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    public void drawGridDividers(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 13443, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The divider span runs from the left padding plus startInset to the inner edge of the
        // right padding.
        int left = parent.getPaddingLeft() + startInset;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The last child has no following child, so no line is drawn below it.
            if (i + 1 >= childCount) {
                break;
            }
            final View child = parent.getChildAt(i);
            final View nextChild = parent.getChildAt(i + 1);
            View imagView = child.findViewById(R.id.item_list_view);
            if (imagView == null) {
                // 非列表项后接列表项：画整行分割线
                View otherView = nextChild.findViewById(R.id.item_list_view);
                if (otherView != null) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + dividerSize;
                    // This line starts at x = 0, ignoring padding and startInset, and uses
                    // lineDrawable rather than the watermark divider.
                    lineDrawable.setBounds(0, top, right, bottom);
                    lineDrawable.draw(c);
                }
                continue;
            }
            // 相邻列表项之间：左侧留白背景，右侧画分割线
            View otherView = nextChild.findViewById(R.id.item_list_view);
            if (otherView != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // If a child's bottom is 300 with a bottomMargin of 0, the strip runs from 300 to
                // 300 + dividerSize, the same gap that getItemOffsets reserved. A list item
                // followed by a non-list view gets no strip.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                // With no left padding, the background covers x from 0 to startInset and the
                // divider covers startInset to right.
                backgroundDrawable.setBounds(0, top, left, bottom);
                backgroundDrawable.draw(c);
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 13444, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every vertical divider spans the parent's full padded height, whatever the child's
        // height.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A line is drawn to the right of every child, the last one included, starting at the
            // child's right edge plus its right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, new Integer(itemPosition), parent}, this, changeQuickRedirect, false, 13445, new Class[]{Rect.class, Integer.TYPE, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each item gets the same offset whatever its position or type, including items that
        // receive no drawn line.
        if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
