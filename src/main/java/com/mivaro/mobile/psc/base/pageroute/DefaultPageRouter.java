package com.mivaro.mobile.psc.base.pageroute;

import android.content.Context;

/**
 * Concrete BasePageRouter (and so UrlRouter) with no overrides; PageRouter creates one for each routed link.
 */
public class DefaultPageRouter extends BasePageRouter {

    public DefaultPageRouter(Context context) {
        super(context);
    }

}
