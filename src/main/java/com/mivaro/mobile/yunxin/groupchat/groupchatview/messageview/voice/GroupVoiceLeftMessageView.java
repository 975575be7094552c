package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * Description: 群聊接收者语音消息
 */

public class GroupVoiceLeftMessageView extends BaseGroupVoiceMessageView {
    protected ImageView mItemVoiceRedPoint;

    private GroupMemberEntity mMessageFrom;//消息的发送者
    private TextView mTvName;//群成员名
    private TextView mTvRole;//群成员的群角色

    public GroupVoiceLeftMessageView(Context context) {
        this(context, null);
    }


    public GroupVoiceLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_voice_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public void onAvatarLongClick() {
        if (mPresenter != null) {
            // Only the group chat presenter supports @-mentioning the sender.
            if (mPresenter instanceof YXGroupChatPresenter) {
                ((YXGroupChatPresenter) mPresenter).at(mMessageFrom);
            }
        }
    }

    @Override
    public void findView() {
        super.findView();
        mItemVoiceRedPoint = (ImageView) findViewById(R.id.item_voice_red_point);
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity currentConversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, currentConversation, msgList, position);
        // Without the red point view, the name, role and header are not filled in either.
        if (mItemVoiceRedPoint == null)
            return;
        if (mMessage != null && mActivity != null) {
            //显示语音rp
            String isRead = MessageUtils.getVoiceMsgIsRead(message.getMsgContent());
            // Only the value "1" counts as read. An empty or missing value shows the red point.
            if (!TextUtils.isEmpty(isRead) && String.valueOf(1).equals(isRead)) {
                ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
            } else {
                ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.VISIBLE);
            }
            //显示发送者的名称、角色和头像
            if (mGroupMembers != null && !mGroupMembers.isEmpty() && mBaseView != null) {
                String memberKey = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
                mMessageFrom = mGroupMembers.get(memberKey);
                mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
                if (mMessageFrom != null) {
                    // If image loading throws, the default header is shown instead.
                    try {
                        Meteor.with(context)
                                .loadImage(
                                        mMessageFrom.getGroupMemberPortraitUrl(),
                                        mHeaderView, getDefaultHeaderRes());
                    } catch (Exception e) {
                        mHeaderView.setImageResource(getDefaultHeaderRes());
                    }
                } else {
                    mHeaderView.setImageResource(getDefaultHeaderRes());
                }
            } else {
                // With no member list, the name is cleared, the role hidden and the header reset
                // to the default.
                mMessageFrom = null;
                mTvName.setText("");
                mTvRole.setVisibility(View.GONE);
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        }

    }

    @Override
    public void startPlayVoice() {
        // If the red point view is missing, playback never starts.
        if (mItemVoiceRedPoint == null)
            return;
        if (mMessage != null && context != null) {
            // The read flag is set in the message JSON. The content is written to the group
            // message table and the conversation's last message before playback. Any exception
            // skips playback with no message.
            try {
                String isReadValue = MessageUtils.getVoiceMsgReadState(mMessage);
                if (!String.valueOf(1).equals(isReadValue)) {//判断语音消息是否已被点击
                    MessageUtils.setJsonMsgContent(mMessage, "isRead", String.valueOf(1));
                    ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
                }
                // This write runs even when the message was already marked read.
                YXGroupChatDataBaseManager.updateGroupMessageContent(context, mMessage, mMessage.getMsgContent());
                DataBaseManager.updatePointConversationLastMsgContentByMsgId(context,
                        mMessage.getMsgContent(), mMessage.getMsgId());
                super.startPlayVoice();
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    @Override
    public void onAvatarClick() {
        if (mBaseView != null) {
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

}
