package com.mivaro.mobile.yunxin.ui.view.message.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public class VoiceLeftMessageView extends BaseVoiceMessageView implements OnDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ImageView mItemVoiceRedPoint;   //红点

    public VoiceLeftMessageView(Context context) {
        this(context, null);
    }

    public VoiceLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_voice_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        mItemVoiceRedPoint = (ImageView) findViewById(R.id.item_voice_red_point);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgItem, ConversationEntity conv, List<MsgEntity> list, int position) {
        if (PatchProxy.proxy(new Object[]{activity, msgItem, conv, list, new Integer(position)}, this,
                changeQuickRedirect, false, 43774, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, msgItem, conv, list, position);
        if (mItemVoiceRedPoint == null || mMessage == null || mActivity == null) {
            return;
        }
        // 获取isRead值判断是否显示红点
        String isRead = MessageUtils.getVoiceMsgIsRead(msgItem.getMsgContent());
        if (TextUtils.isEmpty(isRead) || !String.valueOf(1).equals(isRead)) {
            ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
        }
    }

    /**
     * 标记为已读、隐藏红点并播放语音
     */
    @Override
    public void startPlayVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mItemVoiceRedPoint == null || mMessage == null || context == null) {
            return;
        }
        try {
            String isRead = MessageUtils.getVoiceMsgReadState(mMessage);
            if (!String.valueOf(1).equals(isRead)) {
                // 标记为已读
                MessageUtils.setJsonMsgContent(mMessage, "isRead", String.valueOf(1));
                ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
            }
            // 更新数据库
            if ("3".equals(mMessage.getChatType())) {
                DataBaseManager.updatePointMessageContent(context, mMessage.getMsgContent(), mMessage.getMsgContent1(), mMessage.getMsgId());
                DataBaseManager.updatePointConversationLastMsgContentByMsgId(context, mMessage.getMsgContent(), mMessage.getMsgId());
            } else {
                DataBaseManager.updateMessageContent(context, mMessage.getMsgContent(), mMessage.getMsgContent1(), mMessage.getMsgId());
            }
            super.startPlayVoice();
        } catch (Exception e){

        }
    }
}
