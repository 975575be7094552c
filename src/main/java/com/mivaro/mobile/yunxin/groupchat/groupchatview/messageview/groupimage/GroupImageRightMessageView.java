/*
 * Renders the viewer's own group image bubble. It chooses between the message's getMsgContent
 * path, shown with its own progress, and the getMsgContent1 value, and it uses the tag check to
 * avoid reloading an image already shown.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class GroupImageRightMessageView extends BaseGroupImageMessageView {
    public GroupImageRightMessageView(Context context) {
        super(context);
    }

    public GroupImageRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> messageList, int index) {
        super.showMessage(activity, entity, conversationEntity, messageList, index);
        if (mMessage == null || mChatImageView == null) {
            return;
        }

        String url = mMessage.getMsgContent();
        int progress = mMessage.getProgress();
        // The message's own progress shows only when getMsgStatus is 1; for example, status 1 with
        // progress 40 shows 40, and any other status shows 100.
        mChatImageView.setProgress(mMessage.getMsgStatus() == 1 ? progress : 100);
        // When the content path is empty or BitmapUtils.fileIsExists reports no file, progress is
        // reset to 100 and the picture comes from getMsgContent1, overriding the value just set.
        if (TextUtils.isEmpty(url) || !BitmapUtils.fileIsExists(url)) {
            mChatImageView.setProgress(100);
            url = mMessage.getMsgContent1();
        }

        if (!TextUtils.isEmpty(url)) {
            // Same tag rule as the incoming bubble: the image loads only when the stored tag
            // differs from the chosen URL.
            if (mChatImageView.getTag() == null || !url.equals(mChatImageView.getTag().toString())) {
                if (context != null) {
                    loadImage(mChatImageView, url);
                }
            }
        } else {
            mChatImageView.setImageResource(R.drawable.default_background_small);
        }
        mChatImageView.setTag(url);
    }

    @Override
    public int getLayoutId() {
        return com.mivaro.mobile.yunxin.groupchat.R.layout.item_chat_image_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
