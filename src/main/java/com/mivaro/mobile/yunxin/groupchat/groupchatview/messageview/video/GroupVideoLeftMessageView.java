/*
 * Received-side group video bubble that adds the sender's name, role label and avatar to the base
 * video view. showMessage first refreshes the download state. It then resolves the sender from
 * mGroupMembers using a key built by mBaseView and stores it in mMessageFrom. The avatar click and
 * long-press handlers forward that stored member to mBaseView.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

/**
 * 群视频左侧消息展示
 */

public class GroupVideoLeftMessageView extends BaseGroupVideoMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the member of the most recently shown message, so avatar clicks act on whatever this
     * view last displayed.
     */
    private GroupMemberEntity mMessageFrom;
    private TextView mTvName;
    private TextView mTvRole;

    public GroupVideoLeftMessageView(Context context) {
        this(context, null);
    }

    public GroupVideoLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAvatarLongClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41904, new Class[0], Void.TYPE).isSupported || mBaseView == null) {
            return;
        }
        // mMessageFrom is null when the sender is not in the member map. It is also reset in the
        // empty-map branch of showMessage.
        mBaseView.onAvatarLongClick(mMessageFrom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_video_left_view;
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversationEntity, List<MsgEntity> currentMessages, int position) {
        if (PatchProxy.proxy(new Object[]{activity, message, conversationEntity, currentMessages, new Integer(position)}, this, changeQuickRedirect, false, 41906, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, message, conversationEntity, currentMessages, position);
        // Runs after the base call so that mMessage is bound before the download state is read.
        showDownLoadProgressOrPlayIcon();

        // Without members or a base view the name is cleared and the role hidden. The avatar is
        // reset to the default.
        if (mGroupMembers == null || mGroupMembers.isEmpty() || mBaseView == null) {
            mMessageFrom = null;
            mTvName.setText("");
            mTvRole.setVisibility(View.GONE);
            mHeaderView.setImageResource(getDefaultHeaderRes());
        } else {
            // The key combines the sender id with the app code, so a member is found only if the
            // map was filled with keys of the same form.
            String key = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
            mMessageFrom = mGroupMembers.get(key);
            mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
            if (mMessageFrom != null) {
                // Any exception from the image loader falls back to the default avatar instead of
                // escaping showMessage.
                try {
                    Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView,
                            getDefaultHeaderRes());
                } catch (Exception e) {
                    mHeaderView.setImageResource(getDefaultHeaderRes());
                }
            } else {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        }
    }

    @Override
    public boolean isServerMsg() {
        // Returns true regardless of the message, unlike the notice view, which checks the
        // direction.
        return true;
    }

    @Override
    public void onAvatarClick() {
        // Forwards mMessageFrom even when it is null, leaving the null case to mBaseView; without
        // mBaseView nothing happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41907, new Class[0], Void.TYPE).isSupported || mBaseView == null) {
            return;
        }
        mBaseView.onAvatarClick(mMessageFrom);
    }
}
