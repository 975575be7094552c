/*
 * Uploads a video message's local video file and thumbnail, then writes their remote URLs back
 * into the message. run() reads the two local paths from the message's JSON content and picks the
 * new or the legacy uploader by a switch. It starts both uploads; each upload's callbacks store
 * the remote URL in a field and count down a shared latch of two, whether the upload succeeds or
 * fails. run then blocks on the latch and reports success only when the video URL is non-empty, so
 * a failed thumbnail alone still ends in success.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class UploadVideoProcessor implements Runnable{
    private static final String TAG = "UploadVideoProcessor";
    /**
     * One count per upload. Each success and failure callback counts down, so await returns once
     * both uploads have settled. The latch is created once and never reset, so only the first run
     * on an instance actually waits.
     */
    private CountDownLatch countDownLatch = new CountDownLatch(2);
    private Context context;
    private UploadVideoListener listener;
    private MsgEntity videoMsg;
    /**
     * Set only by the video upload's onSuccess and read after await. It stays null when that
     * upload fails, which turns the result into onFailed.
     */
    private String videoUrl;
    /**
     * Set only by the thumbnail upload's onSuccess. If that upload fails, it stays null without
     * failing the whole message.
     */
    private String thumbnailUrl;

    /**
     * onSuccess and onFailed are called on the thread executing run, after the latch opens.
     * onProgress is passed on from inside the video uploader's own progress callback.
     */
    public interface UploadVideoListener{
        public void onSuccess(MsgEntity msgEntity, String videoUrl);

        public void onFailed(MsgEntity msgEntity);

        public void onProgress(MsgEntity msgEntity, int progress);
    }

    /**
     * The listener may be null; every call on it is guarded.
     */
    public UploadVideoProcessor(Context context, MsgEntity msgEntity, UploadVideoListener listener){
        this.context = context;
        this.listener = listener;
        this.videoMsg = msgEntity;
    }

    @Override
    public void run() {
        // the message content holds the local paths under "fileUrl" and "thumbnailUrl"
        String videoContent = videoMsg.getMsgContent();
        // If the content does not parse, both paths stay null and the uploads below are still
        // started with them.
        String localVideoFilePath = null;
        String localThumbnailUrl = null;
        try{
            JSONObject json = new JSONObject(videoContent);
            localVideoFilePath = json.optString("fileUrl");
            localThumbnailUrl = json.optString("thumbnailUrl");
            SuningLog.i(TAG, "run:video file upload localVideoFilePath = " + localVideoFilePath);
            SuningLog.i(TAG, "run:video file upload localThumbnailUrl = " + localThumbnailUrl);

        }catch (Exception e){
            SuningLog.i(TAG, "run:video content parse failed = " + e);
        }

        // Both branches build the same pair of uploads with identical callbacks; only the uploader
        // class differs. The video goes to the media upload URL and the thumbnail to the image
        // upload URL.
        if (YxSwitchManager.getInstance().getNeedUseNewUploaderSwitch(context)){
            NewUploadFileProcessor newUploadFileProcessor = new NewUploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onSuccess(String remoteFileUrl) {
                    SuningLog.i(TAG, "onSuccess:video file upload success = " + remoteFileUrl);
                    videoUrl = remoteFileUrl;
                    countDownLatch.countDown();
                }

                @Override
                public void onProgress(int progress) {
                    if (listener != null){
                        listener.onProgress(videoMsg, progress);
                    }
                }

                @Override
                public void onFailed() {
                    // Records a failure statistic, then still counts down so the await below is
                    // released; videoUrl is left null.
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadfile", "2102"), "上传文件失败", this.getClass());
                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadMediaUrl());
            newUploadFileProcessor.upload(localVideoFilePath);

            NewUploadFileProcessor newUploadThumbnailFileProcessor = new NewUploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onSuccess(String remoteFileUrl) {
                    SuningLog.i(TAG, "onSuccess:thumbnail file upload success = " + remoteFileUrl);
                    thumbnailUrl = remoteFileUrl;
                    countDownLatch.countDown();
                }

                // Thumbnail progress is dropped, so the listener's progress reflects the video
                // file only.
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailed() {
                    // Same pattern as the video failure but with its own log code, and
                    // thumbnailUrl is left null.
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadthumbnailimage", "2102"), "上传缩略图失败", this.getClass());
                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadImgUrl());
            newUploadThumbnailFileProcessor.upload(localThumbnailUrl);
        }else {
            // Legacy uploader path, mirroring the new-uploader branch above callback for callback.
            UploadFileProcessor uploadFileProcessor = new UploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onSuccess(String remoteFileUrl) {
                    SuningLog.i(TAG, "onSuccess:video file upload success = " + remoteFileUrl);
                    videoUrl = remoteFileUrl;
                    countDownLatch.countDown();
                }

                @Override
                public void onProgress(int progress) {
                    if (listener != null){
                        listener.onProgress(videoMsg, progress);
                    }
                }

                @Override
                public void onFailed() {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadfile", "2102"), "上传文件失败", this.getClass());
                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadMediaUrl());
            uploadFileProcessor.upload(localVideoFilePath);

            UploadFileProcessor uploadThumbnailFileProcessor = new UploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onSuccess(String remoteFileUrl) {
                    SuningLog.i(TAG, "onSuccess:thumbnail file upload success = " + remoteFileUrl);
                    thumbnailUrl = remoteFileUrl;
                    countDownLatch.countDown();
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailed() {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadthumbnailimage", "2102"), "上传缩略图失败", this.getClass());
                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadImgUrl());
            uploadThumbnailFileProcessor.upload(localThumbnailUrl);
        }
        try{
            // Waits with no timeout. An interruption throws into the catch below and is reported
            // as onFailed.
            countDownLatch.await();
            SuningLog.i(TAG, "all upload success");
            SuningLog.i(TAG, "videoUrl = " + videoUrl);
            SuningLog.i(TAG, "thumbnailUrl = " + thumbnailUrl);
            // Only the video URL decides the outcome. For example, video success plus thumbnail
            // failure gives videoUrl set and thumbnailUrl null, and that still goes to onSuccess.
            if (!TextUtils.isEmpty(videoUrl)){
                JSONObject dataJs = new JSONObject();
                // With org.json, putting a null value leaves the key out, so a failed thumbnail
                // yields content holding only fileUrl.
                dataJs.put("thumbnailUrl", thumbnailUrl);
                dataJs.put("fileUrl", videoUrl);
                // The remote URLs go into the secondary content field; msgContent keeps the local
                // paths read at the start of run.
                videoMsg.setMsgContent1(dataJs.toString());
                if (listener != null){
                    listener.onSuccess(videoMsg, videoUrl);
                }
            }else{
                if (listener != null){
                    listener.onFailed(videoMsg);
                }
            }
        }catch (Exception e){
            // A JSONException from building dataJs also lands here. So does any exception thrown
            // by the listener's onSuccess, in which case onFailed follows onSuccess for the same
            // message.
            if (listener != null){
                listener.onFailed(videoMsg);
            }
        }
    }
}
