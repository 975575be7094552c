/*
 * A single-row tag bar that fills one line from both ends of its child list and drops the children
 * in between that do not fit. Measuring walks backward from the last child while children carry a
 * tag, then forward from the first while children have none, adding each to mLineViews until one
 * would reach the width. start and end are left around the children that did not fit. The next
 * layout removes that range for good and places mLineViews left to right, one child high plus
 * padding.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签固定的控件
 */
public class TagsFixedHorizonLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG;
    /**
     * Height given to setMeasuredDimension: vertical padding plus child 0's height with its
     * margins.
     */
    private int viewGroupHeight;
    /**
     * Children that onLayout places, in order: the untagged prefix followed by the tagged suffix.
     */
    private List<View> mLineViews;
    int start, end;//要移除的控件的下标

    public TagsFixedHorizonLayout(Context context) {
        this(context, null);
    }

    public TagsFixedHorizonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsFixedHorizonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TAG = "TagsHorizonLayout";
        mLineViews = new ArrayList<>();
        // start 0 and end -1 form an empty range, so a layout before any measure removes nothing.
        start = 0;
        end = -1;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 20126, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //MeasureSpec[32位：前2位为尺寸模式（0x40000000:EXACTLY、0x80000000:AT_MOST、0x00000000:UNSPECIFIED），后30位为尺寸大小]
        /**AT_MOST 需求尺寸，根据数据内容来进行使用大小。
         *  自定义的view：必须要处理AT_MOST模式，如果不处理就使用系统默认测量，在测量时会使用模式的计算尺寸作为整个屏幕的宽高，与match_parent的情况一致。
         * */
        mLineViews.clear();
        final int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec) + getPaddingTop() + getPaddingBottom();
        //lineWidth:累计已有控件所占用的宽度，使用组内padding参与计算
        int lineWidth = 0;
        viewGroupHeight = getPaddingTop() + getPaddingBottom();
        // When both specs are EXACTLY, the size from super.onMeasure stands, no child is measured,
        // and mLineViews stays empty after the clear above.
        if (measureWidth == MeasureSpec.EXACTLY && measureHeight == MeasureSpec.EXACTLY) {
            viewGroupHeight = height;
        } else {
            final int count = getChildCount();
            start = 0;
            end = count - 1;
            // Tagged children are taken from the end backward and inserted at index 0, so they
            // keep their order; the walk stops at the first untagged child or the first that does
            // not fit.
            for (; end >= start; ) {
                View child = getChildAt(end);
                if (child.getTag() == null) {
                    break;
                }
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                LayoutParams params = child.getLayoutParams();
                MarginLayoutParams lp = (MarginLayoutParams) params;
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Because of >=, a child that would exactly fill the remaining width is left out.
                if (childWidth + lineWidth >= width) {
                    break;
                } else {
                    mLineViews.add(0, child);
                    lineWidth += childWidth;
                }
                end--;
            }
            // Example: width 300, untagged A and B at 100 each, tagged C and D at 80 each, no
            // margins. D and C give 160, A brings it to 260, and B would reach 360, so start and
            // end both stop at 1 and only B is removed.
            for (; end >= start; ) {
                View child = getChildAt(start);
                if (child.getTag() != null) {
                    break;
                }
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                LayoutParams params = child.getLayoutParams();
                MarginLayoutParams lp = (MarginLayoutParams) params;
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (childWidth + lineWidth >= width) {
                    break;
                } else {
                    // Inserting at start puts the untagged children ahead of the tagged ones
                    // already in the list.
                    mLineViews.add(start, child);
                    lineWidth += childWidth;
                }
                start++;
            }
            if (mLineViews.size() > 0) {
                //总高度要加上第一行控件的高度
                View child = getChildAt(0);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                LayoutParams params = child.getLayoutParams();
                MarginLayoutParams lp = (MarginLayoutParams) params;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                viewGroupHeight += childHeight;
            }
            // The measured width is the spec size whatever the mode.
            setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), viewGroupHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, 20127, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(end>=start){
            // Children are removed from the group itself, so the next measure sees fewer children.
            // end is then set to start - 1 so a later layout without a measure removes nothing
            // more.
            removeViews(start,end-start+1);
            Log.e(TAG,"removeViews  start："+
                    start+"   count："+(end-start+1));
            end = start - 1;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        List<View> viewsLine = mLineViews;
        // Each placed child sits at the top padding plus its top margin, and left advances by its
        // width and both horizontal margins.
        for (int j = 0; j < viewsLine.size(); ++j) {
            View child = viewsLine.get(j);
            LayoutParams params = child.getLayoutParams();
            MarginLayoutParams lp = (MarginLayoutParams) params;
            int lc = left + lp.leftMargin;
            int tc = top + lp.topMargin;
            int rc = lc + child.getMeasuredWidth();
            int bc = tc + child.getMeasuredHeight();
            child.layout(lc, tc, rc, bc);
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        String tags = "";
        for (int i = 0; i < getChildCount(); ++i) {
            // Every remaining child must be a TextView, or this cast throws.
            tags += ((TextView) getChildAt(i)).getText() + " ";
        }
        Log.e(TAG, "tags：" + tags);
    }

    //控件的布局规则（类似于Android规定的layout属性）
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 20128, new Class[]{AttributeSet.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // Children inflated from XML get MarginLayoutParams, which the casts in onMeasure and
        // onLayout depend on.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
