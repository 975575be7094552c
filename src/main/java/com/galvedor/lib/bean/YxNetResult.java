/*
 * Holds a code and message that never change after construction; toString gives them as a JSON
 * object such as {"code":404,"msg":"Not Found"}.
 */
package com.galvedor.lib.bean;

import org.json.JSONObject;

/**
 * A request's failure code and message, as handed to the result receivers.
 */
public class YxNetResult {

    private final int code;
    private final String msg;

    public YxNetResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // put declares a checked exception, which is ignored here, so toString always returns a
        // string.
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
