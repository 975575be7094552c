package com.mivaro.mobile.rechargepaysdk.pay.common.image;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * Puts a loaded bank icon into its view; the default icon stands while it loads and when it fails.
 */
public final class BankIconListenerFactory {
    private BankIconListenerFactory() {
    }

    public static ImageLoader.ImageListener create(ImageView view, int defaultIcon) {
        return ImageLoader.getImageListener(view, defaultIcon, defaultIcon);
    }
}
