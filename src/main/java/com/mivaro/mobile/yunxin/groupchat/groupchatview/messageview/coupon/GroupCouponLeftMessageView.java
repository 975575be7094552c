/*
 * Left-side group coupon message that shows the sender's name, role and avatar, taken from the
 * group member map. Every message here counts as a server message, so its long-press menu offers
 * only the single item. The avatar is drawn inside showMessage, which is why showHeaderImageView
 * is left empty. Avatar taps pass the looked-up sender to the helper, and avatar long presses pass
 * it to the group presenter's at.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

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

/**
 * 发券消息，普通样式
 */
public class GroupCouponLeftMessageView extends BaseCouponGetMessageView {
    private TextView mTvName;
    private TextView mTvRole;
    /**
     * Sender resolved on the last bind; null when the map has no entry for it or no map was given.
     */
    private GroupMemberEntity mMessageFrom;

    public GroupCouponLeftMessageView(Context context) {
        this(context, null);
    }

    public GroupCouponLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_coupon_left_view;
    }

    @Override
    public void onAvatarLongClick() {
        // The sender passed here may be null when the member lookup failed.
        if (null != mPresenter && mPresenter instanceof YXGroupChatPresenter) {
            ((YXGroupChatPresenter) mPresenter).at(mMessageFrom);
        }
    }

    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity message) {
        //do nothing
    }

    @Override
    public boolean isServerMsg() {
        // Forces the server-message branch of the parent's getMenuItems, so the menu never offers
        // the cancel item.
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        if (null != mGroupMembers && !mGroupMembers.isEmpty() && null != mBaseView) {
            // The key combines the sender id and app code and must match the key format of the
            // member map.
            String memberKey = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
            mMessageFrom = mGroupMembers.get(memberKey);
            mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
            if (null != mMessageFrom) {
                // An error while loading the image falls back to the default head instead of
                // leaving the previous avatar.
                try {
                    Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(),
                            mHeaderView, getDefaultHeaderRes());
                } catch (Exception e) {
                    mHeaderView.setImageResource(getDefaultHeaderRes());
                }
            } else {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        } else {
            // Without member data the name is cleared, the role hidden and the avatar reset
            // to the default head.
            mMessageFrom = null;
            mTvName.setText("");
            mTvRole.setVisibility(GONE);
            mHeaderView.setImageResource(getDefaultHeaderRes());
        }
    }

    @Override
    public void onAvatarClick() {
        if (null != mBaseView) {
            // mMessageFrom may be null when the sender was not found; the helper receives it as it
            // is.
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

}
