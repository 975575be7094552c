/*
 * Supplies BaseConfig with the search module's settings: the string map and unit map are the
 * static maps held by SearchConfigMap and UomBeanMap, returned as the same objects each call, and
 * reset does nothing.
 */
package com.mivaro.mobile.lsy.cmmdty.search;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.SearchConfigMap;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.UomBeanMap;

import java.util.HashMap;

/**
 * 获取数据收集配置
 */
public class SearchConfig extends BaseConfig {

    @Override
    public HashMap<String, String> getStringConfigs() {
        return SearchConfigMap.configMap;
    }

    @Override
    public HashMap<String, UOMBean> getUomConfigs() {
        return UomBeanMap.uomBeanMap;
    }

    @Override
    public void reset() {

    }
}
