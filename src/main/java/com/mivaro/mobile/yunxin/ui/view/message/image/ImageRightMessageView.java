/*
 * Shows an image bubble in the right-hand layout. It prefers the local file in msgContent and
 * falls back to the remote msgContent1 when that file is absent. Progress comes from the message
 * only while its status is 1. Because it is not a server message, local files have their rotation
 * angle applied when loaded.
 */
package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class ImageRightMessageView extends BaseImageMessageView {

    public ImageRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRightMessageView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_image_right_view;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
        if (mMessage == null || mChatImageView == null) return;
        String url = mMessage.getMsgContent();
        int progress = mMessage.getProgress();
        // With status 1 and progress 40 the overlay shows 40; any other status shows 100.
        mChatImageView.setProgress(mMessage.getMsgStatus() != 1 ? 100 : progress);

        // With an empty or missing local file, the view loads msgContent1 instead, and the
        // progress is forced to 100 whatever the status.
        if (TextUtils.isEmpty(url) || !BitmapUtils.fileIsExists(url)) {
            mChatImageView.setProgress(100);
            url = mMessage.getMsgContent1();
        }
        if (!TextUtils.isEmpty(url)) {
            // A reload happens only when the chosen path or URL differs from the tag left by the
            // previous bind.
            if (mChatImageView.getTag() == null || !url.equals(mChatImageView.getTag().toString())) {
                if(context != null){
                    loadImage(mChatImageView, url);
                }
            }
        } else {
            mChatImageView.setImageResource(R.drawable.default_background_small);
        }
        // The tag records whichever source was chosen, the local path or the fallback URL, and
        // BaseImageMessageView.viewPics compares against it.
        mChatImageView.setTag(url);

    }

    @Override
    public boolean isServerMsg() {
        // false lets readPictureDegree read the rotation of existing local files.
        return false;
    }
}
