package com.mivaro.oneplayer.ad.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the ads of one request in the background and hands the result to the handler (message 0
 * with the ads, an empty list when none came; arg1 the impression id), and downloads an ad's material into
 * the ad cache, telling the handler when asked (message 2 when it is there, 3 when it failed; arg1
 * the impression id, the ad as the object).
 */
public class AdRequester {
    private final Context context;
    private final AdParam adParam;
    private final Handler handler;
    private volatile boolean cancelled;

    public AdRequester(Context context, AdParam adParam, Handler handler) {
        this.context = context;
        this.adParam = adParam;
        this.handler = handler;
    }

    public void requestAd(final int impressionId) {
        cancelled = false;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<VastAdInfo> ads = adParam.getLocalAdConfig() != null ? adParam.getLocalAdConfig()
                        : AdRequestHelper.create(context).requestVastAds(adParam.getPos(), adParam, null);
                if (cancelled) {
                    return;
                }
                Message message = Message.obtain(handler, 0, impressionId, 0,
                        ads == null ? new ArrayList<VastAdInfo>() : ads);
                handler.sendMessage(message);
            }
        });
    }

    /** Downloads the ad's chosen media file into the ad cache; the ad then holds its local path. */
    public void downloadMaterial(final int impressionId, final VastAdInfo ad, boolean preload, final boolean notify) {
        if (ad == null || ad.currentMediaFile == null) {
            return;
        }
        final String url = ad.currentMediaFile.getUrl();
        final File target = new File(AdBitmapLoader.getCachePath(
                AdBitmapLoader.getMd5FileName(url, ad.currentMediaFile.getType())));
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean done = fetch(url, target);
                if (done) {
                    ad.localPath = target.getAbsolutePath();
                    ad.isFileDownSuc = true;
                }
                if (notify) {
                    handler.sendMessage(Message.obtain(handler, done ? 2 : 3, impressionId, 0, ad));
                }
            }
        });
    }

    /** Downloads a companion's image into the ad cache, for the ad that shows it. */
    public void downloadCompanion(VastAdInfo.InLine.Creative.Companion companion) {
        if (companion == null || companion.mediaFile == null || companion.mediaFile.getUrl() == null) {
            return;
        }
        final String url = companion.mediaFile.getUrl();
        final File target = new File(AdBitmapLoader.getCachePath(
                AdBitmapLoader.getMd5FileName(url, companion.mediaFile.getType())));
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, target);
            }
        });
    }

    /** Drops the answer of the request under way. */
    public void cancelRequest() {
        cancelled = true;
    }

    public boolean isAdCached(VastAdInfo ad) {
        return AdBitmapLoader.isMaterialCached(context, ad);
    }

    /** Whether a film may play from its url while it is not downloaded: the network is up. */
    public boolean canPlayOnline() {
        return NetworkUtils.isConnected(context);
    }

    private static boolean fetch(String url, File target) {
        File part = new File(target.getPath() + ".part");
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("no folder " + dir);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(target)) {
                throw new IOException("can't keep " + target);
            }
            LogUtils.info("adlog: material downloaded " + url);
            return true;
        } catch (IOException e) {
            part.delete();
            LogUtils.error("adlog: material download failed " + url + ": " + e.getMessage());
            return false;
        }
    }
}
