/*
 * Renders an order-card chat message. findView must run before showMessage so that the view fields
 * are set. showMessage parses the message content as JSON into an order entity, then fills the
 * image, order number, price, date and item-count views. A tap on the card routes to an order page
 * when a vendor code exists and a switch allows it. A long press opens the menu whose items
 * getMenuItems picks. Every method except the constructor first offers its call to PatchProxy and
 * returns early, with the patch's result where there is one, when the patch supports it.
 */
package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

import org.json.JSONObject;

/**
 * 订单卡片
 */
public abstract class BaseOrderCardMessageView extends BaseStateMessageView {
    /***
     * 组件名
     **/
    private String TAG = "BaseOrderCardMessageView";
    /**
     * Passed to every PatchProxy.proxy call in this class, including those in the anonymous
     * listeners, which declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView ivOrderImage;
    private TextView tvOrderId;
    private TextView tvOrderAmount;
    private TextView tvOrderCardTime;
    private TextView tvQuantity;
    private LinearLayout llOrderLayout;//订单所在整个布局

    public BaseOrderCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43486, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else if (mMessage != null) {
            // Outside a chat fragment the menu is always item 1. Inside one, item 2 needs both the
            // cancel option and chat type "1".
            if (isChatFragment()) {
                // 聊天类型为"1"且允许撤销时显示撤销，否则显示复制
                if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage
                        .getChatType())) {
                    return new int[]{2};
                } else {
                    return new int[]{1};
                }
            } else {
                return new int[]{1};
            }
        }
        // No menu items when no message is bound.
        return null;
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class finds its own state views first. The order views below come from the same
        // layout.
        super.findView();
        ivOrderImage = (ImageView) findViewById(R.id.chat_order_img);
        tvOrderId = (TextView) findViewById(R.id.chat_order_no_value);
        tvOrderAmount = (TextView) findViewById(R.id.chat_order_price_value);
        tvOrderCardTime = (TextView) findViewById(R.id.chat_order_time_value);
        tvQuantity = (TextView) findViewById(R.id.chat_order_quantity);
        llOrderLayout = (LinearLayout) findViewById(R.id.chat_order_layout);
    }

    @Override
    public void showMessage(final SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity
            chatInfoEntity, List<MsgEntity> datas, int position) {

        if (PatchProxy.proxy(new Object[]{activity, msgEntity, chatInfoEntity, datas, new Integer(position)}, this, changeQuickRedirect, false, 43488, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base state is updated before the null check, so it runs even for a null message.
        super.showMessage(activity, msgEntity, chatInfoEntity, datas, position);
        if (msgEntity == null) {
            return;
        }

        // Starts as an empty entity. If parsing throws, this empty entity is kept and the card
        // renders with its empty values. Only a null result from getOrderCardInfo stops rendering.
        OrderCardInfoEntity orderCardInfoEntity = new OrderCardInfoEntity();
        try {
            // Parsing into a JSONObject first means content that is not a JSON object throws here,
            // before getOrderCardInfo is called.
            JSONObject jsonObject = new JSONObject(msgEntity.getMsgContent());
            orderCardInfoEntity = MessageUtils.getOrderCardInfo(jsonObject.toString());
        } catch (Exception e) {
            SuningLog.e(TAG, "exception=" + e);
        }

        if (orderCardInfoEntity == null) {
            return;
        }

        if (activity != null) {
            // The image loads only when an activity is given. The small default notice drawable is
            // passed as the placeholder.
            Meteor.with(activity).loadImage(orderCardInfoEntity.getOrderImageUrl(),
                    ivOrderImage, R.drawable
                            .default_notice_background_small);
        }
        tvOrderId.setText(orderCardInfoEntity.getOrderNo());
        String price = orderCardInfoEntity.getOrderPrice();
        String orderPrice = "";
        // The price is shown as given, not reformatted. Empty or null gives "¥0.00", and "12.5"
        // gives "¥12.5".
        if (TextUtils.isEmpty(price)) {
            orderPrice = "\u00a5" + "0.00";
        } else {
            orderPrice = "\u00a5" + price;
        }
        tvOrderAmount.setText(orderPrice);
        tvOrderCardTime.setText(orderCardInfoEntity.getOrderDate());

        // The count line is hidden when the quantity is empty. Quantity "3" shows "3种商品".
        if (TextUtils.isEmpty(orderCardInfoEntity.getQuantity())) {
            ViewUtils.setViewVisibility(tvQuantity, GONE);
        } else {
            ViewUtils.setViewVisibility(tvQuantity, VISIBLE);
            //拼接如：1种商品
            tvQuantity.setText(orderCardInfoEntity.getQuantity() + "种商品");
        }

        // Clearing first stops a card without a vendor code from keeping a click listener set by
        // an earlier showMessage call on this view.
        llOrderLayout.setOnClickListener(null);
        if (!TextUtils.isEmpty(orderCardInfoEntity.getVendorCode())) {
            // Built from order number and vendor code. For example, "A1" and "V9" give "A1_V9".
            final String adId = orderCardInfoEntity.getOrderNo() + "_" + orderCardInfoEntity.getVendorCode();
            llOrderLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43490, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The routing switch is read at click time, not when the card is bound.
                    if (!YxSwitchManager.getInstance().getNeedRouteOrderSwitch(activity)) {
                        return;
                    }
                    // Routes through the base class's mActivity rather than the activity captured
                    // above.
                    ActivityJumpUtils.pageRouter(BaseOrderCardMessageView.this.mActivity.that, 0, 1033, adId, null);
                }
            });
        }

        // Set on every showMessage that gets past both null checks, including cards without a
        // vendor code.
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        llOrderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43491, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                showMenu();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }
}
