/*
 * Renders a chat voice message as a bubble whose width and duration label follow the clip length,
 * and drives playback through the shared VoicePlayManager. findView must run before showMessage,
 * because it caches the bubble, label, icon and icon animation that showMessage and the handler
 * rely on. A tap either stops the clip this view is playing or calls startPlayVoice, which plays
 * the local file or first downloads it; onDownloadSuccess then calls startPlayVoice again.
 * VoicePlayManager callbacks are posted to a handler that runs or rewinds the icon animation and
 * shows the speaker toast. The long-press menu, the speaker and earpiece switches and deletion go
 * through the base class, then change the stored voice mode or the local file.
 */
package com.mivaro.mobile.yunxin.ui.view.message.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.io.File;
import java.util.List;

public abstract class BaseVoiceMessageView extends BaseStateMessageView implements OnDownloadListener {
    /**
     * Static hook that PatchProxy checks at the top of each method; when PatchProxy reports the
     * call as supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 语音消息所占的宽度
    private final int MIN_VOICE_MESSAGE_WIDTH = 55;
    private final int MAX_VOICE_MESSAGE_WIDTH = 250;
    // 子布局
    protected View mItemVoiceLayout;
    protected TextView mItemVoiceDuration;
    protected ImageView mItemVoiceImage;
    // 语音消息本地地址
    protected String mVoiceMsgLocalPath;
    // 消息状态
    private static final int START = 1;
    private static final int STOP = 2;
    private static final int VOICE_SPEAKER = 3;
    /**
     * Background of the voice icon, cast in findView, so the layout must give that image an
     * AnimationDrawable background or the cast fails.
     */
    private AnimationDrawable animationDrawable;

    public BaseVoiceMessageView(Context context) {
        this(context, null);
    }

