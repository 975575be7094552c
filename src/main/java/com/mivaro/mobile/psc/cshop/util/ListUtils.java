/*
 * Two small helpers: partition groups a list into consecutive pairs, and isNumeric tests whether a
 * string is an unsigned decimal number.
 */
package com.mivaro.mobile.psc.cshop.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ListUtils {
    /**
     * 均分
     */
    public static <T> List<List<T>> partition(List<T> list) {
        List<List<T>> statList = new ArrayList<>();
        if (list == null) return statList;

        // Steps by two, so [a, b, c] gives [[a, b], [c]] and only the last group can hold a single
        // item; null or empty input gives an empty list.
        for (int i=0;i<list.size();i+=2) {
            List<T> subList = new ArrayList<>();
            subList.add(0, list.get(i));
            if (i+1<list.size())
                subList.add(1, list.get(i+1));
            statList.add(subList);
        }
        return statList;
    }

    public static boolean isNumeric(String number) {
        if (TextUtils.isEmpty(number)) return false;
        // Accepts digits alone or digits, a dot and digits: "12" and "3.50" match, while "-1",
        // ".5", "5." and "1e3" do not. The pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("^\\d+$|^\\d+\\.\\d+$");
        return pattern.matcher(number).matches();
    }

}
