/*
 * Saves and reloads the search hot-word model as one object under the fixed preference key
 * "hotWord", so each save replaces the previous value.
 */
package com.mivaro.mobile.psc.base.home.cache;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;

/**
 *
 * 热词缓存
 */
public class HotWordCache {

    public static void saveHotWord(PSCHotWordModel model) {
        SuningSP.getInstance().putPreferencesObj("hotWord", model);
    }

    public static PSCHotWordModel getHotWord() {
        return (PSCHotWordModel) SuningSP.getInstance().getPreferencesObj("hotWord");
    }

}
