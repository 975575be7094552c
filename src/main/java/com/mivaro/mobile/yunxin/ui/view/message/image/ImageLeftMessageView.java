/*
 * Shows an image bubble in the left-hand layout, always loading the remote URL from msgContent1
 * with the progress overlay at full. It reports itself as a server message, so no rotation angle
 * is read.
 */
package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

/**
 * 图片消息左侧展示view
 */
public class ImageLeftMessageView extends BaseImageMessageView {
    public ImageLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLeftMessageView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_image_left_view;
    }

    @Override
    public void findView() {
        super.findView();
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
        // Stops once the base view has no message or the layout lacks the image view.
        if (mMessage == null || mChatImageView == null) return;
        String url = mMessage.getMsgContent1();
            // This view never shows partial progress; it is always set to 100.
            mChatImageView.setProgress(100);
            if (!TextUtils.isEmpty(url)) {
                // The tag holds the URL last bound to this view, so rebinding the same message
                // skips a reload.
                if (mChatImageView.getTag() == null || !url.equals(mChatImageView.getTag().toString())) {
                    if(context != null){
                        loadImage(mChatImageView, url);
                    }
                }
            } else {
                mChatImageView.setImageResource(R.drawable.default_background_small);
            }
            // The tag is set even when the URL is empty, so a later non-empty URL always differs
            // and triggers a load.
            mChatImageView.setTag(url);

    }

    @Override
    public boolean isServerMsg() {
        // true makes readPictureDegree return 0 for every load.
        return true;
    }
}
