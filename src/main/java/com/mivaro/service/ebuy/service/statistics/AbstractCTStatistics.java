/*
 * Dispatches each CT statistics event to its handler by event id: login, logout, custom data or
 * location. Any other id is ignored. Subclasses provide the handlers and the rest of the
 * interface.
 */
package com.mivaro.service.ebuy.service.statistics;

/**
 * 将统计事件分发到对应方法的抽象类
 */
public abstract class AbstractCTStatistics implements ICTStatistics {


    @Override
    public void onSuningEvent(CTStatisticsEvent event) {
        // event.data is passed on as it is. It is null for events built with the id-only
        // constructor.
        switch (event.id) {
            case CTStatisticsEvent.ID_LOGIN:
                login(event.data);
                break;
            case CTStatisticsEvent.ID_LOGINOUT:
                loginOut(event.data);
                break;
            case CTStatisticsEvent.ID_CUSTOMDATA:
                customData(event.data);
                break;
            case CTStatisticsEvent.ID_LOCATION:
                location(event.data);
                break;
            default:
                break;
        }
    }

}
