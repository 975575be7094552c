/*
 * View contract that adds one callback delivering a loaded integer count.
 */
package com.mivaro.mobile.psc.myinfo.homepage.view;

import com.mivaro.mobile.psc.common.view.BaseView;

public interface HomeCallback extends BaseView {

    void onLoadCount(int ret);
}
