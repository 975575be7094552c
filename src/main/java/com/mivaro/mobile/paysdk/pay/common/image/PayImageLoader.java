/*
 * Volley ImageLoader bound to the SDK's pay request queue from RequestQueueManager; both get
 * overloads forward unchanged to the base class.
 */
package com.mivaro.mobile.paysdk.pay.common.image;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;

public class PayImageLoader extends ImageLoader {
    public PayImageLoader() {
        // Each instance gets its own new LruImageCache, so only calls on the same loader share
        // cached bitmaps.
        this(RequestQueueManager.getInstance().getPayQueue(), new LruImageCache());
    }

    private PayImageLoader(RequestQueue queue, ImageLoader.ImageCache imageCache) {
        super(queue, imageCache);
    }

    @Override
    public ImageLoader.ImageContainer get(String requestUrl, ImageLoader.ImageListener imageListener, int maxWidth, int maxHeight) {
        return super.get(requestUrl, imageListener, maxWidth, maxHeight);
    }

    @Override
    public ImageLoader.ImageContainer get(String requestUrl, ImageLoader.ImageListener imageListener) {
        return super.get(requestUrl, imageListener);
    }
}
