/*
 * Binds one server pay type to each list row and leaves the rest of the row handling to the parent
 * adapter. setItemData sets the name and apply-tip texts, hides the tip view when the tip is
 * empty, and loads the type's picture into the icon through the shared image loader.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.adapter.MSTPayWayAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.List;

/**
 * 移动支付方式列表：每行显示支付方式的图标、名称与申请提示，勾选与可用状态由 MSTPayWayAdapter 处理
 */
public class MobilePayWayAdapter extends MSTPayWayAdapter {
    /**
     * Kept here because the image loader needs a context for each load.
     */
    private final Context context;

    public MobilePayWayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public MobilePayWayAdapter(Context context, List<MobilePayType.PayType> payTypes) {
        super(context, payTypes);
        this.context = context;
    }

    @Override
    public void setItemData(ViewHolder holder, MobilePayType.PayType payType) {
        holder.nameText.setText(payType.getTradeCodeName());
        holder.tipText.setText(payType.getApplyTips());
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the tip
        // view.
        holder.tipText.setVisibility(TextUtils.isEmpty(payType.getApplyTips()) ? View.GONE : View.VISIBLE);
        ImageLoader2.getInstance().loadImage(context, payType.getTradeCodePic(), holder.icon);
    }
}
