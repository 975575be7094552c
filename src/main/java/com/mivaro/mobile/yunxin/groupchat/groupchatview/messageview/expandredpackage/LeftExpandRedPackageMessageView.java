/*
 * Shows the same message bubble on the incoming side, adding the sender's name, role and avatar
 * looked up in the group member map. showMessage runs the parent rendering first, because that is
 * what creates the mBaseView helper used here to build the member key and fill the name views.
 * Avatar taps and long presses act on the sender resolved by the most recent showMessage call.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage;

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

public class LeftExpandRedPackageMessageView extends BaseExpandRedPackageMessageView {

    private TextView mTvName;
    private TextView mTvRole;

    /**
     * Resolved in showMessage, and null when the map is missing, empty or has no entry for the
     * key; the avatar handlers pass it on even when null.
     */
    private GroupMemberEntity mMessageFrom;

    public LeftExpandRedPackageMessageView(Context context) {
        this(context, null);
    }

    public LeftExpandRedPackageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAvatarLongClick() {
        // Hands the sender, possibly null, to the group presenter's at method, and does nothing
        // for any other presenter type.
        if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
            ((YXGroupChatPresenter) mPresenter).at(mMessageFrom);
        }
    }

    @Override
    public void onAvatarClick() {
        if(mBaseView != null){
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

    @Override
    public void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversationEntity,
                            final List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversationEntity, msgList, position);
        // Without a member map or helper, every sender view is reset so a reused view shows
        // nothing from a previous message.
        if (mGroupMembers == null || mGroupMembers.isEmpty() || mBaseView == null) {
            mTvName.setText("");
            mTvRole.setVisibility(View.GONE);
            mMessageFrom = null;
            mHeaderView.setImageResource(getDefaultHeaderRes());
            return;
        }
        // The sender is looked up by a key the helper builds from the message's sender and app
        // code.
        String memberKey = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
        mMessageFrom = mGroupMembers.get(memberKey);
        // Called even when the lookup fails, so the helper also receives a null sender.
        mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
        if (mMessageFrom != null) {
            try {
                // If the image load throws, the avatar falls back to the default head.
                Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
            } catch (Exception e) {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        } else {
            mHeaderView.setImageResource(getDefaultHeaderRes());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_red_package_left_view;
    }

    /**
     * Every incoming message counts as a server message, so the parent's getMenuItems always takes
     * its manager-check branch here.
     */
    @Override
    public boolean isServerMsg() {
        return true;
    }
}
