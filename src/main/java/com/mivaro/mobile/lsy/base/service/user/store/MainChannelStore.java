/*
 * Reads and writes the main channel template as one object in shared preferences under the key
 * "mainChannal", so each save replaces the template stored before it.
 */
package com.mivaro.mobile.lsy.base.service.user.store;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;

public class MainChannelStore {

    public static PSCChannal.ChannelTempletBean getMainChannel() {
        // Uses the same key as saveMainChannel, so the two keys must change together; the cast
        // fails if some other type was stored under that key.
        return (PSCChannal.ChannelTempletBean) SuningSP.getInstance().getPreferencesObj("mainChannal");
    }

    /**
     * 更新mainChannal
     */
    public static void saveMainChannel(PSCChannal.ChannelTempletBean mainChannal) {
        SuningSP.getInstance().putPreferencesObj("mainChannal", mainChannal);
    }
}
