/*
 * Declares what each module's configuration supplies: a string table and a UOMBean table, both
 * keyed by string, plus an init step.
 */
package com.mivaro.mobile.lsy.base.config;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * 描述：模块的配置：模块的字符串表与 UOM 表
 */
public abstract class ConfigProvider {

    public abstract HashMap<String, String> getStringMap();

    public abstract HashMap<String, UOMBean> getUomMap();

    public abstract void init();
}
