package com.mivaro.mobile.ebuy.snsdk.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded image as a drawable, at the density of the resources it is shown with.
 */
public class SuningDrawable extends BitmapDrawable {

    public SuningDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
