package com.mivaro.sastatistics.track;

import android.text.TextUtils;

import com.mivaro.sastatistics.http.HttpUtils;
import com.mivaro.sastatistics.tools.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONObject;

/**
 * 快照发送
 */
final class SnapshotSendTask implements Runnable {

    /**
     * 可视化编辑控制器
     */
    final VisualEditorController editor;

    /**
     * 构造方法
     *
     * @param controller 可视化编辑控制器
     */
    SnapshotSendTask(VisualEditorController controller) {
        this.editor = controller;
    }


    @Override
    public final void run() {
        if (!HttpUtils.isNetworkAvailable(this.editor.context)) {
            return;
        }

        // The snapshot is built in memory first so it can be compared with the last one before
        // anything goes to the socket.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedOutputStream sender = this.editor.socketClient.getBufferedOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(sender);

        try {
            this.editor.snapshotter.writeSnapshot(this.editor.activeActivities, out);

            String out2String = out.toString();
            // Empty snapshotter output sends nothing and keeps lastSnapshotKey.
            if (TextUtils.isEmpty(out2String)) {
                return;
            }

            JSONObject response = new JSONObject(out2String);
            JSONObject data = response.optJSONObject("data");
            // A missing "data" or "snapshot" object gives null here, and the resulting exception
            // is caught and logged below.
            JSONObject screenSnapshot = data.optJSONObject("snapshot");
            String screenName = screenSnapshot.optString("pagePath");
            String screenImg = screenSnapshot.optString("imgInfo");
            // The key combines pagePath and imgInfo, so a change in either counts as a new screen.
            String snapshotKey = screenName + screenImg;

            // 非重复画面
            if (!TextUtils.equals(snapshotKey, this.editor.lastSnapshotKey)) {
                out.writeTo(sender);
                Logger.info("VisualEditor", "snapshot send>" + snapshotKey);
                this.editor.lastSnapshotKey = snapshotKey;
            }
        } catch (Throwable e) {
            Logger.error("VisualEditor", "snapshot exception ", e);
        } finally {
            try {
                out.close();
                // The writer is used only to close the socket client's buffered stream.
                writer.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
