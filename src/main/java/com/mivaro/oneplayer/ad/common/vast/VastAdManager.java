package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of one VAST answer, in play order, and which of them plays now. It tells the ad views
 * what to show (the break's total time, the ad's label, logo, source and skip offset), what to
 * download and play, and which tracking urls an event of the current ad calls. An ad whose
 * material fails may be replaced by its backup ad.
 */
public class VastAdManager {
    private final ArrayList<VastAdInfo> ads = new ArrayList<>();
    private final AdParser adParser;
    private int currentIndex;

    public VastAdManager(ArrayList<VastAdInfo> ads, Context context) {
        if (ads != null) {
            for (VastAdInfo ad : ads) {
                if (ad != null) {
                    this.ads.add(ad);
                }
            }
        }
        adParser = new AdParser(this.ads, context);
    }

    public int getAdCount() {
        return ads.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public VastAdInfo getCurrentAd() {
        return currentIndex >= 0 && currentIndex < ads.size() ? ads.get(currentIndex) : null;
    }

    /** The ad after the current one, whose material may be fetched while the current one plays. */
    public VastAdInfo getNextAd() {
        return currentIndex + 1 < ads.size() ? ads.get(currentIndex + 1) : null;
    }

    /** The first ad of the break, the one whose material must be there before the break starts. */
    public VastAdInfo getDownloadAd() {
        return ads.isEmpty() ? null : ads.get(0);
    }

    /**
     * Moves on from the current ad: after an error to its backup ad when it has one that was not
     * tried yet, else to the next ad. Returns the ad that plays now, or null at the end.
     */
    public VastAdInfo nextAd(boolean hasError) {
        VastAdInfo current = getCurrentAd();
        if (hasError && current != null && !current.isbackup && current.getBackupAd() != null) {
            ads.set(currentIndex, current.getBackupAd());
            return getCurrentAd();
        }
        currentIndex++;
        return getCurrentAd();
    }

    /** Ads after the current one. */
    public int getLeftCount() {
        return Math.max(ads.size() - currentIndex - 1, 0);
    }

    /** Ads of the answer that have no material to show. */
    public int getEmptyAdCount() {
        int count = 0;
        for (VastAdInfo ad : ads) {
            if (ad.currentMediaFile == null || TextUtils.isEmpty(ad.currentMediaFile.getUrl())) {
                count++;
            }
        }
        return count;
    }

    public boolean canDownload(VastAdInfo ad) {
        return adParser.needDownload(ad);
    }

    public boolean isBackupAvailable() {
        VastAdInfo current = getCurrentAd();
        return current != null && current.getBackupAd() != null;
    }

    /** Whether the current ad lets the user move on in the video: its ignore-advert flag. */
    public boolean hasPpcSeek() {
        VastAdInfo current = getCurrentAd();
        return current != null && current.ignoreAdvert == 1;
    }

    /** Where the current ad's film plays from: the downloaded file, else its url. */
    public String getVideoUrl() {
        VastAdInfo current = getCurrentAd();
        if (current == null) {
            return null;
        }
        if (current.isFileDownSuc && !TextUtils.isEmpty(current.localPath)) {
            return current.localPath;
        }
        return current.currentMediaFile == null ? null : current.currentMediaFile.getUrl();
    }

    /** The break's length in seconds: all its ads, one after the other. */
    public int getTotalDuration() {
        int total = 0;
        for (VastAdInfo ad : ads) {
            total += Math.max(ad.duration, 0);
        }
        return total;
    }

    /** The seconds after which the current ad may be skipped, as text; "" when it may not. */
    public String getSkipInfo() {
        VastAdInfo current = getCurrentAd();
        return current == null || current.getSkipOffset() <= 0 ? "" : String.valueOf(current.getSkipOffset());
    }

    /** The current ad's title. */
    public String getAdLabel() {
        VastAdInfo current = getCurrentAd();
        return current == null || current.inLine == null ? "" : emptyIfNull(current.inLine.adTitle);
    }

    /** The current ad's companion image, shown beside it. */
    public String getAdLogo() {
        VastAdInfo current = getCurrentAd();
        if (current == null || current.getCompanion() == null || current.getCompanion().mediaFile == null) {
            return "";
        }
        return emptyIfNull(current.getCompanion().mediaFile.getUrl());
    }

    /** The system that served the current ad. */
    public String getAdSource() {
        VastAdInfo current = getCurrentAd();
        return current == null || current.inLine == null ? "" : emptyIfNull(current.inLine.adSystem);
    }

    /** The current ad's macros, as name=value pairs joined with '&'. */
    public String getAdExtras() {
        VastAdInfo current = getCurrentAd();
        StringBuilder extras = new StringBuilder();
        if (current != null && current.macros != null) {
            for (VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro macro : current.macros) {
                if (extras.length() > 0) {
                    extras.append('&');
                }
                extras.append(macro.name).append('=').append(macro.value);
            }
        }
        return extras.toString();
    }

    /**
     * The urls the current ad calls for an event: the click tracking for "click", the impressions
     * with "start", and the tracking of that event ("progress" ones only at their offset).
     */
    public List<String> getTrackingUrls(String event, int progressSeconds) {
        VastAdInfo current = getCurrentAd();
        if (current == null || event == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        if ("click".equals(event)) {
            for (VastAdInfo.InLine.Creative.Linear.ClickTracking click : current.clickTrackings) {
                addUrl(urls, click.getClickTrackingUrl());
            }
            return urls;
        }
        if ("start".equals(event)) {
            for (String impression : current.impressions) {
                addUrl(urls, impression);
            }
        }
        for (VastAdInfo.InLine.Creative.Linear.TrackingEvent tracking : current.trackingEvents) {
            if (!event.equals(tracking.getEvent())) {
                continue;
            }
            if ("progress".equals(event) && offsetSeconds(tracking.getProgressOffset()) != progressSeconds) {
                continue;
            }
            addUrl(urls, tracking.getTracking());
        }
        return urls;
    }

    private static void addUrl(List<String> urls, String url) {
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    /** An offset as VAST writes it (HH:MM:SS or seconds) in whole seconds; -1 when unreadable. */
    private static int offsetSeconds(String offset) {
        if (TextUtils.isEmpty(offset)) {
            return -1;
        }
        int seconds = 0;
        try {
            for (String part : offset.trim().split(":")) {
                seconds = seconds * 60 + (int) Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return seconds;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
