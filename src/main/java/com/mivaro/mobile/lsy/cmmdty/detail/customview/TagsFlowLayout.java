/*
 * Lays children out left to right and wraps to a new row when the next child, with its margins,
 * would pass the width. When singleLine is false, only the first row is measured and placed; when
 * true, every row is. onLayout rebuilds lineViews and lineHeights on each pass and, when the
 * children fill more than one row, tells a GoodsDetailTagsView parent to show its arrow. onMeasure
 * and onLayout both cast each child's params to MarginLayoutParams, which generateLayoutParams
 * supplies for inflated children.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局容器
 */
public class TagsFlowLayout extends ViewGroup {

    /**
     * Row i's views and its height share index i; both lists are cleared and refilled on each
     * onLayout.
     */
    private List<List<View>> lineViews;
    private List<Integer> lineHeights;

    /**
     * False by default, which limits the view to its first row.
     */
    private boolean singleLine;

    private GoodsDetailTagsView parentTagsView;

    public TagsFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        lineViews = new ArrayList<>();
        lineHeights = new ArrayList<>();
    }

    public TagsFlowLayout(Context context) {
        this(context, null);
    }

    public TagsFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        // Triggers a new measure and layout so the view can switch between one row and all rows.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0; //容器内容的宽度
        int height = 0; //容器内容的高度

        // 记录每行的宽度 和 高度
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // With widthSize 300, a row at 250 and a child 80 wide (margins included), 330 > 300,
            // so the child starts a new row.
            if (lineWidth + childWidth > widthSize) { // 换行加一行
                if (!singleLine) { // 只测量第一行
                    // In first-row mode this returns at the first overflow, using the row's width
                    // so far and its height unless the spec is exact; if nothing overflows, the
                    // final call gives the same single-row size.
                    setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : lineWidth,
                            heightMode == MeasureSpec.EXACTLY ? heightSize : lineHeight);
                    return;
                }
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes its row; with no children the loop never runs and the content
            // size stays 0 by 0.
            if (i == childCount -1) { // 最后一个
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();

        // Uses the width after layout; padding is not subtracted, so rows start at x = 0.
        int containerWidth =  getWidth();

        //记录当前行的宽度 和 高度
        int lineWidth = 0;
        int lineHeight = 0;

        //记录当前行的view
        List<View> lineViewList = new ArrayList<>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > containerWidth) { // 换行,已经超过当前行的最大宽度
                // 记录当前行的高度和view
                lineHeights.add(lineHeight);
                lineViews.add(lineViewList);

                // 重新赋值
                lineWidth = 0;
                // The new row's height starts from the child that caused the wrap; the max below
                // then keeps it.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViewList = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViewList.add(child);
        }

        // 处理最后一行数据
        lineHeights.add(lineHeight);
        lineViews.add(lineViewList);

        int size = lineViews.size();
        // Reports whether the children need more than one row, even when only the first row is
        // placed.
        updateParentState(size > 1);

        int top = 0;
        for (int i = 0; i < size; i++) {

            List<View> lineViewList1 = lineViews.get(i); // 获取当前行持有的view
            int currentLineHeight = lineHeights.get(i);

            int left = 0; // 每一行重新累加
            for (int j = 0; j < lineViewList1.size(); j++) {
                View child = lineViewList1.get(j);
                // GONE children get no position and do not move later children to the right.
                if (child.getVisibility() == View.GONE) continue; // 不需要展示和占用宽和高

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            top += currentLineHeight;

            // In first-row mode, children of later rows get no layout in this pass, and the
            // measured height covered only row 0.
            if (i == 0 && !singleLine) { // 只布局第一行
                break;
            }
        }
    }

    /**
     * Only a direct GoodsDetailTagsView parent is told; with any other parent, nothing happens.
     */
    private void updateParentState(boolean visible) {
        if (getParent() instanceof GoodsDetailTagsView) {
            parentTagsView = (GoodsDetailTagsView) getParent();
            parentTagsView.setArrowVisible(visible);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children then carry their XML margins, which the MarginLayoutParams casts in
        // onMeasure and onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

}
