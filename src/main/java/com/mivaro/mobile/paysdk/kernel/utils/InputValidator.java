/*
 * Checks user input for the payment kernel (phone numbers, usernames, passwords and SMS codes) and
 * masks account names for display. Password validation runs from isValidPassword into
 * isPasswordMatching, which checks emptiness, length, Chinese characters and equality before
 * calling isComplexPassword. isComplexPassword requires every character to come from the allowed
 * set and rejects strings made only of letters, only of digits or only of symbols. maskAccount
 * splits e-mail style accounts at the first "@" and hands the parts to maskString. Most methods
 * first ask PatchProxy.proxy through changeQuickRedirect and return its result when isSupported is
 * set.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPhoneNumber(String account){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 26170, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Spaces are removed before matching, so "123 4567 8901" is tested as "12345678901". The
        // anchors make find require the whole string to be a 1 followed by exactly ten digits.
        String phone = account.replaceAll(" ", "");
        String REGEX_PHONE = "^1\\d{10}$";
        Pattern includeAreacodePattern = Pattern.compile(REGEX_PHONE);
        return includeAreacodePattern.matcher(phone).find();
    }

    /**
     * 判断输入的密码是否符合要求
     *
     * @param passwd
     * @return true为合法
     */
    public static boolean isValidPassword(String passwd) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{passwd}, null, changeQuickRedirect, true, 26172, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Passing the same string twice makes the equality check always true, so the result rests
        // on the length, Chinese-character and complexity rules alone.
        return isPasswordMatching(passwd, passwd);
    }

    public static boolean isPasswordMatching(String passwd, String cfmPasswd) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{passwd, cfmPasswd}, null, changeQuickRedirect, true, 26173, new Class[]{String.class, String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean isPass = true;
        // Each step is ANDed onto isPass, so once a check fails the later ones are
        // short-circuited. This keeps passwd.length() from being reached for a null or empty
        // password.
        isPass = isPass && !TextUtils.isEmpty(passwd) && !TextUtils.isEmpty(cfmPasswd);
        // Length must be 6 to 20 characters inclusive, so a five-character password such as
        // "abc12" fails here.
        isPass = isPass && passwd.length() >= 6 && passwd.length() <= 20;
        isPass = isPass && !containsChinese(passwd);
        isPass = isPass && passwd.equals(cfmPasswd);
        isPass = isPass && isComplexPassword(passwd);
        return isPass;
    }

    /**
     * 至少两种类型的密码
     * 合法性验证
     */
    public static boolean isComplexPassword(String password) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 26174, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        boolean isPass = true;
        // For example, "abc123" passes because every character is allowed and it mixes letters
        // with digits. "abcDEF" fails as letters only, since upper and lower case count as one
        // kind, and "abc 12" passes because a space counts as a symbol.
        boolean isContainsAllowedChars = isAllowedPasswordChars(password);
        isPass = isPass && isContainsAllowedChars;


        //大写字母 || 小写字母 || 数字 || 符号
        if (isPass && (isSymbolsOnly(password) || isDigitsOnly(password)
                || isLettersOnly(password))) {
            isPass = false;
        }

        return isPass;
    }

    /**
     * Returns whether containing Chinese characters.
     *
     * @param text The string to check.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean containsChinese(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 26175, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Finds any single character in U+4E00 to U+9FA5 anywhere in the text; characters outside
        // that block are not detected.
        String regex = "[\\u4E00-\\u9FA5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 用户名合法性校验
     *
     * @param userName 4-10位 不包含中文汉字字符
     * @return
     */
    public static boolean isValidUsername(String userName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userName}, null, changeQuickRedirect, true, 26180, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean isVaildUseName = false;
        // Null and empty return false before any length or pattern check. The final pattern alone
        // limits the name to 4 to 10 ASCII letters and digits, so "user01" passes and "user_01"
        // fails.
        if (userName == null || userName.equals("")) {
            return false;
        }
        if (!(userName.length() >= 4 && userName.length() <= 10)) {
            return false;
        }
        if (containsChinese(userName)) {
            return false;
        }
        String REGEX_USERNAME = "^[a-zA-Z0-9]{4,10}$";
        Pattern userNamePattern = Pattern.compile(REGEX_USERNAME);
        isVaildUseName = userNamePattern.matcher(userName).find();
        return isVaildUseName;
    }

    /**
     * 纯字母
     */
    private static boolean isLettersOnly(String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 26181, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // matches requires the whole string to be 6 to 20 ASCII letters of either case; any other
        // length returns false whatever the content.
        return Pattern.compile("[" +
                "a-zA-Z]" +
                "{6,20}" +
                "").matcher(s).matches();
    }

    /**
     * 纯数字
     */
    public static boolean isDigitsOnly(String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 26182, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The whole string must be 6 to 20 ASCII digits, so "12345" returns false because of its
        // length, not its content.
        return Pattern.compile("[" +
                "0-9" +
                "]{6,20}" +
                "").matcher(s).matches();
    }

    /**
     * 纯符号
     */
    private static boolean isSymbolsOnly(String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 26183, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Uses the same symbol list as isAllowedPasswordChars, including a space, "•", backslash
        // and slash. The ^, &, -, [ and ] are escaped so that they stay literal inside the
        // brackets.
        String exceptsymbols = "•~!@#$%\\^\\&*()=\\-_+\\[\\]{}|;:,.<>?" +
                " " +
                "\\\\/";
        return Pattern
                .compile("[" +
                        exceptsymbols +
                        "]{6,20}")
                .matcher(s).matches();
    }


    /**
     * 包含允许的字符
     * 大写字母 小写字母 数字 符号
     */
    public static boolean isAllowedPasswordChars(String password) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 26184, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Adds 0-9, a-z and A-Z to the symbol list. Any other character, such as a tab or a
        // non-ASCII letter, or a length outside 6 to 20, makes the whole match fail.
        String allowedChars =
                "•~!@#$%\\^\\&*()=\\-_+\\[\\]{}|;:,.<>?" +
                        " " +
                        "0-9a-zA-Z\\\\/";

        Pattern patternAllowed = Pattern.compile(
                "["
                        + allowedChars
                        + "]{6,20}");

        return patternAllowed.matcher(password).matches();
    }

    /**
     * 缩略账号：普通账号保留前3位和后2位，中间用******表示；
     * 邮箱保留@前面部分的前2位和后1位，中间用***表示，@及其后的内容原样保留。
     * 长度不足时用首尾字符补齐。
     *
     * @param accountName
     * @return
     */
    public static String maskAccount(String accountName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accountName}, null, changeQuickRedirect, true, 26186, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }

        if (accountName.contains("@")) {
            //邮箱
            String replaceChar = "***";
            // Only the first "@" splits the account. The part before it keeps 2 leading characters
            // and 1 trailing character, so "abcde" becomes "ab***e", while an empty part becomes
            // just "***". Everything from the "@" onward is appended unchanged.
            String formerPart = accountName.substring(0, accountName.indexOf("@"));
            formerPart = formerPart.isEmpty() ? replaceChar : maskString(formerPart, 2, 1, replaceChar);
            formerPart = formerPart + accountName.substring(accountName.indexOf("@"));
            return formerPart;
        }

        // Plain accounts keep 3 leading and 2 trailing characters, so "abcdefgh" becomes
        // "abc******gh". Because both ends are always shown, short values repeat characters: "ab"
        // becomes "abb******ab".
        int formerLength = 3;
        int laterLength = 2;
        String replaceChar = "******";

        return maskString(accountName, formerLength, laterLength, replaceChar);
    }


    /**
     * 用*替换的没有分隔符的 字符串
     *
     * @param strValue
     * @param formerLength 保留前面几位
     * @param laterLength  保留后面几位
     * @param symLength    替换掉中间的字符串，当长度不足前面或者后面制定长度的时候，使用补全之前的字符串前面或者后面字符的方式来占位，阻止信息泄露
     * @return
     */
    private static String maskString(String strValue, int formerLength, int laterLength, String symLength) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strValue, formerLength, laterLength, symLength}, null, changeQuickRedirect, true, 26187, new Class[]{String.class, int.class, int.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Callers in this class always pass a non-empty value; the fourth argument is the text
        // placed between the kept ends.
        StringBuilder returnStr = new StringBuilder();
        int valueLength = strValue.length();
        // When the value is shorter than formerLength, the whole value is padded on the right with
        // copies of its last character, so "x" kept to 2 gives "xx". Otherwise the first
        // formerLength characters are used.
        if (valueLength < formerLength) {
            returnStr.append(strValue);
            int rightLength = formerLength - valueLength;
            while (rightLength > 0) {
                returnStr.append(strValue.substring(valueLength - 1, valueLength));
                rightLength--;
            }
        } else {
            returnStr.append(strValue.substring(0, formerLength));
        }
        returnStr.append(symLength);
        // When the value is shorter than laterLength, copies of its first character are placed
        // before the whole value, so "x" kept to 2 gives "xx". Otherwise the last laterLength
        // characters end the result.
        if (valueLength < laterLength) {
            int rightLength = laterLength - valueLength;
            while (rightLength > 0) {
                returnStr.append(strValue.substring(0, 1));
                rightLength--;
            }
            returnStr.append(strValue);
        } else {
            returnStr.append(strValue.substring(valueLength - laterLength, valueLength));
        }
        return returnStr.toString();
    }


    public static boolean isWeakPassword(String password) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 26188, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // matches needs the whole password to equal one alternative: six copies of one digit, or
        // one of the listed six-digit ascending or descending runs. So "111111" and "654321" are
        // weak, while "1234567" and "135791" are not.
        String regex = "^(?:([0-9])\\1{5})$|012345|123456|234567|345678|456789|987654|876543|765432|654321|543210";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(password);
        return m.matches();
    }

    /** An SMS code has been typed (anything but blanks). */
    public static boolean isSmsCodeFilled(String smsCode) {
        return smsCode != null && smsCode.trim().length() > 0;
    }

    /** An SMS code is four to eight digits. */
    public static boolean isSmsCodeValid(String smsCode) {
        // matches covers the whole string, so "1234" and "12345678" pass, while "123", "12 34" and
        // any nine-digit code fail.
        return smsCode != null && smsCode.matches("\\d{4,8}");
    }
}
