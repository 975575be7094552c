/*
 * Paints separator lines between rows of a RecyclerView driven by a LinearLayoutManager. The
 * constructor loads a divider drawable, a background drawable and a left inset from resources, and
 * onDraw then branches on the stored orientation. getItemOffsets reserves the divider's intrinsic
 * size after every item, and the draw methods paint into that gap. In vertical mode a line appears
 * only between two adjacent attached children that both contain item_list_view.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.psc.R;

/**
 * 商品分割线
 */


public class GoodsDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable background;
    private Drawable divider;

    private int leftInset;

    /**
     * Holds only LinearLayoutManager.HORIZONTAL or VERTICAL, and any value other than VERTICAL is
     * painted as horizontal.
     */
    private int orientation;

    public GoodsDividerDecoration(Context context, int orientation) {
        //分割线
        divider = context.getResources().getDrawable(R.drawable.shape_goods_divider);
        //背景色
        background = context.getResources().getDrawable(R.drawable.bg_white_goodes_shape);
        //分割线左侧留白宽度
        leftInset = context.getResources().getDimensionPixelOffset(R.dimen.public_space_240px);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Example: a left padding of 16 and an inset of 100 put the background at x 0 to 116 and
        // the line from 116 to the padded right edge.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The check looks at both neighbours, so a line also needs the next child to be
            // attached.
            if (i + 1 < childCount) {    //不需要在最后一个绘制分割线
                View currentItem = parent.getChildAt(i);
                View nextItem = parent.getChildAt(i + 1);
                // A row without item_list_view, such as a header, gets no line above or below it.
                if (currentItem.findViewById(R.id.item_list_view) == null || nextItem.findViewById(R.id.item_list_view) == null)
                    continue;
                RecyclerView recyclerView = new RecyclerView(parent.getContext());
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currentItem.getLayoutParams();
                //处理有白色空白边框
                final int top = currentItem.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                // The background fills the inset strip over the same band as the line, so that
                // strip is not left transparent.
                background.setBounds(0, top, left, bottom);
                background.draw(c);
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Every child, including the last, gets a line to its right that spans the padded
            // height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The gap is reserved for every item, even where drawVertical paints nothing.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
