/*
 * Renders an incoming group text bubble, filling the sender's name, role and avatar from the
 * injected member map. Avatar click goes to the helper. Long-click asks the group presenter to
 * mention the sender through at. The lookup in showMessage must therefore run before either
 * gesture to have a sender.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class GroupTextLeftMessageView extends BaseGroupTextMessageView {

    private TextView mTvName;

    private TextView mTvRole;

    private GroupMemberEntity mMessageFrom;

    public GroupTextLeftMessageView(Context context) {
        super(context, null);
    }

    public GroupTextLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public void onAvatarLongClick() {
        // A sender whose role is the string "2" gets no long-click action; a null sender passes
        // this check and is handed to at as null.
        if (mMessageFrom != null && "2".equals(mMessageFrom.getGroupMemberRole())) {
            return;
        }
        // The cast below needs this check; any other presenter type, or none, means no action.
        if (mPresenter == null || !(mPresenter instanceof YXGroupChatPresenter)) {
            return;
        }
        ((YXGroupChatPresenter) mPresenter).at(mMessageFrom);
    }

    @Override
    public void onAvatarClick() {
        if (mBaseView != null) {
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_text_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity entity) {

    }

    @Override
    public void showMessage(final SuningBaseActivity activity, final MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> messageList, int index) {
        super.showMessage(activity, entity, conversationEntity, messageList, index);
        // Without members or a helper, the name is cleared, the role hidden and the avatar reset
        // to the default head.
        if (mGroupMembers == null || mGroupMembers.isEmpty() || mBaseView == null) {
            mMessageFrom = null;
            mTvName.setText("");
            mTvRole.setVisibility(GONE);
            mHeaderView.setImageResource(getDefaultHeaderRes());
            return;
        }
        // The key is built by the helper from sender and app code to match the map's keys; a
        // missing entry leaves mMessageFrom null and shows the default head.
        String key = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
        mMessageFrom = mGroupMembers.get(key);
        mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
        if (mMessageFrom != null) {
            // A failed portrait load falls back to the default head rather than keeping a recycled
            // avatar.
            try {
                Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
            } catch (Exception e) {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        } else {
            mHeaderView.setImageResource(getDefaultHeaderRes());
        }
    }
}
