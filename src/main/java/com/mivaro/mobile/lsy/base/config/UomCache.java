/*
 * One shared, mutable map from string keys to UOMBean objects, held statically.
 */
package com.mivaro.mobile.lsy.base.config;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

public class UomCache {
    public static HashMap<String, UOMBean> uomCache = new HashMap<>();
}
