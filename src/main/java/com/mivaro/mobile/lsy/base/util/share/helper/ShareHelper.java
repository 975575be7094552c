/*
 * Lists the channels' names in a system dialog and reports the user's choice. A tapped row maps
 * back to the channel at the same index of the given list, while backing out or touching outside
 * reports a cancel. Nothing is shown, and the callback hears nothing, when the activity is null or
 * finishing or the list is null or empty.
 */
package com.mivaro.mobile.lsy.base.util.share.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.util.share.bean.ShareInfo2;

import java.util.List;

/**
 * 描述：分享渠道的选择框：选中一个渠道或取消，都告诉调用方
 */
public final class ShareHelper {

    public interface ShareCallback {
        void onSelected(ShareInfo2 shareInfo);

        void onCancel();
    }

    private ShareHelper() {
    }

    public static void showShareDialog(Activity activity, final List<ShareInfo2> items, final ShareCallback callback) {
        if (activity == null || activity.isFinishing() || items == null || items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Names are copied in list order, so a row's index is also the channel's index in
            // items.
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.lsy_base_share_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            // A null callback still lets the dialog close; the choice is just not
                            // reported.
                            callback.onSelected(items.get(which));
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .show();
    }
}
