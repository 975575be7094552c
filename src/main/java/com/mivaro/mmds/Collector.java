package com.mivaro.mmds;

import android.os.Build;
import android.webkit.JavascriptInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The maker's risk data: what the device says of itself, gathered for a scene (a login, a
 * registration) and handed to the server with the request, or to a page as "nativeProto".
 */
public final class Collector {

    public enum SCENE {
        LOGIN, REGISTER
    }

    private static final Collector INSTANCE = new Collector();

    private Collector() {
    }

    public static Collector getInstance() {
        return INSTANCE;
    }

    /**
     * The scene's data as JSON text: the scene, the device's maker, model and system, and the
     * time it was gathered.
     */
    public String collect(SCENE scene) {
        JSONObject data = new JSONObject();
        try {
            data.put("scene", scene.name());
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("sdk", Build.VERSION.SDK_INT);
            data.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data.toString();
    }

    @JavascriptInterface
    public String collect(String scene) {
        return collect(SCENE.valueOf(scene));
    }
}
