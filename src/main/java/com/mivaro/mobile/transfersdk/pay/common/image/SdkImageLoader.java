package com.mivaro.mobile.transfersdk.pay.common.image;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.pay.common.image.LruImageCache;

/**
 * Loads the transfer pages' images (bank icons) through the pay queue, keeping about 10 MB of them.
 */
public class SdkImageLoader extends ImageLoader {
    public SdkImageLoader() {
        super(RequestQueueManager.getInstance().getPayQueue(), new LruImageCache());
    }
}
