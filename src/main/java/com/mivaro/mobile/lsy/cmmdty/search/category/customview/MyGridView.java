/*
 * Grid view that sizes itself to the full height of its rows rather than scrolling within a fixed
 * height.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height is replaced; shifting right by two keeps the size clear of the top two
        // bits, where MeasureSpec stores the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
