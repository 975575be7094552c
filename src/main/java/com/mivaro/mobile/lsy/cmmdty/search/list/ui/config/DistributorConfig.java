package com.mivaro.mobile.lsy.cmmdty.search.list.ui.config;

/**
 * The search pages' capabilities by platform (user code). "hnbc" is a seller's own platform: its
 * list is titled with the seller's name, has a back button, and offers no reduction sort, scanning,
 * guide or store association. Every other platform searches the stores' goods with all of them.
 */
public final class DistributorConfig {

    private DistributorConfig() {
    }

    public static SearchCapability create(String userCode) {
        if ("hnbc".equals(userCode)) {
            return new SearchCapability(true, true, false, false, false, false);
        }
        return new SearchCapability(false, false, true, true, true, true);
    }
}
