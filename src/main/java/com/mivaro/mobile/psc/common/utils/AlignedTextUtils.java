/*
 * Lays out short names so that they take the width of six characters, and formats review counts as
 * short Chinese labels. formatStr places a filler character between every pair of characters and
 * stores the original length in the shared static charCount. formatText depends on that state
 * being set: it calls formatStr first, then shrinks each filler and makes it transparent, using a
 * scale factor chosen from charCount.
 */
package com.mivaro.mobile.psc.common.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlignedTextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static working state shared by formatStr and formatText; each formatText call overwrites it.
     */
    private static SpannableString spannableString;
    //原始文字长度
    private static int charCount = 0;
    /**
     * Relative size given to each filler character; it is chosen from charCount in formatText.
     */
    private static double multiple = 0;

    /**
     * 补齐为6个字
     */
    public static String formatStr(String psName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{psName}, null, changeQuickRedirect, true, 32642, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(psName)) {
            return "";
        } else {
            charCount = psName.length();
            if (charCount >= 6) {
                return psName;
            } else {
                StringBuilder builder = new StringBuilder(psName);
                // For n characters this inserts n-1 fillers, so "ABC" becomes "A正B正C" and the
                // result is 2n-1 long; one character is returned unchanged.
                for (int i = charCount - 1; i > 0; i--) {
                    builder.insert(i, "正");
                }
                return builder.toString();
            }
        }
    }


    public static SpannableString formatText(String psName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{psName}, null, changeQuickRedirect, true, 32643,
                new Class[]{String.class}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        } else if (!TextUtils.isEmpty(psName)) {
            String text = formatStr(psName);
            // Only names of four or five characters pass this check, since 2n-1 must exceed 6;
            // empty names and names of one to three, or six or more, characters return null.
            if (text.length() > 6 && charCount < 6) {
                spannableString = new SpannableString(text);

                //填充字按比例缩小并设为透明，使总宽度为6个字
                switch (charCount) {
                    case 2:
                        // For four characters, three fillers at 2/3 size add two character widths,
                        // for six in all; for five characters, four fillers at 0.25 add one.
                        multiple = 4;
                        break;
                    case 3:
                        multiple = (double) 3 / 2;
                        break;
                    case 4:
                        multiple = (double) 2 / 3;
                        break;
                    case 5:
                        multiple = 0.25;
                        break;
                    default:
                        break;
                }
                // In the padded text the fillers sit at the odd indices 1, 3, 5 and so on.
                for (int i = 1; i < text.length(); i = i + 2) {
                    spannableString.setSpan(new RelativeSizeSpan((float) multiple), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                return spannableString;
            }
        }
        return null;
    }

    // 评论数
    public static String formatEval(int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 32644, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String status;
        // For example, 250000 gives "20万+", 12345 gives "1.2万+", 345 gives "300+", 57 gives "50+"
        // and 7 gives "7", each followed by "条评价".
        if (count >= 100000) {
            status = (count / 100000) + "0万+";
        } else if (count >= 10000 && count < 100000) {
            status = (count / 10000) + "." + ((count - (count / 10000) * 10000) / 1000) + "万+";
        } else if (count >= 100 && count < 10000) {
            status = (count / 100) + "00+";
        } else if (count >= 10 && count < 100) {
            status = (count / 10) + "0+";
        } else {
            status = count + "";
        }
        status = status + "条评价";
        return status;
    }
}
