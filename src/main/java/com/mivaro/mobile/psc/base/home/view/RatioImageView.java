/*
 * Image view that derives its one unconstrained side from the other through a height-to-width
 * ratio attribute.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivaro.mobile.psc.R;

public class RatioImageView extends ImageView {
    private float ratio;
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatioImageView);

        // Index 0 of the RatioImageView styleable; a missing attribute leaves ratio 0, which makes
        // onMeasure throw.
        ratio = a.getFloat(0, 0);
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Exactly one side must be EXACTLY and ratio nonzero. Width 300 with ratio 0.5 gives
        // height 150, and height 150 gives width 300; any other combination throws.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
                && ratio != 0){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)((width * ratio) + 0.5f), MeasureSpec.EXACTLY);
        }else if(widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0){
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)((height / ratio) + 0.5f), MeasureSpec.EXACTLY);
        } else {
            throw new RuntimeException("无法设定宽高比");
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
