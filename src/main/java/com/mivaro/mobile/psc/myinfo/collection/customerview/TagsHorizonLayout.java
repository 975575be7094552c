/*
 * A horizontal LinearLayout that, after each normal layout pass, keeps only the leading children
 * that fit its width on one row and removes the rest for good, so its owner must add children
 * again to show them.
 */
package com.mivaro.mobile.psc.myinfo.collection.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TagsHorizonLayout extends LinearLayout {

    public TagsHorizonLayout(Context context) {
        this(context, null);
    }

    public TagsHorizonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsHorizonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /** Removes the children that no longer fit into a single row. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are laid out first, so their measured widths and this view's width are known.
        // Each child counts its width plus its left and right margins, and a child whose end would
        // reach or pass the width is removed along with all later children. Example: with a width
        // of 300 and children 100 wide with 10-pixel margins, the running totals are 120 and 240;
        // the third child would need 360, so it and all later children are removed.
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int addWidth = 0;
        List<View> views = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The cast works for LinearLayout.LayoutParams, which extend MarginLayoutParams and
            // are what children inflated with this layout as parent receive.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (addWidth + childWidth + params.leftMargin + params.rightMargin >= width) {
                removeViews(i, childCount - i);
                break;
            } else {
                addWidth+=params.leftMargin+childWidth;
                addWidth+=params.rightMargin;
                views.add(child);
            }
        }
    }
}
