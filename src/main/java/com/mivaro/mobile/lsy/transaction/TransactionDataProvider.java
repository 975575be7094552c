package com.mivaro.mobile.lsy.transaction;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.provider.BaseDataProvider;
import com.mivaro.mobile.lsy.transaction.constants.ElementCache;
import com.mivaro.mobile.lsy.transaction.constants.UomBeanRegistry;

import java.util.HashMap;

/**
 * Supplies this module's shared string and unit maps to the base provider.
 */
public class TransactionDataProvider extends BaseDataProvider {
    @Override // com.mivaro.mobile.lsy.base.provider.BaseDataProvider
    public HashMap<String, String> getStringMap() {
        // Returns the static map itself, so any change a caller makes is seen by every other user.
        return ElementCache.cache;
    }

    @Override // com.mivaro.mobile.lsy.base.provider.BaseDataProvider
    public HashMap<String, UOMBean> getUomBeanMap() {
        return UomBeanRegistry.uomBeans;
    }

    @Override // com.mivaro.mobile.lsy.base.provider.BaseDataProvider
    public void initData() {
    }
}
