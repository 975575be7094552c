package com.mivaro.mobile.lsy.cmmdty.search;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.init.ModuleConfig;

import java.util.HashMap;

/**
 * A search module's configuration, registered with the module manager: its string and UOM maps
 * under the names the search uses, and its reset as the module's own start.
 */
public abstract class BaseConfig extends ModuleConfig {

    public abstract HashMap<String, String> getStringConfigs();

    public abstract HashMap<String, UOMBean> getUomConfigs();

    public abstract void reset();

    @Override
    public HashMap<String, String> getStringParams() {
        return getStringConfigs();
    }

    @Override
    public HashMap<String, UOMBean> getUomBeans() {
        return getUomConfigs();
    }

    @Override
    public void onInit() {
        reset();
    }
}
