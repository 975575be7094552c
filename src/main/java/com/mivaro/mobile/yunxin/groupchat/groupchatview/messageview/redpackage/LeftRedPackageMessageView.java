/*
 * Left-side variant of the red-package message that supplies its own layout. It reports every
 * message as a server message, so the base menu uses the manager rule. After the base bind,
 * showMessage looks up the sender in mGroupMembers to fill the name, role and avatar. Avatar
 * clicks and long presses pass that sender on.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class LeftRedPackageMessageView extends BaseRedPackageMessageView {
    private TextView mTvName;
    private TextView mTvRole;
    /**
     * Sender resolved in showMessage; it is null when there is no member data or no match, and
     * avatar clicks pass it on as is.
     */
    private GroupMemberEntity mMessageFrom;

    public LeftRedPackageMessageView(Context context) {
        this(context, null);
    }

    public LeftRedPackageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_red_package_left_view;
    }

    @Override
    public void onAvatarLongClick() {
        // Only a YXGroupChatPresenter receives the at() call; mMessageFrom may be null here.
        if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
            ((YXGroupChatPresenter) mPresenter).at(mMessageFrom);
        }
    }

    @Override
    public void onAvatarClick() {
        if (mBaseView != null) {
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

    @Override
    public boolean isServerMsg() {
        // Always true, so the base getMenuItems returns {1,5} for a manager and {1} otherwise.
        return true;
    }

    @Override
    public void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgList, position);

        // With no member data, the name is cleared, the role hidden and the header image reset to
        // the default head.
        if (null == mGroupMembers || mGroupMembers.isEmpty() || mBaseView == null) {
            mMessageFrom = null;
            mTvName.setText("");
            mTvRole.setVisibility(View.GONE);
            mHeaderView.setImageResource(getDefaultHeaderRes());
        } else {
            // The lookup finds the sender only if mGroupMembers was keyed the same way, from the
            // sender id and the app code.
            String memberCache = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
            mMessageFrom = mGroupMembers.get(memberCache);
            // Called even when no member matched, so it also receives null.
            mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
            if (mMessageFrom != null) {
                try {
                    // If loading the portrait throws, the header falls back to the default head.
                    Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
                } catch (Exception e) {
                    mHeaderView.setImageResource(getDefaultHeaderRes());
                }
            } else {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        }
    }
}
