package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a comma-joined code string such as "102001,101001" back into its list of codes.
 */
public class StringListUtil {

    public static List<String> toList(String str) {
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }
}
