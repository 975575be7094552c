/*
 * Filters edits to an amount field. A "." typed at the start becomes "0.", extra leading zeros are
 * refused, at most two digits may follow the point, and a maxLength other than -1 caps the total
 * length while keeping room for a point and two decimals. Each check returns "" to refuse the
 * edit, a replacement string, or null to keep it, and the first check that matches decides.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description:输入金额过滤器
 */
public class AmountInputFilter implements InputFilter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * -1, the default, skips every check after the decimal rules, including the five-digit integer
     * cap.
     */
    private int maxLength = -1;

    public AmountInputFilter() {
    }

    public AmountInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        Class[] clsArr = new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class,
                Integer.TYPE, Integer.TYPE};
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy
                .proxy(new Object[]{source, new Integer(start), new Integer(end), dest,
                        new Integer(dstart), new Integer(dend)}, this, patchRedirect, false, 23826,
                        clsArr, CharSequence.class);
        if (patchProxyResult.isSupported) {
            return (CharSequence) patchProxyResult.result;
        }

        if (0 == dstart && source.toString().equals(".")) {
            /** 第一个输入的是 "."【第一位为.->0.】 */
            return dest.toString().contains(".") ? "" : "0.";
        }

        if (dest.toString().length() > 0 && 0 == dstart && source.toString().equals("0")) {
            /** 不能重复输入 0 */
            return "";
        }

        if (dest.toString().startsWith("0") && 1 == dstart && !source.toString().contains(".")) {
            /** 不能重复输入 0 */
            return "";
        }

        // With "12.34" the tail from the point is ".34", which has length 3, so any insert after
        // index 2 is refused.
        if (dest.toString().contains(".")
                && dest.toString().substring(dest.toString().indexOf(".")).length() > 2
                && dstart > (dest.toString().indexOf("."))) {
            /** 如果小数点后有两个字符,则不在输入 */
            return "";
        }

        if (maxLength == -1) {
            return source;
        }

        // Near the limit, deleting the point is undone by returning ".". For example, with
        // maxLength 9 and "12345.67" (length 8, more than 7), a delete at index 5 keeps the point.
        if (dest.toString().length() > maxLength - 2 && dstart == (dest.toString().indexOf("."))
                && TextUtils.isEmpty(source)) {
            /** 如果删除的是小数点 */
            return ".";
        }

        // The five-digit cap on the integer part is fixed here and does not depend on maxLength.
        if (dest.toString().indexOf(".") == 5 && dstart <= 5) {
            /** 整数部分已满五位,则不能输入 */
            return "";
        }

        int destLen = dest.length();

        // keep is the room left once the replaced range is removed. When neither side has a point,
        // three slots stay reserved: with maxLength 9, "123456" plus "7" gives keep = 6 - 6 = 0,
        // so the edit is refused.
        int keep = (maxLength - (destLen - (dend - dstart)));
        if (!dest.toString().contains(".") && !source.toString().contains(".")) {
            /** 没有小数点时为小数部分预留三位 */
            keep = (maxLength - 3) - (destLen - (dend - dstart));
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // The cut steps back one place so a surrogate pair is never split; if nothing is left
            // after that, the edit is refused.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
