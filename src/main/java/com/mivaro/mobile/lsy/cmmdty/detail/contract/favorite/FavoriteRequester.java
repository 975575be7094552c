package com.mivaro.mobile.lsy.cmmdty.detail.contract.favorite;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyFavoriteParams;

/**
 * Adds a commodity to, or takes it off, the user's attention list.
 */
public interface FavoriteRequester {

    void requestFavorite(CmmdtyFavoriteParams params);
}
