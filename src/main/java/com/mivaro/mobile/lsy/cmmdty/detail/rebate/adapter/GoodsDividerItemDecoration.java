/*
 * Draws thin divider strips for a RecyclerView product list and reserves room for them.
 * getItemOffsets adds drawableHeight below each item in vertical mode, or to its right in
 * horizontal mode. onDraw paints into that gap, starting at the child's bottom or right edge plus
 * its margin. In vertical mode a strip is drawn only above a child that contains an item_list_view
 * view. After a child without one, the strip is a single full line; between two such children, the
 * left part is white and the rest uses the divider. Horizontal mode draws the divider after every
 * child, and setOrientation accepts only the two LinearLayoutManager constants.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * 商品列表分割线
 */
public class GoodsDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Static redirect handed to every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Divider for the right part between two list items; it is the watermark drawable, or
     * mDividerLine when that is null.
     */
    private Drawable mDivider;

    /**
     * Shape drawable for the full-width line, also used as the fallback for mDivider.
     */
    private Drawable mDividerLine;

    /**
     * Drawable painted over the left mPaddingLeft pixels between two list items, so the line
     * appears to start indented.
     */
    private Drawable mDividerWhite;


    /**
     * Thickness of every strip and of every item offset, read from a dimension resource.
     */
    private int drawableHeight;

    /**
     * Width of the white left section between list items, measured from the parent's left padding.
     */
    private int mPaddingLeft;

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private int mOrientation;

    public GoodsDividerItemDecoration(Context context, int orientation) {
        drawableHeight = context.getResources().getDimensionPixelOffset(R.dimen.public_space_1px);
        mDivider = WatermarkUtils.createWatermarkDrawable(context, context.getResources().getColor(R.color.pub_color_DDDDDD));
        mDividerLine = context.getResources().getDrawable(R.drawable.cydl_rebate_shape_goods_divider);
        // createWatermarkDrawable may return null, and then the shape drawable serves as the
        // divider too.
        mDivider = mDivider == null ? mDividerLine : mDivider;

        mDividerWhite = context.getResources().getDrawable(R.drawable.cydl_rebate_bg_white_goodes_shape);
        mPaddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.public_space_240px);
        // The constructor goes through setOrientation, so an invalid orientation throws
        // IllegalArgumentException when the object is built.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 12609, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * RecyclerView's state-taking onDraw overload calls this two-argument form by default, so this
     * is where drawing happens.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 12610, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 12611, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Example: with no parent padding, a 1080-pixel-wide list and mPaddingLeft of 240, the
        // white part spans 0 to 240 and the divider spans 240 to 1080.
        final int leftLine = left + mPaddingLeft;

        for (int i = 0; i < childCount; i++) {


            // Only pairs of adjacent visible children are examined, so no strip is drawn below the
            // last visible child.
            if (i + 1 < childCount) {
                final View child = parent.getChildAt(i);
                final View next = parent.getChildAt(i + 1);

                if (child.findViewById(R.id.item_list_view) == null) {
                    //非列表项与其后的列表项之间画整条分割线
                    if (next.findViewById(R.id.item_list_view) != null) {
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The strip starts at the child's bottom plus its bottom margin, which is
                        // where the gap from getItemOffsets begins, so a drawableHeight strip
                        // fills that gap.
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + drawableHeight;

                        // The full line starts at x 0 rather than at the left padding, and ends
                        // inside the right padding.
                        mDividerLine.setBounds(0, top, right, bottom);
                        mDividerLine.draw(c);
                    }
                } else {    //相邻列表项之间左侧留白，右侧画分割线
                    if (next.findViewById(R.id.item_list_view) != null) {
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + drawableHeight;

                        mDividerWhite.setBounds(0, top, leftLine, bottom);
                        mDividerWhite.draw(c);

                        mDivider.setBounds(leftLine, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 12612, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts just past the child's right edge and margin and is drawableHeight
            // wide, spanning the height inside the vertical padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + drawableHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, new Integer(itemPosition), parent}, this, changeQuickRedirect, false, 12613, new Class[]{Rect.class, Integer.TYPE, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            // Every item gets the bottom offset, including the last, even though vertical mode
            // draws no strip after the last visible child.
            outRect.set(0, 0, 0, drawableHeight);
        } else {
            outRect.set(0, 0, drawableHeight, 0);
        }
    }
}
