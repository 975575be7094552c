/*
 * Picks and caches the track-string holder for the current channel. The master mall channel gets
 * SalaryInfoPresenter and every other channel gets SearchTrack.
 */
package com.mivaro.mobile.lsy.cmmdty.search.common.config;

import com.mivaro.mobile.lsy.base.config.channel.ChannelType;

public class RouteConfig {

    private static CardbinRequester instance;

    public static CardbinRequester getTrack() {

        if (instance != null) {
            return instance;
        }

        // Runs only once, on the first call. Because the literal comes first, a null mallChannel
        // falls to SearchTrack, and later channel changes do not swap the cached instance.
        if ("master".equals(ChannelType.mallChannel)) {
            instance = SalaryInfoPresenter.getInstance();
        } else {
            instance = SearchTrack.getInstance();
        }

        return instance;
    }

    /**
     * The list pages' name for the channel's track holder.
     */
    public static CardbinRequester getInstance() {
        return getTrack();
    }

}
