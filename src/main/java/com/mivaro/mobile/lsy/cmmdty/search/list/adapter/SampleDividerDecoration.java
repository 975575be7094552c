/*
 * Draws dividers between RecyclerView children from one drawable and reserves room for them
 * through item offsets. The orientation, validated in setOrientation, picks the direction. In
 * vertical lists the lines are horizontal and sit under children; in horizontal lists they are
 * vertical and sit to the right. getItemOffsets makes the gap that onDraw paints into, sized by
 * the drawable's intrinsic height or width.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.search.R;

public class SampleDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;

    public SampleDividerDecoration(Context context, int orientation) {
        divider = context.getResources().getDrawable(R.drawable.lsy_search_shape_sample_divider);
        setOrientation(orientation);
    }

    /**
     * Rejects anything but the two LinearLayoutManager constants with IllegalArgumentException.
     * The constructor routes through here, so a bad value fails at construction.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {

            throw new IllegalArgumentException("invalid orientation");

        }

        this.orientation = orientation;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

        if (orientation == LinearLayoutManager.VERTICAL) {

            drawHorizontalDividers(c, parent);

        } else {

            drawVerticalDividers(c, parent);

        }

    }

    /**
     * Draws a line below a child only when it and the next visible child both contain
     * item_list_view. The last child and rows without that view get none. Example: child bottom
     * 300, bottom margin 8 and divider height 2 give bounds from 308 to 310.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i + 1 >= childCount) {
                continue;
            }
            View currChild = parent.getChildAt(i);
            View nextChild = parent.getChildAt(i + 1);
            if (currChild.findViewById(R.id.item_list_view) == null || nextChild.findViewById(R.id.item_list_view) == null) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currChild.getLayoutParams();
            final int top = currChild.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }

    }

    /**
     * Every child, the last included, gets a line just past its right edge and margin, spanning
     * the padded height.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }


    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        // Every item gets this gap, including those that drawHorizontalDividers leaves without a
        // line.
        if (orientation == LinearLayoutManager.VERTICAL) {

            outRect.set(0, 0, 0, divider.getIntrinsicHeight());

        } else {

            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);

        }


    }
}
