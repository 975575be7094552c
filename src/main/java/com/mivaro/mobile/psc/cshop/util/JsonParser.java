/*
 * Logs the raw JSON at debug level and parses it into an instance of cls with a default Gson;
 * parse errors are thrown to the caller.
 */
package com.mivaro.mobile.psc.cshop.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class JsonParser {
    public static <T> Object fromJson2(String json, Class<T> cls) throws Exception{
        SuningLog.d("HomeResult=====getJsonEntity",json);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json,cls);
    }
}
