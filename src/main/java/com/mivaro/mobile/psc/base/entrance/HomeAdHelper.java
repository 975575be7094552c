package com.mivaro.mobile.psc.base.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.lsy.base.util.queue.DialogQueue;

/**
 * Shows the home ad dialog over the home screen, unless that screen is already closing. The ad
 * is one of the home's queued dialogs: closing it lets the next queued dialog show.
 */
public class HomeAdHelper {

    public static Dialog show(Activity activity, MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO) {
        if (activity == null || activity.isFinishing() || advertisingVO == null) {
            DialogQueue.getInstance().finishRunning();
            return null;
        }
        Dialog dialog = HomeAdDialog.showAdDialog(activity, advertisingVO);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                DialogQueue.getInstance().finishRunning();
            }
        });
        return dialog;
    }
}
