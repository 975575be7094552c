/*
 * Process-wide holder for at most one SA tool and one CT tool. The build methods create a tool
 * from its class through the factory and keep it only if it has the matching interface.
 * initStatistics then sets up each held tool and subscribes it to the event bus. The build methods
 * must run before initStatistics, or it has nothing to set up.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 统计管理器
 */
public class StatisticsManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static StatisticsManager instance = new StatisticsManager();

    private ISAStatistics mISAStatistics;

    private ICTStatistics mICTStatistics;

    private StatisticsFatory fatory;

    private StatisticsManager() {
        fatory = new StatisticsFatory();
    }

    public static StatisticsManager getInstance() {
        return instance;
    }

    /**
     * 注册统计分析类
     *
     * @param clss
     */
    public void buildSAStatistics(Class clss) {
        IStatistics statistics = fatory.buildStatistics(clss);
        // A null or wrong-typed result leaves the previously held SA tool in place.
        if (statistics != null & statistics instanceof ISAStatistics) {
            mISAStatistics = (ISAStatistics) statistics;
        }
    }

    /**
     * 注册统计分析类
     *
     * @param clss
     */
    public void buildCTStatistics(Class clss) {
        IStatistics statistics = fatory.buildStatistics(clss);
        // The same rule as the SA build: a failed or wrong-typed build keeps the old CT tool.
        if (statistics != null & statistics instanceof ICTStatistics) {
            mICTStatistics = (ICTStatistics) statistics;
        }
    }

    /**
     * 初始化统计工具
     *
     * @param application
     */
    public void initStatistics(Application application) {
        if (mISAStatistics != null) {
            // 初始化统计工具
            mISAStatistics.init(application);
            // 订阅事件
            if (!EventBusProvider.isRegistered(mISAStatistics)) {
                EventBusProvider.register(mISAStatistics);
            }
        }
        if (mICTStatistics != null) {
            // 初始化统计工具
            mICTStatistics.init(application);
            // 订阅事件
            if (!EventBusProvider.isRegistered(mICTStatistics)) {
                EventBusProvider.register(mICTStatistics);
            }
        }
    }

    public ISAStatistics getSAStatistics() {
        // Null until buildSAStatistics has succeeded.
        return mISAStatistics;
    }

    public ICTStatistics getCTStatistics() {
        // Null until buildCTStatistics has succeeded.
        return mICTStatistics;
    }
}
