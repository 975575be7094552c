/*
 * Holds one static string-to-string map that any code can read or write.
 */
package com.mivaro.mobile.lsy.transaction.constants;

import java.util.HashMap;

public class ElementCache {

    public static HashMap<String,String> cache = new HashMap<String,String>();

}
