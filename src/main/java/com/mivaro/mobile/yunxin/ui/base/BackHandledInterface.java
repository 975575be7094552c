package com.mivaro.mobile.yunxin.ui.base;

/**
 * An activity whose fragments handle the back key: each fragment tells it when it is shown.
 */
public interface BackHandledInterface {
    void setSelectedFragment(YunxinBaseFragment selectedFragment);
}
