/*
 * ListView that measures its height as all of its rows, for use inside a scrolling parent; the
 * two-argument constructor lets it be built from XML.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class UnboundedListView extends ListView {


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with this large limit makes the list report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    protected UnboundedListView() {
        super(null);
    }

    /** The layout inflater's form. */
    public UnboundedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
