package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 后台事件.
 * 不单独区分事件细节，统一通知.
 * 调用方自行处理.
 */
public class BackstageEvent extends SuningEvent {

}
