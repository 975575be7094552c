/*
 * Turns one smart-search goods tag string, with fields separated by "@A@", into a flat list of
 * "prefix:value" tags. Fields 3 to 8 are read by position into local variables and fields 0 to 2
 * are ignored. Each field is then expanded through one of the two helpers, or checked against the
 * "1" flag.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签解析类
 *
 */
public class LabelTagParser {
    /**
     * 解析智搜商品tag
     */
    public static List<String> parseTagList(String originTag) {
        List<String> tags = new ArrayList<>();
        if (TextUtils.isEmpty(originTag) || !originTag.contains("@A@")) {
            return tags;
        }

        String brand = "";// 品牌
        String exp = "";
        String text = "";
        String money = "";
        String prototype = "";
        String offLine = "";

        // String.split drops trailing empty fields, so a tag string that ends early simply leaves
        // the later fields as "".
        String[] splits = originTag.split("@A@");
        for (int j = 0; j < splits.length; j++) {
            if (j == 3) {
                brand = splits[j];
            } else if (j == 4) {
                exp = splits[j];
            } else if (j == 5) {
                text = splits[j];
            } else if (j == 6) {
                money = splits[j];
            } else if (j == 7) {
                prototype = splits[j];
            } else if (j == 8) {
                offLine = splits[j];
            }
        }

        appendTagValues(tags, "brand:", brand);
        appendTagValues(tags, "expTag:", exp);
        appendTagValues(tags, "textTag:", text);

        // 解析 key$value 形式的标签
        if (!TextUtils.isEmpty(money) && !"0".equals(money)) {
            if (money.contains(",")) {
                String[] monts = money.split(",");
                for (int i = 0; i < monts.length; i++) {
                    String mt = monts[i];
                    if (!TextUtils.isEmpty(mt) && mt.contains("$")) {
                        addDollarTag(mt, tags);
                    }
                }
            } else if (money.contains("$")) {
                addDollarTag(money, tags);
            }
        }

        // Only the exact value "1" adds these fixed tags.
        if (!TextUtils.isEmpty(prototype) && "1".equals(prototype)) {
            tags.add("goods:prototype");
        }
        if (!TextUtils.isEmpty(offLine) && "1".equals(offLine)) {
            tags.add("goods:offLine");
        }

        return tags;
    }

    private static void appendTagValues(List<String> tags, String prefix, String values) {
        // An empty field or "0" adds nothing. Otherwise each comma-separated value gets the
        // prefix, so "a,b" with "brand:" gives "brand:a" and "brand:b". Duplicates are not
        // filtered here, unlike in addDollarTag.
        if (TextUtils.isEmpty(values) || "0".equals(values)) return;
        if (values.contains(",")) {
            String[] arr = values.split(",");
            for (int i = 0; i < arr.length; i++) {
                tags.add(prefix + arr[i]);
            }
        } else {
            tags.add(prefix + values);
        }
    }

    private static void addDollarTag(String mt, List<String> tags) {
        int index = mt.indexOf("$");
        if (index == -1) return;
        String key = mt.substring(0, index);
        // The value is everything from the first "$" onward. Every "$" is then removed, so "k$a$b"
        // gives the value "ab" under the key "k".
        String value = mt.substring(index);
        if (TextUtils.isEmpty(value) || !value.startsWith("$")) return;
        value = value.replace("$", "");
        if (TextUtils.isEmpty(value)) return;
        if (value.contains(";")) {
            String[] arr = value.split(";");
            for (int i = 0; i < arr.length; i++) {
                String vl = key + ":" + arr[i];
                // Skips a tag already present anywhere in the list, including tags added by
                // earlier entries.
                if (!tags.contains(vl)) {
                    tags.add(vl);
                }
            }
        } else {
            String vl = key + ":" + value;
            if (!tags.contains(vl)) {
                tags.add(vl);
            }
        }
    }
}
