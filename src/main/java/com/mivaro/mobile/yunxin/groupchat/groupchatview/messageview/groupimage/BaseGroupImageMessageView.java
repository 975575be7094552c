/*
 * Shared base for group-chat image bubbles. It adds group behaviour on top of the generic image
 * message view: it picks the long-press menu from the bubble's side and the viewer's member
 * record, and it forwards delete, force-delete and recall to a BaseGroupMessageView helper. The
 * helper is rebuilt in every showMessage call, so actions and the default head resource depend on
 * showMessage having run at least once. Callers inject the member map and the current member
 * through setters, and subclasses report their side through isServerMsg.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage;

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
import com.mivaro.mobile.yunxin.ui.view.message.image.BaseImageMessageView;

import java.util.List;
import java.util.Map;

public abstract class BaseGroupImageMessageView extends BaseImageMessageView {

    /**
     * Helper recreated by showMessage; it is null until the first bind.
     */
    protected BaseGroupMessageView mBaseView;

    /**
     * Viewer's own member record, set by setCurrentMember and read only by getMenuItems to decide
     * whether the extra entry for managers is offered.
     */
    private GroupMemberEntity currentMember;

    /**
     * Members keyed the way BaseGroupMessageView.createMemberKey builds keys; subclasses look up
     * the sender here.
     */
    protected Map<String, GroupMemberEntity> mGroupMembers;

    public BaseGroupImageMessageView(Context context) {
        super(context);
    }

    public BaseGroupImageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        // The side comes from isServerMsg. Own messages (false) get a leading 2 when
        // MessageUtils.isShowCancelOption allows it, as in {2, 1}. Others' messages (true) get a
        // trailing 5 only when the viewer passes userIsManager, as in {1, 5}. Without a bound
        // message no menu array is returned.
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                } else {
                    return new int[]{1};
                }
            } else {
                if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                    return new int[]{1, 5};
                } else {
                    return new int[]{1};
                }
            }
        }
        return null;
    }

    @Override
    public void forceDelete() {
        mBaseView.forceDelete(mMessage, mActivity);
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> members) {
        mGroupMembers = members;
    }

    public void setCurrentMember(GroupMemberEntity member) {
        currentMember = member;
    }

    @Override
    public void confirmDelete() {
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }

    @Override
    public void cancel() {
        // The click event is recorded before the null check, so it is logged even when no helper
        // exists yet to forward the recall to.
        YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14306$@$1430600$@$143060005");
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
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
        // Hidden after the parent bind, so a group image bubble never shows the crown whatever the
        // parent decided.
        if (mSuperCrownIV != null) {
            mSuperCrownIV.setVisibility(GONE);
        }
        // A fresh helper for each bind, built from the presenter and context current at this call.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
    }

    @Override
    public int getDefaultHeaderRes() {
        // Falls back to the contact head drawable while the helper is still null, that is, before
        // the first bind.
        return mBaseView != null ? mBaseView.getDefaultHeadRes() : R.drawable.icon_default_contact_head;
    }
}
