/*
 * Declares the contract for an application object that exposes app-wide services. It returns the
 * Application, typed getters for user, sale, transaction, location, device-info and
 * network-connection services, the built-in database helper, a lookup of a service by name, and an
 * integer process state.
 */
package com.mivaro.service.ebuy;

import android.app.Application;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

public interface SNApplication {

    /**
     * 返回application
     */
    public Application getApplication();

    /**
     * 获取用户服务
     */
    public UserService getUserService();

    /**
     * 获取商品服务
     */
    public SaleService getSaleService();

    /**
     * 获取交易服务
     */
    public TransactionService getTransactionService();

    /**
     * 获取定位服务
     */
    public LocationService getLocationService();

    /**
     * 获取设备信息服务
     */
    public DeviceInfoService getDeviceInfoService();

    /**
     * 获取连接状态服务
     */
    public NetConnectService getNetConnectService();

    /**
     * 获取内置数据库服务
     */
    public SuningDBHelper getSuningDBHelper();

    /**
     * The service of this name ("user", "location", ...), or null.
     */
    public SuningService getService(String name);

    /**
     * 获取应用状态
     */
    public int getProcessState();


}
