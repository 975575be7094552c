/*
 * Adds an avatar to time-stamped message views, but only for messages where isServerMsg() is true.
 * findView looks up the avatar ImageView and attaches click and long-click listeners. showMessage
 * then loads the avatar picture. For chat type "3" the picture comes from the current
 * conversation's contact URL. Other chat types use the message's own header URL, or a default
 * drawable when there is none. Subclasses react to taps by overriding onAvatarClick and
 * onAvatarLongClick. findView must run before showMessage, because only findView sets mHeaderView.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import java.util.List;

/**
 * 消息基类
 *
 */
public abstract class BaseHeaderMessageView extends BaseTimeMessageView  {
    /**
     * Stays null unless findView ran for a server message and the layout contains item_header;
     * showMessage skips image loading while it is null.
     */
    protected ImageView mHeaderView;

    public BaseHeaderMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        // Any exception during lookup or listener setup is swallowed, which can leave mHeaderView
        // null or without listeners.
        try {
            if(isServerMsg()) {
                mHeaderView = (ImageView) findViewById(R.id.item_header);
                if(mHeaderView != null) {
                    mHeaderView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only chat type "3" in a conversation whose app code is "SNMD" opens
                            // the shopping-guide detail for the contact; every other case goes to
                            // the overridable onAvatarClick hook.
                            if ("3".equals(mMessage.getChatType()) && mCurConversation != null
                                    && "SNMD".equals(mCurConversation.getAppcode())){
                                ActivityJumpUtils.goShoppingGuideDetail(mActivity.that, mCurConversation.getContactId());
                            } else {
                                onAvatarClick();
                            }
                        }
                    });
                    addAvatarLongClickListener();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Example: chat type "3" gives icon_default_contact_head, while a null message or any other
     * chat type gives head01.
     */
    public int getDefaultHeaderRes() {
        return mMessage != null && "3".equals(mMessage.getChatType()) ? R.drawable.icon_default_contact_head : R.drawable.head01;
    }

    /**
     * Assumes mHeaderView is non-null; showMessage checks this before calling.
     */
    public void showHeaderImageView(SuningBaseActivity context, MsgEntity message) {
        int defaultHeader = getDefaultHeaderRes();
        if("3".equals(message.getChatType())) {
            // For type "3" the picture comes from the conversation, not the message; with no
            // conversation or context nothing is set, so a recycled view keeps its previous
            // picture.
            if(mCurConversation != null && context != null) {
                Meteor.with(context).loadImage(mCurConversation.getContactUrl(), mHeaderView, defaultHeader);
            }
        } else {
            if(!TextUtils.isEmpty(message.getMsgHeaderUrl()) && context != null) {
                Meteor.with(context).loadImage(message.getMsgHeaderUrl(), mHeaderView, defaultHeader);
            } else {
                // Reached when the header URL is empty or context is null, so the view always gets
                // at least the default drawable.
                mHeaderView.setImageResource(defaultHeader);
            }
        }
    }

    private void addAvatarLongClickListener() {
        mHeaderView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onAvatarLongClick();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Sets a click listener that always calls onAvatarClick, without the chat-type branch used in
     * findView.
     */
    private void addAvatarClickListener() {
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick();
            }
        });
    }

    public void onAvatarLongClick() {

    }

    public void onAvatarClick() {

    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity message, ConversationEntity conversation, List<MsgEntity> list, int position) {
        super.showMessage(context, message, conversation, list, position);
        if(isServerMsg() && mHeaderView != null && message != null && context != null) {
            showHeaderImageView(context, message);
        }
    }
}
