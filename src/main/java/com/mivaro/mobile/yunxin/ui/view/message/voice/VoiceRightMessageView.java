/*
 * Voice bubble that supplies the item_chat_voice_right_view layout and reports its messages as not
 * from the server, leaving binding, playback, menus and deletion to BaseVoiceMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.voice;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class VoiceRightMessageView extends BaseVoiceMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceRightMessageView(Context context) {
        this(context, null);
    }

    public VoiceRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_voice_right_view;
    }

    @Override
    public boolean isServerMsg() {
        // Always false for this view, unlike any subclass that returns true.
        return false;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgItem, ConversationEntity conv, List<MsgEntity> list, int position) {
        if (PatchProxy.proxy(new Object[]{activity, msgItem, conv, list, new Integer(position)}, this,
                changeQuickRedirect, false, 43776, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adds nothing beyond the base binding unless PatchProxy takes the call.
        super.showMessage(activity, msgItem, conv, list, position);
    }
}
