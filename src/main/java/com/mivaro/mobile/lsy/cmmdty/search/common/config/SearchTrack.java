/*
 * Holds the inherited track strings unchanged as a lazily created singleton, which RouteConfig
 * returns for non-master channels.
 */
package com.mivaro.mobile.lsy.cmmdty.search.common.config;

public class SearchTrack extends CardbinRequester {
    private SearchTrack() {
        super();
    }

    public static SearchTrack getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final SearchTrack instance = new SearchTrack();
    }

}
