/*
 * Shows an order card inside a chat message: an image, the order code, a formatted price, the time
 * and the status, all taken from the message's products info. findView caches these views, and
 * showMessage fills them after the base class has bound the message. Before filling, it sets the
 * top margin of the order content view: position 0 gets a 10dp margin and every other position
 * gets 20dp. Whether the card counts as a server message depends on the bound message, so
 * isServerMsg is only meaningful after showMessage.
 */
package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;

import java.util.List;

/**
 * 订单消息控件
 */

public class CardFromOrderMessageView extends BaseMessageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ProRoundImageView mOrderImage;
    private TextView mOrderCode;
    private TextView mOrderStatus;
    private TextView mOrderPrice;
    private TextView mOrderTime;
    private View mContentView;

    public CardFromOrderMessageView(Context context) {
        this(context, null);
    }

    public CardFromOrderMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_from_order_view;
    }

    /**
     * Subclasses that override this must call it, or the order views stay null and showMessage
     * will fail on them.
     */
    @CallSuper
    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43537, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        mOrderImage = findViewById(R.id.order_image);
        mOrderCode = findViewById(R.id.order_code);
        mOrderPrice = findViewById(R.id.order_price);
        mOrderTime = findViewById(R.id.order_time);
        mOrderStatus = findViewById(R.id.order_status);
        mContentView = findViewById(R.id.order_info);
    }

    @Override
    public boolean isServerMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43540, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false until a message is bound, and afterwards follows the message's own
        // received flag.
        return mMessage != null && mMessage.isReceiveMsg();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity item, List<MsgEntity> messageList, int position) {
        if (PatchProxy.proxy(new Object[]{activity, message, item, messageList, position}, this, changeQuickRedirect, false, 43538, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, message, item, messageList, position);
        // The margin is set before the null check below, so it is adjusted even when the message
        // has no products info.
        resetTopMargin(mPosition == 0 ? true : false);
        if (mMessage != null && mMessage.getProductsInfo() != null) {
            // The image loads only for a non-empty URL and a non-null context; otherwise the view
            // keeps whatever it showed before.
            if (!TextUtils.isEmpty(mMessage.getProductsInfo().getOrUrl()) && context != null) {
                Meteor.with(context)
                        .loadImage(message.getProductsInfo().getOrUrl(), mOrderImage,
                                R.drawable.default_background_band_edge_small);
            }
            mOrderCode.setText(message.getProductsInfo().getOr());

            // The raw order price is formatted by ChatUtils.getGoodsPrice before it is shown.
            String price = ChatUtils.getGoodsPrice(message.getProductsInfo().getOrPrice());
            mOrderPrice.setText(price);
            mOrderTime.setText(message.getProductsInfo().getOrTime());
            mOrderStatus.setText(message.getProductsInfo().getOrStatus());
        }

    }

    //第一条消息的上边距与其余消息不同
    private void resetTopMargin(boolean isFirst) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43539, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the content view's parent to supply margin layout params; the
        // topMargin change is made on this params object.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        if (isFirst) {
            // DimenUtils.dip2px turns the 10dp and 20dp margins into pixels for this context.
            params.topMargin = DimenUtils.dip2px(getContext(), 10);
        } else {
            params.topMargin = DimenUtils.dip2px(getContext(), 20);
        }
    }
}
