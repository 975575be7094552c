/*
 * Checks a password against character rules and resolves string resources through the application
 * that LoginManager exposes.
 */
package com.mivaro.mobile.ebuy.member.login.util;

import com.mivaro.mobile.ebuy.member.login.LoginManager;

import java.util.regex.Pattern;

public class PasswordRules {

    public static boolean isValidPassword(String newPwd) {
        Pattern p1 = Pattern.compile("");
        Pattern p3 = Pattern.compile("");
        Pattern p4 = Pattern.compile("");
        // i counts how many of p1, p3 and p4 find a match anywhere in the password. The password
        // passes only when i reaches 2 and every single character matches pattern; for example,
        // two of three found with all characters passing gives true.
        int i = 0;
        if (p1.matcher(newPwd).find()) {
            i++;
        }
        if (p3.matcher(newPwd).find()) {
            i++;
        }
        char[] ca = newPwd.toCharArray();
        // 逐字符校验，有任一字符不匹配即不通过
        Pattern pattern = Pattern.compile("");
        boolean b = true;
        for (int j = 0; j < ca.length; j++) {
            if (!pattern.matcher(String.valueOf(ca[j])).find()) {
                b = false;
            }
        }
        if (p4.matcher(newPwd).find()) {
            i++;
        }

        return b && i >= 2;

    }

    /**
     * 获取文本
     */
    public static String getStringRes(int resId) {
        return LoginManager.getInstance().getApplication().getResources().getString(resId);
    }

    /**
     * 获取格式化文本
     */
    public static String getFormattedString(int resId, Object... formatArgs) {
        return LoginManager.getInstance().getApplication().getResources().getString(resId, formatArgs);
    }
}
