package com.mivaro.mobile.lsy.base.config;

import java.util.HashMap;

/**
 * Per task class, its ";"-separated response codes that are not reported as errors: the string
 * params the modules register (StringCache).
 */
public class InterfaceWhiteList {
    public static HashMap<String, String> codeMap = StringCache.values;
}
