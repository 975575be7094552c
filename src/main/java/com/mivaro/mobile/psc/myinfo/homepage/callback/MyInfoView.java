/*
 * Extends BaseView with a single integer count setter.
 */
package com.mivaro.mobile.psc.myinfo.homepage.callback;

import com.mivaro.mobile.psc.common.view.BaseView;

public interface MyInfoView extends BaseView {
    void setCount(int count);
}
