/*
 * Shows or hides a time header above each message. showMessage shows it for the first item, and
 * for the second item when the first has type "216". Otherwise it shows it when
 * DataUtils.msgTimeIsShow accepts the gap to the nearest earlier timed message. Type "214"
 * messages take their time from the next message instead. getScrollTop adds the header's height
 * and a fixed offset to the position it reports whenever the header is not GONE.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * Base Time message View
 */
public abstract class BaseTimeMessageView extends BaseMenuMessageView {

    protected TextView mTimeView;

    public BaseTimeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message,
                            ConversationEntity currentConversation,
                            List<MsgEntity> messageList, int position) {

        super.showMessage(activity, message, currentConversation, messageList, position);
        // Nothing changes without a message, a time view or a list, so a reused view keeps its
        // previous header.
        if (message == null || mTimeView == null || mMessageList == null) {
            return;
        }
        if ("214".equals(message.getMsgType())) {//当前消息为欢迎消息
            welcomeTimeStr();
            return;
        }
        String msgTimeStr = DataUtils.getMsgShowDate(message.getMsgTime(), true);
        // An empty formatted time hides the header whatever the position.
        if (TextUtils.isEmpty(msgTimeStr)) {
            ViewUtils.setViewVisibility(mTimeView, View.GONE);
            return;
        }
        if (mPosition == 0) {
            ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
            mTimeView.setText(msgTimeStr);
        } else {
            if (mPosition == 1) { //第一条消息类型为216时，显示时间
                // Only position 1 looks at the previous item's type; later positions go straight
                // to the time gap check.
                MsgEntity lastMessage = mMessageList.get(mPosition - 1);
                if (lastMessage != null && "216".equals(lastMessage.getMsgType())) {
                    ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                    mTimeView.setText(msgTimeStr);
                    return;
                }
            }
            long lastMsgTime = getLastMsgTime();
            if (DataUtils.msgTimeIsShow(message.getMsgTime(), lastMsgTime)) {
                ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                mTimeView.setText(msgTimeStr);
            } else {
                ViewUtils.setViewVisibility(mTimeView, View.GONE);
            }
        }
    }

    private void welcomeTimeStr() {
        String msgTimeStr = "";
        // A lone message or the last item falls back to DataUtils.getStepMessageTime(). Otherwise,
        // for example in a 3-item list with this message at position 0, it shows item 1's time.
        if (mMessageList.size() < 2 || mPosition + 1 >= mMessageList.size()) {
            //如果只有欢迎消息或者当前消息已经是最后一条，则只显示开始咨询的时间
            msgTimeStr = DataUtils.getMsgShowDate(DataUtils.getStepMessageTime(), true);
        } else {
            //当前消息不是最后一条消息，则当前消息的时间显示为下一条消息时间
            msgTimeStr = DataUtils.getMsgShowDate(mMessageList.get(mPosition + 1).getMsgTime(), true);
        }
        if (TextUtils.isEmpty(msgTimeStr)) { //时间为空隐藏时间控件
            ViewUtils.setViewVisibility(mTimeView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
            mTimeView.setText(msgTimeStr);
        }
    }

    @CallSuper
    @Override
    public void findView() {
        super.findView();
        try {
            mTimeView = (TextView) findViewById(R.id.item_time);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Walks back from the item before this one and returns the first non-null message with a
     * positive time, or 0 if there is none. For example, at position 3 with times [1000, 0, null],
     * it skips index 2 and index 1 and returns 1000.
     */
    public long getLastMsgTime() {
        if (mMessageList != null) {
            for (int i = mPosition - 1; i >= 0; i--) { //取距离上次消息最近一条的消息的时间
                if (mMessageList.get(i) != null && mMessageList.get(i).getMsgTime() > 0) {
                    return mMessageList.get(i).getMsgTime();
                }
            }
        }
        return 0;
    }

    @Override
    public int getScrollTop() {
        if (mTimeView != null && mTimeView.getVisibility() != View.GONE) {
            float distanceFromScreen = 50.0F;//时间控件上方的偏移距离(dp)
            // With getTop() of 200, a 50dp offset of 100px at 2x density and a 40px header, this
            // returns 200 + 100 + 40 - 1 = 339.
            return getTop() + DimenUtils.dip2px(getContext(), distanceFromScreen) + mTimeView.getHeight() - 1;
        }
        return super.getScrollTop();
    }
}
