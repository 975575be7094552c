/*
 * Draws a drawable as a divider between RecyclerView items and reserves room for it below or to
 * the right of each item. The constructor loads the drawable and checks the orientation.
 * getItemOffsets sizes each item's gap from the drawable's intrinsic height or width. onDraw then
 * paints the drawable into that gap, choosing the vertical or horizontal pass from the stored
 * orientation.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表线性分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Drawable divider;
    private int orientation;
    /**
     * Defaults to false, so both drawing loops stop before the last attached child and no divider
     * is painted after it.
     */
    private boolean showLastDivider;

    public ListDividerDecoration(Context context, int orientation, int drawableRes){
        this.context = context;
        // The drawable's intrinsic size later sets both the gap given to each item and the
        // thickness of the painted strip.
        divider = ContextCompat.getDrawable(context, drawableRes);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation){
        // Any other value throws, so the else branches in onDraw and getItemOffsets only ever see
        // HORIZONTAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    public void drawVertical(Canvas canvas, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            // Only attached children are walked, not every adapter item. With 5 visible rows, i ==
            // 4 breaks, so dividers are drawn under rows 0 to 3.
            if (!showLastDivider && i == childCount - 1){
                break;
            }
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just past the child's bottom margin and is as tall as the drawable,
            // filling the inset getItemOffsets added. For example, bottom 200, margin 8 and height
            // 2 give a strip from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            if (!showLastDivider && i == childCount - 1){
                break;
            }
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same placement turned sideways: the strip starts after the right margin and is
            // as wide as the drawable.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL){
            // Every item, the last included, gets this inset, whether or not a divider is drawn
            // into it.
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        } else {
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }
    }
}
