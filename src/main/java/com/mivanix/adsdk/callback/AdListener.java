package com.mivanix.adsdk.callback;

import com.mivanix.adsdk.model.AdResult;

/**
 * Told of the preroll ad that was loaded, or why none was.
 */
public interface AdListener {

    void onAdLoaded(AdResult result);

    void onAdFailed(String message);
}
