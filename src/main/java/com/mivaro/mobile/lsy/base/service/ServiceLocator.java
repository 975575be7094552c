/*
 * Builds a fixed table from names to services in its constructor, registers every entry with the
 * ServiceManager singleton, and then hands out services by name. The table is a static field, so
 * constructing a second locator replaces it with fresh instances and registers those too; getters
 * on any locator then see the newest set. The typed getters are thin wrappers around getService
 * and rely on its unchecked cast matching the class stored under each key. The application create
 * and exit hooks do nothing, and serve answers no request.
 */
package com.mivaro.mobile.lsy.base.service;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.core.ApplicationService;
import com.mivaro.mobile.lsy.base.core.ServiceManager;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.sale.SaleInfoService;
import com.mivaro.mobile.lsy.base.service.setting.SettingInfoService;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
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
 * Lsy的基础服务
 *
 */
public class ServiceLocator implements ApplicationService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by all locators; the constructor writes it and getService reads it.
     */
    private static HashMap<String, ServiceListener> services;

    public ServiceLocator() {
        // Assigned before initServices because initServices writes into the map; reversing the
        // order would throw a NullPointerException on the first put.
        services = new HashMap<>();
        initServices();
    }

    @Override
    public void onApplicationCreate(SNApplication application) {
    }

    @Override
    public void onApplicationExit(SNApplication application) {

    }

    /**
     * Each call creates ten new service objects and then registers them, so every construction
     * registers a new set.
     */
    private void initServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keys are matched exactly, case included, so "SALE" must be requested in capitals;
        // putting an existing key again replaces the earlier service.
        services.put("lsy_device_info", new DeviceAppInfo());
        services.put("lsy_account_info", new UserService2());
        services.put("lsy_setting_info", new SettingInfoService());
        services.put("location_info", new AddressManager2());
        services.put("lsy_sale_info", new SaleInfoService());
        services.put("location", new LocationService());
        services.put("user", new UserService());
        services.put("device_info", new DeviceInfoService());
        services.put("SALE", new SaleService());
        services.put("net_connect", new NetConnectService());

        registerServices();
    }

    private void registerServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // HashMap iteration order is unspecified, so services are registered in no fixed order,
        // and register receives only the service object, not its key.
        for (Map.Entry<String, ServiceListener> entry : services.entrySet()) {
            ServiceManager.getInstance().register(entry.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends ServiceListener> V getService(String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceName}, this, changeQuickRedirect, false, 10317, new Class[]{String.class}, ServiceListener.class);
        if (result.isSupported) {
            return (V) result.result;
        }
        if (services == null) {
            initServices();
        }
        // The cast is unchecked, so if V does not match the stored class, a ClassCastException
        // surfaces at the caller's assignment rather than here.
        V service = (V) services.get(serviceName);
        // Unknown names throw a NullPointerException with the message -no defined service- instead
        // of returning null; e.g. getService("sale") fails because the key is "SALE".
        if (service == null) {
            throw new NullPointerException("-no defined service-");
        }
        return service;
    }

    public UserService getUserService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10318, new Class[0], UserService.class);
        if (result.isSupported) {
            return (UserService) result.result;
        }
        // Each typed getter depends on its key string matching an entry put in initServices; e.g.
        // "user" yields the UserService, while "lsy_account_info" yields UserService2.
        return getService("user");
    }

    public DeviceInfoService getDeviceInfoService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10319, new Class[0], DeviceInfoService.class);
        if (result.isSupported) {
            return (DeviceInfoService) result.result;
        }
        return getService("device_info");
    }

    public UserService2 getAccountInfoService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10321, new Class[0], UserService2.class);
        if (result.isSupported) {
            return (UserService2) result.result;
        }
        return getService("lsy_account_info");
    }

    public DeviceAppInfo getLsyDeviceInfoService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10322, new Class[0], DeviceAppInfo.class);
        if (result.isSupported) {
            return (DeviceAppInfo) result.result;
        }
        // Returns the DeviceAppInfo stored in the map, whose fields are filled only if something
        // calls its onApplicationCreate; this locator's own onApplicationCreate does not forward
        // the call.
        return getService("lsy_device_info");
    }

    public AddressManager2 getLocationInfoService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10323, new Class[0], AddressManager2.class);
        if (result.isSupported) {
            return (AddressManager2) result.result;
        }
        return getService("location_info");
    }

    public SettingInfoService getSettingInfoService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10324, new Class[0], SettingInfoService.class);
        if (result.isSupported) {
            return (SettingInfoService) result.result;
        }
        return getService("lsy_setting_info");
    }

    @Override
    public boolean serve(Context context, String serviceName, Bundle bundle, ServiceCallback callback) {
        // Returns false for every request; services are reached through the getters, not through
        // serve.
        return false;
    }
}
