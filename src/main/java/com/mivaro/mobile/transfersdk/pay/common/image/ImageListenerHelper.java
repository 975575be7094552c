package com.mivaro.mobile.transfersdk.pay.common.image;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * Puts a loaded image into its view; the default icon stands while it loads and when it fails.
 */
public final class ImageListenerHelper {
    private ImageListenerHelper() {
    }

    public static ImageLoader.ImageListener getImageListener(ImageView view, int defaultIcon) {
        return ImageLoader.getImageListener(view, defaultIcon, defaultIcon);
    }
}
