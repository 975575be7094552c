/*
 * Base class for Volley error listeners: on any failed request it closes the shared loading dialog
 * and shows a toast, and it also offers helpers that build parameter maps for requests.
 * registerListener hands the instance to RequestManager. Each build method returns a new HashMap.
 * The base-params builder also writes a default appId back into the caller's Bundle. The
 * device-info builders gather model, OS version, serial and MAC values plus optional ifaa* keys,
 * and the risk builders add location, network, screen, root state, SIM data and tokens. Each
 * WithoutId variant matches its partner except that the device identifier is sent as an empty
 * string.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.view.LoadingDialog2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AbstractErrorListener implements Response.ErrorListener {
    /**
     * Static hook shared by every instance. While it is null, each method runs its own body. Once
     * it is set, each method first hands its arguments to PatchProxy.proxy and returns that result
     * when it is marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = AbstractErrorListener.class.getSimpleName();

    /**
     * Hands this listener to the RequestManager singleton; neither the error path nor the builders
     * call this, so callers must invoke it themselves.
     */
    public void registerListener() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 26425, new Class[]{}, Void.TYPE);
            // A supported patch result replaces the whole body, so the registration below is
            // skipped.
            if (result.isSupported) return;
        }
        RequestManager.getInstance().register(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 26426, new Class[]{VolleyError.class}, Void.TYPE);
            if (result.isSupported) return;
        }
        // The shared loading dialog is dismissed for every error before the type is checked, so a
        // login-required failure also clears it.
        LoadingDialog2.getInstance().dismiss();
        // CashierRequest returns NeedLogonError after it has already run its handleLoginRequired
        // hook; here that error is only logged and no toast is shown.
        if (error instanceof NeedLogonError) {
            LogUtil2.debug(tag, "NeedLogonError:" + error.getMessage());
        } else {
            // All other errors are shown as a toast with text chosen by NetErrorMessages. These
            // include timeouts from the zero-retry policy and ParseError from a body that is not
            // valid JSON.
            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
        }
    }

    /**
     * The bundle must be non-null, and it is changed in place when appId is missing. Values are
     * read from it only after that default is applied.
     */
    public Map<String, Object> buildBaseParams(Bundle bundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 26431, new Class[]{Bundle.class}, Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();
        // When appId is absent, a fixed default is stored into the caller's Bundle, so later reads
        // of that Bundle see the same value. A key that is present but holds null is kept and sent
        // as null.
        if (!bundle.containsKey("appId")) {
            bundle.putString("appId", "120001");
        }
        params.put("appId", bundle.getString("appId"));
        params.put("sdkVersion", "2");
        params.put("builderVersion", KernelConfig.appId);
        return params;
    }

    /**
     * deviceSysVersion is turned into a String by prefixing an empty string; every other value is
     * stored exactly as DeviceInfoUtil2 returns it.
     */
    public Map<String, Object> buildDeviceInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 26432, new Class[]{}, Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();
        params.put("deviceId", DeviceInfoUtil2.getDeviceId2());

        params.put("deviceName", DeviceInfoUtil2.getModel());
        params.put("deviceSysVersion", "" + DeviceInfoUtil2.getOsVersion());
        params.put("serialNumber", DeviceInfoUtil2.getSerial());
        params.put("wlanMacAddress", DeviceInfoUtil2.getMacAddress());
        // The four ifaa* keys are added only when DeviceUtil reports availability for type 1, so
        // the map may or may not contain them. ifaaOutBizNo is a fresh random UUID on each call.
        if (DeviceUtil.isIfaaAvailable(1)) {
            params.put("ifaaDeviceId", DeviceUtil.getIfaaDeviceId(1));
            params.put("ifaaOutBizNo", UUID.randomUUID().toString());
            params.put("ifaaVersion", KernelConfig.apiVersion);
            params.put("authType", "1");
        }

        return params;
    }

    /**
     * Same keys and the same ifaa* check as buildDeviceInfo, except that deviceId is put as an
     * empty string rather than left out, so the key is still present.
     */
    public Map<String, Object> buildDeviceInfoWithoutId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 26433, new Class[]{}, Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();
        params.put("deviceId", "");
        params.put("deviceName", DeviceInfoUtil2.getModel());
        params.put("deviceSysVersion", "" + DeviceInfoUtil2.getOsVersion());
        params.put("serialNumber", DeviceInfoUtil2.getSerial());
        params.put("wlanMacAddress", DeviceInfoUtil2.getMacAddress());
        if (DeviceUtil.isIfaaAvailable(1)) {
            params.put("ifaaDeviceId", DeviceUtil.getIfaaDeviceId(1));
            params.put("ifaaOutBizNo", UUID.randomUUID().toString());
            params.put("ifaaVersion", KernelConfig.apiVersion);
            params.put("authType", "1");
        }

        return params;
    }

    /**
     * Every location and Wi-Fi key is always put, with empty strings when the data is missing, so
     * the core key set stays the same from call to call.
     */
    public Map<String, Object> buildRiskParams() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 26434, new Class[]{}, Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();

        LocationInfo location = PayKernelApplication.getLocation();
        // Without a cached location, all four place keys fall back to empty strings instead of
        // being dropped.
        if (location != null) {
            params.put("lng", "" + location.getLongitude());
            params.put("lat", "" + location.getLatitude());
            params.put("province", location.getProvince());
            params.put("city", location.getCity());
        } else {
            params.put("lng", "");
            params.put("lat", "");
            params.put("province", "");
            params.put("city", "");
        }
        String netstatus = DeviceInfoUtil2.getNetworkType(PayKernelApplication.getInstance());

        // SSID and Wi-Fi MAC are read only when the network type equals WIFI exactly. For mobile
        // data, an unknown type or null, both become empty strings, while conType below still
        // carries the raw value, null included.
        if (netstatus != null && netstatus.equals("WIFI")) {
            params.put("ssid", DeviceInfoUtil2.getWifiSsid(PayKernelApplication.getInstance()));
            params.put("wmac", DeviceInfoUtil2.getWifiMac());
        } else {
            params.put("ssid", "");
            params.put("wmac", "");
        }

        params.put("conType", netstatus);//连接类型
        params.put("devAlias", DeviceInfoUtil2.getBrandAndProduct());//设备名称
        // sysVer is stored as returned, unlike deviceSysVersion in the device-info maps, which is
        // turned into a String.
        params.put("sysVer", DeviceInfoUtil2.getOsVersion());//系统版本
        params.put("devId", DeviceInfoUtil2.getDeviceId2());//唯一设备码
        params.put("manufacturer", DeviceInfoUtil2.getManufacturer());//制造商名
        params.put("product", DeviceInfoUtil2.getProduct());//产品型号
        params.put("model", DeviceInfoUtil2.getModel());//手机型号
        params.put("brand", DeviceInfoUtil2.getBrand());//品牌

        // getScreenResolution must return width and height separated by a slash, since index 1 is
        // read without a check. For example, 1080/2340 gives srWidth 1080 and srHeight 2340.
        String widthHeight = DeviceInfoUtil2.getScreenResolution(PayKernelApplication.getInstance());
        String width = widthHeight.split("/")[0];
        String height = widthHeight.split("/")[1];
        params.put("srWidth", width);//屏幕宽
        params.put("srHeight", height);//屏幕高
        params.put("isRoot", DeviceInfoUtil2.isRooted() ? "1" : "0");//是否root
        // IMSI and phone number are each fetched twice, once for the null test and once for the
        // value. A null becomes an empty string; any other value is sent as is.
        params.put("imsi", DeviceInfoUtil2.getImsi() == null ? "" : DeviceInfoUtil2.getImsi());    //客户端获取的IMSI
        params.put("mobNum", DeviceInfoUtil2.getPhoneNumber() == null ? "" : DeviceInfoUtil2.getPhoneNumber());//手机号码

        params.put("packageName", PayKernelApplication.getInstance().getPackageName());//请求的包名
        params.put("appVersionNo", DeviceInfoUtil2.getAppVersionName(PayKernelApplication.getInstance()));//应用的版本号

        // TextUtils.isEmpty treats both null and an empty token as missing, so a missing token is
        // sent as an empty string rather than null.
        params.put("egoAppToken", TextUtils.isEmpty(PayKernelApplication.getDfpToken()) ? "" : PayKernelApplication.getDfpToken());
        params.put("shumeiID", TextUtils.isEmpty(PayKernelApplication.getShumeiID()) ? "" : PayKernelApplication.getShumeiID());//数美ID
        // Sensor and battery values are added only inside the com.mivaro.mobile.epa package; other
        // hosts never send these four keys.
        if (PayKernelApplication.getInstance().getPackageName().equals("com.mivaro.mobile.epa")) {
            params.put("gyrosX", PayKernelApplication.getsSensorX());//陀螺仪x
            params.put("gyrosY", PayKernelApplication.getsSensorY());//陀螺仪y
            params.put("gyrosZ", PayKernelApplication.getsSensorZ());//陀螺仪z
            params.put("electricity", PayKernelApplication.getsBatteryPercent());//电池电量百分比
        }
        return params;
    }

    /**
     * Mirrors buildRiskParams step for step except for devId. A change to either builder usually
     * needs the same change in the other to keep the two maps aligned.
     */
    public Map<String, Object> buildRiskParamsWithoutId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 26435, new Class[]{}, Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();

        LocationInfo location = PayKernelApplication.getLocation();
        if (location != null) {
            params.put("lng", "" + location.getLongitude());
            params.put("lat", "" + location.getLatitude());
            params.put("province", location.getProvince());
            params.put("city", location.getCity());
        } else {
            params.put("lng", "");
            params.put("lat", "");
            params.put("province", "");
            params.put("city", "");
        }
        String netstatus = DeviceInfoUtil2.getNetworkType(PayKernelApplication.getInstance());
        if (netstatus != null && netstatus.equals("WIFI")) {
            params.put("ssid", DeviceInfoUtil2.getWifiSsid(PayKernelApplication.getInstance()));
            params.put("wmac", DeviceInfoUtil2.getWifiMac());
        } else {
            params.put("ssid", "");
            params.put("wmac", "");
        }
        params.put("conType", netstatus);
        params.put("devAlias", DeviceInfoUtil2.getBrandAndProduct());
        params.put("sysVer", DeviceInfoUtil2.getOsVersion());
        // devId stays present but empty, matching deviceId in buildDeviceInfoWithoutId.
        params.put("devId", "");
        params.put("manufacturer", DeviceInfoUtil2.getManufacturer());
        params.put("product", DeviceInfoUtil2.getProduct());
        params.put("model", DeviceInfoUtil2.getModel());
        params.put("brand", DeviceInfoUtil2.getBrand());

        // Same slash-separated width/height requirement as in buildRiskParams.
        String widthHeight = DeviceInfoUtil2.getScreenResolution(PayKernelApplication.getInstance());
        String width = widthHeight.split("/")[0];
        String height = widthHeight.split("/")[1];
        params.put("srWidth", width);
        params.put("srHeight", height);
        params.put("isRoot", DeviceInfoUtil2.isRooted() ? "1" : "0");
        params.put("imsi", DeviceInfoUtil2.getImsi() == null ? "" : DeviceInfoUtil2.getImsi());
        params.put("mobNum", DeviceInfoUtil2.getPhoneNumber() == null ? "" : DeviceInfoUtil2.getPhoneNumber());

        params.put("packageName", PayKernelApplication.getInstance().getPackageName());
        params.put("appVersionNo", DeviceInfoUtil2.getAppVersionName(PayKernelApplication.getInstance()));

        params.put("egoAppToken", TextUtils.isEmpty(PayKernelApplication.getDfpToken()) ? "" : PayKernelApplication.getDfpToken());
        params.put("shumeiID", TextUtils.isEmpty(PayKernelApplication.getShumeiID()) ? "" : PayKernelApplication.getShumeiID());//数美ID
        // Sensor and battery keys follow the same host-package rule as in buildRiskParams.
        if (PayKernelApplication.getInstance().getPackageName().equals("com.mivaro.mobile.epa")) {
            params.put("gyrosX", PayKernelApplication.getsSensorX());//陀螺仪x
            params.put("gyrosY", PayKernelApplication.getsSensorY());//陀螺仪y
            params.put("gyrosZ", PayKernelApplication.getsSensorZ());//陀螺仪z
            params.put("electricity", PayKernelApplication.getsBatteryPercent());//电池电量百分比
        }
        return params;
    }
}
