/*
 * Turns Chinese text into pinyin strings with pinyin4j in three forms: full uppercase pinyin,
 * pinyin with the first letter of each syllable capitalised, and a string of lowercase initials.
 * Each method first asks PatchProxy whether changeQuickRedirect supplies a replacement result and
 * returns it if so. Otherwise the method builds a lowercase, toneless HanyuPinyinOutputFormat that
 * writes ü as v, then walks the input one char at a time. For a character with several readings it
 * takes the first one, and it copies other chars through unchanged. The only shared state is the
 * static changeQuickRedirect hook.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音相关的工具类
 */
public class PinYinUtils {

    private static final String TAG = "PinyinUtils";
    /**
     * Static hook read by PatchProxy at the start of each method; when the proxy result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取字符串的汉语拼音，非汉字字符原样拼接，结果整体转为大写
     *
     * @param chinese
     *            汉字字符串
     * @return 大写的汉语拼音
     */
    public static String getPingYin(String chinese) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chinese}, null, changeQuickRedirect, true, 41326, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and empty input both give an empty string before any pinyin work starts.
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }

        String pinyinName = "";

        try {
            char[] ch = chinese.toCharArray();
            String[] strings = new String[ch.length];


            // 汉语拼音格式输出类
            HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();

            // 输出设置，大小写，音标方式
            hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

            char[] pinyin_C4J = ch;

            // Only characters in U+4E00–U+9FA5 go to pinyin4j; digits, letters and punctuation are
            // appended as they are and later uppercased too, so "张a1" becomes "ZHANGA1".
            for (char temp : pinyin_C4J) {
                // 判断是否为汉字字符
                if (Character.toString(temp).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp3 = PinyinHelper.toHanyuPinyinStringArray(temp, hanyuPinyinOutputFormat);
                    // A character with several readings yields several strings; only the first one
                    // returned is kept.
                    pinyinName += temp3[0];
                } else {
                    pinyinName += Character.toString(temp);
                }
            }
            // Uppercasing at the end, rather than through the format's case type, also raises any
            // non-Chinese letters that were copied through.
            return pinyinName.toUpperCase();
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
        } catch (Error error) {
            // An Error is logged with the input, while the format exception is swallowed silently;
            // both fall through to the empty-string return.
            SuningLog.e("PinYinUtils", "getPingYin ERROR = " + chinese);
        }

        return "";
    }

    /**
     * 获取字符串的拼音,每个中文字拼音的首字母大写
     *
     * @param target
     * @return
     */
    public static String getFirstUpperCasePinYin(String target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 41327, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike getPingYin, input made only of whitespace also counts as empty here.
        if (target == null || target.trim().length() == 0) {
            return "";
        }
        String pinyinName = "";

        try {
            HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();


            // 输出设置，大小写，音标方式
            hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);



            for (int i = 0; i < target.length(); i++) {
                char word = target.charAt(i);
                // Chars up to 128 skip pinyin4j and are copied; anything above is looked up, and a
                // character with no reading (null array) is copied as well.
                if (word <= 128) {
                    pinyinName += word;
                } else {
                    String[] pinyinArrays = PinyinHelper.toHanyuPinyinStringArray(word, hanyuPinyinOutputFormat);
                    if (pinyinArrays == null) {
                        pinyinName += word;
                    } else {
                        String pinyinString = "" + pinyinArrays[0];
                        // Only the first letter of the syllable is capitalised, so "北京" becomes
                        // "BeiJing".
                        pinyinString = pinyinArrays[0].toUpperCase().charAt(0) + pinyinString.substring(1);
                        pinyinName += pinyinString
                                + ((i == target.length() - 1) ? "" : "");
                    }


                }
            }
            // The trim strips leading and trailing spaces from the caller's text, because ASCII
            // chars are copied unchanged; any exception during the loop gives an empty string.
            return pinyinName.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取中文拼音首字母
     * @param chinese
     * @return
     */
    public static String getHumpPinyin(String chinese) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chinese}, null, changeQuickRedirect, true, 41328, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        char[] srcChar;
        String[] pinyins;
        String headStr = "";

        srcChar = chinese.toCharArray();
        if (srcChar != null) {
            // 汉语拼音格式输出类
            HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();
            // 输出拼音类型
            hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            // 拼音音标类型
            hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            // U:的类型
            hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            // The try sits inside the loop, so an exception on one char returns the initials
            // gathered so far rather than an empty string.
            for (char c : srcChar) {
                try {
                    if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                        pinyins = PinyinHelper.toHanyuPinyinStringArray(c, hanyuPinyinOutputFormat);
                        // Keeps the first letter of the first reading, e.g. "中国" gives "zg".
                        headStr = headStr + pinyins[0].toCharArray()[0];
                    } else {
                        if (c >= 'A' && c <= 'Z') {
                            headStr = headStr + Character.toString(c);
                            // Lowercases the whole string built so far, not just this letter, e.g.
                            // "A中" gives "az".
                            headStr = headStr.toLowerCase();
                        } else {
                            headStr += Character.toString(c);
                        }
                    }

                } catch (Exception e1) {
                    SuningLog.i(TAG, "_fun#getPinyin:e1 = " + e1.toString());
                    return headStr;
                }
            }
        }
        return headStr;
    }

}
