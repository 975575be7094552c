package com.mivaro.mobile.psc.common.constants;

/**
 * Paths of the app's web pages, each under a host of UrlConfig (which ends in a slash): the
 * member-business home, the partner page, help and service, and the store manager's and the
 * shopping guide's promotion pages. The tree names no real paths; these are this build's own.
 */
public final class UrlPathConstants {

    public static final String MEMBER_HOME_PATH = "member/home.html";

    public static final String PARTNER_PATH = "partner/index.html";

    public static final String HELP_PATH = "help/index.html";

    public static final String SERVICE_PATH = "service/index.html";

    public static final String MANAGER_PROMOTION_PATH = "promotion/manager.html";

    public static final String GUIDE_PROMOTION_PATH = "promotion/guide.html";

    private UrlPathConstants() {
    }
}
