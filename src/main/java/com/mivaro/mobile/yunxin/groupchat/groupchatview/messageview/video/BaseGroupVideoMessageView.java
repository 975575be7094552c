/*
 * Adds video handling to the group image bubble: a thumbnail, a play icon and a round download
 * progress bar. findView binds the three views and wires their listeners. Tapping the icon or the
 * thumbnail runs gotoPlayVideo, which plays a local file, then a cached copy, and otherwise starts
 * a download whose success opens the player. showMessage loads the thumbnail and uses the view tag
 * to skip reloading an unchanged URL. Subclasses call showDownLoadProgressOrPlayIcon to match the
 * icon and progress bar to the current download state.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.BaseGroupImageMessageView;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.RoundProgressBar;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.io.File;
import java.util.List;

/**
 * 群视频消息基类
 */
public abstract class BaseGroupVideoMessageView extends BaseGroupImageMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shown in place of mVideoPlayIcon while a download runs; the two are swapped as a pair.
     */
    protected RoundProgressBar mDownloadProgress;
    protected ImageView mVideoPlayIcon;
    protected ProRoundImageView mVideoPlayImage;

    public BaseGroupVideoMessageView(Context context) {
        super(context);
    }

    public BaseGroupVideoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lookups must run before initListener, which dereferences mVideoPlayIcon and
        // mVideoPlayImage and would throw if they were still unset.
        super.findView();
        mVideoPlayIcon = (ImageView) findViewById(R.id.play);
        mVideoPlayImage = (ProRoundImageView) findViewById(R.id.video_icon);
        mDownloadProgress = (RoundProgressBar) findViewById(R.id.downloadProgress);
        initListener();
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The icon and the thumbnail get identical tap and long-press handlers, so the whole
        // bubble acts the same wherever it is touched.
        mVideoPlayIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41896, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                gotoPlayVideo();
            }
        });
        mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41897, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                gotoPlayVideo();
            }
        });
        mVideoPlayIcon.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41898, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                showMenu();
                // Returning true consumes the long-press, so a tap's click handler does not also
                // fire and start playback after the menu opens.
                return true;
            }
        });
        mVideoPlayImage.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41899, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                showMenu();
                return true;
            }
        });
    }

    /**
     * 播放视频
     */
    private void gotoPlayVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The feature switch is checked before the message, so with video turned off the toast
        // appears even when no message is bound. With a null context the switch check is skipped
        // and playback proceeds.
        if (context != null && !YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
            if (mActivity != null) {
                mActivity.displayToast("小视频业务暂时关闭，无法播放视频");
            }
            return;
        }
        if (mMessage == null) {
            return;
        }
        // The path parsed from getMsgContent() is tried first as a file already on the device.
        String videoImageMsgPath = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent());
        File videoUrl = new File(videoImageMsgPath);
        if (videoUrl.exists()) {
            goToVideoPlay(videoImageMsgPath);
        } else {
            videoImageMsgPath = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            // The cache file name is the MD5 of the URL from getMsgContent1() plus .mp4. For
            // example, URL U always maps to cacheVideoDirectory() + md5(U) + ".mp4", so a finished
            // download is found again by the next tap.
            String cachePath = FilesUtils.cacheVideoDirectory() + MD5Utils.md5(videoImageMsgPath) + ".mp4";
            File videoUrl2 = new File(cachePath);
            if (videoUrl2.exists()) {
                goToVideoPlay(cachePath);
            } else if (!mMessage.isDownloading()) {
                downloadVideo(videoImageMsgPath);
            }
        }
    }

    /**
     * 下载视频
     */
    private void downloadVideo(String fileUrl) {
        if (PatchProxy.proxy(new Object[]{fileUrl}, this, changeQuickRedirect, false, 41892, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null activity the network check is skipped and the download is still attempted.
        if (mActivity != null && !NetworkUtil.isNetworkAvailable(mActivity)) {
            mActivity.displayToast("网络连接失败，请检查网络设置");
            return;
        }

        // The progress bar replaces the play icon before the request starts; onDownloadFailed
        // swaps them back.
        ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
        ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
        DownloadUtils.downloadVideoFile(mMessage, fileUrl, new OnDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDownloadSuccess(String url, String savePath) {
                if (!PatchProxy.proxy(new Object[]{url, savePath}, this, changeQuickRedirect, false, 41900, new Class[]{String.class, String.class}, Void.TYPE).isSupported && mVideoPlayImage != null) {
                    // post runs the step on the view's thread. The player opens only if the
                    // activity is still resumed, so a download that finishes in the background
                    // does not launch a screen.
                    mVideoPlayImage.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41902, new Class[0], Void.TYPE).isSupported && mActivity != null && mActivity.isMyResumed()) {
                                goToVideoPlay(savePath);
                            }
                        }
                    });
                }
            }

            public void onDownloadFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41901, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The play icon returns in place of the progress bar, on the view's thread.
                if (mVideoPlayImage != null) {
                    mVideoPlayImage.post(new Runnable() {
                        public void run() {
                            ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
                            ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
                        }
                    });
                }
                // The failure toast is shown only while the activity is resumed; the icon is
                // restored by the post above either way.
                if (mActivity != null && mActivity.isMyResumed()) {
                    mActivity.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41903, new Class[0], Void.TYPE).isSupported) {
                                mActivity.displayToast("下载文件失败");
                            }
                        }
                    });
                }
            }

            // Progress values are not written to mDownloadProgress here;
            // showDownLoadProgressOrPlayIcon reads mMessage.getProgress() instead.
            public void onDownloadProgress(int progress) {
            }
        });
    }

    /**
     * 跳转到播放视频的页面
     */
    private void goToVideoPlay(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 41893, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The path may be the original local file, the cache file or the saved download; all three
        // take this same route to the player.
        ActivityJumpUtils.goToPlayVideo(mActivity, filePath);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversationEntity, List<MsgEntity> currentMessages, int position) {
        if (PatchProxy.proxy(new Object[]{activity, message, conversationEntity, currentMessages, new Integer(position)}, this, changeQuickRedirect, false, 41894, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, message, conversationEntity, currentMessages, position);
        // mMessage is bound by the base call. Without it or the thumbnail view, no thumbnail work
        // is done.
        if (mMessage == null || mVideoPlayImage == null) {
            return;
        }
        String thumbUrl = MessageUtils.getVideoMsgThumbnailUrl(mMessage);
        if (thumbUrl != null) {
            // The tag holds the last thumbnail URL applied. With tag A, URL A skips the reload and
            // URL B reloads. With a null context nothing is loaded, but the tag is still updated
            // below.
            if (mVideoPlayImage.getTag() == null || !thumbUrl.equals(mVideoPlayImage.getTag().toString())) {
                if (context != null) {
                    loadImage(mVideoPlayImage, thumbUrl);
                }
            }
        } else {
            // A null URL shows the default background. Because the tag is then set to null, the
            // next non-null URL always triggers a load.
            mVideoPlayImage.setImageResource(R.drawable.default_background_small);
        }
        mVideoPlayImage.setTag(thumbUrl);
    }

    /**
     * Left empty, so the base class draws no header here; subclasses set mHeaderView themselves in
     * showMessage.
     */
    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity message) {
    }

    /**
     * Reads mMessage without a null check, so it must run after showMessage has bound a message.
     * Two sources decide the state: the message's own downloading flag with its progress, or else
     * DownloadUtils' record for the getMsgContent1() URL.
     */
    public void showDownLoadProgressOrPlayIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMessage.isDownloading()) {
            // 在下载，显示进度条，隐藏播放按钮
            mDownloadProgress.setProgress(mMessage.getProgress());
            ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
        } else {
            String videoImageMsgPath = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            // This branch catches a download tracked by URL while the message flag is clear. The
            // bar is shown without setting a progress value.
            if (!TextUtils.isEmpty(videoImageMsgPath)
                    && DownloadUtils.isDownloading(videoImageMsgPath)) {
                // 在下载，显示进度条，隐藏播放按钮
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
            } else {
                // 没在下载，显示播放按钮，隐藏进度条
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
            }
        }
    }
}
