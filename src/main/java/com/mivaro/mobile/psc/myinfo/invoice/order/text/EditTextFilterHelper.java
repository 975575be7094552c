/*
 * Keeps an EditText's content to an allowed character set. It attaches a TextWatcher that, on each
 * text change, strips disallowed characters with a regex and writes the cleaned text back. Both
 * bind methods share this flow and differ only in the filter they call: one keeps ASCII letters,
 * digits and CJK ideographs in U+4E00 to U+9FA5, and the other also drops digits.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 输入框输入内容过滤类
 */
public class EditTextFilterHelper {

    /**
     * 绑定字母、数字、汉字过滤
     *
     * @param editText 需要过滤输入内容的输入框
     */
    public static void bindAlnumChineseFilter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the whole current text, not just the inserted span, so pasted text is
                // cleaned too.
                String input = editText.getText().toString();
                String content = filterAlnumChinese(input.toString());
                if (!input.equals(content)) {
                    // setText fires this watcher again; that pass finds nothing to strip, so the
                    // equality check ends the re-entry after one round.
                    editText.setText(content);
                    // The caret always goes to the end, even when the edit was made mid-text.
                    editText.setSelection(content.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 绑定字母、汉字过滤
     *
     * @param editText 需要过滤输入内容的输入框
     */
    public static void bindLetterChineseFilter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = editText.getText().toString();
                String content = filterLetterChinese(input.toString());
                if (!input.equals(content)) {
                    editText.setText(content);
                    editText.setSelection(content.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Deletes every character outside the allowed set, so "Ab-1 中!" becomes "Ab1中".
     */
    private static String filterAlnumChinese(String content) throws PatternSyntaxException {
        String regStr = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regStr);
        Matcher matcher = pattern.matcher(content);
        String temp = matcher.replaceAll("").trim();
        return temp;
    }


    /**
     * Same as the alphanumeric filter but without digits, so "a1b 中" becomes "ab中".
     */
    private static String filterLetterChinese(String content) throws PatternSyntaxException {
        String regStr = "[^a-zA-Z\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regStr);
        Matcher matcher = pattern.matcher(content);
        String temp = matcher.replaceAll("").trim();
        return temp;
    }
}
