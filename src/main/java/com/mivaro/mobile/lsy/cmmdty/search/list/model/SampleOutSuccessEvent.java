/*
 * A SuningEvent subclass that adds no fields. Its constructors pass the optional type and return
 * object straight to the parent.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class SampleOutSuccessEvent extends SuningEvent{
    public SampleOutSuccessEvent(){

    }

    public SampleOutSuccessEvent(int type) {
        super(type);
    }

    public SampleOutSuccessEvent(int type, Object returnObj) {
        super(type, returnObj);
    }
}
