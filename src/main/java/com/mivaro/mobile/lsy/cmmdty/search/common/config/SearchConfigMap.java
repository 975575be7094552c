/*
 * Maps fully qualified request class names to a service code, filled once in the static
 * initializer; looking up any other class name returns null.
 */
package com.mivaro.mobile.lsy.cmmdty.search.common.config;

import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HistoryListRequest;

import java.util.HashMap;

/**
 * 请求类名到服务编码的映射
 */

public class SearchConfigMap {
    public static HashMap<String, String> configMap = new HashMap<String, String>();
    static {
        configMap.put(HistoryListRequest.class.getName(), "DAS_COMMON_0001");
        configMap.put(ShopCartNumRequest.class.getName(), "DAS_COMMON_0001");
    }
}
