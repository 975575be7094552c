/*
 * Attaches text watchers to an EditText that strip unwanted characters as the user types. One
 * watcher keeps ASCII letters, digits and ideographs in U+4E00–U+9FA5, and the other keeps only
 * the letters and those ideographs. On every change a watcher reads the whole current text and
 * runs it through the matching private regex filter. Only when the result differs does it write
 * the text back and move the cursor to the end. Each method first asks PatchProxy whether a
 * redirected implementation handles the call, and if so returns early or returns that result.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class EditTextFilter {
    /**
     * Redirect slot that every PatchProxy call in this class passes in; the shown code never
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 仅输入 字母数字 汉字 符合输入校验
     */
    public static void bindAlnumFilter(final EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 21636, new Class[]{EditText.class}, Void.TYPE).isSupported) return;

        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{sequence, start, before, count}, this, changeQuickRedirect, false, 21640, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the whole field instead of only the changed slice, so pasted text and
                // edits in the middle are filtered the same way as typed characters.
                String content = editText.getText().toString();
                String filterContent = filterAlnum(content.toString());
                if (!content.equals(filterContent)) {//如果输入的文本不符合要求
                    // setText fires onTextChanged again; that second pass finds the text already
                    // filtered, so the equals check ends the recursion after one rewrite.
                    editText.setText(filterContent);//直接去掉不满足的字符
                    // The cursor always jumps to the end: typing '#' between 'b' and 'c' in 'abc'
                    // gives 'ab#c', which is filtered back to 'abc' with the cursor at 3, after
                    // 'c'.
                    editText.setSelection(filterContent.length());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 仅输入 仅汉字字母 符合输入校验
     */
    public static void bindLetterFilter(final EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 21637, new Class[]{EditText.class}, Void.TYPE).isSupported) return;
        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{sequence, start, before, count}, this, changeQuickRedirect, false, 21641, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                String content = editText.getText().toString();
                // Same flow as the alphanumeric watcher, but digits are removed as well, so 'a1中'
                // becomes 'a中'.
                String filterContent = filterLetters(content.toString());
                if (!content.equals(filterContent)) {//如果输入的文本不符合要求
                    editText.setText(filterContent);//直接去掉不满足的字符
                    editText.setSelection(filterContent.length());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    //数字字母汉字  过滤规则：^表示取反，汉字区间表示汉字，a-zA-Z0-9表示字母和数字，去掉字母、数字、汉字以外的字符；
    private static String filterAlnum(String str) throws PatternSyntaxException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21638, new Class[]{String.class}, String.class);
        if (result.isSupported) return (String) result.result;
        // Example: 'ab-1 中' loses '-' and the space, giving 'ab1中'; full-width digits and
        // ideographs outside U+4E00–U+9FA5 are removed too.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Empty input yields an empty string, so an empty field matches its filtered form and the
        // watcher leaves it alone.
        return m.replaceAll("").trim();
    }

    //字母汉字  过滤规则：^表示取反，汉字区间表示汉字，a-zA-Z表示字母，去掉字母、汉字以外的字符；
    private static String filterLetters(String str) throws PatternSyntaxException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21639, new Class[]{String.class}, String.class);
        if (result.isSupported) return (String) result.result;
        // Example: 'ab3 中' loses '3' and the space, giving 'ab中'.
        String regEx = "[^a-zA-Z\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
