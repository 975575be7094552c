/*
 * Renders an incoming group image bubble. It loads the picture from the message's getMsgContent1
 * value, then looks up the sender in the injected member map to fill the name, role and avatar.
 * The base showMessage runs first and creates the helper that the member lookup and the avatar
 * gestures need. The sender found is kept in mMessageFrom, so avatar click and long-click forward
 * that same member, or null when the lookup failed.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class GroupImageLeftMessageView extends BaseGroupImageMessageView {

    private TextView mTvName;

    private TextView mTvRole;

    /**
     * Sender resolved by the latest showMessage; null when there is no map, no helper or no entry
     * for the key.
     */
    private GroupMemberEntity mMessageFrom;

    public GroupImageLeftMessageView(Context context) {
        super(context);
    }

    public GroupImageLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAvatarLongClick() {
        if (mBaseView != null) {
            mBaseView.onAvatarLongClick(mMessageFrom);
        }
    }

    @Override
    public void onAvatarClick() {
        if (mBaseView != null) {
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
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> messageList, int index) {
        super.showMessage(activity, entity, conversationEntity, messageList, index);
        if (mMessage == null || mChatImageView == null) {
            return;
        }

        String url = mMessage.getMsgContent1();
        // This side always pins progress at 100, unlike the right bubble, which can show the
        // message's own progress.
        mChatImageView.setProgress(100);
        if (!TextUtils.isEmpty(url)) {
            // The tag holds the last URL bound to this view, so a recycled view already showing
            // the same URL skips the reload; a null tag or a different URL triggers loadImage.
            if (mChatImageView.getTag() == null || !url.equals(mChatImageView.getTag().toString())) {
                if (context != null) {
                    loadImage(mChatImageView, url);
                }
            }
        } else {
            mChatImageView.setImageResource(com.mivaro.mobile.yunxin.ui.R.drawable.default_background_small);
        }
        // Stored after the branch even when the value is empty or null, so a later bind with a
        // non-empty URL never matches it and always loads.
        mChatImageView.setTag(url);
        //userInfo
        if (mGroupMembers != null && !mGroupMembers.isEmpty() &&mBaseView != null) {
            // The key comes from the helper using sender and app code, matching how the injected
            // map is keyed; a missing entry leaves mMessageFrom null.
            String key = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
            mMessageFrom = mGroupMembers.get(key);
            mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
            if (mMessageFrom != null) {
                // Any exception from the portrait load falls back to the default head instead of
                // leaving the previous avatar in place.
                try {
                    Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
                } catch (Exception e) {
                    mHeaderView.setImageResource(getDefaultHeaderRes());
                }
            } else {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        } else {
            mTvName.setText("");
            mTvRole.setVisibility(GONE);
            mMessageFrom = null;
            mHeaderView.setImageResource(getDefaultHeaderRes());
        }
    }

    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity entity) {
        //群头像的处理统一在showMessage中处理
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_image_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }
}
