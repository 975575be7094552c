/*
 * Abstract chat-list item that inflates a subclass layout into itself and then binds one message
 * each time showMessage is called. The constructor inflates getLayoutId() and calls findView, so
 * subclass overrides of both run before subclass field initializers. showMessage stores the
 * activity, message, conversation, list and position as protected state for subclasses, shows a
 * trailing blank spacer, and asks the presenter to count unread messages. setPresenter must be
 * called before showMessage for that count to happen.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;

import java.util.List;

public abstract class BaseMessageView extends FrameLayout {
    protected Context context;
    protected MsgEntity mMessage;
    protected SuningBaseActivity mActivity;
    protected ConversationEntity mCurConversation;
    protected YXChatPresenter mPresenter;
    protected List<MsgEntity> mMessageList;
    protected int mPosition;
    private View mBlankView;

    public BaseMessageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        // getLayoutId is called from the constructor, so an override must not rely on fields of
        // the subclass.
        inflate(context, getLayoutId(), this);
        findView();
    }

    /**
     * 获取布局资源id
     */
    public abstract int getLayoutId();

    /**
     * is server msg layout
     */
    public abstract boolean isServerMsg();

    /**
     * find　public view
     */
    @CallSuper
    public void findView() {
        try {
            mBlankView = findViewById(R.id.item_blank);
        } catch (Exception e) {

        }
    }

    /**
     * show message info
     *
     * @param activity
     * @param message
     * @param currentConversation
     * @param messageList
     * @param position
     */
    @CallSuper
    public void showMessage(SuningBaseActivity activity, MsgEntity message,
                            ConversationEntity currentConversation,
                            List<MsgEntity> messageList, int position) {
        mActivity = activity;
        // activity must be non-null here; its that field replaces the constructor context for
        // later lookups.
        context = mActivity.that;
        mMessage = message;
        mCurConversation = currentConversation;
        mMessageList = messageList;
        mPosition = position;
        if (mBlankView != null) {
            // Only the last item shows the spacer: with 5 messages, position 4 gives VISIBLE and
            // positions 0 to 3 give GONE. A null list hides it.
            boolean blanViewIsShow = mMessageList != null && position == mMessageList.size() - 1;
            mBlankView.setVisibility(blanViewIsShow ? VISIBLE : GONE);
        }
        calculationUnReadMessage(position);
    }

    /**
     * 是否点对点
     */
    public boolean isPointChat() {
        // True only when the bound message's chat type is the string "3"; false before any message
        // is bound.
        if (mMessage != null && "3".equals(mMessage.getChatType())) {
            return true;
        }
        return false;
    }

    public void setPresenter(YXChatPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 统计未读消息数
     *
     * @param position
     */
    public void calculationUnReadMessage(int position) {
        // Counting is skipped when no presenter has been set or when the presenter's
        // isJudgeMsgIsRead returns false.
        if (mPresenter != null && mPresenter.isJudgeMsgIsRead()) {
            mPresenter.calculationUnReadMessage(position);
        }
    }
}
