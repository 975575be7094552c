/*
 * Gives a picker entry a code and display text.
 */
package com.mivaro.mobile.psc.accountbind.bean;

public interface IPickerOneItemBean {
    String getPickerOneItemCode();
    String getPickerOneItemText();
}
