package com.mivaro.oneplayer.ad.offline;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.AdRequestHelper;
import com.mivaro.oneplayer.ad.common.vast.VastXmlParser;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads back the ads kept with a downloaded video (OfflineAdStore), and records for which videos
 * the ads were asked for.
 */
public class OfflineAdLoader {
    private static final String RECORDS = "oneplayer_offline_ad_record";

    /** The ads stored for the video file, or null when none are. */
    public ArrayList<VastAdInfo> loadOfflineAds(Context context, String fileName, boolean played) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(OfflineAdStore.DIR, new File(fileName).getName() + ".xml");
        if (!file.isFile()) {
            return null;
        }
        try {
            ArrayList<VastAdInfo> ads = new VastXmlParser(AdBitmapLoader.readFile(file)).parseAds();
            if (ads != null) {
                // The chosen media file and the rest that playing needs, as for ads just requested.
                AdRequestHelper helper = AdRequestHelper.create(context);
                List<VastAdInfo> backupAdList = helper.getBackupAdList2(ads);
                for (int i = 0; i < ads.size(); i++) {
                    helper.applyAdInfo(ads.get(i), backupAdList, i, false);
                }
            }
            return ads;
        } catch (IOException e) {
            LogUtils.error("adlog offline: read " + file + " failed: " + e.getMessage());
            return null;
        }
    }

    public void updateOfflineRecord(Context context, String fileName, boolean requested) {
        context.getSharedPreferences(RECORDS, Context.MODE_PRIVATE).edit().putBoolean(fileName, requested).apply();
    }
}
