package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.FileUtil;

/**
 * The data files that ship with the app and the recharge pages read.
 */
public final class AssetReader {
    private AssetReader() {
    }

    /** The provinces, their cities and districts (assets/epaArea.json) as JSON. */
    public static String readCityData(Context context) {
        return FileUtil.readAssetsfile(context, "epaArea.json");
    }
}
