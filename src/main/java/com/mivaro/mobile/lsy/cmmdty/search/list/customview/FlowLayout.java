/*
 * Places children left to right and starts a new line when the next child, margins included, would
 * not fit in the width, with lineSpacing pixels between lines. onMeasure runs this wrap rule to
 * find the height and takes the width from the spec. onLayout runs the rule again on the final
 * width to place each child. GONE children take no space. The first child of a line never wraps,
 * so a child wider than the row sits alone on its own line. onLayout also records the content
 * width and the visible child count of each line.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.lsy.cmmdty.search.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private Context context;

    /**
     * Vertical gap in pixels between lines, read from the lineSpacing attribute, or 0 when it is
     * not set.
     */
    private int lineSpacing = 0;

    /**
     * Content width, which is the layout width minus both paddings, updated on each layout pass.
     */
    private int availableWidth;
    List<View> childViews = new ArrayList<>();
    /**
     * One entry per line from the last layout pass, holding how many visible children that line
     * got.
     */
    List<Integer> lineChildCounts = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lsy_search_FlowLayout);

        lineSpacing = a.getDimensionPixelSize(R.styleable.lsy_search_FlowLayout_lsy_search_lineSpacing, 0);

        // The TypedArray must be recycled once the value is read.
        a.recycle();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, so their margins reach the margin
        // branches in measure and layout.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();

        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();

        int paddingBottom = getPaddingBottom();

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int lineHeight = 0;

        // The running line width starts at the horizontal padding, so comparisons against the full
        // width include it.
        int width = paddingLeft + paddingRight;

        int height = paddingTop;

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) continue;

            int childWidth = 0;

            int childHeight = 0;

            ViewGroup.LayoutParams lp = child.getLayoutParams();

            if (lp instanceof ViewGroup.MarginLayoutParams) {
                // The height used so far is passed as used height, so lower lines get less room
                // under a bounded height spec.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);

                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                childWidth += mlp.leftMargin + mlp.rightMargin;
                childHeight += mlp.topMargin + mlp.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            childWidth += child.getMeasuredWidth();
            childHeight += child.getMeasuredHeight();

            // Wrap when the child would overflow and the line already holds something. Example:
            // with width 300, padding 10 and 10 and children 120 wide, the first child reaches 140
            // and the second 260. The third would reach 380, so it moves to a new line.
            if (width + childWidth > sizeWidth && width > paddingLeft + paddingRight) {
                height += lineHeight + lineSpacing;
                width = paddingLeft + paddingRight;

                lineHeight = 0;
            }

            lineHeight = Math.max(childHeight, lineHeight);

            width = width + childWidth;
        }

        // With EXACTLY the given height wins. Otherwise the last line's height and the bottom
        // padding are added.
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else {
            height = height + lineHeight + paddingBottom;
        }

        // The width is the spec size whatever the mode.
        setMeasuredDimension(sizeWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();

        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();

        // Uses the laid-out width with the same wrap rule as onMeasure, so the lines match when
        // this equals the measured width.
        int widthLayout = r - l;

        availableWidth = widthLayout - paddingLeft - paddingRight;

        int childHeight = 0;

        int childWidth = 0;

        int child_l = paddingLeft;

        int child_t = paddingTop;

        int child_r = 0;

        int child_b = 0;

        int lineHeight = 0;

        int width = paddingLeft + paddingRight;

        int height = paddingTop;

        // x position where the next child in the current line starts
        int lineLeft = paddingLeft;

        // Cleared so the counts describe only this pass.
        lineChildCounts.clear();

        int lineChildCount = 0;

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) continue;

            int childMeasureWidth = child.getMeasuredWidth();

            int childMeasureHeight = child.getMeasuredHeight();

            childHeight = childMeasureHeight;
            childWidth = childMeasureWidth;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                childWidth += mlp.leftMargin + mlp.rightMargin;
                childHeight += mlp.topMargin + mlp.bottomMargin;

                // Positions assume the child stays on the current line; they are redone below if
                // it wraps.
                child_l = lineLeft + mlp.leftMargin;
                child_t = height + mlp.topMargin;
                child_r = lineLeft + mlp.leftMargin + childMeasureWidth;
                child_b = height + mlp.topMargin + childMeasureHeight;
            } else {
                child_l = lineLeft;
                child_t = height;
                child_r = lineLeft + childMeasureWidth;
                child_b = height + childMeasureHeight;
            }

            if (width + childWidth > widthLayout && width > paddingLeft + paddingRight) {
                // The finished line's count is stored before the counter resets.
                lineChildCounts.add(lineChildCount);
                height += lineHeight + lineSpacing;
                width = paddingLeft + paddingRight;

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                    child_l = paddingLeft + mlp.leftMargin;
                    child_t = height + mlp.topMargin;
                    child_r = paddingLeft + mlp.leftMargin + childMeasureWidth;
                    child_b = height + mlp.topMargin + childMeasureHeight;
                } else {
                    child_l = paddingLeft;
                    child_t = height;
                    child_r = paddingLeft + childMeasureWidth;
                    child_b = height + childMeasureHeight;
                }

                lineHeight = 0;

                lineChildCount = 0;

                lineLeft = paddingLeft;

            }

            child.layout(child_l, child_t, child_r, child_b);

            ++lineChildCount;

            lineHeight = (childHeight > lineHeight) ? childHeight : lineHeight;

            width = width + childWidth;

            // Advances by the margin-inclusive width, so this child's right margin and the next
            // child's left margin both separate them.
            lineLeft = lineLeft + childWidth;
        }

        // The last line is never closed inside the loop. With no visible children this adds a
        // single 0.
        lineChildCounts.add(lineChildCount);
    }
}
