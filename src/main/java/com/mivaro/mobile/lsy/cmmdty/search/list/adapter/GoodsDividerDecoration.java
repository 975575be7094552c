/*
 * Draws the separators for a RecyclerView of goods. In vertical mode getItemOffsets reserves a
 * strip under every item as tall as the divider drawable. onDraw then paints that strip only
 * between two adjacent on-screen children that both contain item_list_view: it fills the left part
 * with the background drawable and draws the divider from the left inset to the right padding.
 * Horizontal mode draws a full-height divider to the right of every child. The constructor passes
 * its orientation through setOrientation, so an invalid value fails at construction.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.cmmdty.search.R;

public class GoodsDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The intrinsic height or width of this drawable sets both the thickness that is drawn and the
     * offset reserved in getItemOffsets.
     */
    private Drawable divider;
    private Drawable background;
    private int orientation;
    /**
     * Distance in pixels, past the left padding, where the divider starts; the area before it is
     * filled with the background drawable instead.
     */
    private int leftInset;

    public GoodsDividerDecoration(Context context, int orientation) {
        divider = context.getResources().getDrawable(R.drawable.lsy_search_shape_goods_divider);
        background = context.getResources().getDrawable(R.drawable.lsy_search_bg_white_goodes_shape);
        leftInset = context.getResources().getDimensionPixelOffset(R.dimen.public_space_240px);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //绘制竖直方向
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Example: with left padding 0 and a 240px inset, the background covers x 0 to 240 and the
        // divider runs from 240 to the right edge.
        final int left = parent.getPaddingLeft() + leftInset;
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children are the currently attached views, not adapter positions; the last attached
            // child has no next view and gets no divider.
            if (i + 1 < childCount) {
                View curView = parent.getChildAt(i);
                View nextView = parent.getChildAt(i + 1);
                // If either neighbour lacks item_list_view, nothing is drawn, although
                // getItemOffsets still reserved space under the item.
                if ((curView.findViewById(R.id.item_list_view) != null) && (nextView.findViewById(R.id.item_list_view) != null )) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) curView.getLayoutParams();
                    // The strip starts below the child's bottom margin, inside the area reserved
                    // by getItemOffsets.
                    final int top = curView.getBottom() + params.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();
                    // The background starts at x 0 rather than at the padding, covering the whole
                    // region left of the divider.
                    background.setBounds(0, top, left, bottom);
                    background.draw(c);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }

    //绘制水平方向
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Every child, the last one included, gets a divider on its right.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            // The offset is applied to every position, whatever view it holds.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
