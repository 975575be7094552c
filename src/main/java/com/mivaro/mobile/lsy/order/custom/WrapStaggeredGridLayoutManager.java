/*
 * A StaggeredGridLayoutManager that, when its items are shorter than the parent's height spec,
 * sets its measured height to their summed height so the list can wrap its content. onMeasure
 * first runs the default measure. It then measures the first item of every row through
 * measureChild with an unspecified height, and adds those heights and the vertical padding. It
 * then either sets that size or runs the default measure again. onLayoutChildren prints, and does
 * not rethrow, any Exception raised by the default layout.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch output for measureChild: index 0 is the width and index 1 the height, each including
     * margins. It is reused on every call.
     */
    private int childSize[] = new int[2];
    /**
     * Only the constructor sets this copy of the span count; it is used as the step between
     * measured items.
     */
    private int spanCount;

    public WrapStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 16246, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        //获取宽高和模式
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int parentWidthSize = View.MeasureSpec.getSize(widthSpec);
        final int parentHeightSize = View.MeasureSpec.getSize(heightSpec);

        //用于记录高和宽
        int wrapContentWidth = 0;
        int wrapContentHeight = 0;

        //每隔spanCount个item测量一次，累加高度
        int totalItemHeight = 0;
        // Visits items 0, spanCount, 2*spanCount and so on, one per row: 7 items in 3 spans
        // measure items 0, 3 and 6. Only that first item's height counts for each row.
        for (int i = 0; i < getItemCount(); i += spanCount) {
            // An UNSPECIFIED height lets each item report its natural height instead of being
            // limited by the parent.
            measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);
            totalItemHeight += childSize[1];
        }
        // Rows of 100, 120 and 80 px with 10 px padding on top and bottom give 320.
        wrapContentHeight = totalItemHeight + getPaddingBottom() + getPaddingTop();

        //设置高和宽
        if (wrapContentHeight < parentHeightSize) {
            // The width takes the spec's size whatever its mode.
            wrapContentWidth = parentWidthSize;
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY://明确指定了
                    // EXACTLY keeps the parent's height; in other modes the summed height stands,
                    // e.g. AT_MOST 500 with 320 px of rows gives 320.
                    wrapContentHeight = parentHeightSize;
                    break;
                default:
                    break;
            }
            setMeasuredDimension(wrapContentWidth, wrapContentHeight);
        } else {
            // When the items fill the parent's height or more, the default measure runs again and
            // its size stands.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * 测量每一个item的长和宽，并将长和宽存入数组中
     */
    private void measureChild(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] recordSize) {
        if (PatchProxy.proxy(new Object[]{recycler, new Integer(i), new Integer(widthSpec), new Integer(heightSpec), recordSize}, this, changeQuickRedirect, false, 16247, new Class[]{RecyclerView.Recycler.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        //从recycler中获取一个childItem
        View child = recycler.getViewForPosition(i);
        super.measureChildWithMargins(child, 0, 0);
        //获得该item布局参数
        if (child != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Padding plus the child's decorated edges are taken out of the parent specs before
            // its layout params are applied.
            int widthSpace = getPaddingLeft() + getPaddingRight() + getDecoratedLeft(child) + getDecoratedRight(child);
            int heightSpace = getPaddingTop() + getPaddingBottom() + getDecoratedTop(child) + getDecoratedBottom(child);

            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthSpace, lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightSpace, lp.height);

            //调用measure()，开始对每一个childItem进行测量
            child.measure(childWidthSpec, childHeightSpec);
            // The recorded width and height include decorations and margins.
            recordSize[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            recordSize[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

            // The measured view is handed back to the recycler so layout can reuse it.
            recycler.recycleView(child);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 16248, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        //布局时出现异常则捕获，避免崩溃
        try {
            // Any Exception thrown by the default layout is printed to the stack trace and not
            // rethrown, so this layout pass ends without passing it on.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
