/*
 * Supplies ConfigProvider's string and UOM maps by returning the static maps held in ElementCache
 * and UomBeanRegistry. The same map objects are returned, so a caller's changes reach the shared
 * maps. init does no setup.
 */
package com.mivaro.mobile.lsy.transaction;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.config.ConfigProvider;
import com.mivaro.mobile.lsy.transaction.constants.ElementCache;
import com.mivaro.mobile.lsy.transaction.constants.UomBeanRegistry;

import java.util.HashMap;

public class TransactionDataProvider extends ConfigProvider {
    @Override // com.mivaro.mobile.lsy.base.config.ConfigProvider
    public HashMap<String, String> getStringMap() {
        return ElementCache.cache;
    }

    @Override // com.mivaro.mobile.lsy.base.config.ConfigProvider
    public HashMap<String, UOMBean> getUomMap() {
        return UomBeanRegistry.uomBeans;
    }

    @Override // com.mivaro.mobile.lsy.base.config.ConfigProvider
    public void init() {
    }
}
