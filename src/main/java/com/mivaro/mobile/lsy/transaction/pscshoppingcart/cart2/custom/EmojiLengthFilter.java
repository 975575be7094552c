/*
 * An input filter that refuses any inserted text containing a character from the pattern's ranges,
 * and otherwise trims the insertion so the field's total length stays within maxLength chars. When
 * trimming would end on a high surrogate, it backs off one char so it does not split a pair.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiLengthFilter implements InputFilter {

    public static ChangeQuickRedirect patchRedirect;
    private int maxLength = 30;
    Pattern emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public EmojiLengthFilter(){}

    public EmojiLengthFilter(int maxLength){
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, patchRedirect, false, 24776, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
        if (!proxyResult.isSupported) {
            Matcher matcher = emojiPattern.matcher(source);
            // Any match anywhere in the source refuses the whole insertion, not just the matching
            // chars.
            if (matcher.find()) {
                return "";
            }

            // This is the room left once the replaced span is removed. For example, with maxLength
            // 30, a dest length of 28, nothing replaced and 5 chars typed, keep is 2, so only the
            // first 2 chars are inserted.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // 避免截取时在emoji中间截断
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    // Dropping a dangling high surrogate can leave nothing to insert, in which
                    // case the whole insertion is refused.
                    if (--keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
        return (CharSequence) proxyResult.result;
    }

}
