/*
 * Strips unwanted characters from EditText fields as the user types. One filter keeps ASCII
 * letters, digits and CJK ideographs; the other keeps only letters and ideographs. Each watcher
 * rereads the whole field on every change and runs it through a regex helper. It writes the text
 * back only when something was removed.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 输入过滤
 */

public class InvoiceInputFilters {

    /**
     * 只保留字母、数字和汉字
     */
    public static void attachAlnumFilter(final EditText invoiceNumberView) {

        // The watcher reads the field itself rather than the CharSequence argument, so it always
        // filters the full current text.
        invoiceNumberView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String snText = invoiceNumberView.getText().toString();
                String regexStr = stripNonAlnum(snText);
                // Writing back only when the filtered text differs ends the cycle: setText
                // triggers onTextChanged again, but on that pass the text is already clean, so
                // nothing more is set. For example, typing "AB-1" leaves "AB1" with the caret
                // moved to the end.
                if (!snText.equals(regexStr)) {
                    invoiceNumberView.setText(regexStr);
                    invoiceNumberView.setSelection(regexStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * 只保留字母和汉字
     */
    public static void attachLetterFilter(final EditText nameView) {

        nameView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String snText = nameView.getText().toString();
                String regexStr = stripNonLetters(snText);
                // This uses the same write-back guard as the alphanumeric filter, so "Li 3"
                // becomes "Li" with the caret at the end.
                if (!snText.equals(regexStr)) {
                    nameView.setText(regexStr);
                    nameView.setSelection(regexStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    private static String stripNonAlnum(String input) throws PatternSyntaxException {
        // The class matches any character outside A–Z, a–z, 0–9 and U+4E00–U+9FA5. Every match is
        // replaced with nothing, so spaces and punctuation disappear as well.
        String patternString = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("").trim();
    }

    private static String stripNonLetters(String input) throws PatternSyntaxException {
        // The same class as above, minus the digits.
        String patternString = "[^a-zA-Z\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("").trim();
    }
}
