/*
 * Declares failure and completion callbacks for loading an image URL into an ImageView.
 */
package com.mivaro.mobile.lsy.base.image.callback;

import android.widget.ImageView;

public interface ImageLoadListener {

    void onLoadFailed(String url, ImageView im, Exception e);

    void onLoadComplete(String url, ImageView im);
}
