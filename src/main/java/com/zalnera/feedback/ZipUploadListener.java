/*
 * Receives the feedback id from FeedbackSendTask and, when the id is valid, starts a worker thread
 * that zips the logs at logPath and uploads them. Failures go to the caller's listener held by the
 * manager.
 */
package com.zalnera.feedback;

import com.zalnera.videoplayer.DirectoryManager;
import com.zalnera.videoplayer.utils.LogUtils;

import java.io.File;

final class ZipUploadListener implements FeedBackListener{

    final FeedBackManager manager;
    final String logPath;

    ZipUploadListener(FeedBackManager manager,String logPath){
        this.manager = manager;
        this.logPath = logPath;
    }

    @Override
    public final void onSuccess(int sesscode) {

        // -1 is treated as a failure, just like a null result.
        if (sesscode != -1) {
            LogUtils.error("get feedback id success!");

            File saveFile = new File(DirectoryManager.ROOT_DIR);
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
            // Each zip is named after the current time in milliseconds under ROOT_DIR, for example
            // ROOT_DIR plus 1234.zip.
            final String zipPath = DirectoryManager.ROOT_DIR + System.currentTimeMillis() + ".zip";

            new Thread(new ZipUploadTask(this, zipPath, sesscode)).start();

        } else {
            //获取反馈id失败
            LogUtils.error("get feedback id fail!");
            if (manager.listener != null) {
                manager.listener.onFail("get feedback id fail!");
            }
        }

    }

    @Override
    public final void onFail(String errMsg) {
        //获取反馈id失败
        if (manager.listener != null) {
            manager.listener.onFail("get feedback id fail!");
        }
    }

}
