/*
 * Builds the promotion rows of the pay sheet inside a given LinearLayout, adding one inflated row
 * per addRow call and removing all rows with clearViews. The money format is read once in the
 * constructor and applied to each formatted amount.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

/**
 * 创建营销明细
 */
public class SalesDetailBuilder {

    private LayoutInflater inflater;
    private String moneyFormat;
    private LinearLayout container;

    public SalesDetailBuilder(LinearLayout container) {
        this.container = container;
        this.inflater = LayoutInflater.from(container.getContext());
        // Format string used for every amount shown; BundleUtil.formatAmount turns the fee into
        // its argument.
        this.moneyFormat = ResourceUtils.getString(R.string.sheet_pay_salse_detail_money);
    }

    /**
     * 清空营销明细
     */
    public void clearViews() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    /**
     * 添加一行营销明细项
     *
     * @param type         营销类型
     * @param promotionFee 营销金额
     * @param randomAcyivity 立减金额随机
     */
    public void addRow(int type, String promotionFee, String randomAcyivity) {
        // Inflated without a parent, then added to the container at the end of the method.
        View view = inflater.inflate(R.layout.sheet_main_salse, null);
        TextView title = (TextView) view.findViewById(R.id.heet_pay_main_salse_name);
        TextView money = (TextView) view.findViewById(R.id.heet_pay_main_salse_val);
        // Type 1 is an e-coupon showing the formatted fee. Type 2 is an instant discount showing
        // the formatted fee, or randomAcyivity as given when that is not blank. Type 3 is an
        // instant discount with a random amount. Any other type keeps the layout's own texts but
        // is still added.
        switch (type) {
            case 1:
                title.setText("电子券");
                money.setText(String.format(moneyFormat, BundleUtil.formatAmount(promotionFee)));
                break;
            case 2:
                title.setText("立减");
                if (PayCommonUtils.isBlank(randomAcyivity)) {
                    money.setText(String.format(moneyFormat, BundleUtil.formatAmount(promotionFee)));
                } else {
                    money.setText(randomAcyivity);
                }
                break;
            case 3:
                title.setText("立减");
                money.setText("金额随机");
            default:
                break;
        }
        container.addView(view);
    }
}
