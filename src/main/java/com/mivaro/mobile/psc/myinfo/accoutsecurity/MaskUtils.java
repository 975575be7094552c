/*
 * Hides characters with asterisks; maskPhone keeps indexes 0–2 and from 7 onward, so "12345678901"
 * becomes "123****8901". Strings shorter than 7 characters make substring throw.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity;

public class MaskUtils {

    private static String maskRange(String str, int start, int end) {
        StringBuilder sb = new StringBuilder();
        int midCount = end - start;
        sb.append(str.substring(0, start));
        for (int i = 0; i < midCount; i++) {
            sb.append("*");
        }
        sb.append(str.substring(end));
        return sb.toString();
    }

    public static String maskPhone(String phone) {
        return maskRange(phone, 3, 7);
    }
}
