/*
 * Right-hand product projection card: it supplies the right layout and reports itself as not a
 * server message, while BaseProductProjectionMessageView does the lookup and binding.
 */
package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

/**
 * 右侧产品展现小卡片UI.
 */
public class ProductProjectionRightMessageView extends BaseProductProjectionMessageView {
    public ProductProjectionRightMessageView(Context context) {
        // Passes null attributes so both constructors end in the same superclass constructor.
        this(context, null);
    }

    public ProductProjectionRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The left and right variants differ only in this layout id and in the value of
        // isServerMsg.
        return R.layout.item_chat_product_projection_right_view;
    }

    /**
     * 填充UI.
     *
     * @param activity       活动界面
     * @param entity         消息实体
     * @param conversation   会话实体
     * @param msgEntities    消息实体列表
     * @param currentAdapter 适配器标识
     */
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> msgEntities, int currentAdapter) {
        super.showMessage(activity, entity, conversation, msgEntities, currentAdapter);
    }

    @Override
    public boolean isServerMsg() {
        // Returns false, where the left-hand variant returns true.
        return false;
    }
}
