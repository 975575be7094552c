/*
 * A LinearLayout that, after its normal layout, removes every child from the first one that would
 * overflow the row. The fit test sums measured widths and horizontal margins and requires the sum
 * to stay below the view width, ignoring padding.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 一行显示的layout，放不下的子View会被移除
 */

public class TagsHorizonLayout extends LinearLayout {

    public static ChangeQuickRedirect quickRedirect;

    public TagsHorizonLayout(Context context) {
        this(          context, null);
    }

    public TagsHorizonLayout(Context context, AttributeSet attrs) {
        this(          context, attrs, 0);
    }

    public TagsHorizonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(          context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        // The superclass call runs only when PatchProxy does not handle the call.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 13740, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, quickRedirect, false, 13741, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Positions come from LinearLayout; the pass below only decides which children to keep.
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int width = 0;
        List<View > showView= new ArrayList<>();

        int totalCount = getChildCount();

        for (int i = 0; i< totalCount;i++){
            View childAt = getChildAt(i);
            // The cast holds for params created by LinearLayout, which extend MarginLayoutParams.
            MarginLayoutParams lp
                    = (MarginLayoutParams) childAt.getLayoutParams();
            int measuredWidth = childAt.getMeasuredWidth();
            //如果加起来的宽度没超过过
            if ((width+measuredWidth+lp.leftMargin+lp.rightMargin)< w){
                width+=(measuredWidth+lp.leftMargin+lp.rightMargin);
                showView.add(childAt);
            }else {
                // Drops this child and all after it. Example: width 100 with child widths 40, 40
                // and 30 gives 40, then 80, then 110, so the third child onwards is removed.
                removeViews(i,totalCount-i);
                break;
            }
        }
    }
}
