/*
 * Stores VAST tracking events in a local log file while offline and sends them later. writeLog
 * turns each valid TrackingNode into a tagged string of StringCodec-encoded fields, URL-encodes
 * it, and writes the entries joined by '|' on a TaskExecutor thread. sendLogsToServer, also on a
 * background thread, reads the file back through readLog, fires each entry through VastTracker,
 * and then deletes the file. All file access in this class runs under the static fileLock, so
 * writes never overlap with the read-send-delete cycle of any instance.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.vast.VastTracker;
import com.mivaro.oneplayer.commonutils.constant.AppConstants;
import com.mivaro.oneplayer.utils.codec.StringCodec;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 缓存Vast广告统计数据，待上报
 */
public class StatisticsInfoManager {

    /**
     * Static, so separate instances share one lock on the single log file, including the new
     * instance UnicomReceiver creates on each network change.
     */
    private static final Object fileLock = new Object();

    /**
     * This character cannot occur inside a stored entry, because URLEncoder turns '|' into %7C.
     * That is what lets readLog split on it.
     */
    private final String separator = "|";
    /**
     * readLog finds each field by the position of these markers, so entries must keep this order.
     * The last two markers have no colon.
     */
    private final String trackTag = "TRACK_TAG:";
    private final String eventTag = "EVENT_TAG:";
    private final String sdkMonitorTag = "SDKMONITOR_TAG";
    private final String mediaUrlTag = "MEDIA_URL_TAG";

    /**
     * writeLog and readLog both pass this same value to StringCodec.
     */
    private final int encodeArg = 6;

