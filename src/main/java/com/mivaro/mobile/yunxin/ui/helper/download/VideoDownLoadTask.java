/*
 * Resumable video download that reports to a chat message through events keyed by the message id.
 * Progress goes out as download-progress events, and both success and failure send a
 * download-complete event. The completion callback gets the URL before the base listener runs.
 */
package com.mivaro.mobile.yunxin.ui.helper.download;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;

public class VideoDownLoadTask extends BrokenPointDownloadTask {

    private MsgEntity mMsgEntity;

    private OnCompleteListener mListener;

    public VideoDownLoadTask(MsgEntity msgEntity, String url, String savePath, String tmpPath, OnDownloadListener listener, OnCompleteListener listener2) {
        super(url, savePath, tmpPath, listener);
        this.mMsgEntity = msgEntity;
        this.mListener = listener2;
    }

    @Override
    public void downloadProgress(int progress) {
        if (mMsgEntity == null) {
            return;
        }
        // 未处于下载状态时直接通知，下载中则每 10% 通知一次
        if (!mMsgEntity.isDownloading()) {
            notifyUpdateProgress(progress);
        } else if (progress % 10 == 0 && mMsgEntity.getProgress() != progress) {
            notifyUpdateProgress(progress);
        }
    }

    private void notifyUpdateProgress(int progress) {
        ImageMsgEvent event = new ImageMsgEvent(MsgAction.ACTION_DOWNLOAD_PROGRESS, mMsgEntity.getMsgId());
        event.setProgress(progress);
        EventNotifier.getInstance().notifyEvent(event);
    }

    @Override
    public void downloadFail() {
        // Clearing the URL from the tracker first lets a retry start for it, even if a later
        // listener call fails.
        if (mListener != null) {
            mListener.downloadComplete(downloadUrl);
        }
        if (mMsgEntity != null) {
            ImageMsgEvent event = new ImageMsgEvent(MsgAction.ACTION_DOWNLOAD_COMPLETE, mMsgEntity.getMsgId());
            EventNotifier.getInstance().notifyEvent(event);
        }
        super.downloadFail();
    }

    @Override
    public void downloadSuccess() {
        // The tracker entry is cleared and the message is told it is complete before the base
        // listener is notified.
        if (mListener != null) {
            mListener.downloadComplete(downloadUrl);
        }
        if (mMsgEntity != null) {
            ImageMsgEvent event = new ImageMsgEvent(MsgAction.ACTION_DOWNLOAD_COMPLETE, mMsgEntity.getMsgId());
            EventNotifier.getInstance().notifyEvent(event);
        }
        super.downloadSuccess();
    }

    public interface OnCompleteListener {
        void downloadComplete(String downloadUrl);
    }
}
