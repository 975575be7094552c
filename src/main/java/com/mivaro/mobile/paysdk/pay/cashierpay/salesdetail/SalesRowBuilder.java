/*
 * Builds the rows of a discount-detail list inside a given LinearLayout. The constructor captures
 * the container, an inflater for its context, and a money format string. createRow inflates one
 * label and value row for a numeric discount type and returns it without adding it to the
 * container, so the caller attaches it. clear empties the container.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.salesdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

/**
 * 优惠明细中的每一行
 */
public class SalesRowBuilder {
    /**
     * Passed with a per-method id to PatchProxy.proxy so that a loaded patch can replace clear or
     * createRow.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String moneyFormat;
    private LinearLayout container;
    private LayoutInflater inflater;

    public SalesRowBuilder(LinearLayout container) {
        this.container = container;
        this.inflater = LayoutInflater.from(container.getContext());
        // Loaded once; types 1, 2, 4, 5 and 6 insert BundleUtil.formatAmount(val) into it with
        // String.format.
        moneyFormat = ResourceUtils.getString(R.string.sheet_pay_salse_detail_money);
    }

    /**
     * 清除所有
     */
    public void clear() {
        // Removes the rows only when no patch handles the call and the container actually has
        // children.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28228, new Class[0],
                Void.TYPE).isSupported && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    /**
     * 创建优惠行
     *
     * @param type     优惠类型
     * @param val      金额或内容
     * @param otherDes 描述
     * @return 该行视图
     */
    public View createRow(int type, String val, String otherDes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), val, otherDes}, this, changeQuickRedirect, false, 28229
                , new Class[]{int.class, String.class, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Inflated with a null root and left unattached, so the caller adds the returned view to
        // the container.
        View view = this.inflater.inflate(R.layout.sheet_main_salse, null);
        TextView leftLabel = (TextView) view.findViewById(R.id.heet_pay_main_salse_name);
        TextView rightValue = (TextView) view.findViewById(R.id.heet_pay_main_salse_val);
        // Types 1, 4, 5 and 6 have a fixed label and a formatted amount, and type 3 shows a fixed
        // random-amount text. Types 7 and 8 use otherDes as the label and show val unformatted.
        // Any other type leaves both texts as the layout defines them.
        switch (type) {
            case 1:
                leftLabel.setText("电子券");
                rightValue.setText(String.format(moneyFormat, BundleUtil.formatAmount(val)));
                break;
            case 2:
                leftLabel.setText("立减");
                // A blank otherDes falls back to the formatted amount; otherwise otherDes replaces
                // the amount entirely.
                if(PayCommonUtils.isBlank(otherDes)){
                    rightValue.setText(String.format(moneyFormat, BundleUtil.formatAmount(val)));
                }else{
                    rightValue.setText(otherDes);
                }
                break;
            case 3:
                leftLabel.setText("立减");
                rightValue.setText("金额随机");
                break;
            case 4:
                leftLabel.setText("奖励金");
                rightValue.setText(String.format(moneyFormat, BundleUtil.formatAmount(val)));
                break;
            case 5:
                leftLabel.setText("其他优惠");
                rightValue.setText(String.format(moneyFormat, BundleUtil.formatAmount(val)));
                break;
            case 6:
                leftLabel.setText("铜板");
                rightValue.setText(String.format(moneyFormat, BundleUtil.formatAmount(val)));
                break;
            case 7:
                leftLabel.setText(otherDes);
                rightValue.setText(val);
                break;
            case 8:
                leftLabel.setText(otherDes);
                rightValue.setText(val);
                break;
            default:
                break;
        }
        return view;
    }
}
