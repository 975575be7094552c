/*
 * Service listener type that also carries the string keys naming the user, cart, location,
 * device-info, network and sale services.
 */
package com.mivaro.service.ebuy.service.base;

import com.mivaro.mobile.service.ServiceListener;

public interface SuningService extends ServiceListener {


    static final String USER = "user";//用户管理
    static final String SHOP_CART = "shop_cart";//购物车
    static final String LOCATION = "location";//定位
    static final String DEVICE_INFO = "device_info";//设备信息
    static final String NET_CONNECT = "net_connect";//网络连接
    static final String SALE = "SALE";

}
