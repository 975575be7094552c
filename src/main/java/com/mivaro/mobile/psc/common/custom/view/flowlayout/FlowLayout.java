/*
 * Lays children out left to right in rows, starting a new row when the next child would pass the
 * width, with lineSpacing pixels between rows. onMeasure runs the wrapping only to sum row heights
 * into the view's height. onLayout repeats the same rule to place each child at its measured size
 * and records how many children each row holds in lineCounts. Both passes skip GONE children and
 * count margins only for children whose params are MarginLayoutParams.
 */
package com.mivaro.mobile.psc.common.custom.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    //行间距
    private int lineSpacing = 0;
    private Context context;
    private int contentWidth;
    List<View> children = new ArrayList<>();
    //存放的是每行的子View的个数
    List<Integer> lineCounts= new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Index 0 of the FlowLayout styleable is read as the row gap, defaulting to 0 when it is
        // not set.
        lineSpacing = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so their margins are honoured. Children
     * added without params get the framework default params and are laid out without margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The measured width is always the spec size, whatever the width mode.
        int width = widthSize;
        int height = paddingTop;
        int layoutWidth = paddingLeft + paddingRight;
        int normalHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                int childHSpace = 0;
                int childVSpace = 0;
                LayoutParams layoutParams = child.getLayoutParams();
                // For margin children, the height used so far is passed as heightUsed, so later
                // rows are measured against less remaining height.
                if (layoutParams instanceof MarginLayoutParams) {
                    //设置了margin，带margin对child进行测量
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
                    MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
                    childHSpace = lp.leftMargin + lp.rightMargin;
                    childVSpace = lp.topMargin + lp.bottomMargin;
                } else {
                    //未设置margin
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                childWidth += childHSpace;
                childHeight += childVSpace;
                //换行
                if (layoutWidth + childWidth > widthSize && layoutWidth > paddingLeft + paddingRight) {
                    // A row ends only when it already holds a child, so a child wider than the
                    // view sits alone on its own row. Example: width 300, padding 10+10, children
                    // 150 and 140 wide: 20+150=170 fits, then 170+140=310 wraps.
                    height += lineSpacing + normalHeight;
                    layoutWidth = paddingLeft + paddingRight;
                    normalHeight = 0;
                }

                normalHeight = normalHeight > childHeight ? normalHeight : childHeight;
                layoutWidth += childWidth;
            }
        }
        // Any mode other than EXACTLY gives the summed rows plus the last row and the bottom
        // padding, not clamped to an AT_MOST limit.
        if ((heightMode == MeasureSpec.EXACTLY)) {
            height = heightSize;
        } else {
            height += normalHeight + paddingBottom;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        //当前行的顶部位置，换行时向下累加
        int paddingTop = getPaddingTop();
        int viewWidth = r - l;
        contentWidth = viewWidth - paddingLeft - paddingRight;

        // Rebuilt on every layout pass, so it always describes the latest arrangement.
        lineCounts.clear();

        //当前行下一个子View的左边界
        int dynamicLeft = paddingLeft;
        //当前行的最大高度
        int contentHeight = 0;
        int x1 = paddingLeft, y1 = paddingTop, x2 = 0, y2 = 0;
        int width = paddingLeft + paddingRight;  //当前行总占用宽
        int childCountOfLine=0; //记录子View的个数

        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                int oldWidth = child.getMeasuredWidth();
                int oldHeight = child.getMeasuredHeight();
                int newWidth = oldWidth;
                int newHeight = oldHeight;

                LayoutParams layoutParams = child.getLayoutParams();
                int childHSpace = 0;
                int childVSpace = 0;
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
                    childHSpace = lp.leftMargin + lp.rightMargin;
                    childVSpace = lp.topMargin + lp.bottomMargin;
                    // Each child sits at the running left edge plus its left margin, and at the
                    // row top plus its top margin, at its measured size. Both margins add to the
                    // advance, so the next child starts after this one's right margin.
                    x1 = dynamicLeft + lp.leftMargin;
                    y1 = paddingTop + lp.topMargin;
                    x2 = x1 + oldWidth;
                    y2 = y1 + oldHeight;
                } else {
                    x1 = dynamicLeft;
                    y1 = paddingTop;
                    x2 = x1 + oldWidth;
                    y2 = y1 + oldHeight;
                }
                newWidth += childHSpace;
                newHeight += childVSpace;

                // Same wrap rule as onMeasure, here tested against the laid-out width r - l.
                if (width + newWidth > viewWidth && width > paddingLeft + paddingRight) {
                    //换行
                    lineCounts.add(childCountOfLine);
                    paddingTop += lineSpacing + contentHeight;
                    width = paddingLeft + paddingRight;

                    //换行后从行首重新计算位置
                    if (layoutParams instanceof MarginLayoutParams) {
                        MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
                        x1 = paddingLeft + lp.leftMargin;
                        y1 = paddingTop + lp.topMargin;
                        x2 = x1 + oldWidth;
                        y2 = y1 + oldHeight;
                    } else {
                        x1 = paddingLeft;
                        y1 = paddingTop;
                        x2 = x1 + oldWidth;
                        y2 = y1 + oldHeight;
                    }
                    contentHeight = 0;
                    childCountOfLine=0;  //记录的是当前行的子View个数，换完行要重置才能计算下一行。
                    dynamicLeft = paddingLeft;
                }
                child.layout(x1, y1, x2, y2);
                childCountOfLine++;
                contentHeight = contentHeight > newHeight ? contentHeight : newHeight;
                width += newWidth;
                dynamicLeft += newWidth;
            }
        }
        // The row still open at the end is always recorded, so with no visible children lineCounts
        // is [0].
        lineCounts.add(childCountOfLine);
    }
}
