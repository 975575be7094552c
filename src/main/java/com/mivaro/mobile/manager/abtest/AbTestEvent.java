/*
 * Event type that carries only an integer id, passed straight to the parent constructor.
 */
package com.mivaro.mobile.manager.abtest;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * ABTEST结果的事件
 *
 */

public class AbTestEvent extends SuningEvent {
    public AbTestEvent(int id) {
        super(id);
    }
}
