package com.zalnera.feedback;

import com.zalnera.videoplayer.utils.LogUtils;

import org.xutils.common.Callback;

import java.io.File;

/**
 * Result of the log upload: on success the zip is deleted and the listener told, with the
 * number the server answers; on failure the zip stays for a later try.
 */
final class UploadCallback implements Callback.CommonCallback<String> {
    final FeedBackManager manager;
    final File zipFile;

    UploadCallback(FeedBackManager manager, File zipFile) {
        this.manager = manager;
        this.zipFile = zipFile;
    }

    @Override
    public void onSuccess(String result) {
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (manager.listener != null) {
            int code;
            try {
                code = Integer.parseInt(result == null ? "" : result.trim());
            } catch (NumberFormatException e) {
                code = 0;
            }
            manager.listener.onSuccess(code);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.error("upload feedback log fail: " + ex);
        if (manager.listener != null) {
            manager.listener.onFail("upload log fail");
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        if (manager.listener != null) {
            manager.listener.onFail("upload log cancelled");
        }
    }

    @Override
    public void onFinished() {
    }
}
