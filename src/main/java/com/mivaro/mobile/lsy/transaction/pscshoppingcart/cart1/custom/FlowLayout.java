/*
 * Measures its visible children and places them side by side in a single row, starting at the left
 * padding and counting each child's margins. onMeasure always takes the width from the width spec;
 * it takes the height from the spec when that is exact, and otherwise from the vertical padding
 * plus the tallest child, margins included. onLayout then walks the children in order and moves a
 * left cursor forward by each child's width plus margins. It stops at the first child that would
 * run past the view's width. The count of placed children is stored in lineCounts only when every
 * visible child fits.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.transaction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * File Name: FlowLayout
 * Function: 流式布局
 */

public class FlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    List<View> views = new ArrayList<>();
    /**
     * Holds the number of children placed by the last layout pass that finished; it is cleared at
     * the start of each pass.
     */
    List<Integer> lineCounts = new ArrayList<Integer>();
    /**
     * Width inside the horizontal padding, recomputed on every layout pass.
     */
    private int availableWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lsy_transaction_FlowLayout);
        lineSpacing = ta.getDimensionPixelSize(R.styleable.lsy_transaction_FlowLayout_lsy_transaction_lineSpacing, 0);
        ta.recycle();
    }

    /**
     * This initializer is declared after the constructors but runs before their bodies, so the
     * attribute value read in the constructor is not overwritten by this 0.
     */
    private int lineSpacing = 0;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 24417,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int lineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;
        // The width is always the spec size, whatever its mode, so a wrap_content width still
        // takes all the space offered.
        int ww = selfWidth, hh = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childViewWidth = 0, childViewHeight = 0, marginLeft = 0, marginRight = 0, marginTop = 0, marginBottom = 0;
            // Gone children take no space: they are not measured and do not count toward the
            // height.
            if (childView.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                // Lets the child's margins shrink the space offered to it, with the top padding
                // passed as height already used.
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, paddingTop);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                marginLeft = marginLayoutParams.leftMargin;
                marginRight = marginLayoutParams.rightMargin;
                marginTop = marginLayoutParams.topMargin;
                marginBottom = marginLayoutParams.bottomMargin;
            } else {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
            childViewWidth = childView.getMeasuredWidth();
            childViewHeight = childView.getMeasuredHeight();
            childViewWidth += marginLeft + marginRight;
            childViewHeight += marginTop + marginBottom;
            // Keeps the tallest child seen so far, vertical margins included, which becomes the
            // content height for a non-exact spec.
            if (childViewHeight > lineHeight) {
                lineHeight = childViewHeight;
            }
            lineWidth += childViewWidth;
        }
        if (heightModel == MeasureSpec.EXACTLY) {
            hh = selfHeight;
        } else {
            // Example: top padding 4, bottom padding 6 and tallest child 20 give 4 + 20 + 6 =
            // 30.
            hh = paddingTop + lineHeight + paddingBottom;
        }
        setMeasuredDimension(ww, hh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 24418,
                new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        // The width of the bounds this layout was given; it is the limit for the fit test below.
        int selfWidth = r - l;
        availableWidth = selfWidth - paddingLeft - paddingRight;
        // Cleared first, so a pass that stops early leaves the list empty rather than holding an
        // old count.
        lineCounts.clear();
        int childCount = getChildCount();
        // Starts from both paddings, so the fit test compares the children plus padding against
        // the full width.
        int lineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;
        int lineNum = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();
            int leftMargin = 0, rightMargin = 0, topMargin = 0, bottomMargin = 0;
            int layoutLeft = 0, layoutTop = 0, layoutRight = 0, layoutBottom = 0;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                leftMargin = marginLayoutParams.leftMargin;
                rightMargin = marginLayoutParams.rightMargin;
                topMargin = marginLayoutParams.topMargin;
                bottomMargin = marginLayoutParams.bottomMargin;
                // paddingLeft serves as a running x cursor here, so each child starts where the
                // previous child's right margin ended.
                layoutLeft = paddingLeft + marginLayoutParams.leftMargin;
                // Every child gets the same top, so all children sit in one row aligned to the top
                // padding plus their own top margin.
                layoutTop = paddingTop + marginLayoutParams.topMargin;
                layoutRight = paddingLeft + marginLayoutParams.leftMargin + viewWidth;
                layoutBottom = paddingTop + marginLayoutParams.topMargin + viewHeight;
            } else {
                layoutLeft = paddingLeft;
                layoutTop = paddingTop;
                layoutRight = paddingLeft + viewWidth;
                layoutBottom = paddingTop + viewHeight;
            }
            viewWidth += leftMargin + rightMargin;
            viewHeight += topMargin + bottomMargin;
            // Example: with width 300 and padding 10 on each side, lineWidth starts at 20.
            // Children 120 and 100 wide with margins reach 140 and then 240 and both fit. A third
            // child 70 wide gives 310, more than 300, so the pass returns and neither that child
            // nor any after it is laid out in this pass.
            if (lineWidth + viewWidth > selfWidth) {
                return;
            }
            view.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
            // Counts the children placed, not rows.
            lineNum++;
            if (viewHeight > lineHeight) {
                lineHeight = viewHeight;
            }
            lineWidth = lineWidth + viewWidth;
            paddingLeft = paddingLeft + viewWidth;
        }
        // Only reached when no visible child overflowed.
        lineCounts.add(lineNum);
    }
}
