package com.mivaro.mobile.lsy.base.config;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * The exception-report settings the modules register, by key (UomCache).
 */
public class UomConfig {
    public static HashMap<String, UOMBean> beanMap = UomCache.uomCache;
}
