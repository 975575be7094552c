package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgParams;

/**
 * Fetches the descriptions shown above the detail page's graphic part.
 */
public interface QueryPageMsgPresenter {

    void queryPageMsg(QueryPageMsgParams params);
}
