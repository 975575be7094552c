/*
 * A FrameLayout that caps its measured height at a limit taken from the screen height, from a
 * fixed dimension, or from both. The constructors read the optional ratio and dimension
 * attributes, then compute maxHeight once. onMeasure clamps the incoming height spec to that cap
 * before normal measuring.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * 限制最大高度的FrameLayout
 */

public class MaxHeightView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0 means the attribute was not set; only positive values are used in updateMaxHeight.
     */
    private float heightRatio = 0;
    private float heightDimen = 0;
    private float maxHeight = 0;

    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    /**
     * Only attributes present in the XML are returned by getIndex, so any missing ratio or
     * dimension stays 0.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 23076, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.lsy_transaction_MaxHeightView);
        final int indexCount = styledAttrs.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = styledAttrs.getIndex(i);

            if (attr == R.styleable.lsy_transaction_MaxHeightView_lsy_transaction_mhv_HeightRatio) {
                heightRatio = styledAttrs.getFloat(attr, 0);
            } else if (attr == R.styleable.lsy_transaction_MaxHeightView_lsy_transaction_mhv_HeightDimen) {
                heightDimen = styledAttrs.getDimension(attr, 0);
            }
        }
        // recycle returns the TypedArray to the system; it must not be read after this call.
        styledAttrs.recycle();
    }

    private void updateMaxHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For a 2000 px screen: no attributes gives 0.6 × 2000 = 1200; ratio 0.5 alone gives 1000;
        // dimension 800 alone gives 800; both give min(800, 1000) = 800.
        if (heightDimen <= 0 && heightRatio <= 0) {
            maxHeight = 0.6f * getScreenHeight(getContext());
        } else if (heightDimen <= 0 && heightRatio > 0) {
            maxHeight = heightRatio * getScreenHeight(getContext());
        } else if (heightDimen > 0 && heightRatio <= 0) {
            maxHeight = heightDimen;
        } else {
            float realRatioHeight = heightRatio * getScreenHeight(getContext());
            maxHeight = Math.min(heightDimen, realRatioHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 23078, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every measure mode gets the same clamp, and the mode is kept. For example, AT_MOST 1500
        // with a cap of 1200 becomes AT_MOST 1200. A size at or below the cap passes through
        // unchanged.
        final int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        final int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeight = specSizeH;
        if (specModeH == MeasureSpec.EXACTLY) {
            measureHeight = measureHeight > maxHeight ? (int) maxHeight : measureHeight;
        }
        if (specModeH == MeasureSpec.UNSPECIFIED) {
            measureHeight = measureHeight > maxHeight ? (int) maxHeight : measureHeight;
        }
        if (specModeH == MeasureSpec.AT_MOST) {
            measureHeight = measureHeight > maxHeight ? (int) maxHeight : measureHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, specModeH);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23079, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The default display height in pixels, the same unit that getDimension returns for
        // heightDimen.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


}
