/*
 * Contract for bus subscribers: one overloaded handler receives app-exit events and the other
 * receives user events.
 */
package com.mivaro.service.ebuy.service.base.event;

/**
 * 总线事件处理接口.
 * 不可混淆.
 * 具体项目可在内部添加新增事件.
 */
public interface EventBusSubscriber {

    void onSuningEvent(ExitAppEvent exitAppEvent);

    void onSuningEvent(UserEvent userEvent);
}
