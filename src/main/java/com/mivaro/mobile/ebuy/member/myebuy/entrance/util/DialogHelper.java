package com.mivaro.mobile.ebuy.member.myebuy.entrance.util;

import android.view.View;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.dialog.CustomDialog;

/**
 * The member pages' two-button question: a title (none when empty), a message, and a left and a
 * right button, each closing the dialog after its listener; shown on the given page.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    public static void showDialog(SuningBaseActivity activity, CharSequence title, CharSequence message, boolean cancelable,
                                  CharSequence leftText, View.OnClickListener leftListener,
                                  CharSequence rightText, View.OnClickListener rightListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder()
                .setTitle(title == null || title.length() == 0 ? null : title)
                .setMessage(message)
                .setLeftButton(leftText, leftListener)
                .setRightButton(rightText, rightListener)
                .setCancelable(cancelable);
        activity.showDialog(builder.create());
    }
}
