package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;

import java.util.ArrayList;

/**
 * Decides which ads of a VAST answer still need their material downloaded: an ad with a chosen
 * media file of a type the player shows, not in the cache yet.
 */
public class AdParser {
    private final Context context;

    public AdParser(ArrayList<VastAdInfo> ads, Context context) {
        this.context = context;
    }

    public boolean needDownload(VastAdInfo ad) {
        if (ad == null || ad.currentMediaFile == null || TextUtils.isEmpty(ad.currentMediaFile.getUrl())) {
            return false;
        }
        String type = ad.currentMediaFile.getType();
        if (TextUtils.isEmpty(type)) {
            type = AdBitmapLoader.getMediaType(ad.currentMediaFile.getUrl());
        }
        return AdBitmapLoader.isSupportedType(type) && !AdBitmapLoader.isMaterialCached(context, ad);
    }
}
