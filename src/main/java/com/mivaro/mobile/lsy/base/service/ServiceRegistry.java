/*
 * Builds a table of service modules keyed by name, registers every module with the lifecycle
 * dispatcher so each gets application create and exit events, and hands modules out by name. The
 * table is static, so constructing a registry replaces the table seen by every instance. Typed
 * accessors wrap getService with fixed keys, and several accessors are aliases that return the
 * same account or device module. The upgrade state is a single static instance shared by all
 * registries.
 */
package com.mivaro.mobile.lsy.base.service;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.channel.ChannelCredentials;
import com.mivaro.mobile.lsy.base.config.channel.ChannelCredentialsSelector;
import com.mivaro.mobile.lsy.base.config.channel.ChannelType;
import com.mivaro.mobile.lsy.base.bridge.LifecycleDispatcher;
import com.mivaro.mobile.lsy.base.bridge.ServiceModule;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.sale.ShopCartService;
import com.mivaro.mobile.lsy.base.service.setting.SettingService;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.upgrade.manager.UpgradeState;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务注册
 */
public class ServiceRegistry implements ServiceModule {
    /**
     * Shared across instances and replaced by each constructor call with freshly built modules.
     */
    private static HashMap<String, ServiceListener> serviceMap;
    /**
     * Created once per class load and returned by both upgrade accessors, so callers using either
     * name share one state.
     */
    private static final UpgradeState UPGRADE_STATE = new UpgradeState();

    public ServiceRegistry() {
        serviceMap = new HashMap<>();
        // Registration also passes each module to the dispatcher, so lifecycle events reach these
        // exact instances.
        registerServices();
    }

    private void registerServices() {
        // These keys are the names getService resolves; the typed accessors below depend on them,
        // for example getDeviceInfoService reads "lsy_device_info". The device module is built
        // with the mall channel.
        serviceMap.put("lsy_device_info", new AppDeviceInfo(ChannelType.mallChannel));
        serviceMap.put("lsy_account_info", new UserService2());
        serviceMap.put("lsy_setting_info", new SettingService());
        serviceMap.put("location_info", new AddressManager());
        serviceMap.put("lsy_sale_info", new ShopCartService());
        serviceMap.put("location", new LocationService());
        serviceMap.put("user", new UserService());
        serviceMap.put("device_info", new DeviceInfoService());
        serviceMap.put("SALE", new SaleService());
        serviceMap.put("net_connect", new NetConnectService());
        // Runs after every put, so all ten modules are in the map before any reaches the
        // dispatcher.
        registerAllToCenter();
    }

    private void registerAllToCenter() {
        // HashMap iteration has no defined order, so the dispatcher receives the modules in no
        // fixed sequence.
        for (Map.Entry<String, ServiceListener> entry : serviceMap.entrySet()) {
            LifecycleDispatcher.getInstance().addListener(entry.getValue());
        }
    }

    /**
     * Returns the module stored under name, cast to whatever type the caller assigns it to; a
     * mismatched type fails with ClassCastException at the caller. An unknown name, such as "foo",
     * throws NullPointerException with the message "-no defined service-".
     */
    public <V extends ServiceListener> V getService(String name) {
        if (serviceMap == null) {
            registerServices();
        }
        ServiceListener service = serviceMap.get(name);
        if (service == null) {
            throw new NullPointerException("-no defined service-");
        } else {
            return (V) service;
        }
    }

    @Override
    public boolean serve(Context context, String face, Bundle params, ServiceCallback callback) {
        // Always false; this module serves no requests itself.
        return false;
    }

    @Override
    public void onApplicationCreate(SNApplication app) {
    }

    @Override
    public void onApplicationExit(SNApplication app) {
    }

    /**
     * 获取账户服务
     *
     * @return UserService2
     */
    public UserService2 getAccountService() {
        return getService("lsy_account_info");
    }

    /**
     * 获取设备信息服务
     *
     * @return AppDeviceInfo
     */
    public AppDeviceInfo getDeviceInfoService() {
        return getService("lsy_device_info");
    }

    /**
     * 获取位置服务
     *
     * @return AddressManager
     */
    public AddressManager getLocationService() {
        return getService("location_info");
    }

    /**
     * 获取设置服务
     *
     * @return SettingService
     */
    public SettingService getSettingService() {
        return getService("lsy_setting_info");
    }

    /** The state of the upgrade check, by both names the app asks for it. */
    public UpgradeState getUpgradeState() {
        // The same instance that getUpgradeBridge returns.
        return UPGRADE_STATE;
    }

    public UpgradeState getUpgradeBridge() {
        return UPGRADE_STATE;
    }

    /** The environment the app runs in (its pack index picks the upgrade's pack id). */
    public AppContext.Config getContext() {
        // Reads the config from the AppContext singleton on each call, so it reflects any later
        // change there.
        return AppContext.getInstance().getConfig();
    }

    /** The account service, by the names the app asks for it. */
    public UserService2 getUserService() {
        // getUserService, getUserInfo, getAccountInfo and getConfig all resolve "lsy_account_info"
        // through getAccountService and return the same module.
        return getAccountService();
    }

    public UserService2 getUserInfo() {
        return getAccountService();
    }

    public UserService2 getAccountInfo() {
        return getAccountService();
    }

    /** The user's settings (the invoice flag): the account service keeps them. */
    public UserService2 getConfig() {
        return getAccountService();
    }

    /** The device and app versions. */
    public AppDeviceInfo getAppInfo() {
        // Resolves "lsy_device_info", the module built with the mall channel.
        return getDeviceInfoService();
    }

    /** The credentials of the app's channel. */
    public ChannelCredentials getAppConfig() {
        // Builds a new selector for the mall channel on every call; callers get distinct objects.
        return new ChannelCredentialsSelector(ChannelType.mallChannel);
    }

    /** Makes the local settings readable, in a process where the application has not done so yet. */
    public void initLocalConfig() {
        Context context = BridgeHub.getInstance().getContext();
        // When the hub has no context yet, the call does nothing and the settings store stays
        // uninitialised.
        if (context != null) {
            SuningSP.init(context);
        }
    }
}
