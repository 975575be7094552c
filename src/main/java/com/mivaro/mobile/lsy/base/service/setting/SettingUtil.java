package com.mivaro.mobile.lsy.base.service.setting;

import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.service.setting.model.SwitchVoList.SwitchVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's settings, read from the switch list that SwitchHelper keeps: a switch is on when
 * its value is "1".
 */
public class SettingUtil {
    /** Opens a shop's goods through a search of the distributor instead of its shop page. */
    private static final String KEY_SHOP_SEARCH = "shopSearchSwitch";
    private static final String KEY_CSHOP = "cShopSwitch";
    private static final String KEY_ASSOCIATE = "associateSwitch";
    private static final String KEY_SPLASH_AD = "splashAdSwitch";
    private static final String KEY_HOME_AD = "homeAdSwitch";
    private static final String KEY_WATERMARK = "watermarkSwitch";
    /** The device models, comma separated, that need the stronger watermark. */
    private static final String KEY_SPECIAL_DEVICES = "watermarkSpecialDevices";

    public static boolean isSwitchOn(String key) {
        return "1".equals(getValue(key));
    }

    public static boolean isSwitchOn() {
        return isSwitchOn(KEY_SHOP_SEARCH);
    }

    public static boolean isCShopSwitchOpen() {
        return isSwitchOn(KEY_CSHOP);
    }

    public static boolean isAssociateEnabled() {
        return isSwitchOn(KEY_ASSOCIATE);
    }

    public static boolean isSplashAdEnabled() {
        return isSwitchOn(KEY_SPLASH_AD);
    }

    public static boolean isHomeAdEnabled() {
        return isSwitchOn(KEY_HOME_AD);
    }

    public static boolean isWatermarkOn() {
        return isSwitchOn(KEY_WATERMARK);
    }

    /** The server's list of device model keywords; empty when it gives none. */
    public static List<String> getSpecialDeviceModels() {
        List<String> models = new ArrayList<String>();
        String value = getValue(KEY_SPECIAL_DEVICES);
        if (!TextUtils.isEmpty(value)) {
            for (String model : value.split(",")) {
                if (!TextUtils.isEmpty(model.trim())) {
                    models.add(model.trim());
                }
            }
        }
        return models;
    }

    private static String getValue(String key) {
        List<SwitchVo> list = SwitchHelper.getSwitchList();
        if (list != null) {
            for (SwitchVo item : list) {
                if (key.equals(item.getKey())) {
                    return item.getValue();
                }
            }
        }
        return null;
    }
}
