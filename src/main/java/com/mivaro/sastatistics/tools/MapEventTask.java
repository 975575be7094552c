package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

import java.util.Map;

/**
 * Records one custom event: an exposure already reported in this session is dropped; a click
 * carries the ad's fields from its target address and is kept for the next page.
 */
final class MapEventTask implements Runnable {

    private final StatisticsService service;
    private final Map<String, String> eventDetail;
    private final String eventName;
    private final String viewType;

    MapEventTask(StatisticsService service, Map<String, String> eventDetail, String eventName, String viewType) {
        this.service = service;
        this.eventDetail = eventDetail;
        this.eventName = eventName;
        this.viewType = viewType;
    }

    @Override
    public void run() {
        StatisticsService.checkSession(service);
        if (service.filterExposureInfo(eventName, eventDetail)) {
            return;
        }
        Map<String, String> detail = service.parseTargetUrl(eventName, eventDetail);
        service.eventSeq++;
        service.copyClickInfo(viewType, eventName, detail);
        BizData.CustomEventInfo info = service.createCustomEventInfo(eventName, detail, viewType);
        service.addEventPageId(info);
        service.addCustomEvent(info);
    }
}
