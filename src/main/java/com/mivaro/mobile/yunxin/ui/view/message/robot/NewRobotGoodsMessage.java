/*
 * Renders a chat message that shows one robot order item card: image, name, split price, quantity
 * and purchase status. findView binds the child views of the layout from getLayoutId to public
 * fields. showMessage lets the base class draw its part, then reads the card from the message
 * entity and fills those fields. The price is shown in three views: a currency sign, the whole
 * part and the decimal part. The sign and decimal views are hidden together when there is no
 * price. Messages of this kind report that they are not server messages and offer no menu items.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotOrderItemCard;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.List;

public class NewRobotGoodsMessage extends BaseHeaderMessageView {
    private static final String TAG = NewRobotGoodsMessage.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are bound in findView, and showMessage dereferences them without null checks,
     * so binding must happen before data is first shown.
     */
    public TextView robotSeparateTV;
    public TextView robotGoodsNameTV;
    public TextView robotGoodsNameRMBTV;
    public TextView robotGoodsPriceTV;
    public TextView robotGoodsPriceDotTV;
    public TextView robotGoodsStateTV;
    public ImageView robotGoodsImageIV;
    public TextView robotGoodsNumTV;

    public NewRobotGoodsMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewRobotGoodsMessage(Context context) {
        this(context, null);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversation,
                            List<MsgEntity> contentViews, int position) {
        // When the patch proxy reports the call as supported, the whole body is skipped, including
        // the base class call.
        if (PatchProxy.proxy(new Object[]{activity, entity, conversation, contentViews, new Integer(position)}, this, changeQuickRedirect, false, 43578, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class runs first, so its part of the row is drawn even when the card is missing
        // and the method returns just below.
        super.showMessage(activity, entity, conversation, contentViews, position);
        SuningLog.i(TAG, "fun#handleNewRobotGoodsMessage");
        // A null entity or card ends the method here, before any card view is touched.
        if (null == entity || null == entity.getRobotOrderItemCard()) {
            return;
        }
        RobotOrderItemCard robotOrderItemCard = entity.getRobotOrderItemCard();

        //商品状态
        ViewUtils.setViewVisibility(robotGoodsStateTV,View.VISIBLE);

        //设置商品图片
        Meteor.with(context)
                .loadImage(robotOrderItemCard.getImage(),robotGoodsImageIV, R.drawable.default_background_band_edge_small);

        //商品品名称
        robotGoodsNameTV.setText(robotOrderItemCard.getName());

        //商品品现价
        if (TextUtils.isEmpty(robotOrderItemCard.getPrice())) {
            // With no price, the whole part is cleared and the currency sign and decimal views are
            // hidden, so no part of a previous price shows.
            robotGoodsPriceTV.setText("");
            ViewUtils.setViewVisibility(robotGoodsNameRMBTV, View.GONE);
            ViewUtils.setViewVisibility(robotGoodsPriceDotTV, View.GONE);
        } else {
            ViewUtils.setViewVisibility(robotGoodsNameRMBTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotGoodsPriceDotTV, View.VISIBLE);
            robotGoodsNameRMBTV.setText("¥ ");
            String goodsPrice = robotOrderItemCard.getPrice();
            // The price is split on a literal dot, which the regex needs escaped: "129.9" gives
            // "129" and ".9", while "129" has no second part and gets ".00".
            String[] goodsPrices = goodsPrice.split("\\.");
            robotGoodsPriceTV.setText(goodsPrices[0]);
            String lastPrice = "00";
            if (goodsPrices.length > 1) {
                lastPrice = goodsPrices[1];
            }
            robotGoodsPriceDotTV.setText("." + lastPrice);
        }

        //商品数量
        robotGoodsNumTV.setText("x" + robotOrderItemCard.getSize());

        //商品购买状态
        ViewUtils.showOrderStateView(context, robotOrderItemCard.getStatus(), robotGoodsStateTV);

    }


    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        robotSeparateTV = (TextView) findViewById(R.id.robot_item_separate_tv);
        robotGoodsImageIV = (ImageView) findViewById(R.id.robot_item_goods_image_iv);
        robotGoodsNameTV = (TextView) findViewById(R.id.robot_item_goods_name);
        robotGoodsNameRMBTV = (TextView) findViewById(R.id.robot_item_goods_price_rmb);
        robotGoodsPriceTV = (TextView) findViewById(R.id.robot_item_goods_price);
        robotGoodsPriceDotTV = (TextView) findViewById(R.id.robot_item_goods_price_dot);
        robotGoodsNumTV = (TextView) findViewById(R.id.robot_item_goods_num);
        robotGoodsStateTV = (TextView) findViewById(R.id.robot_item_goods_state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_new_robot_goods_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }


    @Override
    public int[] getMenuItems() {
        return new int[]{};
    }


}
