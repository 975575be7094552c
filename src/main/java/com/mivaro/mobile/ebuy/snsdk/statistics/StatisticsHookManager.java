package com.mivaro.mobile.ebuy.snsdk.statistics;

/**
 * Holds the application's {@link StatisticsHook}; none is set until the application sets one.
 */
public final class StatisticsHookManager {

    private static final StatisticsHookManager INSTANCE = new StatisticsHookManager();

    private volatile StatisticsHook mHook;

    private StatisticsHookManager() {
    }

    public static StatisticsHookManager getInstance() {
        return INSTANCE;
    }

    public void setHook(StatisticsHook hook) {
        mHook = hook;
    }

    public StatisticsHook getHook() {
        return mHook;
    }
}
