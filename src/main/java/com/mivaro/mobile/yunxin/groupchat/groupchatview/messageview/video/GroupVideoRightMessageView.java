/*
 * Shows a video message the current user sent in a group chat, using the right-side video layout
 * and reporting itself as not a server message. After the base class binds the message,
 * showMessage checks the send status. While the status is 1, it hides the play icon and shows a
 * progress bar filled to the message's progress. At any other status it leaves the choice between
 * progress and play icon to showDownLoadProgressOrPlayIcon.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video;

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
 * Description: 群聊发送者视频消息
 */

public class GroupVideoRightMessageView extends BaseGroupVideoMessageView {

    /**
     * Passes a null attribute set on to the two-argument constructor.
     */
    public GroupVideoRightMessageView(Context context) {
        this(context, null);
    }

    public GroupVideoRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_video_right_view;
    }


    /**
     * Returning false marks this row as the sender's own message rather than one received from the
     * server.
     */
    @Override
    public boolean isServerMsg() {
        return false;
    }

    @Override
    public void findView() {
        super.findView();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity currentConversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, currentConversation, msgList, position);
        // mMessage is set by the base showMessage, so this block is skipped when nothing was
        // bound.
        if (mMessage != null) {

            // 状态1：发送中，显示进度
            if (mMessage.getMsgStatus() == 1) {
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
                mDownloadProgress.setProgress(mMessage.getMsgStatus() == 1
                        ? mMessage.getProgress() : 100);
                // A sending message whose progress already reads 100 shows the play icon instead
                // of a full bar. For example, progress 40 leaves the bar at 40, while progress 100
                // hides the bar and shows the icon.
                if (mDownloadProgress.getProgress() == 100) {
                    ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
                    ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
                }
            } else {
                showDownLoadProgressOrPlayIcon();
            }
        }

    }


}
