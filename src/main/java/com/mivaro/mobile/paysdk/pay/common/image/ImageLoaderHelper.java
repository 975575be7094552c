/*
 * Builds a Volley ImageListener that shows defIcon while an ImageView's image loads and also when
 * loading fails.
 */
package com.mivaro.mobile.paysdk.pay.common.image;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public class ImageLoaderHelper {
    public static ImageLoader.ImageListener imageListener(ImageView imageView, final int defIcon) {
        return ImageLoader.getImageListener(imageView, defIcon, defIcon);
    }
}
