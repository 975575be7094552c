/*
 * Rewrites each outgoing request URL before it is sent. performModify first changes an http URL to
 * https when the upgrade flag is set. If the URL's host is a key in the host map, it then swaps
 * the scheme and host for https and the mapped host. configHttps2 fills that map: it reads the
 * app's version name, then loads a JSON switch config from local storage, or from a network switch
 * task when nothing is stored. setHttps2Enable rebuilds the map only when the config is enabled
 * for the current version, and disableHttp2 empties it. Every change and mapped lookup of the map
 * is synchronized on the map itself.
 */
package com.mivaro.service.ebuy.service.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.internal.Internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTPS 功能实现
 */
public class Http2Internal implements SuningCaller.HttpUrlModifier {

    private static final String TAG = Http2Internal.class.getSimpleName();

    //开关名称 - 用于执行'SwitchConfigTask'请求时的配置名称
    private static final String NAME_HTTPS2_SWITCH = "agw_http_2";
    //开关键值 - 用于从'SwitchConfigManager'获取本地存储的开关配置值
    private static final String KEY_HTTPS2_SWITCH = "agw_http_2_switch_value";

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static Http2Internal mInstance;

    private Internal mInternal;

    private String versionName; //当前版本名称

    /**
     * The host part of the configured fast URL, or a fixed fallback host when that URL does not
     * parse.
     */
    private String https2FastHost = ""; //HTTPS2 fast 域名

    /**
     * Changed only through setHttpsEnable. While it is true, every http URL is upgraded to https
     * before the host mapping is looked up.
     */
    private boolean httpsEnabled = false; //是否开启HTTPS

    //Key 是HTTP域名    Value 是HTTPS2域名
    //只有开关打开的情况下, 才会将请求的接口切换到https2
    private Map<String, String> https2Map = new HashMap<>();

    public static Http2Internal getInstance() {
        // Class-level lock, so two racing first calls still create only one instance.
        synchronized (Http2Internal.class) {
            if (mInstance == null) {
                mInstance = new Http2Internal(Internal.instance);
            }
        }
        return mInstance;
    }

    private Http2Internal(Internal internal) {
        mInternal = internal;
    }

    @Override
    public String performModify(String url) {
        // Fast path: with no upgrade and no mapping, the URL is returned untouched and never
        // parsed. The emptiness check here is read without the map lock.
        if (!httpsEnabled && https2Map.isEmpty()) {
            return url;
        }
        URL temp1 = null;
        try {
            temp1 = new URL(url);
        } catch (MalformedURLException e1) {
            SuningLog.e(TAG, e1);
        }
        // A URL that fails to parse is passed through unchanged rather than dropped.
        if (temp1 == null) {
            return url;
        }
        URL temp2 = null;
        String protocol = temp1.getProtocol();
        if (httpsEnabled && "http".equals(protocol)) { //切换成https协议
            String url1 = "https" + temp1.toString().substring(protocol.length());
            try {
                temp2 = new URL(url1);
                SuningLog.d(TAG, "performModify [HTTPS] : " + url + " ---> " + url1);
            } catch (MalformedURLException e2) {
                SuningLog.e(TAG, e2);
            }
        } else {
            // An already-https URL, or any URL while the upgrade is off, goes on to host mapping
            // as parsed.
            temp2 = temp1;
        }
        if (temp2 == null) {
            return url;
        }
        if (https2Map.isEmpty()) {
            return temp2.toString();
        }
        synchronized (https2Map) {
            String host = temp2.getHost();
            String match = https2Map.get(host);
            if (TextUtils.isEmpty(match)) {
                return temp2.toString();
            } else {
                String https2Url = "https://" + match + temp2.getFile();
                SuningLog.d(TAG, "performModify [HTTPS2] : " + url + " ---> " + https2Url);
                return https2Url;
            }
        }
    }