    public BaseVoiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        this.mItemVoiceLayout = findViewById(R.id.item_voice_layout);
        this.mItemVoiceDuration = (TextView) findViewById(R.id.item_voice_duration);
        this.mItemVoiceImage = (ImageView) findViewById(R.id.item_voice_img);
        this.animationDrawable = (AnimationDrawable) mItemVoiceImage.getBackground();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgItem, ConversationEntity conv, List<MsgEntity> list, int position) {
        if (PatchProxy.proxy(new Object[]{activity, msgItem, conv, list, new Integer(position)}, this, changeQuickRedirect, false, 43755, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, msgItem, conv, list, position);
        // If any view, the activity, the message or the context is missing, binding ends before
        // listeners or width are set, and whatever listeners were set earlier stay in place.
        if (this.mItemVoiceLayout == null || this.mItemVoiceDuration == null ||
                this.mItemVoiceImage == null || this.animationDrawable == null ||
                this.mActivity == null || this.mMessage == null || this.context == null) {
            return;
        }
        // Resets the icon to its idle first frame unless this message is the one VoicePlayManager
        // is tracking, so an animation from an earlier binding does not show on another message.
        if (this.mMessage != VoicePlayManager.getInstance(this.mActivity).getCurrentVoiceMsg()) {
            handler.sendEmptyMessage(STOP);
        }
        //点击播放按钮
        mItemVoiceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43770, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With the voice switch off, playback is refused with a toast.
                if (!YunXinSwitch.getConfigVideoVoiceSwitch(mActivity)) {
                    mActivity.displayToast("语音业务暂时关闭，无法播放");
                    return;
                }
                // A tap on the clip that is playing stops it; any other tap starts this clip, and
                // playVoice makes it the manager's current message.
                if (mMessage == VoicePlayManager.getInstance(mActivity).getCurrentVoiceMsg()
                        && VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
                    VoicePlayManager.getInstance(mActivity).stopPlayVoice();
                } else {
                    startPlayVoice();
                }
            }
        });
        //长按显示菜单
        mItemVoiceLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43771, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Returning true consumes the long press, so no click follows it.
                showMenu();
                return true;
            }
        });
        // 语音消息的时长
        String duration = null;
        // Messages shown in chat, group chat or the point chat screen carry the duration in
        // getMsgContent1; every other screen reads getMsgContent.
        if (isChatFragment() || isGroupChatFragment() || isPointChatActivity()) {
            duration = MessageUtils.getVoiceMsgDuration(mMessage.getMsgContent1());
        } else {
            duration = MessageUtils.getVoiceMsgDuration(mMessage.getMsgContent());
        }
        int voiceLength = StringUtils.parseIntValue(duration);
        if (!TextUtils.isEmpty(duration)) {
            ViewUtils.setViewVisibility(mItemVoiceDuration, View.VISIBLE);
            // The label caps at 60", so a 75 second clip still reads 60".
            if (voiceLength < 60) {
                ViewUtils.setViewText(mItemVoiceDuration, duration + "\"");
            } else {
                ViewUtils.setViewText(mItemVoiceDuration, "60\"");
            }
        } else {
            ViewUtils.setViewVisibility(mItemVoiceDuration, View.GONE);
        }
        //按照语音长短重新布置控件宽度
        float voiceWidth = Math.min(3.0F * voiceLength + MIN_VOICE_MESSAGE_WIDTH, MAX_VOICE_MESSAGE_WIDTH);
        ViewGroup.LayoutParams params = mItemVoiceLayout.getLayoutParams();
        params.width = DimenUtils.dip2px(context, voiceWidth);
        mItemVoiceLayout.setLayoutParams(params);
    }

    /**
     * 开始播放语音，本地文件不存在时先下载
     */
    public void startPlayVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mActivity == null || this.mMessage == null || this.mPresenter == null || this.context == null) {
            return;
        }
        mPresenter.refreshChatFragment();
        // 获取本地文件
        mVoiceMsgLocalPath = MessageUtils.getVoiceMsgLocalPath(mMessage);
        File file = new File(mVoiceMsgLocalPath);
        // A directory at that path counts as missing and leads to a download.
        if (file.exists() && file.isFile()) {
            this.playVoice();
        } else {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this.mActivity);
            if (!isNetworkAvailable) {
                this.mActivity.displayToast("网络连接失败，请检查网络设置");
            } else {
                String fileUrl = MessageUtils.getVoiceMsgNetPath(mMessage);
                // This view is the download listener; onDownloadSuccess calls startPlayVoice
                // again, which then finds the file and plays it.
                DownloadUtils.downloadVoiceFile(context, fileUrl, this);
            }
        }
    }
    
    /**
     * 播放语音
     */
    private void playVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mVoiceMsgLocalPath must already hold the file found or downloaded by startPlayVoice; an
        // empty path stops here without a message.
        if (this.mActivity == null || this.mMessage == null || this.mPresenter == null || this.mVoicePlayListener == null || TextUtils.isEmpty(this.mVoiceMsgLocalPath)) {
            return;
        }
        // 先获取声音播放方式
        boolean isEarpiece = YunxinPreferenceUtil.getVoiceMode(this.context, false);
        // 开始播放语音
        VoicePlayManager.getInstance(this.mActivity)
                .setCurrentVoiceMsg(this.mMessage)
                .setVoicePlayListener(mVoicePlayListener)
                .startPlayVoice(this.mVoiceMsgLocalPath, isEarpiece);
    }

    /**
     * Callbacks from VoicePlayManager; each one only posts to the handler, so the animation and
     * toast changes run on the handler's thread.
     */
    VoicePlayManager.VoicePlayListener mVoicePlayListener = new VoicePlayManager.VoicePlayListener() {
        @Override
        public void voicePlayStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43767, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            handler.sendEmptyMessage(START);
        }
        @Override
        public void voicePlayStop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43768, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            handler.sendEmptyMessage(STOP);
        }

        @Override
        public void voicePlayBySpeaker() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43769, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The speaker toast is delayed by 500 ms.
            Message msg = new Message();
            msg.what = VOICE_SPEAKER;
            handler.sendMessageDelayed(msg, 500);
        }
    };

    @Override
    public boolean performClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43758, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return super.performClick();
        }
    }

    @Override
    public int[] getMenuItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43759, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else if (mMessage == null) {
            return null;
        } else {
            // The base class receives menu codes. With the voice switch off a single code is
            // returned: 2 inside isChatFragment when MessageUtils allows cancel and the chat type
            // is "1", otherwise 1. With the switch on, a leading code is added: 4 when earpiece
            // mode is stored, 3 otherwise. Example: earpiece stored and outside isChatFragment
            // gives {4, 1}.
            boolean isEarpiece = YunxinPreferenceUtil.getVoiceMode(this.context, false);
            if (!YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
                if (isChatFragment()) {
                    if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                        return new int[]{2};
                    } else {
                        return new int[]{1};
                    }
                } else {
                    return new int[]{1};
                }
            } else {
                if (isChatFragment()) {
                    if (isEarpiece) {
                        if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                            return new int[]{4, 2};
                        } else {
                            return new int[]{4, 1};
                        }
                    } else {
                        if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                            return new int[]{3, 2};
                        } else {
                            return new int[]{3, 1};
                        }
                    }
                } else {
                    if (isEarpiece) {
                        return new int[]{4, 1};
                    } else {
                        return new int[]{3, 1};
                    }
                }
            }
        }
    }

    /**
     * 设置成扬声器播放
     */
    @Override
    public void voiceSpeaker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.voiceSpeaker();
        this.toastVoiceSpeaker();
        // Stores speaker mode, which playVoice and getMenuItems read.
        YunxinPreferenceUtil.setVoiceMode(this.context, false);
        // 更新正在播放状态
        if (VoicePlayManager.getInstance(this.mActivity).voiceIsPlaying()
                && this.mMessage == VoicePlayManager.getInstance(this.mActivity).getCurrentVoiceMsg()) {
            // Restarting the clip this view is playing applies the new mode at once;
            // startPlayVoice plays it again from the local file.
            this.startPlayVoice();
        }
    }

    /**
     * 设置成听筒模式播放
     */
    @Override
    public void voiceEarpiece() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.voiceEarpiece();
        this.toastVoiceEarpiece();
        // Stores earpiece mode; as in voiceSpeaker, a clip this view is playing is restarted so
        // the mode takes effect.
        YunxinPreferenceUtil.setVoiceMode(this.context, true);
        // 更新正在播放状态
        if (VoicePlayManager.getInstance(this.mActivity).voiceIsPlaying()
                && this.mMessage == VoicePlayManager.getInstance(this.mActivity).getCurrentVoiceMsg()) {
            this.startPlayVoice();
        }
    }

    /**
     * 提示听筒播放
     */
    public void toastVoiceEarpiece() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mActivity.displayToast("已切换到听筒模式");
    }

    /**
     * 确认删除
     */
    @Override
    public void confirmDelete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base deletion runs first; then the local audio file is removed using the path
        // derived from the message, and a missing message or empty path leaves files untouched.
        super.confirmDelete();
        // 删除语音本地文件
        if (mMessage == null) {
            return;
        }
        mVoiceMsgLocalPath = MessageUtils.getVoiceMsgLocalPath(mMessage);
        if(TextUtils.isEmpty(mVoiceMsgLocalPath)){
            return;
        }
        File file = new File(mVoiceMsgLocalPath);
        if (file.exists()) {
            file.delete();
        }
    }


    @Override
    public int getChatItemId() {
        // Id of the bubble, the same view that gets the click and long-click listeners in
        // showMessage.
        return R.id.item_voice_layout;
    }

    /**
     * 控制播放动画和扬声器提示
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // The handler has no explicit Looper, so it binds to the looper of the thread that
        // constructs the view; returning false passes each message on to Handler.handleMessage,
        // which does nothing by default.
        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43766, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                switch (msg.what) {
                    case START:
                        animationDrawable.start();
                        break;
                    case STOP:
                        // Selecting frame 0 before stopping leaves the icon on its idle frame
                        // instead of the frame where the animation paused.
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        break;
                    case VOICE_SPEAKER:
                        toastVoiceSpeaker();
                        break;
                }
                return false;
            }
        }
    });

    /**
     * 提示扬声器播放
     */
    public void toastVoiceSpeaker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mActivity.displayToast("已切换到扬声器模式");
    }

    @Override
    public void onDownloadSuccess(String downloadUrl, final String filePath) {
        if (PatchProxy.proxy(new Object[]{downloadUrl, filePath}, this, changeQuickRedirect, false, 43765, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // The download callback may arrive off the main thread, so the path update and the
        // playback move to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43772, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mVoiceMsgLocalPath = filePath;
                File file = new File(mVoiceMsgLocalPath);
                if (file.exists() && file.isFile()) {
                    // Writes the downloaded path into the message's JSON content under fileUrl,
                    // then starts playback again, which now finds the file.
                    MessageUtils.setJsonMsgContent(mMessage, "fileUrl", filePath);
                    startPlayVoice();
                } else {
                    SuningLog.w("接收的语音不存在");
                }
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        
    }

    @Override
    public void onDownloadProgress(int progress) {

    }

}
