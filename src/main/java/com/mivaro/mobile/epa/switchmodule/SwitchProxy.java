/*
 * Static entry point for reading, loading and querying feature switches. Reads and loads go
 * straight to SwitchRegistry, the state the methods here share. The query methods turn a
 * SourceType into the presenters' inputs: sourceType "1" for OTHER_ANDROID and "0" otherwise, and
 * channel "1" for EPP_ANDROID. They then hand an anonymous callback to ModuleSwitchPresenter or
 * SwitchPresenter and translate its success or error into a QuerySwitchResult for the caller's
 * listener. Network answers arrive later through Volley's request queue.
 */
package com.mivaro.mobile.epa.switchmodule;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.presenter.ModuleSwitchPresenter;
import com.mivaro.mobile.epa.switchmodule.presenter.SwitchPresenter;
import com.mivaro.mobile.epa.switchmodule.store.SwitchRegistry;
import com.mivaro.mobile.epa.switchmodule.connector.SwitchData;
import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate;
import com.mivaro.mobile.epa.switchmodule.model.ModuleSwitchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwitchProxy {

    public static final String SWITCH_OFF = "close";
    public static final String SWITCH_ON = "open";

    /**
     * This is the result tag for every listener callback; toString returns the lowercase word, so
     * logging FAIL prints fail.
     */
    public enum QuerySwitchResult {
        SUCCESS("success"),
        FAIL("fail");

        private String result;

        QuerySwitchResult(String s) {
            this.result = s;
        }

        public String getResult() {
            return this.result;
        }

        public String toString() {
            return this.result;
        }

    }

    /**
     * Taken by the deprecated queryModuleSwitch and querySwitch. queryNewModuleSwitch takes
     * SourceConfig.SourceType instead, so the two enums are not interchangeable here.
     */
    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"),          // SDK接入方的应用
        EPP_ANDROID("EPP_ANDROID"),          // EPP自身
        SN_ANDROID("SN_ANDROID"),            // 集团内相关的应用
        OTHER_ANDROID("OTHER_ANDROID");      // 其他应用

        private String result;
        /**
         * Declared before the static block below so the map already exists when that block fills
         * it. Enum constants are built first, then static fields and blocks run in text order.
         */
        private static final Map<String, SourceType> stringToEnum = new HashMap<>();

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return this.result;
        }

        public String toString() {
            return this.result;
        }

        static {
            // Initialize map from constant name to enum constant
            for (SourceType operation : values()) {
                // The key is toString(), which returns result; for every constant, result equals
                // the constant's own name, so fromString("SN_ANDROID") gives SN_ANDROID.
                stringToEnum.put(operation.toString(), operation);
            }
        }

        /**
         * Returns null for any string outside the four names, including null and differently cased
         * text such as sdk_android.
         */
        public static SourceType fromString(String symbol) {
            return stringToEnum.get(symbol);
        }

    }

    /**
     * 获取 开关的状态
     *
     * @param key 开关的key值
     * @return 开关 SwitchData对象
     */
    public static SwitchData getNewSwitchData(String key) {
        // Each of these three getters forwards to a different SwitchRegistry lookup and adds no
        // checks on key of its own.
        return SwitchRegistry.getModuleSwitch(key);
    }

    /**
     * 获取开关的状态
     * @param key 开关key值
     * @return 开关 SwitchDate对象
     */
    public static SwitchDate getSwitch(String key){
        return SwitchRegistry.getSwitchDate(key);
    }

    @Deprecated
    public static SwitchData getSwitchData(String key) {

        return SwitchRegistry.getSwitchData(key);
    }

    /**
     * 设置开关的状态
     *
     * @param hashMap 开关数据 key: 开关的key value 开关的值
     */
    public static void setSwitch(Map<String, JSONObject> hashMap) {
        // A null or empty map is ignored and never reaches the registry, so it does not clear
        // switches that are already loaded.
        if (hashMap != null && !hashMap.isEmpty()) {
            SwitchRegistry.loadSwitchDates(hashMap);
        }
    }

    /**
     * 设置开关的状态
     *
     * @param hashMap 开关数据 key: 开关的key value 开关的值
     */
    @Deprecated
    public static void setSwitchData(Map<String, JSONObject> hashMap) {
        // Same guard as setSwitch, but it loads through loadModuleSwitches instead of
        // loadSwitchDates.
        if (hashMap != null && !hashMap.isEmpty()) {
            SwitchRegistry.loadModuleSwitches(hashMap);
        }
    }

    public interface NewQueryModuleSwitchListener {
        void callBack(QuerySwitchResult result, Map<String, List<ModuleSwitchBean>> data, String msg);
    }

    @Deprecated
    public interface QueryModuleSwitchListener {
        void callBack(QuerySwitchResult result, JSONArray data, String msg);
    }

    /**
     * 通过后台方式查询开关的状态
     *
     * @param channelId   后台渠道号
     * @param sourceType  调用来源类型,SourceType
     * @param eppVersion  EPP的版本号
     * @param functionArr Function keys 开关数组
     * @param cookieStore 未使用
     * @param listener    结果监听
     */
    @Deprecated
    public static void queryModuleSwitch(final String channelId, final SourceType sourceType,
                                         final String eppVersion, final ArrayList functionArr, Context context,
                                         final org.apache.http.client.CookieStore cookieStore,
                                         QueryModuleSwitchListener listener) {
        // With a null context the method returns at once and the listener is never called, unlike
        // querySwitch, which reports FAIL.
        if (context != null) {
            ModuleSwitchPresenter moduleSwitchPresenter = new ModuleSwitchPresenter();
            String appChannel = SwitchRegistry.getAppChannel(context);
            String st = "";
            // Calling equals on the constant tolerates a null sourceType, which falls through to
            // "0" just like SDK_ANDROID or SN_ANDROID.
            if (SourceType.OTHER_ANDROID.equals(sourceType)) {
                st = "1";
            } else {
                st = "0";
            }

            String channel = channelId;
            // For EPP_ANDROID the caller's channelId is ignored and "1" is sent; any other type
            // sends channelId unchanged, even null.
            if (SourceType.EPP_ANDROID.equals(sourceType)) {
                channel = "1";
            }
            // Copied into a final local so the anonymous callback below can capture it.
            final QueryModuleSwitchListener finalListener = listener;

            LogUtils.d("SwitchProxy", "queryModuleSwitch");
            // Argument order matters here. appChannel fills the presenter's applicationType, which
            // becomes the terminalType header, and st fills its sourceType, which goes into the
            // encrypted body. cookieStore plays no part on this path.
            moduleSwitchPresenter.queryLegacyModuleSwitch(channel, eppVersion, appChannel, st, functionArr, new ModuleSwitchPresenter.LegacyModuleSwitchListener() {

                @Override
                public void onError(String c, String msg) {
                    LogUtils.d("SwitchProxy", "onError: " + c);
                    if (finalListener != null) {
                        // The server code c is only logged; the listener gets FAIL, null data and
                        // the message.
                        finalListener.callBack(QuerySwitchResult.FAIL, null, msg);
                    }
                }

                @Override
                public void onSuccess(JSONArray data) {
                    LogUtils.d("SwitchProxy", "onSuccess");
                    if (finalListener != null) {
                        // The raw JSONArray from the presenter is handed on as it is.
                        finalListener.callBack(QuerySwitchResult.SUCCESS, data, null);
                    }
                }
            });
        }
    }

    /**
     * 通过后台方式查询开关的状态
     *
     * @param channelId    后台渠道号
     * @param sourceType   调用来源类型,SourceType
     * @param eppVersion   EPP的版本号
     * @param functionKeys Function keys 开关数组
     * @param cookieStore  未使用
     * @param listener     结果监听
     */
    public static void queryNewModuleSwitch(final String channelId, final SourceConfig.SourceType sourceType,
                                            final String eppVersion, final String[] functionKeys, Context context,
                                            final org.apache.http.client.CookieStore cookieStore,
                                            NewQueryModuleSwitchListener listener) {
        if (context != null) {

            // functionKeys must not be null, or this loop throws. Each key is wrapped in its own
            // one-entry map, so {"a", "b"} becomes [{functionKey=a}, {functionKey=b}], the list
            // the presenter sends as functionList.
            ArrayList functionArr = new ArrayList<>();
            for (String functionKey : functionKeys) {
                Map<String, String> functionMap = new HashMap<>();
                functionMap.put("functionKey", functionKey);
                functionArr.add(functionMap);
            }

            ModuleSwitchPresenter moduleSwitchPresenter = new ModuleSwitchPresenter();
            String appChannel = SwitchRegistry.getAppChannel(context);
            String st = "";
            if (SourceConfig.SourceType.OTHER_ANDROID.equals(sourceType)) {
                st = "1";
            } else {
                st = "0";
            }

            String channel = channelId;
            if (SourceConfig.SourceType.EPP_ANDROID.equals(sourceType)) {
                channel = "1";
            }
            final NewQueryModuleSwitchListener finalListener = listener;

            LogUtils.d("SwitchProxy", "queryModuleSwitch");
            // This uses the non-legacy presenter call, whose success data arrives as a map of
            // ModuleSwitchBean lists.
            moduleSwitchPresenter.queryModuleSwitch(channel, eppVersion, appChannel, st, functionArr, new ModuleSwitchPresenter.ModuleSwitchListener() {

                @Override
                public void onError(String c, String msg) {
                    LogUtils.d("SwitchProxy", "onError: " + c);
                    if (finalListener != null) {
                        finalListener.callBack(QuerySwitchResult.FAIL, null, msg);
                    }
                }

                @Override
                public void onSuccess(Map<String, List<ModuleSwitchBean>> data) {
                    LogUtils.d("SwitchProxy", "onSuccess");
                    if (finalListener != null) {
                        finalListener.callBack(QuerySwitchResult.SUCCESS, data, null);
                    }
                }
            });
        }
    }

    public interface QuerySwitchStatusListener {

        public void callBack(QuerySwitchResult result, Map<String, SwitchData> data, String msg);
    }

    @Deprecated
    public interface QuerySwitchListener {

        public void callBack(QuerySwitchResult result, Map<String, SwitchDate> data, String msg);
    }

    @Deprecated
    public static void querySwitch(final String merchantNum, final SourceType sourceType, final String eppVersion,
                                   final String functionKey, final String version, Context context,
                                   org.apache.http.client.CookieStore cookieStore,
                                   final QuerySwitchListener listener) {
        // Unlike the module queries, this reports a null context to the listener as FAIL.
        if (context == null) {
            if (listener != null) {
                listener.callBack(QuerySwitchResult.FAIL, null, "Context is null");
            }
            return;
        }

        // Inside the package com.mivaro.mobile.epa, the answer comes synchronously from
        // SwitchRegistry.getSwitchDates(). That skips the cookie store, the input checks and the
        // network, and merchantNum, functionKey and version play no part.
        if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
            if (listener != null) {
                listener.callBack(QuerySwitchResult.SUCCESS, SwitchRegistry.getSwitchDates(), null);
            }
            return;
        }

        // This runs before validation, so the cookie store is handed to the HTTP layer even when
        // the request is then rejected.
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);

        // sourceType, eppVersion and functionKey are always required, and merchantNum only for
        // OTHER_ANDROID. For example, SN_ANDROID with an empty merchantNum passes, while
        // OTHER_ANDROID with an empty one fails with "Request info is lack".
        if (sourceType == null
                || (SourceType.OTHER_ANDROID.equals(sourceType)
                && TextUtils.isEmpty(merchantNum))
                || TextUtils.isEmpty(eppVersion)
                || TextUtils.isEmpty(functionKey)) {

            if (listener != null) {
                listener.callBack(QuerySwitchResult.FAIL, null, "Request info is lack");
            }

            return;
        }

        String appChannel = SwitchRegistry.getAppChannel(context);
        String st = "";
        if (SourceType.OTHER_ANDROID.equals(sourceType)) {
            st = "1";
        } else {
            st = "0";
        }

        SwitchPresenter switchPresenter = new SwitchPresenter();

        LogUtils.d("SwitchProxy", "querySwitch");
        // version may be null or empty; the presenter then leaves functionVersion out of the
        // request.
        switchPresenter.querySwitch(merchantNum, eppVersion, appChannel, st, functionKey, version,
                new SwitchPresenter.SwitchQueryListener() {

                    @Override
                    public void serviceError(String errorCode, String errorMsg) {

                        if (listener != null) {
                            // errorCode is dropped, so only errorMsg reaches the listener.
                            listener.callBack(QuerySwitchResult.FAIL, null, errorMsg);
                        }
                    }

                    @Override
                    public void setSuccess(Map<String, SwitchDate> data) {

                        if (listener != null) {
                            listener.callBack(QuerySwitchResult.SUCCESS, data, null);
                        }
                    }
                });
    }
}
