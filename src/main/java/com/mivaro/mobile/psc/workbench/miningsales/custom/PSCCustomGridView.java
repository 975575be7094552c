/*
 * GridView that takes the full height of all its rows instead of scrolling, for use inside a
 * scrolling parent.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PSCCustomGridView extends GridView {

    public PSCCustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PSCCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSCCustomGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the size bits of a measure spec; with AT_MOST the grid
        // measures its whole content height and ignores the height the parent offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
