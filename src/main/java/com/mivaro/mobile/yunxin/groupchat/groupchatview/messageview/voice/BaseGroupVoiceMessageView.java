/*
 * Base class for voice message rows in group chats, adding group rules to the shared voice view.
 * showMessage first lets the parent bind the message, then hides the crown image and builds a new
 * BaseGroupMessageView helper. cancel, forceDelete and confirmDelete all hand off to that helper,
 * so they do nothing until showMessage has run once. The caller passes in the member map and the
 * viewer's own member record through setters. getMenuItems uses that member record to decide
 * whether the manager entry 5 is shown. Subclasses supply the layout and isServerMsg.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.voice.BaseVoiceMessageView;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.List;
import java.util.Map;

/**
 * Description: 群聊语音消息的基类
 */

public abstract class BaseGroupVoiceMessageView extends BaseVoiceMessageView {
    /**
     * Null until the first showMessage, which is why every method that delegates to it checks for
     * null.
     */
    protected BaseGroupMessageView mBaseView;

    /**
     * Set through setGroupMembers and kept for subclasses; this class never reads it.
     */
    protected Map<String, GroupMemberEntity> mGroupMembers;//群成员列表

    /**
     * Read only by the manager check in getMenuItems, and passed in as null if setCurrentMember
     * was never called.
     */
    private GroupMemberEntity currentMember;//自己身份信息

    public BaseGroupVoiceMessageView(Context context) {
        super(context);
    }

    public BaseGroupVoiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when no message is bound. Otherwise the list depends on three things: the
     * video/voice switch, receiver mode and isServerMsg. For example, with the switch on, receiver
     * mode off, and the user's own message that can still be cancelled, it returns {3, 2, 1}.
     */
    @Override
    public int[] getMenuItems() {
        int[] menuIds = null;
        if (mMessage != null) {
            // Receiver mode comes from preferences and defaults to false, so by default the 3
            // entry is used rather than 4.
            boolean isReceiverMode = YunxinPreferenceUtil.getVoiceMode(context, false);
            boolean voiceVideoSwitch = YunXinSwitch.getConfigVideoVoiceSwitch(context);
            if (voiceVideoSwitch) {
                if (isReceiverMode) {//开启听筒模式
                    if (isServerMsg()) {
                        // For received messages, only a viewer whose member record counts as a
                        // manager gets the extra entry 5.
                        if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                            menuIds = new int[]{4, 1, 5};
                        } else {
                            menuIds = new int[]{4, 1};
                        }
                    } else {
                        // For the user's own messages, entry 2 is added only when MessageUtils
                        // allows cancelling this message.
                        if (MessageUtils.isShowCancelOption(mMessage)) {
                            menuIds = new int[]{4, 2, 1};
                        } else {
                            menuIds = new int[]{4, 1};
                        }

                    }
                } else {//关闭听筒模式
                    if (isServerMsg()) {
                        if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                            menuIds = new int[]{3, 1, 5};
                        } else {
                            menuIds = new int[]{3, 1};

                        }
                    } else {
                        if (MessageUtils.isShowCancelOption(mMessage)) {
                            menuIds = new int[]{3, 2, 1};
                        } else {
                            menuIds = new int[]{3, 1};
                        }

                    }

                }
            } else {
                // With the switch off, neither 3 nor 4 is offered, leaving only entry 1 plus the
                // manager or cancel entry.
                if (isServerMsg()) {
                    if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                        menuIds = new int[]{5, 1};
                    } else {
                        menuIds = new int[]{1};
                    }
                } else {
                    if (MessageUtils.isShowCancelOption(mMessage)) {
                        menuIds = new int[]{2, 1};
                    } else {
                        menuIds = new int[]{1};
                    }

                }


            }

        }
        return menuIds;
    }

    @Override
    public void cancel() {
        if (mBaseView != null)
            mBaseView.cancel(mActivity, mMessage);
    }

    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.mGroupMembers = groupMembers;
    }

    @Override
    public void forceDelete() {
        if (mBaseView != null)
            mBaseView.forceDelete(mMessage, mActivity);
    }

    @Override
    public void confirmDelete() {
        if (mBaseView != null)
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
    }

    /**
     * Records a click event for statistics before the parent carries out the copy.
     */
    @Override
    public void copy() {
        // 统计
        StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110201");
        super.copy();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity currentConversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, currentConversation, msgList, position);
        // The crown image is always hidden in group rows; the null check covers layouts that lack
        // it.
        if (mSuperCrownIV != null)
            mSuperCrownIV.setVisibility(View.GONE);
        // A new helper is built on every bind, using the presenter as it stands after the parent's
        // showMessage.
        mBaseView = new BaseGroupMessageView(mPresenter, context);

    }

    /**
     * Left empty so that the parent does not draw the header for group rows.
     */
    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity message) {
    }

    @Override
    public int getDefaultHeaderRes() {
        // Before the first bind there is no helper, so the generic contact avatar is used as a
        // fallback.
        if (mBaseView != null) {
            return mBaseView.getDefaultHeadRes();
        }
        return R.drawable.icon_default_contact_head;
    }
}
