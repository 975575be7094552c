/*
 * Holds click-statistics event names as constants, with no instances.
 */
package com.mivaro.mobile.lsy.base.statistics;

/**
 * 描述：点击统计的事件名
 */
public final class StatisticsEvent {
    public static final String LOGOUT = "logout";

    private StatisticsEvent() {
    }
}
