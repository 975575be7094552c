/*
 * Shows a short-video chat message as a thumbnail with a play icon and a round progress ring, on
 * top of the image-message view it extends. findView looks up the three child views and gives the
 * icon and the thumbnail the same handlers: a tap plays the video and a long press opens the menu.
 * A tap plays the file at the path from getMsgContent if it exists. Otherwise it plays the cached
 * copy named by the MD5 of the remote URL plus ".mp4", or starts a download that opens the player
 * when it succeeds. showMessage binds the thumbnail, and showDownLoadProgressOrPlayIcon switches
 * between the ring and the icon based on the download state.
 */
package com.mivaro.mobile.yunxin.ui.view.message.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.RoundProgressBar;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.image.BaseImgShowMessageView;

import java.io.File;
import java.util.List;

/**
 * 小视频基类
 */
public abstract class BaseVideoMessageView extends BaseImgShowMessageView {

    /**
     * Play overlay icon; it is hidden while the progress ring is shown in its place.
     */
    protected ImageView mVideoPlayIcon;
    /**
     * Thumbnail; its tag holds the last thumbnail URL set by showMessage, so rebinding the same
     * message can skip reloading the image.
     */
    protected ProRoundImageView mVideoPlayImage;
    protected RoundProgressBar mDownloadProgress;

    public BaseVideoMessageView(Context context) {
        super(context);
    }

    public BaseVideoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mVideoPlayIcon = (ImageView) findViewById(R.id.play);
        mVideoPlayImage = (ProRoundImageView) findViewById(R.id.video_icon);
        mDownloadProgress = (RoundProgressBar) findViewById(R.id.downloadProgress);
        // Listeners are attached only after the lookups above because they reference these fields;
        // findView must run before any click can reach them.
        initListener();
    }

    private void initListener() {
        mVideoPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayVideo();
            }
        });
        mVideoPlayImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayVideo();
            }
        });
        mVideoPlayIcon.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                // Returning true consumes the long press, so Android does not also deliver a click
                // that would start playback.
                return true;
            }
        });
        mVideoPlayImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    //跳转到播放页面
    private void gotoPlayVideo() {
        // When the switch is off, a toast is shown if possible and playback stops; if context is
        // null, the switch is not checked and playback goes on.
        if (context != null && !YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
            if (null != mActivity) {
                mActivity.displayToast("小视频业务暂时关闭，无法播放视频");
            }
            return;
        }
        if (mMessage == null) {
            return;
        }
        //先判断发动视频下载路径是否存在
        String fileName = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent());
        // The first candidate is the path from getMsgContent; if a file exists there, it is played
        // directly with no download.
        File file = new File(fileName);
        if (file.exists()) {
            goToVideoPlay(fileName);
        } else {
            fileName = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            // Example: remote URL u maps to cacheVideoDirectory() + md5(u) + ".mp4", so a later
            // tap on the same message finds the earlier download here.
            String filePath = FilesUtils.cacheVideoDirectory() + MD5Utils.md5(fileName) + ".mp4";
            File rcvFile = new File(filePath);
            if (rcvFile.exists()) {
                goToVideoPlay(filePath);
            } else if (!mMessage.isDownloading()) {
                downloadVideo(fileName);
            }
        }
    }

    //下载视频文件
    private void downloadVideo(String fileUrl) {
        // With no network, only a toast is shown; if mActivity is null, the network check is
        // skipped and the download is tried.
        if (null != mActivity && !NetworkUtil.isNetworkAvailable(mActivity)) {
            mActivity.displayToast("网络连接失败，请检查网络设置");
            return;
        }
        // The ring replaces the icon before the request starts, so the bubble shows activity
        // straight away.
        ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
        ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);

        DownloadUtils.downloadVideoFile(mMessage, fileUrl, new OnDownloadListener() {

            @Override
            public void onDownloadSuccess(final String fileUrl, final String savePath) {
                if (mVideoPlayImage != null) {
                    // Posting to the view moves the player launch onto the UI thread, whatever
                    // thread the listener is called on.
                    mVideoPlayImage.post(new Runnable() {
                        @Override
                        public void run() {
                            // The player opens only while the activity is resumed, so a download
                            // that ends after the user has left does not open a new screen.
                            if (null != mActivity && mActivity.isMyResumed()) {
                                goToVideoPlay(savePath);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloadProgress(int percent) {
            }

            @Override
            public void onDownloadFailed() {
                // The play icon returns in place of the progress ring, on the view's thread.
                if (mVideoPlayImage != null) {
                    mVideoPlayImage.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
                            ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
                        }
                    });
                }
                // The failure toast is shown only while the activity is resumed and is moved to
                // the UI thread, because this callback's thread is not assumed.
                if (null != mActivity && mActivity.isMyResumed()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.displayToast("下载文件失败");
                        }
                    });
                }
            }
        });
    }

    //跳转到视频播放界面
    private void goToVideoPlay(String fileUrl) {
        // fileUrl here is always a local path: the sent file, the cached copy or the download's
        // save path.
        ActivityJumpUtils.goToPlayVideo(mActivity, fileUrl);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> msgEntities, int showType) {
        super.showMessage(activity, entity, conversation, msgEntities, showType);
        // Nothing more is bound if the base class left no message or the layout has no thumbnail
        // view.
        if (mMessage == null || mVideoPlayImage == null) {
            return;
        }
        String url = MessageUtils.getVideoMsgThumbnailUrl(mMessage);
        if (url != null) {
            // Example: a tag of "a" and a URL of "a" keeps the current image, while a URL of "b"
            // calls loadImage; a null tag always loads.
            if (mVideoPlayImage.getTag() == null || !url.equals(mVideoPlayImage.getTag().toString())) {
                if (context != null) {
                    loadImage(mVideoPlayImage, url);
                }
            }
        } else {
            // With no thumbnail URL, a placeholder is shown and the tag is then set to null, so
            // the next non-null URL always triggers a load.
            mVideoPlayImage.setImageResource(R.drawable.default_background_small);
        }
        mVideoPlayImage.setTag(url);
    }

    //根据下载进度和文件是否存在显示图标
    public void showDownLoadProgressOrPlayIcon() {
        //判断是否正在从服务器下载文件
        if (mMessage.isDownloading()) {
            // This needs a bound mMessage; while the message is downloading, the ring shows the
            // progress stored on the message itself.
            mDownloadProgress.setProgress(mMessage.getProgress());
            ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
        } else {
            String filePath = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            // The message flag is not set here, so DownloadUtils is asked whether the URL from
            // getMsgContent1 is being fetched; if it is, the ring stays visible.
            if (!TextUtils.isEmpty(filePath) && DownloadUtils.isDownloading(filePath)) {
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
            }
        }
    }

}
