/*
 * Callback for a finished load; an empty ImageInfo signals failure.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.view.View;

public interface LoadListener {
    void onLoadCompleted(View pView, ImageInfo pImageInfo);
}
