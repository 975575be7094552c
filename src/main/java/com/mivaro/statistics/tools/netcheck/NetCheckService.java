package com.mivaro.statistics.tools.netcheck;

import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.beans.NetworkRecord;
import com.mivaro.statistics.collector.ErrorCollector;
import com.mivaro.statistics.common.DeviceInfo2;
import com.mivaro.statistics.tools.StatisticsUtils;

/**
 * Checks the network after a failed request: at most once a minute per error code, it notes
 * the error with the connection it happened on (ErrorCollector.LogBuffers).
 */
public final class NetCheckService {

    static final long MIN_INTERVAL = 60 * 1000;

    private static final NetCheckService INSTANCE = new NetCheckService();

    private final java.util.Map<String, Long> lastChecks = new java.util.HashMap<>();

    public static NetCheckService getInstance() {
        return INSTANCE;
    }

    /**
     * True when a check was made for this record.
     */
    public synchronized boolean execute(NetworkRecord record) {
        String code = record.getExceptionCode();
        long now = System.currentTimeMillis();
        Long last = lastChecks.get(code);
        if (last != null && now - last < MIN_INTERVAL) {
            return false;
        }
        lastChecks.put(code, now);
        String connectType = DeviceInfo2.getConnectType(StatisticsService.getContext());
        ErrorCollector.LogBuffers.add(StatisticsUtils.getCurrentTimeStamp() + "|netcheck|" + code + "|" + connectType + "|" + record);
        return true;
    }
}
