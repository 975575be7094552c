/*
 * Runs on its own thread: it zips the log directory to zipPath, then uploads the zip under
 * sesscode.
 */
package com.zalnera.feedback;

import com.zalnera.videoplayer.utils.LogUtils;

import java.io.File;

final class ZipUploadTask implements Runnable {

    final ZipUploadListener listener;
    final String zipPath;
    final int sesscode;

    ZipUploadTask(ZipUploadListener listener, String path, int code) {
        this.listener = listener;
        this.zipPath = path;
        this.sesscode = code;
    }

    @Override
    public final void run() {

        listener.manager.zipLogFiles(listener.logPath,zipPath);

        final File zipFile = new File(zipPath);
        // The upload happens only if the zip file exists; a missing file is just logged here.
        if (zipFile.exists()) {

            listener.manager.uploadAttachment(sesscode, zipFile);

        } else {
            LogUtils.error("zip file fail!");

        }

    }

}
