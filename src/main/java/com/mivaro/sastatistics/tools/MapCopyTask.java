package com.mivaro.sastatistics.tools;

import java.util.Map;

/**
 * Adds fields to the open web page's record, or to the ad fields every page carries.
 */
final class MapCopyTask implements Runnable {

    private final StatisticsService service;
    private final Map<String, String> dimensions;

    MapCopyTask(StatisticsService service, Map<String, String> dimensions) {
        this.service = service;
        this.dimensions = dimensions;
    }

    @Override
    public void run() {
        if (service.h5Page != null && service.h5Page.extendPv != null) {
            service.h5Page.extendPv.putAll(dimensions);
        } else {
            service.adIdInfo.putAll(dimensions);
        }
    }
}
