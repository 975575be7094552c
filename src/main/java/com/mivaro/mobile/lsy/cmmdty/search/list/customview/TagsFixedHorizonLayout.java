/*
 * Lays out children in one row, keeping as many as fit and removing the rest from the view group.
 * onMeasure first reserves room for the trailing run of tagged children, taken from the end
 * backwards. It then fills the remaining width with leading untagged children from the start. The
 * fitting views go into visibleViews in child order, and the leftover index range goes into
 * startIndex and endIndex. onLayout must follow that measure: it removes the leftover range and
 * places visibleViews left to right.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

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
 * @Description 一行显示的标签layout，放不下的子View会被移除
 */

public class TagsFixedHorizonLayout extends ViewGroup {

    /**
     * Static hook handed to PatchProxy by each overridden method; when the proxy reports the call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * First index of the children left over after measuring; with endIndex it marks the range
     * onLayout removes, and the range is empty when endIndex is below it.
     */
    int startIndex = 0;

    int endIndex= 0;
    private final String logTag = "TagsHorizonLayout";
    private int totalHeight;
    /**
     * Children that fit, in child order; rebuilt by every onMeasure and placed by onLayout.
     */
    private List<View> visibleViews = new ArrayList<>();

    public TagsFixedHorizonLayout(Context context) {
        this(          context, null);
    }

    public TagsFixedHorizonLayout(Context context, AttributeSet attrs) {
        this(          context, attrs, 0);
    }

    public TagsFixedHorizonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(          context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, quickRedirect, false, 13737, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cleared so views from an earlier pass are not laid out again.
        visibleViews.clear();
        int lastModeW = MeasureSpec.getMode(widthMeasureSpec);
        // Row width available to children; the fit test is strict, so a child ending exactly at
        // this width is dropped.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int lastModeH = MeasureSpec.getMode(heightMeasureSpec);
        int actureMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec) + getPaddingTop() + getPaddingBottom();

        int last = MeasureSpec.UNSPECIFIED;

        int measureHWithoutPadding = last - this.getPaddingLeft()- this.getPaddingRight();
        totalHeight = this.getPaddingTop()+ this.getPaddingBottom();
        // The fitting pass runs in every mode; the measured size is replaced only when at least
        // one dimension is not EXACTLY.
        {


            int totalItems = getChildCount();
            startIndex = 0;
            endIndex = totalItems -1;
            int width = 0;
            //先计算右边
            while (endIndex >= startIndex && getChildAt(endIndex).getTag() !=null){

                //先测量
                View childAt = getChildAt(endIndex);
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp
                        = (MarginLayoutParams) childAt.getLayoutParams();
                if ((width+childAt.getMeasuredWidth()+lp.leftMargin+lp.rightMargin)< measuredWidth){
                    width+=(childAt.getMeasuredWidth()+lp.leftMargin+lp.rightMargin);
                    // Inserted at the front so the list stays in child order while scanning
                    // backwards.
                    visibleViews.add(0,childAt);
                }else {
                    break;
                }
                endIndex--;
            }
            while (endIndex >= startIndex){
                //先测量
                if (getChildAt(startIndex).getTag()!=null){
                    // A tagged child reached from the start ends the fill, so tagged children
                    // before the trailing run stay in the removed range.
                    break;
                }
                View childAt = getChildAt(startIndex);
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp
                        = (MarginLayoutParams) childAt.getLayoutParams();
                if ((width+childAt.getMeasuredWidth()+lp.leftMargin+lp.rightMargin)< measuredWidth){
                    width+=(childAt.getMeasuredWidth()+lp.leftMargin+lp.rightMargin);
                    // Inserting at startIndex puts leading views before the tagged ones already
                    // listed. Example: width 100, untagged A 30 and B 50, tagged C 25, no margins:
                    // C gives 25, A gives 55, B would give 105, so startIndex and endIndex both
                    // end at 1 and B is removed.
                    visibleViews.add(startIndex,childAt);
                }else {
                    break;
                }
                startIndex++;
            }

            // The height is a single row taken from the tallest visible child plus its margins.
            // For example, padding 4+4 with child height 20 and margins 2+2 gives 32.
            int rowHeight = 0;
            for (View childAt : visibleViews) {
                MarginLayoutParams lp
                        = (MarginLayoutParams) childAt.getLayoutParams();
                rowHeight = Math.max(rowHeight, childAt.getMeasuredHeight()+lp.topMargin+lp.bottomMargin);
            }
            totalHeight+=rowHeight;

            if (lastModeW != MeasureSpec.EXACTLY || lastModeH != MeasureSpec.EXACTLY) {
                setMeasuredDimension(measuredWidth + getPaddingLeft() + getPaddingRight(), totalHeight);
                return;
            }
        }

        totalHeight = actureMeasuredHeight;

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, quickRedirect, false, 13738, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
          // Removal uses the range from the last onMeasure, so children dropped here are gone for
          // good and must be re-added to be shown.
          if (endIndex >= startIndex){
            removeViews(startIndex,endIndex-startIndex+1);
              // Logs at error level each time children are removed.
              Log.e(logTag,"removeViews  start："+startIndex+"   count："+(endIndex-startIndex+1));
          }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Views are placed at the top padding plus their top margin, with no vertical centering;
        // each one advances the cursor by its width and both margins.
        for (View view : visibleViews) {
            MarginLayoutParams lp
                    = (MarginLayoutParams) view.getLayoutParams();
            int cl = left+lp.leftMargin;

            int ct = top+lp.topMargin;
            int cr = cl+view.getMeasuredWidth();
            int cb = ct+view.getMeasuredHeight();
            view.layout(cl,ct,cr,cb);
            left+=(lp.leftMargin+lp.rightMargin+view.getMeasuredWidth());

        }

    }

    /**
     * Inflated children get MarginLayoutParams so the casts in onMeasure and onLayout succeed;
     * children added from code need such params too.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, quickRedirect, false, 13739, new Class[]{AttributeSet.class}, LayoutParams.class);
        if (proxyResult.isSupported) {
            return (LayoutParams) proxyResult.result;
        }

        return new MarginLayoutParams(          getContext(), attrs);
    }
}
