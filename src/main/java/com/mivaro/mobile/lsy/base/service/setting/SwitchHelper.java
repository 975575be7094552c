/*
 * Stores the switch list fetched by SettingService and answers per-feature on/off queries from it.
 * saveSwitchList writes the list as JSON under the switchList preference and also pushes its
 * key-value pairs into SwitchManager. Each query reads that JSON back, parses it with Gson and
 * scans it for the key, so every check costs one preference read and a full parse. A switch is on
 * only when its stored value is exactly "1"; a missing list, a missing key or any other value
 * means off. It also stores the authority database version.
 */
package com.mivaro.mobile.lsy.base.service.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.setting.model.SwitchVoList.SwitchVo;
import com.mivaro.mobile.lsy.base.util.GsonHelper2;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchHelper {

    // cStorePage 开关是否开启
    public static boolean isCStorePageEnabled() {
        return isSwitchOn("cStorePageSwitch");
    }

    // 商城 screen 开关是否开启
    public static boolean isMallScreenEnabled() {
        return isSwitchOn("mallScreenSwitch");
    }

    // 商城首页开关是否开启
    public static boolean isMallHomeEnabled() {
        return isSwitchOn("mallHomeSwitch");
    }

    // 水印开关是否开启
    public static boolean isWatermarkEnabled() {
        return isSwitchOn("watermarkSwitch");
    }

    // httpsDns 开关是否开启
    public static boolean isHttpsDnsEnabled() {
        return isSwitchOn("httpsDnsSwitch");
    }

    // 开关开启 1
    private static boolean isSwitchOn(String key) {
        SwitchVo item = findSwitchVo(key);
        // For example, a value of "1" gives true, while "true", "01" or null give false.
        return item != null && "1".equals(item.getValue());
    }

    // 查找指定 key 的 SwitchVo
    private static SwitchVo findSwitchVo(String key) {
        List<SwitchVo> list = getSwitchList();
        if (list != null) {
            int size = list.size();
            // The linear scan returns the first match, so when keys repeat the earlier entry wins.
            for (int i = 0; i < size; i++) {
                SwitchVo item = list.get(i);
                if (key.equals(item.getKey())) {
                    return item;
                }
            }
        }
        return null;
    }

    // 保存开关列表
    public static void saveSwitchList(List<SwitchVo> list) {
        SuningSP.getInstance().putPreferencesVal("switchList", toJson(list));
        // the app's switches (SwitchManager) are the values of the same answer
        Map<String, String> values = new HashMap<>();
        for (SwitchVo item : list) {
            // The HashMap keeps the last value for a repeated key, while findSwitchVo returns the
            // first, so duplicate keys can disagree between SwitchManager and the isXxxEnabled
            // methods.
            values.put(item.getKey(), item.getValue());
        }
        // SwitchManager is reached through the context held by BridgeHub, so that context must be
        // available when the list is saved.
        SwitchManager.getInstance(BridgeHub.getInstance().getContext()).putSwitchValues(values);
    }

    // 获取开关列表
    public static List<SwitchVo> getSwitchList() {
        String value = SuningSP.getInstance().getPreferencesVal("switchList", "");
        // An absent or empty value gives null, which isSwitchOn treats as every switch off.
        return TextUtils.isEmpty(value) ? null : parseSwitchList(value);
    }

    // ---------------功能开关 JSON-----------------

    private static String toJson(List<SwitchVo> list) {
        return GsonHelper2.toJson(list);
    }

    private static List<SwitchVo> parseSwitchList(String json) {
        // The TypeToken keeps the generic element type through erasure, so elements come back as
        // SwitchVo objects rather than maps.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<SwitchVo>>() {
        }.getType());
    }

    // ---------------本地数据库版本号-----------------

    public static int getAuthorityDbVersion() {
        // Returns 0 until a version has been stored.
        return SuningSP.getInstance().getPreferencesVal("l_authoritydb_version", 0);
    }

    public static void setAuthorityDbVersion(int version) {
        SuningSP.getInstance().putPreferencesVal("l_authoritydb_version", version);
    }

}
