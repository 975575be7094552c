/*
 * Each subclass fixes a type number, the record class read back from the store, and the server
 * setting that gives its period. On each add, records go to the in-memory list and the whole list
 * is written to the store under "info_" plus the type; clear empties both and restarts the timer.
 * The period starts at 30 seconds, and setLevel and applyConfig overwrite it, whichever runs last.
 * isDue compares the period to the time since the last clear.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.entity.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of one type waiting to be sent: kept in memory and in the store (so a restart
 * loses none), sent every period seconds; the period comes from the server's settings for the
 * type, else from the level the app set.
 */
abstract class DataCollector {

    static final int DEFAULT_PERIOD = 30;

    private final int type;
    private final Class<? extends BizData.Info> infoClass;
    final List<BizData.Info> infos = new ArrayList<>();
    private int period = DEFAULT_PERIOD;
    /**
     * Set at construction, so a type is first due at least one period after its collector is made.
     */
    private long lastSent = System.currentTimeMillis();

    DataCollector(int type, Class<? extends BizData.Info> infoClass) {
        this.type = type;
        this.infoClass = infoClass;
    }

    final int getType() {
        return type;
    }

    private String key() {
        return "info_" + type;
    }

    final synchronized void add(CacheStore cacheStore, BizData.Info info) {
        infos.add(info);
        save(cacheStore);
    }

    final synchronized void addAll(CacheStore cacheStore, List<? extends BizData.Info> list) {
        infos.addAll(list);
        save(cacheStore);
    }

    private void save(CacheStore cacheStore) {
        // Replaces the stored list with the whole in-memory one, so the store mirrors memory after
        // every add.
        cacheStore.put(key(), GsonUtils.toJson(infos));
    }

    /**
     * The records the store holds for this type.
     */
    final List<BizData.Info> load(CacheStore cacheStore) {
        // Reads the store, not memory, and returns a new list, which is empty and never null when
        // nothing readable is stored.
        List<BizData.Info> result = new ArrayList<>();
        List<? extends BizData.Info> stored = GsonUtils.listFromJson(cacheStore.get(key(), ""), infoClass);
        if (stored != null) {
            result.addAll(stored);
        }
        return result;
    }

    final synchronized void clear(CacheStore cacheStore) {
        infos.clear();
        cacheStore.remove(key());
        lastSent = System.currentTimeMillis();
    }

    /** The upload interval the server's settings give this type (seconds; 0: none). */
    int configPeriod(Config.AppConfig app) {
        // The default 0 makes accepts false, so types without an override, such as CrashCollector
        // and LocationCollector, keep the period from setLevel or the default.
        return 0;
    }

    final boolean accepts(Config.AppConfig app) {
        return app != null && configPeriod(app) > 0;
    }

    final void applyConfig(Config.AppConfig app) {
        // A server setting of 0 or less leaves the earlier period in place.
        if (accepts(app)) {
            period = configPeriod(app);
        }
    }

    final void setLevel(int level) {
        // A level of 0 or less is ignored; e.g. 60 makes the type due 60 seconds after its last
        // clear.
        if (level > 0) {
            period = level;
        }
    }

    /** Whether records wait and their period has passed. */
    final synchronized boolean isDue(long now) {
        // Example: with period 30 and lastSent at t, the type is not due at t+29999 ms and is due
        // at t+30000 ms, provided a record waits. The multiplication is done in long.
        return !infos.isEmpty() && now - lastSent >= period * 1000L;
    }

    static final class SessionCollector extends DataCollector {
        SessionCollector() {
            super(1, BizData.PageInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.pagePeriod;
        }
    }

    static final class ExposureCollector extends DataCollector {
        ExposureCollector() {
            super(19, BizData.PageInInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.pageInPeriod;
        }
    }

    static final class PageCollector extends DataCollector {
        PageCollector() {
            super(3, BizData.SearchInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.searchPeriod;
        }
    }

    static final class ClickCollector extends DataCollector {
        ClickCollector() {
            super(4, BizData.RegisterInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.registerPeriod;
        }
    }

    static final class DeviceCollector extends DataCollector {
        DeviceCollector() {
            super(11, BizData.OrderInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.orderPeriod;
        }
    }

    static final class CrashCollector extends DataCollector {
        CrashCollector() {
            super(18, BizData.LaunchInfo.class);
        }
    }

    static final class NetCollector extends DataCollector {
        NetCollector() {
            super(17, BizData.LaunchStartInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.launchStart;
        }
    }

    static final class LocationCollector extends DataCollector {
        LocationCollector() {
            super(20, BizData.LoginInfo.class);
        }
    }

    static final class TimerCollector extends DataCollector {
        /**
         * The type number comes from the caller, so several timer types can share this class.
         */
        TimerCollector(int type) {
            super(type, BizData.PlayInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.playPeriod;
        }
    }

    /**
     * Custom events of one kind: gathered in memory and moved into the collector by flush (two
     * seconds after the first, so that a burst of events is stored once).
     */
    static final class EventCollector extends DataCollector {
        private final List<BizData.CustomEventInfo> pending = new ArrayList<>();

        EventCollector(int type) {
            super(type, BizData.CustomEventInfo.class);
        }

        @Override
        int configPeriod(Config.AppConfig app) {
            return app.customPeriod;
        }

        /**
         * Adds to memory only; nothing reaches infos or the store until flush.
         */
        synchronized void addEvent(BizData.CustomEventInfo info) {
            pending.add(info);
        }

        synchronized void flush(CacheStore cacheStore) {
            if (!pending.isEmpty()) {
                // Only non-empty batches are written. Both locks are this collector's, so addEvent
                // waits while flush runs.
                addAll(cacheStore, new ArrayList<>(pending));
                pending.clear();
            }
        }
    }
}
