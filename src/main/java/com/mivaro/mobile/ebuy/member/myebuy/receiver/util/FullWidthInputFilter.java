/*
 * Returns null, which keeps the input as typed, unless the inserted range holds a full-width
 * character or any character outside the allowed set. If it does, the whole range is mapped to
 * half-width and the disallowed characters are then deleted. isFullWidthChar and toHalfWidth use
 * the same code point ranges.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.regex.Pattern;

/**
 * 输入过滤：全角字符转为半角，并去掉不允许的字符
 */
public class FullWidthInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned target, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            // One offending character is enough to rewrite the whole range. Conversion runs before
            // stripping, so full-width Ａ becomes A and stays, while full-width ！ becomes ! and is
            // removed.
            if (isFullWidthChar(source.charAt(i)) || Pattern.matches("[^-_'a-z0-9A-Z\\s\u4e00-\u9fa5(),.。·《》#、]", String.valueOf(source.charAt(i)))) {
                char[] v = new char[end - start];
                TextUtils.getChars(source, start, end, v, 0);
                String s = toHalfWidth(new String(v)).replaceAll("[^-_'a-z0-9A-Z\\s\u4e00-\u9fa5(),.。·《》#、]", "");
                if (source instanceof Spanned) {
                    SpannableString spannable = new SpannableString(s);
                    try {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, spannable, 0);
                    } catch (IndexOutOfBoundsException e) {
                        SuningLog.v("Cart2InputFilter", e.toString());
                    }
                    return spannable;
                } else {
                    return s;
                }
            }
        }
        return null;
    }

    // 全角转半角
    private String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            // Subtracting 65248 maps, for example, 65313 to 65, so full-width Ａ becomes A. 12288,
            // the ideographic space, becomes a plain space.
            if (c[i] >= 65281 && c[i] <= 65374) {
                sb.append((char) (c[i] - 65248));
            } else if (c[i] == 12288) {
                sb.append(' ');
            } else {
                sb.append(c[i]);
            }
        }
        return sb.toString();
    }

    private boolean isFullWidthChar(char ch) {
        if ((ch >= 65281 && ch <= 65374) || (ch == 12288)) {
            return true;
        }
        return false;
    }
}
