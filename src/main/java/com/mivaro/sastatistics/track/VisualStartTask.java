/*
 * Runs on the controller's executor to open the visual editing socket. It returns early when there
 * is no network, or when the encoded app key or the device serial is empty. Otherwise it marks the
 * controller active, builds the socket address with appKey, serialNo and terminal query
 * parameters, and connects. Any exception clears active again.
 */
package com.mivaro.sastatistics.track;

import android.text.TextUtils;

import com.mivaro.sastatistics.http.HttpUtils;
import com.mivaro.sastatistics.tools.Logger;

import java.net.URI;

/**
 * 可视化编辑启动任务
 */
final class VisualStartTask implements Runnable {

    /**
     * 可视化编辑控制器
     */
    final VisualEditorController editor;

    /**
     * 构造方法
     *
     * @param controller 可视化编辑控制器
     */
    VisualStartTask(VisualEditorController controller) {
        this.editor = controller;
    }

    @Override
    public final void run() {
        if (!HttpUtils.isNetworkAvailable(this.editor.context)) {
            return;
        }

        String appKey = HttpUtils.encode(this.editor.config.getAppKey());
        String imei = this.editor.deviceInfo.getImei();

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(imei)) {
            Logger.error("VisualEditor", "appKey or imei is empty !");
            return;
        }

        try {
            Logger.info("VisualEditor", "start visual start");
            // active is set before connecting, so isActive already blocks new hold timers while
            // the connection is being made.
            this.editor.active = true;
            StringBuilder uri = new StringBuilder(this.editor.config.getWebSocketUrl());
            // Only the app key was passed through HttpUtils.encode; the serial is appended as it
            // is, and terminal is always Android.
            uri.append("?").append("appKey").append("=").append(appKey)
               .append("&").append("serialNo").append("=").append(imei)
               .append("&").append("terminal").append("=Android");
            Logger.info("VisualEditor", "visual uri>" + uri.toString());
            this.editor.socketClient = new VisualSocketClient(URI.create(uri.toString()), this.editor);
            this.editor.socketClient.connect();
            Logger.info("VisualEditor", "start visual end");
        } catch (Throwable e) {
            this.editor.active = false;
            Logger.error("VisualEditor", "visual start failed: " + e);
        }
    }
}
