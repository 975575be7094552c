/*
 * Connects the commodity detail module to the ModuleConfig framework by returning two static maps
 * from constant classes. Each call returns the same map objects, so a change one caller makes is
 * seen by all callers.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.init.ModuleConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStatisticsConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlUOMConfig;

import java.util.HashMap;

public class CmmdtyDetailConfig extends ModuleConfig {



    @Override
    public HashMap<String, String> getStringParams() {
        return CydlStatisticsConfig.taskReturnKey;
    }

    @Override
    public HashMap<String, UOMBean> getUomBeans() {
        return CydlUOMConfig.umoBeans;
    }

    @Override
    public void onInit() {

    }

}
