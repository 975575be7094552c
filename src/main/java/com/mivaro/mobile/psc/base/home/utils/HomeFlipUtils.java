package com.mivaro.mobile.psc.base.home.utils;

import android.content.Context;

import com.mivaro.mobile.foldingscreen.FoldingScreenUtil;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

/**
 * The home's channel flip (a horizontal swipe over the floor list turns to the next channel) and
 * the folding-screen phones, on whose unfolded wide screen the swipe stays with the list.
 */
public class HomeFlipUtils {

    /** A folding phone, unfolded (see FoldingScreenUtil). */
    public static boolean isFlipDevice() {
        Context context = BridgeHub.getInstance().getContext();
        return context != null && FoldingScreenUtil.isFoldingScreen(context);
    }
}
