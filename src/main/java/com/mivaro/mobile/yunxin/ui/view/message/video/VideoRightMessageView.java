/*
 * Shows a sent short-video message with the right-hand layout and reports itself as not a server
 * message. While the message has status 1, the ring shows send progress and gives way to the play
 * icon once the bar reads 100. Any other status uses the shared download-state logic from the base
 * class.
 */
package com.mivaro.mobile.yunxin.ui.view.message.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * 小视频右视图
 */
public class VideoRightMessageView extends BaseVideoMessageView {

    public VideoRightMessageView(Context context) {
        this(context, null);
    }

    public VideoRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_video_right_view;
    }

    @Override
    public void findView() {
        super.findView();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> msgEntities, int showType) {
        super.showMessage(activity, entity, conversation, msgEntities, showType);
        if (mMessage == null) {
            return;
        }
        // status 1: message still being sent
        if (mMessage.getMsgStatus() == 1) {
            ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
            // Example: send progress 40 leaves the ring at 40 with the icon hidden; progress 100
            // hides the ring again and shows the icon.
            int progress = 100;
            if (mMessage.getMsgStatus() == 1) {
                progress = mMessage.getProgress();
            }
            mDownloadProgress.setProgress(progress);
            // The value is read back from the bar, so the check uses whatever progress the bar
            // holds after setProgress.
            if (mDownloadProgress.getProgress() == 100) {
                ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
            }
        } else {
            // Outside sending, a sent video can still be downloading, so the base logic decides
            // between the ring and the icon.
            showDownLoadProgressOrPlayIcon();
        }
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }

}
