package com.mivaro.mobile.psc.base.entrance;

import android.app.Activity;
import android.app.Dialog;

import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;

/**
 * Shows the home ad dialog over the home screen, unless that screen is already closing.
 */
public class HomeAdHelper {

    public static Dialog show(Activity activity, MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO) {
        if (activity == null || activity.isFinishing() || advertisingVO == null) {
            return null;
        }
        return HomeAdDialog.showAdDialog(activity, advertisingVO);
    }
}
