/*
 * ListView that measures itself to the height of all its rows, so inside a scrolling parent every
 * row shows without inner scrolling.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PSCCustomListView extends ListView {

    public PSCCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PSCCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSCCustomListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shifted maximum fits the measure spec's size bits; AT_MOST with that limit lets the
        // list report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
