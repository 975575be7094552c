package com.mivaro.service.ebuy.utils.routerUtil;

/**
 * A page that a router works for; the router holds it while it routes.
 */
public interface PageRouterListener {
}
