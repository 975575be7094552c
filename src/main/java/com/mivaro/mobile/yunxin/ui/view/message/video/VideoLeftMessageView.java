/*
 * Shows a received short-video message: it inflates the left-hand layout, reports itself as a
 * server message, and after each bind sets the play icon or progress ring from the download state.
 */
package com.mivaro.mobile.yunxin.ui.view.message.video;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

/**
 * 小视频左视图
 */
public class VideoLeftMessageView extends BaseVideoMessageView {

    public VideoLeftMessageView(Context context) {
        this(context, null);
    }

    public VideoLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_video_left_view;
    }

    @Override
    public void findView() {
        super.findView();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> msgEntities, int showType) {
        super.showMessage(activity, entity, conversation, msgEntities, showType);
        // This runs after super.showMessage so that mMessage refers to the newly bound entity
        // before its download state is read.
        showDownLoadProgressOrPlayIcon();
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

}
