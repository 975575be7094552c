/*
 * Shows one ordered product with an evaluation prompt and turns a tap on the whole view into
 * navigation to the evaluation page. The constructor inflates the layout and fills it edge to
 * edge, initViews caches its child views and installs the click listener, and openEvaluation packs
 * the item's fields into one underscore-joined string for the page router. A tap does nothing
 * unless orderItem and orderId are both set.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EvaluateModel;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

public class WE2Order extends LinearLayout {
    private ImageView goodsImage;
    private TextView goodsDesc;
    private TextView evaHint;
    private TextView evaButton;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private EvaluateModel orderItem;
    private String orderId;

    public WE2Order(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater != null ? inflater.inflate(R.layout.myebuy_view_we_order2, null) : null;
        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void initViews() {
        goodsImage = (ImageView) contentView.findViewById(R.id.iv_goods_detail);
        goodsDesc = (TextView) contentView.findViewById(R.id.tv_goods_desc);
        evaHint = (TextView) contentView.findViewById(R.id.tv_eva_hint);
        evaButton = (TextView) contentView.findViewById(R.id.btn_eva);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130", "6", "", null, null);
                if (orderItem != null && !TextUtils.isEmpty(orderId)) {
                    openEvaluation(v.getContext(), orderItem);
                }
            }
        });
    }

    private void openEvaluation(Context mContext, EvaluateModel item) {
        String productID = item.productId;
        Double skuID = item.skuId;
        int naturalProductFlag;
        // A null skuId becomes 0; otherwise it is truncated to int, so 12.0 gives 12.
        if (skuID != null) {
            naturalProductFlag = skuID.intValue();
        } else {
            naturalProductFlag = 0;
        }

        String categoryCode = item.categoryCode;
        String brandCode = item.brandCode;
        String buyTime = item.buyTime;
        // name is trimmed, so it must be non-null.
        String name = item.name.trim();
        String price = item.price;
        String packageFlag = item.packageFlag;
        String carriageFlag = item.carriageFlag;

        // Only items whose packageFlag is "0" open the page; any other value, including null,
        // makes the tap do nothing.
        if ("0".equals(packageFlag)) {
            // Field order is fixed: orderId, price, category, brand, buy time, carriage flag, the
            // sku-derived number, product ID and name; null fields appear as "null".
            String arg = orderId + "_" + price + "_" + categoryCode + "_" + brandCode + "_" + buyTime + "_" + carriageFlag + "_" + naturalProductFlag + "_" + productID + "_" + name;
            Bundle bundle = new Bundle();
            bundle.putString("", arg);
            MemberModule.pageRouter(mContext, 0, 1105, bundle);
        }
    }

}
