package com.mivaro.mobile.home.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.MyCenterSwitchBean;

/**
 * Answer of the my-centre switch request: which entries of the user centre are on.
 */
public class MyCenterSwitchResp extends BaseRespBean {
    private MyCenterSwitchBean data;

    public MyCenterSwitchBean getData() {
        return data;
    }

    public void setData(MyCenterSwitchBean data) {
        this.data = data;
    }
}
