/*
 * Shows a commodity card received from another group member on the left, with the sender's name,
 * role and avatar. showMessage first lets the base class fill the card, then looks the sender up
 * in the shared member map by a key that the helper view builds from the sender id and app code.
 * The resolved sender is kept for the avatar click and long-click, and isServerMsg returning true
 * makes the base menu use its manager check.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard;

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

/**
 * 商品卡片左消息
 *
 */

public class LeftCommodityCardMessage extends BaseCommodityCardMessageView {

    private TextView mTvName;
    private TextView mTvRole;
    /**
     * The sender found by the latest showMessage; null when no member matched or the map was
     * empty.
     */
    private GroupMemberEntity mMessageFrom;

    public LeftCommodityCardMessage(Context context) {
        this(context, null);
    }

    public LeftCommodityCardMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_commodity_card_left_view;
    }

    @Override
    public void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public void onAvatarLongClick() {
        // The instanceof check also rules out null; an unresolved sender is passed on as null.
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
        // Fixed true, so getMenuItems in the base class takes its received-message branch.
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, final MsgEntity msgEntity, ConversationEntity curConversat, List<MsgEntity> list, int i) {
        super.showMessage(activity, msgEntity, curConversat, list, i);
        // super.showMessage has already set mBaseView by this point. With no members to look up,
        // the name is cleared, the role hidden and the header reset to the default.
        if (mGroupMembers == null || mGroupMembers.isEmpty() || mBaseView == null) {
            mMessageFrom = null;
            mTvName.setText("");
            mTvRole.setVisibility(View.GONE);
            mHeaderView.setImageResource(getDefaultHeaderRes());
            return;
        }
        // The key must be built the same way as the keys of the member map, or no sender is found.
        String sendSource = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
        mMessageFrom = mGroupMembers.get(sendSource);
        // Runs before the null check, so it is also given an unresolved sender.
        mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
        if (mMessageFrom == null) {
            mHeaderView.setImageResource(getDefaultHeaderRes());
            return;
        }
        try {
            // Any exception from the load falls back to setting the default head directly.
            Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
        } catch (Exception e) {
            mHeaderView.setImageResource(getDefaultHeaderRes());
        }
    }

    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity messageFrom) {

    }

}
