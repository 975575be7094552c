/*
 * Stand-in for the Umeng push SDK's UMessage (outside code, not served by any registry): a pushed
 * message, read from its JSON (the "body" object holds the display fields, "extra" the extras).
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String message_id;
    public String msg_id;
    public String task_id;
    public String display_type;
    public String after_open;
    public String custom;
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra;

    public UMessage(JSONObject json) {
        message_id = json.optString("message_id");
        msg_id = json.optString("msg_id");
        task_id = json.optString("task_id");
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        after_open = body.optString("after_open");
        custom = body.optString("custom");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}
