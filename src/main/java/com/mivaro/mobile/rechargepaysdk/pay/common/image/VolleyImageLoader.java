package com.mivaro.mobile.rechargepaysdk.pay.common.image;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.pay.common.image.LruImageCache;

/**
 * Loads the recharge pages' images (bank icons) through the pay queue, kept in a memory cache.
 */
public class VolleyImageLoader extends ImageLoader {
    public VolleyImageLoader() {
        super(RequestQueueManager.getInstance().getPayQueue(), new LruImageCache());
    }
}
