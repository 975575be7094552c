package com.mivaro.mobile.lsy.sales.rebate.event;

import com.mivaro.mobile.lsy.sales.rebate.bean.RebateChooseParamsBean;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when a rebate filter is chosen: the chosen value and the rebate type it is for, or the chosen times and goods type.
 */
public class RebateChooseEvent extends SuningEvent {
    private String value;
    private String type;
    private RebateChooseParamsBean params;

    public RebateChooseEvent() {
    }

    public RebateChooseEvent(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RebateChooseParamsBean getParams() {
        return params;
    }

    public void setParams(RebateChooseParamsBean params) {
        this.params = params;
    }
}
