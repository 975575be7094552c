package com.mivaro.mobile.ebuy.member.myebuy.entrance.util;

import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * Addresses of the pages that the my-ebuy screens open.
 */
public class EntranceUrls {

    /** The Yifubao account activation page; its backUrl says where to return. */
    public static final String EPP_ACTIVE_URL = SuningUrl.MPAY_SUNING_COM + "epps-mpms/wap/activate.htm";

    private EntranceUrls() {
    }
}
