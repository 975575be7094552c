/*
 * Shows one order awaiting evaluation as an inflated card. Tapping anywhere on the card records
 * click statistics. When an evaluation model and a non-empty order id are present, the tap routes
 * to the evaluation page with one underscore-joined string built from the model. The constructor
 * inflates the layout and then looks up the child views once in initViews, which needs contentView
 * to exist first.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EvaluateModel;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 待评价订单
 *
 * @category MyEbuy 待评价订单
 */

public class WEOrder extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private ImageView goodsImage;
    private TextView goodsDesc, evaHint, evaButton;
    private EvaluateModel evaluateModel;
    private String orderId;

    public WEOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (inflater != null) ? inflater.inflate(R.layout.myebuy_view_we_order, null) : null;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void initViews() {
        goodsImage = (ImageView) contentView.findViewById(R.id.iv_goods_detail);
        goodsDesc = (TextView) contentView.findViewById(R.id.tv_goods_desc);
        evaHint = (TextView) contentView.findViewById(R.id.tv_eva_hint);
        evaButton = (TextView) contentView.findViewById(R.id.btn_eva);
        //评价
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics are recorded on every tap, even when nothing is routed
                // afterwards.
                StatisticsTools.setClickEvent("1300607");
                StatisticsTools.setSPMClick("130", "6", "1300607", null, null);
                if (null != evaluateModel &&
                        !TextUtils.isEmpty(orderId)) {
                    jumpToEvaluate(v.getContext(), evaluateModel);
                }
            }
        });
    }

    /**
     * 跳转前补充参数
     */
    private void jumpToEvaluate(Context context, EvaluateModel evaluateModel) {
        String sappOrderItemId = evaluateModel.sappOrderItemId;
        Double priceDouble = evaluateModel.price;
        int price = 0;
        if (priceDouble != null) {
            // The price is truncated toward zero, so 12.99 becomes 12; a null price becomes 0.
            price = priceDouble.intValue();
        }
        String productCode = evaluateModel.productCode;
        String supplierCode = evaluateModel.supplierCode;
        String supplierName = evaluateModel.supplierName;
        // Only this code is trimmed; the other parts go into the string as they are, and a null
        // part appears as "null".
        String supplierZyCode = evaluateModel.supplierZyCode.trim();
        String orderTypeCode = evaluateModel.orderTypeCode;
        String adNumber = evaluateModel.adNumber;
        String isMart = evaluateModel.isMart;
        // Routing happens only when adNumber is exactly "0"; any other value, null included, makes
        // the tap do nothing beyond the statistics.
        if ("0".equals(adNumber)) {
            String evaluateAdIdStr = this.orderId + "_" + orderTypeCode + "_" + productCode + "_" + supplierCode +
                    "_" + supplierName + "_" + isMart + "_" + price + "_" + sappOrderItemId + "_" + supplierZyCode;
            Bundle bundle = new Bundle();
            bundle.putString("adId", evaluateAdIdStr);
            MemberModule.pageRouter(context, 0, 1105, bundle);
        }
    }

}
