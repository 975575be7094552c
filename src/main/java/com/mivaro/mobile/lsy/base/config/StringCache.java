/*
 * One shared, mutable string-to-string map, held in a public static field.
 */
package com.mivaro.mobile.lsy.base.config;

import java.util.HashMap;

public class StringCache {
    public static HashMap<String, String> values = new HashMap<>();
}
