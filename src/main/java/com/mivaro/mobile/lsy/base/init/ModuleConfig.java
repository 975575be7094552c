/*
 * A module implements this to supply string values and UOMBean entries for the shared caches, plus
 * its own startup code.
 */
package com.mivaro.mobile.lsy.base.init;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * 模块参数注册
 *
 */
public abstract class ModuleConfig {
    public abstract HashMap<String, String> getStringParams();

    public abstract HashMap<String, UOMBean> getUomBeans();

    /**
     * 模块自定义初始化内容
     *
     */
    public abstract void onInit();
}