    /**
     * Runs on TaskExecutor, so it returns before anything is written. The list is read later on
     * that thread, so callers should not change it after the call.
     */
    public void writeLog(final ArrayList<TrackingNode> trackingList, final boolean close) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (fileLock) {
                    long currentTimer = System.currentTimeMillis();
                    // A null or empty list returns without touching the file.
                    if (trackingList == null || trackingList.size() <= 0) {
                        return;
                    }

                    try {
                        //将trach数据连接成一个长字符串
                        String logStr = "";
                        for (TrackingNode node : trackingList) {
                            // Nodes missing tracking or event are left out. sdkMonitor and the
                            // media URL may be empty.
                            if (node == null || !node.isValid()) {
                                continue;
                            }
                            String trackStr = trackTag + StringCodec.encode(node.getTracking(), encodeArg)
                                    + eventTag + StringCodec.encode(node.getEvent(), encodeArg)
                                    + sdkMonitorTag + StringCodec.encode(node.getSdkMonitor(), encodeArg)
                                    + mediaUrlTag + StringCodec.encode(node.getMediaFileUrl(), encodeArg);

                            // Each entry ends with the separator. For nodes A and B the string is
                            // "encA|encB|", and String.split drops the trailing empty piece.
                            logStr += URLEncoder.encode(trackStr, "utf-8") + separator;
                        }

                        LogUtils.debug("adlog: offline: write logstr: " + logStr);

                        String logPath = AppConstants.getOfflineLogPath();
                        File file = new File(logPath);
                        // The file is created first if it is missing, so writeToFile always gets
                        // an existing file.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        AdBitmapLoader.writeToFile(logStr, file, close);
                        LogUtils.debug("adlog statistics write time: " + (System.currentTimeMillis() - currentTimer));
                    } catch (Exception ex) {
                        LogUtils.error(ex.getMessage() + "");
                        // Any failure while encoding or writing deletes the whole log file, so
                        // every stored entry is lost.
                        deleteLogFile();
                    }
                }
            }
        });

    }

    /**
     * 从文件里读取统计数据
     */
    private ArrayList<TrackingNode> readLog() {
        // Returns null when the file is empty or cannot be parsed, and otherwise a list that may
        // be empty if no entry parses. sendLogsToServer calls this while it already holds
        // fileLock; that works because Java monitors are reentrant.
        synchronized (fileLock) {
            long currentTimer = System.currentTimeMillis();
            String logPath = AppConstants.getOfflineLogPath();
            File file = new File(logPath);
            String logStr;
            try {
                logStr = AdBitmapLoader.readFromFile(file);
                if (TextUtils.isEmpty(logStr)) {
                    return null;
                }

                // split takes a regular expression, where a bare '|' means alternation, so it is
                // escaped. Empty pieces are skipped below.
                String[] trackArray = logStr.split("\\" + separator);
                ArrayList<TrackingNode> trackingList = new ArrayList<TrackingNode>();

                if (trackArray == null) {
                    return null;
                }

                for (int i = 0; i < trackArray.length; i++) {
                    if (TextUtils.isEmpty(trackArray[i])) {
                        continue;
                    }

                    // Undoes the URL encoding from writeLog, giving back the tagged string.
                    String result = URLDecoder.decode(trackArray[i], "utf-8");
                    if (TextUtils.isEmpty(result)) {
                        continue;
                    }

                    int trackStr = result.indexOf(trackTag);
                    int eventStr = result.indexOf(eventTag);
                    int sdkStr = result.indexOf(sdkMonitorTag);
                    int urlStr = result.indexOf(mediaUrlTag);

                    // Tags must appear in order. The track, event, SDK-monitor and media URL
                    // slices may be empty. For example,
                    // "TRACK_TAG:xEVENT_TAG:ySDKMONITOR_TAGMEDIA_URL_TAG" is read with an empty media URL.
                    if (trackStr < 0 || eventStr < trackStr + trackTag.length() || sdkStr < eventStr + eventTag.length() ||
                            sdkStr + sdkMonitorTag.length() > urlStr || urlStr + mediaUrlTag.length() > result.length()) {
                        // A malformed entry is skipped, and the rest of the file is still read.
                        continue;
                    }

                    // For "TRACK_TAG:aEVENT_TAG:bSDKMONITOR_TAGcMEDIA_URL_TAGd", trackStr is 0,
                    // eventStr 11, sdkStr 22 and urlStr 37. The slices are then the encoded values
                    // a, b, c and d.
                    TrackingNode node = new TrackingNode();
                    String track = result.substring(trackStr + trackTag.length(), eventStr);
                    track = StringCodec.decode(track, encodeArg);
                    node.setTracking(track);
                    LogUtils.debug("adlog: offline: read log result.track: " + track);

                    String event = result.substring(eventStr + eventTag.length(), sdkStr);
                    event = StringCodec.decode(event, encodeArg);
                    node.setEvent(event);
                    LogUtils.debug("adlog: offline: read log result.event: " + event);

                    String sdkMonitor = result.substring(sdkStr + sdkMonitorTag.length(), urlStr);
                    sdkMonitor = StringCodec.decode(sdkMonitor, encodeArg);
                    node.setSdkMonitor(sdkMonitor);
                    LogUtils.debug("adlog: offline: read log result.SdkMonitor: " + sdkMonitor);

                    // The media URL runs to the end of the entry.
                    String mediaFileUrl = result.substring(urlStr + mediaUrlTag.length());
                    mediaFileUrl = StringCodec.decode(mediaFileUrl, encodeArg);
                    node.setMediaFileUrl(mediaFileUrl);

                    LogUtils.debug("adlog: offline: read log result.MEDIA_URL: " + mediaFileUrl);

                    trackingList.add(node);
                }

                LogUtils.debug("adlog statistics read time: " + (System.currentTimeMillis() - currentTimer));
                return trackingList;
            } catch (Exception e) {
                LogUtils.error("adlog: ex: " + e.getMessage());
                deleteLogFile();
                return null;
            }
        }
    }

    /**
     * The file is deleted only after every parsed entry has been handed to VastTracker. When
     * readLog gives null or an empty list, the method returns early without deleting.
     */
    public void sendLogsToServer(final Context context) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (fileLock) {
                    LogUtils.debug("adlog: offline pre ad sendLogToServer");
                    ArrayList<StatisticsInfoManager.TrackingNode> trackingList = readLog();
                    if (trackingList == null || trackingList.isEmpty()) {
                        return;
                    }

                    for (StatisticsInfoManager.TrackingNode trackingnode : trackingList) {
                        if (trackingnode == null) {
                            continue;
                        }
                        boolean isClick = false;
                        // Only the click event sets the click flag, and only the start event also
                        // passes the media URL to VastTracker.
                        if (StatisticsInfoManager.TrackingNode.CLICK.equals(trackingnode.getEvent())) {
                            isClick = true;
                        }

                        if (StatisticsInfoManager.TrackingNode.START.equals(trackingnode.getEvent())) {
                            VastTracker.sendTracking(context, trackingnode.getTracking(), trackingnode.getSdkMonitor(), isClick, trackingnode.getMediaFileUrl());
                        } else {
                            VastTracker.sendTracking(context, trackingnode.getTracking(), trackingnode.getSdkMonitor(), isClick);
                        }

                        trackMiaozhen(trackingnode.getTracking(), trackingnode.getSdkMonitor());
                    }
                    deleteLogFile();
                }
            }

        });
    }

    private void trackMiaozhen(String tracking, String sdkMonitor) {
        try {
            if (TextUtils.isEmpty(tracking) || TextUtils.isEmpty(sdkMonitor) || !sdkMonitor.contains("miaozhen")) {
                return;
            }
            String[] trackArray = VastTracker.splitTrackingUrls(tracking);
            for (int i = 0; i < trackArray.length; i++) {
                if (!trackArray[i].contains("miaozhen")) {
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用来删除记录文件
     */
    private void deleteLogFile() {
        // Every caller in this class holds fileLock when calling this. A missing file is ignored.
        LogUtils.debug("adlog: deleteLogFile");
        try {
            String logPath = AppConstants.getOfflineLogPath();
            File file = new File(logPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtils.error("adlog: ex: " + e.getMessage());
        }
    }

    /**
     * Holds one stored event: a tracking string, an event name that sendLogsToServer compares with
     * the constants below, and optional SDK-monitor and media URL values.
     */
    public static class TrackingNode implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * sendLogsToServer handles START and CLICK in their own ways; every other event name is
         * sent the plain way.
         */
        public static final String START = "start";
        public static final String MID_POINT = "midpoint";
        public static final String FIRST_QUARTILE = "firstQuartile";
        public static final String THIRD_QUARTILE = "thirdQuartile";
        public static final String COMPLETE = "complete";
        public static final String CLICK = "click";

        /**
         * 需要统计的链接
         */
        private String tracking;
        /**
         * 事件标签
         */
        private String event;

        private String sdkMonitor;

        private String mediaFileUrl;

        public String getMediaFileUrl() {
            return mediaFileUrl;
        }

        public void setMediaFileUrl(String mMediaFileUrl) {
            this.mediaFileUrl = mMediaFileUrl;
        }

        public String getSdkMonitor() {
            return sdkMonitor;
        }

        public void setSdkMonitor(String mSdkMonitor) {
            this.sdkMonitor = mSdkMonitor;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTracking() {
            return tracking;
        }

        public void setTracking(String tracking) {
            this.tracking = tracking;
        }

        /**
         * An entry needs both a tracking value and an event to be written; the other two fields
         * may be null or empty.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(tracking) || TextUtils.isEmpty(event)) {
                return false;
            }
            return true;
        }
    }
}
