package com.mivaro.mobile.epa.rxdcommonsdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

/**
 * Puts a picture of the server into an image view through the network kit's cached image loader;
 * the placeholder (when not 0) shows while it loads and when it fails.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView view, String url, int placeholderRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VolleyRequestController.getInstance().getImageLoader().get(url,
                com.android.volley.toolbox.ImageLoader.getImageListener(view, placeholderRes, placeholderRes));
    }
}
