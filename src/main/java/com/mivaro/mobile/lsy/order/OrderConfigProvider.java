/*
 * Hands ConfigProvider the shared static maps themselves, so any change a caller makes to them is
 * seen by every later caller.
 */
package com.mivaro.mobile.lsy.order;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.config.ConfigProvider;
import com.mivaro.mobile.lsy.order.constants.OrderStringConstants;
import com.mivaro.mobile.lsy.order.constants.OrderUomConstants;

import java.util.HashMap;

/**
 * Supplies the order module's string and unit-of-measure maps.
 */

public class OrderConfigProvider extends ConfigProvider {
    @Override
    public HashMap<String, String> getStringMap() {
        return OrderStringConstants.STRING_MAP;
    }

    @Override
    public HashMap<String, UOMBean> getUomMap() {
        return OrderUomConstants.UOM_MAP;
    }

    @Override
    public void init() {

    }
}
