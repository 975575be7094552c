/*
 * A no-argument callback; NoticeDialog runs it after its confirm button dismisses the dialog.
 */
package com.mivaro.mobile.lsy.base.customview.dialog;

/**
 * 描述：对话框确认后的回调
 */
public interface DialogCallback {
    void onCallback();
}
