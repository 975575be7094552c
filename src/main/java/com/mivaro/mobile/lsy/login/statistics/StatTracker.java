package com.mivaro.mobile.lsy.login.statistics;

/**
 * 描述：登录注册页的点击埋点
 */
public interface StatTracker {
    void trackClick(String clickKey);
}
