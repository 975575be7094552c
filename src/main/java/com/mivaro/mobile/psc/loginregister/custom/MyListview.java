/*
 * Provides a ListView that lays out all its rows at full height instead of scrolling, for
 * placement inside another scrolling container.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义的不能处罚滚动的  listview
 *
 */
public class MyListview extends ListView {

    public MyListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListview(Context context) {
        super(context);
    }

    /*
     * 重写父类set测量，设置自定义的listview 的 heightMeasureSpec
     * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the value within MeasureSpec's 30-bit size field. AT_MOST with
        // such a large bound lets the list grow to its whole content height, ignoring the parent's
        // limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
