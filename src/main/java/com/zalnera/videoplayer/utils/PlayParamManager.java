/*
 * Keeps one PlayParams for the view and fills it from a '&'-separated parameter string. Each key
 * is matched by reflection against the public instance fields of PlayParams, ignoring case, and
 * its value is converted to that field's type. The same object is handed out on every
 * getPlayParams call, so a later parse changes what earlier callers hold.
 */
package com.zalnera.videoplayer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.ValueUtils;
import com.zalnera.sdk.PlayType;
import com.zalnera.videoplayer.bean.PlayParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;

/**
 * Keeps the video view's play parameters. A parameter string ("&islooping=1&s_cid=...") sets the
 * fields named by its keys (any case); fields it does not name keep what earlier plays set.
 */
public class PlayParamManager {
    private final PlayParams playParams = new PlayParams();

    public PlayParams getPlayParams() {
        return playParams;
    }

    public void parsePlayParams(Context context, String param) throws Exception {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        for (String pair : param.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or an empty key, such as the empty piece before a leading
            // '&'.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            // A malformed percent escape makes URLDecoder throw out of this method; pairs handled
            // before it stay applied.
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            for (Field field : PlayParams.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(key)) {
                    setValue(field, value);
                    break;
                }
            }
        }
    }

    private void setValue(Field field, String value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(playParams, value);
        } else if (type == int.class) {
            field.setInt(playParams, ValueUtils.parseInt(value));
        } else if (type == long.class) {
            field.setLong(playParams, ValueUtils.parseLong(value));
        } else if (type == float.class) {
            field.setFloat(playParams, (float) ValueUtils.parseDouble(value));
        } else if (type == boolean.class) {
            field.setBoolean(playParams, ValueUtils.parseBoolean(value));
        } else if (type == PlayType.class) {
            // e.g. "live" or " LIVE " sets PlayType.LIVE, while an unknown name leaves the field
            // as it was; fields of other types, like ftList, are never set.
            for (PlayType playType : PlayType.values()) {
                if (playType.name().equalsIgnoreCase(value.trim())) {
                    field.set(playParams, playType);
                }
            }
        }
    }
}
