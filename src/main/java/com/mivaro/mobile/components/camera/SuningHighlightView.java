/*
 * Extends HighlightView, changing only the drawable resource id that getResizeDrawableResId
 * returns; the constructor passes its view straight to the superclass.
 */
package com.mivaro.mobile.components.camera;

import android.view.View;

import com.mivaro.mobile.components.R;

class SuningHighlightView extends HighlightView
{

    public SuningHighlightView(View context)
    {
        super(context);
    }

    @Override
    public int getResizeDrawableResId()
    {
        return R.drawable.icon_act_cropimage_point;
    }
}
