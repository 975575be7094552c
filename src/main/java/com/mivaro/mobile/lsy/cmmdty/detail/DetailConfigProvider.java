/*
 * Gives the statistics base class this module's task return keys and UOMBean map by returning the
 * static maps held in the two constants classes directly, not copies.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.statistics.StatisticsConfigProvider;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStatisticsConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlUOMConfig;

import java.util.HashMap;

/**
 * 页面中的配置
 */

public class DetailConfigProvider extends StatisticsConfigProvider {
    /**
     * Left empty because both maps come straight from static fields.
     */
    @Override
    public void init() {

    }

    @Override
    public HashMap<String, String> getTaskReturnKeys() {
        return CydlStatisticsConfig.taskReturnKey;
    }

    @Override
    public HashMap<String, UOMBean> getUomBeans() {
        return CydlUOMConfig.umoBeans;
    }

}
