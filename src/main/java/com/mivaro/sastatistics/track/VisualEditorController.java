/*
 * Drives a visual editing session that talks to a socket. startVisual closes any open socket and
 * queues a VisualStartTask, which marks the controller active and connects a VisualSocketClient.
 * That client calls back through the listener methods to send device info, queue or reset
 * snapshots, and clean up. A lifecycle tracker registered in the constructor keeps
 * activeActivities current, so snapshots are only queued while some activity is resumed. The same
 * tracker stops the session once no activity remains started.
 */
package com.mivaro.sastatistics.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.JsonWriter;

import com.mivaro.sastatistics.tools.Logger;
import com.mivaro.sastatistics.tools.StatisticsConfig;
import com.mivaro.sastatistics.tools.SysInformation;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

final class VisualEditorController implements VisualSocketClient.VisualSocketListener {

    /**
     * 可视化是否已激活
     */
    boolean active;

    /**
     * socket通信
     */
    VisualSocketClient socketClient;

    /**
     * 当前处于resume状态的activities
     */
    Set<Activity> activeActivities = new HashSet<>();

    /**
     * 上次发送的快照标识
     */
    String lastSnapshotKey;

    /**
     * 上下文
     */
    Context context;

    /**
     * 发送服务
     */
    private ExecutorService executor;

    /**
     * 快照生成器
     */
    ViewTreeSnapshotter snapshotter;

    /**
     * programmed config
     */
    StatisticsConfig config;


    /**
     * device information
     */
    SysInformation deviceInfo;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public VisualEditorController(Context context) {
        // Registering on the application context lets the tracker see every activity of the app;
        // each controller built registers its own tracker.
        this.context = context;
        ((Application) this.context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new EditorActivityTracker(this));
        // Start tasks and snapshot tasks share this pool of two threads, and any further tasks
        // wait in its queue.
        this.executor = Executors.newFixedThreadPool(2);
        this.snapshotter = new ViewTreeSnapshotter();
        this.config = StatisticsConfig.getInstance(context);
        this.deviceInfo = SysInformation.getInstance(context);
    }

    /**
     * 编码App图标
     *
     * @return base64串格式的icon
     */
    private String encodeIcon() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Base64OutputStream b64 = new Base64OutputStream(bos, Base64.NO_WRAP);
        try {
            // The icon is compressed as PNG straight into a Base64 stream with no line breaks, and
            // closing b64 flushes the last partial group before bos is read. Any failure, such as
            // a null icon, gives an empty string, so the device info is still sent.
            Bitmap icon = this.deviceInfo.getAppIcon();
            icon.compress(Bitmap.CompressFormat.PNG, 100, b64);
            b64.close();
            return bos.toString();
        } catch (Throwable e) {
            return "";
        } finally {
            try {
                b64.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    @Override
    public final void sendSnapshot() {
        // A snapshot request is dropped when no activity is resumed.
        boolean active = !this.activeActivities.isEmpty();
        if (active) {
            this.executor.execute(new SnapshotSendTask(this));
        }
    }

    @Override
    public final void resetSnapshot() {
        this.snapshotter.reset();
        this.lastSnapshotKey = null;
    }

    @Override
    public final void sendDeviceInfo() {
        BufferedOutputStream sender = this.socketClient.getBufferedOutputStream();
        OutputStreamWriter out = new OutputStreamWriter(sender);

        try {
            // This writes one message shaped
            // {"type":"device_info_request","data":{"device":{...}}}. The outer braces are written
            // by hand and the data object by JsonWriter on the same writer, so the closing brace
            // must follow writer.endObject().
            out.write("{");
            out.write("\"type\":");
            out.write(JSONObject.quote("device_info_request"));
            out.write(",");
            out.write("\"data\":");

            JsonWriter writer = new JsonWriter(out);
            writer.beginObject();

            writer.name("device");
            writer.beginObject();
            // The SDK version is a fixed string here, not read from the build.
            writer.name("sdkVersion").value("3.3.1");
            writer.name("model").value(this.deviceInfo.getDeviceModel());
            writer.name("appName").value(this.deviceInfo.getAppName());
            writer.name("appVersion").value(this.deviceInfo.getAppVersionName());
            writer.name("osVersion").value(this.deviceInfo.getOsVersion());
            writer.name("icon").value(encodeIcon());
            writer.endObject();
            writer.endObject();
            out.write("}");
            // Flushing pushes the buffered characters to the socket's stream; closing the writer
            // in finally also closes that underlying stream.
            out.flush();
        } catch (Throwable e) {
            Logger.error("VisualEditor", "send app info exception", e);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 清除resource
     */
    @Override
    public final void cleanup() {
        Logger.info("VisualEditor", "cleanup");
        // The client reference is dropped without being closed; only stopVisual closes it.
        this.active = false;
        this.socketClient = null;
    }

    /**
     * 触发可视化
     */
    public final void startVisual() {
        // Stopping first closes any existing socket before the start task replaces socketClient.
        stopVisual();
        this.executor.execute(new VisualStartTask(this));
    }

    /**
     * 关闭可视化
     */
    public final void stopVisual() {
        Logger.info("VisualEditor", "stop visual start");
        if (null != this.socketClient) {
            this.socketClient.close();
        }
        this.active = false;
        Logger.info("VisualEditor", "stop visual end");
    }

    /**
     * 是否已经激活
     *
     * @return true/false
     */
    public final boolean isActive() {
        return this.active;
    }

    /**
     * 跟踪Activity的启动与停止
     */
    static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Holds the hash codes, as strings, of activities started and not yet stopped; a stop
         * removes one matching entry.
         */
        private List<String> startedActivityHashes = new ArrayList<>();
        /**
         * Mirrors the list size after every start or stop.
         */
        private int startedCount = 0;

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityHashes.add(String.valueOf(activity.hashCode()));
            startedCount = startedActivityHashes.size();
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only a destroy triggers this check. For example, when the last activity is finished
            // it is stopped first (count drops to 0) and then destroyed, which fires onStackEmpty.
            if (0 == startedCount) {
                onStackEmpty();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            String hash = String.valueOf(activity.hashCode());
            if (startedActivityHashes.contains(hash)) {
                startedActivityHashes.remove(hash);
                startedCount = startedActivityHashes.size();
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }


        /**
         * Activity销毁且已无启动中的Activity时回调
         */
        public void onStackEmpty() {

        }
    }
}
