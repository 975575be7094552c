/*
 * Adds send and read status to outgoing message items; server layouts skip all of it. findView
 * runs from the base constructor and looks up the status views only when isServerMsg() is false.
 * showMessage then sets the member crown, the read label and the sending or failed indicators from
 * the message's status and read flag. A failed message's error icon resends it through the
 * presenter.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * 带有消息状态的基础 Item View
 */
public abstract class BaseStateMessageView extends BaseHeaderMessageView {
    protected ProgressBar mSendState;
    protected ImageView mErrorView;
    protected TextView mReadStateView;
    protected ImageView mSuperCrownIV;//超级会员图

    public BaseStateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        try {
            // isServerMsg() runs during construction here, so subclasses must answer it without
            // their own fields. For server layouts all four views stay null.
            if (!isServerMsg()) {
                mReadStateView = (TextView) findViewById(R.id.item_readState);
                mErrorView = (ImageView) findViewById(R.id.item_error);
                mSendState = (ProgressBar) findViewById(R.id.item_progress);
                mSuperCrownIV = (ImageView) findViewById(R.id.super_crown_iv);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void showMessage(final SuningBaseActivity activity, final MsgEntity message, ConversationEntity currentConversation, List<MsgEntity> messageList, final int position) {
        super.showMessage(activity, message, currentConversation, messageList, position);
        if (!isServerMsg() && message != null) {
            //如果是超会，展示超级会员图标
            if (mSuperCrownIV != null && mActivity != null) {
                // The crown follows the payMember flag of the user info held by YunxinChatConfig,
                // so it is the same on every item.
                if (YunxinChatConfig.getInstance(context).getUserInfo().payMember) {
                    mSuperCrownIV.setVisibility(View.VISIBLE);
                } else {
                    mSuperCrownIV.setVisibility(View.GONE);
                }
            }
            //需要展示已读状态且消息发送成功时，显示已读或未读
            if (isShowReadState() && message.getMsgStatus() == 3) {

                // A read flag of 1 gives the gray label; any other value is treated as unread.
                if (1 == message.getReadFlag()) {
                    //已读
                    ViewUtils.setViewVisibility(mReadStateView, View.VISIBLE);
                    mReadStateView.setText("\u5df2\u8bfb");
                    mReadStateView.setTextColor(ContextCompat.getColor(context, R.color.good_detail_divider_gray));
                } else {
                    // 若用户关闭未读开关，则不显示未读状态
                    boolean needShowUnRead = YxSwitchManager.getInstance()
                            .getNeedShowUnReadSwitch(context);

                    if (needShowUnRead) {
                        // 未读
                        ViewUtils.setViewVisibility(mReadStateView, View.VISIBLE);
                        mReadStateView.setText("\u672a\u8bfb");
                        mReadStateView.setTextColor(ContextCompat.getColor(context, R.color.commodity_price));
                    } else {
                        ViewUtils.setViewVisibility(mReadStateView, View.GONE);
                    }
                }

            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                ViewUtils.setViewVisibility(mReadStateView, View.INVISIBLE);
            }

            int msgStatus = message.getMsgStatus();
            // Status 1 shows the progress bar, 3 hides both indicators, and 2 shows the error
            // icon. Any other value leaves both as the reused view last had them.
            if (msgStatus == 1) {
                ViewUtils.setViewVisibility(mErrorView, View.INVISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.VISIBLE);
            } else if (msgStatus == 3) {
                ViewUtils.setViewVisibility(mErrorView, View.INVISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
            } else if (msgStatus == 2) {
                ViewUtils.setViewVisibility(mErrorView, View.VISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
                // The position and message captured here are those of this bind; tapping asks the
                // presenter, if one is set, to resend them.
                mErrorView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.onResendMessage(position, message);
                        }
                    }
                });
            }
        }
    }

    /**
     * 是否进行已读和未读的展示
     */
    private boolean isShowReadState() {
        // False when no activity has been bound yet.
        return mActivity != null ? mActivity.isShowReadState() : false;
    }
}
