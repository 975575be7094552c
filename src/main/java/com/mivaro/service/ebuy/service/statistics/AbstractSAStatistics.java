/*
 * Dispatches each SA statistics event to its handler by event id: login, logout, order, register,
 * search, custom event, ad source, ad type and location. Any other id is ignored. Subclasses
 * implement the handlers and the rest of the interface.
 */
package com.mivaro.service.ebuy.service.statistics;

/**
 * 将统计事件分发到对应方法的抽象类
 */
public abstract class AbstractSAStatistics implements ISAStatistics {


    @Override
    public void onSuningEvent(SAStatisticsEvent event) {
        // Ids with no case here are dropped silently. This includes 6, which CTStatisticsEvent
        // uses for custom data, so posting that CT id as an SA event does nothing.
        switch (event.id) {
            case SAStatisticsEvent.ID_LOGIN:
                login(event.data);
                break;
            case SAStatisticsEvent.ID_LOGINOUT:
                loginOut(event.data);
                break;
            case SAStatisticsEvent.ID_ORDER:
                order(event.data);
                break;
            case SAStatisticsEvent.ID_REGISTER:
                register(event.data);
                break;
            case SAStatisticsEvent.ID_SEARCH:
                search(event.data);
                break;
            case SAStatisticsEvent.ID_CUSTOMEVENT:
                customEvent(event.data);
                break;
            case SAStatisticsEvent.ID_ADV_SOURCE:
                advertSource(event.data);
                break;
            case SAStatisticsEvent.ID_AD_TYPE_SOURCE:
                setADType(event.data);
                break;
            case SAStatisticsEvent.ID_LOCATION:
                location(event.data);
                // event.data may be null when the event was built with the id-only constructor.
                break;
            default:
                break;
        }
    }

}