    /**
     * Takes effect on the next performModify call. It does not touch the host map.
     */
    public void setHttpsEnable(boolean enable) {
        httpsEnabled = enable;
        SuningLog.d(TAG, "setHttpsEnable : " + httpsEnabled);
    }

    public void disableHttp2() {
        // Clears under the same lock as the lookup, so a rewrite sees either the whole old mapping
        // or none. The https upgrade flag is left as it is.
        synchronized (https2Map) {
            https2Map.clear();
        }
    }

    /**
     * The map is cleared first, so a disabled config, a non-matching config or an empty domainList
     * leaves no mapping at all.
     */
    private void setHttps2Enable(JSONObject configValue) {
        synchronized (https2Map) {
            https2Map.clear();
            //是否开启
            int enable = configValue.optInt("enable", 0);
            //具体的版本中是否开启
            boolean versionAvailable = false;
            // appVersion is a comma-separated list compared by exact equality. "1.0,2.0" enables
            // version "2.0", but "1.0, 2.0" does not, because of the space. versionName must
            // already be set by configHttps2, or nothing matches.
            String[] versionArray = configValue.optString("appVersion", "").split(",");
            for (int i = 0, size = versionArray.length; i < size; ++i) {
                if (versionArray[i].equals(versionName)) {
                    versionAvailable = true;
                    break;
                }
            }
            // Both the enable flag equal to 1 and a version match are required before any host is
            // added.
            if (enable != 1 || !versionAvailable) {
                return;
            }
            JSONObject mapObject = configValue.optJSONObject("domainList");
            if (null != mapObject) {
                Iterator<String> iterator = mapObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = mapObject.optString(key);
                    // Pairs whose host or target host is empty are skipped.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        SuningLog.d(TAG, "setHttps2Enable : " + key + " ---> " + value);
                        https2Map.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Must run before mapping can take effect. It sets versionName before any call to
     * setHttps2Enable, because the version match reads it.
     */
    public void configHttps2(Context context) {
        //获取当前版本的版本名字
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name instead of failing.
            versionName = "";
        }
        SuningLog.d(TAG, "configHttps2 [version name] : " + versionName);
        //获取fast域名
        try {
            https2FastHost = new URL(SuningUrl.FAST_SUNING_COM).getHost();
        } catch (MalformedURLException e) {
            https2FastHost = "fast.mall.example";
        }
        SuningLog.d(TAG, "configHttps2 [fast host] : " + https2FastHost);
        final SwitchConfigManager manager = SwitchConfigManager.getInstance(context);
        // A stored config always wins. The network is asked only when nothing is stored, so once a
        // value is saved this method no longer fetches a newer one.
        String preferValue = manager.getSwitchValue(KEY_HTTPS2_SWITCH, "");
        if (TextUtils.isEmpty(preferValue)) {
            //本地没有配置时从网络中读取HTTPS2配置
            SwitchConfigTask task = new SwitchConfigTask(NAME_HTTPS2_SWITCH);
            task.setLoadingType(0);
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        Object data = result.getData();
                        // Only a JSON object result is used. It is applied to the map and then
                        // stored as its string form, which the local branch parses on later calls.
                        if (null != data && data instanceof JSONObject) {
                            setHttps2Enable((JSONObject) data);
                            //存储数据
                            manager.putString(KEY_HTTPS2_SWITCH, data.toString());
                            manager.saveSwitchConfigPreference();
                            SuningLog.d(TAG, "configHttps2 [Network] : " + data.toString());
                        }
                    }
                }
            });
            task.execute();
        } else {
            //从本地读取HTTPS2配置
            SuningLog.d(TAG, "configHttps2 [Local] : " + preferValue);
            try {
                // Malformed stored JSON is logged, and setHttps2Enable is not called, so the map
                // keeps whatever it held before.
                setHttps2Enable(new JSONObject(preferValue));
            } catch (JSONException ignore) {
                SuningLog.e(TAG, ignore);
            }
        }
    }

}
