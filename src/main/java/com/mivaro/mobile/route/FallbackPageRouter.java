package com.mivaro.mobile.route;

import android.content.Context;
import android.os.Bundle;

/**
 * Routes the ad type codes that are not six digits long: it names their route path, or opens
 * the page itself.
 */
public interface FallbackPageRouter {

    int getRoutePath(int adTypeCode);

    void route(Context context, int source, int adTypeCode, String adId, Bundle bundle);
}
