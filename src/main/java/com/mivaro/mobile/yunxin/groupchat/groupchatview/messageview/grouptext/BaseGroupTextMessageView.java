/*
 * Shared base for group text bubbles, mirroring the image base. The long-press menu depends on the
 * side reported by isServerMsg and on the viewer's member record. Delete, force-delete and recall
 * go through a BaseGroupMessageView helper that is recreated on each showMessage. Each forwarding
 * method checks the helper for null, so those actions are dropped before the first bind.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.text.BaseTextMessageView;

import java.util.List;
import java.util.Map;

public abstract class BaseGroupTextMessageView extends BaseTextMessageView {

    protected BaseGroupMessageView mBaseView;

    protected Map<String, GroupMemberEntity> mGroupMembers;

    /**
     * Set by setCurrentMember before menus are built; getMenuItems passes it to
     * GroupMemberCheckHelper.userIsManager.
     */
    private GroupMemberEntity currentMember;

    public BaseGroupTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        // Every array starts with 0. Own messages insert 2 when isShowCancelOption allows it,
        // giving {0, 2, 1} instead of {0, 1}. Others' messages append 5 only for a manager viewer,
        // giving {0, 1, 5}. A null message yields null.
        if (mMessage != null) {
            if (!isServerMsg()) {//right
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{0, 2, 1};
                } else {
                    return new int[]{0, 1};
                }
            } else {//left
                if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                    return new int[]{0, 1, 5};
                } else {
                    return new int[]{0, 1};
                }
            }
        }
        return null;
    }

    @Override
    public void cancel() {
        // The event is logged before the null check, so it is recorded even when the recall cannot
        // be forwarded.
        YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14306$@$1430600$@$143060005");
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    public void setCurrentMember(GroupMemberEntity member) {
        this.currentMember = member;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        mGroupMembers = groupMembers;
    }

    @Override
    public void forceDelete() {
        // Without a helper the force-delete request is simply dropped.
        if (mBaseView != null) {
            mBaseView.forceDelete(mMessage, mActivity);
        }
    }

    @Override
    public void confirmDelete() {
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }

    @Override
    public void copy() {
        YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14311$@$1431102$@$143110201");
        super.copy();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> messageList, int index) {
        super.showMessage(activity, entity, conversationEntity, messageList, index);
        // The crown is forced hidden after the parent bind for every group text bubble.
        if (mSuperCrownIV != null) {
            mSuperCrownIV.setVisibility(GONE);
        }
        // A new helper for each bind, using the presenter and context available at this call.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
    }

    @Override
    public int getDefaultHeaderRes() {
        // Returns the contact head drawable until the helper exists.
        return mBaseView != null ? mBaseView.getDefaultHeadRes() : R.drawable.icon_default_contact_head;
    }
}
