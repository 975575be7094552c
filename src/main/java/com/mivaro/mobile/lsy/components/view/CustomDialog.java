/*
 * Holds only a nested builder; the private constructor keeps the outer class from being
 * instantiated.
 */
package com.mivaro.mobile.lsy.components.view;

/**
 * 描述：提示框（CustomDialog2）的入口，其构建器即 view.dialog.DialogBuilder
 */
public final class CustomDialog {

    private CustomDialog() {
    }

    public static class DialogBuilder extends com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder {
    }
}
