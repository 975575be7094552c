package com.mivaro.mobile.module;

import android.os.Bundle;

/**
 * Told whether a page route found its page; on failure the caller handles it instead of the
 * default page.
 */
public interface PageRouteCallback {

    void onRouted(int from, int pageId, Bundle bundle);

    void onRouteFailed(int from, int pageId, Bundle bundle);
}
