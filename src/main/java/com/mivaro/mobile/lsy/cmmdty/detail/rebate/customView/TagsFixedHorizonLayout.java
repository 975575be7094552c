/*
 * Lays out children in one horizontal row and drops whatever does not fit. onMeasure first takes
 * tagged children from the end, then untagged children from the start, each while the running
 * width stays below the padded width, and records them in rowViews. The skipped middle range is
 * kept in startIndex and endIndex. onLayout removes that range from the group and places rowViews
 * left to right, so a measure pass must come before layout.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行标签布局
 * 注：一行放不下的子View会在布局时被移除
 */

public class TagsFixedHorizonLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TagsFixedHorizonLayout(Context context) {
        this(context, null);
    }

    public TagsFixedHorizonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Padding plus the tallest placed child. It becomes the measured height unless both specs are
     * exact.
     */
    private int totalHeight;
    private final String logTag = "TagsHorizonLayout";
    /**
     * Children chosen for the row by the last measure pass; onLayout positions exactly these.
     */
    private List<View> rowViews;
    /**
     * After measuring, startIndex..endIndex (inclusive) is the run of children that did not fit.
     * The run is empty when endIndex < startIndex.
     */
    int startIndex;
    int endIndex;

    public TagsFixedHorizonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rowViews = new ArrayList<>();
        startIndex = 0;
        endIndex = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 12694, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets a default measured size first, which stays in effect when both specs are exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cleared each pass, because the row is rebuilt from the current children.
        rowViews.clear();

        int modeWidth=MeasureSpec.getMode(widthMeasureSpec);
        //记录父控件提供给子控件的宽高限制
        int widthMeasure=MeasureSpec.getSize(widthMeasureSpec);
        // Space left for children after horizontal padding; e.g. 300 wide with 10 padding on each
        // side leaves 280.
        int realWidthMeasure=widthMeasure - getPaddingLeft() - getPaddingRight();

        int modeHeight=MeasureSpec.getMode(heightMeasureSpec);
        int heightMeasure=MeasureSpec.getSize(heightMeasureSpec) + getPaddingTop() + getPaddingBottom();

        int turnLineUsedWidth = 0 - getPaddingLeft() - getPaddingRight();
        totalHeight = getPaddingTop() + getPaddingBottom(); //记录总控件总高度

        //当宽度、高度均为精确值时，直接使用给定高度
        if ((modeWidth == MeasureSpec.EXACTLY) && (modeHeight == MeasureSpec.EXACTLY)) {
            // When both modes are exact, the size set by super.onMeasure stands; children are
            // still measured below so rowViews is filled.
            totalHeight = heightMeasure;
        }

        //遍历所有子View
        int childCount = getChildCount();

        // Every child starts in the not-yet-placed range.
        startIndex = 0;
        endIndex = childCount - 1;

        //已占用的宽度
        int usedWidth = 0;

        //先从尾部取带tag的子View，放得下就加入本行
        while (endIndex >= startIndex && getChildAt(endIndex).getTag() != null) {
            View child = getChildAt(endIndex);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int marginLineWidthCurrent = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            // The test is strictly less than, so a child that would exactly fill the width is
            // rejected. Example: with 250 available, a tagged last child C of width 100 fits and
            // used becomes 100.
            if (usedWidth + marginLineWidthCurrent < realWidthMeasure) {
                // Prepended so that tail children keep their original order in the row.
                rowViews.add(0, child);
            } else {
                break;
            }
            endIndex--;
            usedWidth += marginLineWidthCurrent;
        }

        //再从头部取不带tag的子View，放得下就加入本行
        while (endIndex >= startIndex && getChildAt(startIndex).getTag() == null) {
            View child = getChildAt(startIndex);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int marginLineWidthCurrent = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            // Continuing the example with untagged A of 80 and B of 90: A gives 180 < 250 and is
            // placed, while B gives 270 and ends the loop. That leaves startIndex = endIndex = 1,
            // so B is removed later. The loop also stops at the first tagged child from the front.
            if (usedWidth + marginLineWidthCurrent < realWidthMeasure) {
                rowViews.add(startIndex, child);
            } else {
                break;
            }
            startIndex++;
            usedWidth += marginLineWidthCurrent;
        }

        // An empty row adds no height, leaving only the padding.
        if (rowViews.size() > 0) {
            // Row height comes from the tallest placed child, plus its vertical margins.
            int rowHeight = 0;
            for (View child : rowViews) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                rowHeight = Math.max(rowHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
            }
            totalHeight += rowHeight;
        }

        /**
         * 设置控件的宽高
         */
        if ((modeWidth != MeasureSpec.EXACTLY) || (modeHeight != MeasureSpec.EXACTLY)) {
            // Width is always the size from the parent spec, even when the row is narrower.
            setMeasuredDimension(widthMeasure, totalHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed ? new Byte((byte) 1) : new Byte((byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 12695, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        //移除放不下的子View
        if (endIndex >= startIndex) {
            // Removes the children that were not placed, e.g. the one view at index 1 in the
            // example above. rowViews holds view references, so the index shift after removal does
            // not affect placement below.
            removeViews(startIndex, (endIndex - startIndex + 1));
            Log.e(logTag, "removeViews  start：" + startIndex + "   count：" + (endIndex - startIndex + 1));
        }

        // All placed children share one top edge at the top padding; only the left edge advances.
        int lineLeft = getPaddingLeft();
        int lineTop = getPaddingTop();

        List<View> lineViews = rowViews;
        for (int i = 0, j = lineViews.size(); i < j; i++) {
            //开始遍历摆放View
            View view = lineViews.get(i);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

            int lc = lineLeft + lp.leftMargin;
            int tc = lineTop + lp.topMargin;

            int rc = lc + view.getMeasuredWidth();
            int bc = tc + view.getMeasuredHeight();

            view.layout(lc, tc, rc, bc);

            // Advances by the child's full margin box; e.g. a 100-wide child with margins of 5 on
            // each side moves the next one 110 to the right.
            lineLeft += lp.leftMargin + lp.rightMargin + view.getMeasuredWidth();
        }
    }

    //重写，为了实现MarginLayoutParams
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 12696, new Class[]{AttributeSet.class}, LayoutParams.class);
        if (proxyResult.isSupported) {
            return (LayoutParams) proxyResult.result;
        }
        // Returns MarginLayoutParams so that children inflated from XML can be cast to it in
        // onMeasure and onLayout. Children must carry such params.
        return new MarginLayoutParams(getContext(), attrs);
    }

}
