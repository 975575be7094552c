/*
 * Staggered grid layout manager that sizes the RecyclerView to its content when the offered height
 * is larger than that content. It measures one child per group of spanCount items and sums their
 * heights; when the sum reaches the offered height, the base measurement stands. Exceptions from
 * the layout pass are printed and swallowed.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class WrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Scratch array that measureChild fills with the width and height including margins.
     */
    private int[] childSize = new int[2];
    private int spanCount;

    public WrapStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Only the first item of each spanCount group is measured, and its height stands for that
        // row. For example, spanCount 2 with 5 items measures positions 0, 2 and 4.
        int height = 0;

        // 每隔spanCount个条目测量一次，并累加高度
        for (int i = 0; i < getItemCount(); i += spanCount) {
            //Measure child view
            measureChild(recycler, i, widthSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);
            //累加尺寸
            height += childSize[1];
        }
        // Rows of 100, 120 and 100 plus padding of 10 top and 10 bottom give 340.
        height = height + getPaddingBottom() + getPaddingTop();
        //Reset wrap_content 的大小
        if (height < heightSize) {
            // Against an EXACTLY spec of 800 the result becomes 800; under AT_MOST or UNSPECIFIED
            // 800 it stays 340. When the sum reaches the spec size, for example 900 against 800,
            // the base measurement is used instead.
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
                    break;
            }
            setMeasuredDimension(widthSize, height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * 测量child view并存储尺寸
     *
     * @param size 用于存放尺寸
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] size) {
        // Takes a view from the recycler, measures it against the width spec and the UNSPECIFIED
        // height passed in, so a wrap_content child takes its natural height, then stores its size
        // including margins.
        View view = recycler.getViewForPosition(position);
        super.measureChildWithMargins(view, 0, 0);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() +
                            getDecoratedLeft(view) + getDecoratedRight(view),
                    p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom() +
                            getDecoratedTop(view) + getDecoratedBottom(view),
                    p.height);
            view.measure(childWidthSpec, childHeightSpec);

            int w = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + p.bottomMargin;
            size[0] = w;
            size[1] = h + p.topMargin;
            // Hands the view back so the later layout pass can reuse it.
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the base layout pass is printed and not rethrown to the RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
