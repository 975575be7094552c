/*
 * Gives the two ToastUtils entry points more names. Calls without a Context go to showAppToast,
 * calls with one go to showToast, and resource ids are first turned into text with the Context
 * that is passed in.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;

/**
 * 描述：提示工具；不带 Context 的用 Application 的 Context（见 ToastUtils）
 */
public class ToastUtil2 extends ToastUtils {

    public static void show(String text) {
        showAppToast(text);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showToast(String text) {
        showAppToast(text);
    }

    public static void showMessage(String text) {
        showAppToast(text);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showText(String text) {
        showAppToast(text);
    }

    public static void show(Context context, int textResId) {
        // An unknown id makes getString throw Resources.NotFoundException before anything is
        // shown.
        showToast(context, context.getString(textResId));
    }

    public static void showToast(Context context, int textResId) {
        showToast(context, context.getString(textResId));
    }
}
