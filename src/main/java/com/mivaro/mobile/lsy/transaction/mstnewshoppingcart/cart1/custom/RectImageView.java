/*
 * An ImageView that passes its width measure spec for both measured dimensions, so it gives height
 * the same value as width.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 宽高比为1:1的ImageView
 */
public class RectImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RectImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 23080, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The width spec is passed as both arguments, and super.onMeasure is not called, so the
        // image's own size is ignored.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);

    }
}
