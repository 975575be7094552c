package com.mivaro.mobile.psc.base.pageroute;

import android.content.Context;

/**
 * Concrete UrlRouter with no overrides; PageRouter creates one for each routed link.
 */
public class DefaultPageRouter extends UrlRouter {

    public DefaultPageRouter(Context context) {
        super(context);
    }

}
