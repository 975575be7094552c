/*
 * Binds one change record to a fixed list-row layout and writes it as a single description line.
 * updateUI fills the time field and then builds the text in a StringBuilder. The text has a goods
 * label and item number, then an optional quantity change clause and an optional unit-price change
 * clause. Each change clause is added only when both its before value and its after value are
 * present.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderItemChangeRespBean;

import java.util.List;

/**
 * 变更记录Adapter
 */
public class ModifyRecordsAdapter extends CommonListAdapter<OrderItemChangeRespBean.OrderItemChangeVO> {

    /**
     * Robust redirect hook that updateUI checks first; when a redirect installed here claims the
     * call, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyRecordsAdapter(Context context, List<OrderItemChangeRespBean.OrderItemChangeVO> mDataList) {
        super(context, mDataList);
    }

    /**
     * Every position reports view type 0, so all rows share the single layout returned by
     * getItemLayoutResID.
     */
    @Override
    public int getItemLayoutType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutResID(int viewType, int position) {
        return R.layout.lsy_order_hnbc_item_modify_record;
    }

    /**
     * Binds one row: the update time goes to the time view, and the assembled description goes to
     * the description view.
     */
    @Override
    public void updateUI(ViewHolder helper, int position, OrderItemChangeRespBean.OrderItemChangeVO item) {
        // When a Robust redirect handles this call, the row is left to it and none of the binding
        // below runs.
        if (PatchProxy.proxy(new Object[]{helper, new Integer(position), item}, this, changeQuickRedirect, false, 15902, new Class[]{ViewHolder.class, Integer.TYPE, OrderItemChangeRespBean.OrderItemChangeVO.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.tv_modify_time, item.getUpdateTime());
        // The description starts with the goods label and the item number. For example, quantity
        // "5" audited to "3" with no prices gives label + number + comma + count-from text + "5" +
        // modify-to text + "3".
        StringBuilder sb = new StringBuilder();
        sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_goods));
        //商品货号
        sb.append(item.getOrderItemNo());
        //数量
        if (!TextUtils.isEmpty(item.getQuantity()) && !TextUtils.isEmpty(item.getAuditQuanitity())) {
            // The quantity clause needs both the requested and audited quantities; if either is
            // null or empty, the whole clause is left out rather than shown half-filled.
            sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_comma));
            sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_count_from));
            sb.append(item.getQuantity());
            sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_modify_to));
            sb.append(item.getAuditQuanitity());
        }
        //单价
        if (!TextUtils.isEmpty(item.getApplyUnitPrice()) && !TextUtils.isEmpty(item.getAuditUnitPrice())) {
            // The price clause follows the same both-or-nothing rule as quantity, using the
            // applied and audited unit prices, and always comes after the quantity clause.
            sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_comma));
            sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_unit_price_from));
            sb.append(item.getApplyUnitPrice());
            sb.append(appContext.getResources().getString(R.string.lsy_order_modify_record_desc_price_modify_to));
            sb.append(item.getAuditUnitPrice());
        }
        // Both clauses are optional, so a record with no complete change shows only the goods
        // label and item number.
        helper.setText(R.id.tv_modify_desc, sb.toString());
    }
}
