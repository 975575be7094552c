/*
 * Draws a divider drawable between the rows of a RecyclerView. Vertical lists get lines below rows
 * and horizontal lists get lines to the right of rows. The constructor loads the drawable from a
 * resource id and checks the orientation through setOrientation. onDraw then picks drawVertical or
 * drawHorizontal on each frame, while getItemOffsets reserves a gap of the same thickness beside
 * each item. Both draw paths read the same divider and showLastDivider flag.
 */
package com.mivaro.mobile.user.shippingaddress.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 收货地址列表布局输分割线
 */
public class AddressDividerDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect redirectPatch;

    /**
     * Loaded once in the constructor. Its intrinsic height or width sets both the drawn line
     * thickness and the reserved offset. A drawable with no intrinsic size reports -1 here.
     */
    private Drawable divider;
    private int orientation;
    private Context context;
    /**
     * While false, the draw loops stop before the last attached child, so no line is painted after
     * it.
     */
    private boolean showLastDivider = false;

    public AddressDividerDecoration(Context context, int orientation, int divider) {
        this.context = context;
        this.divider = ContextCompat.getDrawable(context, divider);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // PatchProxy.proxy is consulted first; when its result is supported the method returns at
        // once without running its body. Each method after the constructor opens with this guard.
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, redirectPatch, false, 38034, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the two LinearLayout constants are accepted, so onDraw and getItemOffsets can treat
        // anything that is not VERTICAL as HORIZONTAL.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }

        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, redirectPatch, false, 38035, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, redirectPatch, false, 38036, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lines span the parent's width minus its left and right padding. Example: a child bottom
        // of 200, a bottomMargin of 8 and a divider 2 px tall give a line from y 208 to 210.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // With three children and showLastDivider false, lines are drawn for indices 0 and 1
            // only; a single child gets none and zero children skip the loop.
            if (!showLastDivider && i == (childCount - 1)) {
                break;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, redirectPatch, false, 38037, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (!showLastDivider && i == (childCount - 1)) {
                break;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's right edge plus its right margin and is as
            // wide as the drawable, spanning the parent's height minus top and bottom padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, redirectPatch, false, 38038, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item, including the last, gets an inset on its bottom (vertical) or right
        // (horizontal) equal to the divider thickness.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
