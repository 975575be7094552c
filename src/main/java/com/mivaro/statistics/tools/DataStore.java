package com.mivaro.statistics.tools;

import com.mivaro.statistics.StatisticsService;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A queue's data saved for a later upload (on leaving the foreground, or after a failed send):
 * its encryption key and its fields, under the queue's name. A later save of the same queue
 * keeps both, one after the other.
 */
public final class DataStore {

    /** Set when something was saved and not sent yet. */
    public static volatile boolean pending = false;

    private static final String PREFIX = "queue_";

    private DataStore() {
    }

    public static synchronized void save(String queueName, String encryptKey, Map<String, Object> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            LocalStorage storage = StatisticsService.getInstance().getLocalStorage();
            JSONArray saved = new JSONArray(storage.getString(PREFIX + queueName, "[]"));
            JSONObject item = new JSONObject();
            item.put("key", encryptKey == null ? "" : encryptKey);
            item.put("data", new JSONObject(data));
            saved.put(item);
            storage.putString(PREFIX + queueName, saved.toString());
            pending = true;
        } catch (Exception e) {
            Logger.logError("DataStore.save " + queueName, e);
        }
    }

    /**
     * Takes what was saved for the queue out of the store: each save's encryption key and fields, oldest first.
     */
    public static synchronized List<Map.Entry<String, Map<String, Object>>> take(String queueName) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        LocalStorage storage = StatisticsService.getInstance().getLocalStorage();
        try {
            JSONArray saved = new JSONArray(storage.getString(PREFIX + queueName, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject item = saved.getJSONObject(i);
                JSONObject fields = item.getJSONObject("data");
                Map<String, Object> data = new HashMap<>();
                Iterator<String> keys = fields.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    data.put(key, fields.getString(key));
                }
                result.add(new AbstractMap.SimpleEntry<>(item.optString("key"), data));
            }
        } catch (Exception e) {
            Logger.logError("DataStore.take " + queueName, e);
        }
        storage.remove(PREFIX + queueName);
        return result;
    }
}
