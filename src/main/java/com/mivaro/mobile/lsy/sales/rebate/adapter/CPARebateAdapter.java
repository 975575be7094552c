/*
 * Feeds a list at most one row. With no record the count is zero; otherwise there is one row,
 * whose key-value list is built on first bind and refilled from the record on each bind. setData
 * swaps the record and calls notifyDataSetChanged so the list re-reads the count and rebinds.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPA rebate's details: one row with the rebate's bill number, type, time and total, as the page was opened
 * with them.
 */
public class CPARebateAdapter extends BaseRebateAdapter {

    /**
     * Stays null until setData; getCount relies on that to show no row.
     */
    private AppRuleRebateDetailsData.DataBean mData;

    public CPARebateAdapter(Context context) {
        super(context);
    }

    public void setData(AppRuleRebateDetailsData.DataBean data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return mData;
    }

    @Override
    public int getItemLayoutResID(int position, int viewType) {
        return R.layout.lsy_sales_item_encapsulation_rule_rebate_details;
    }

    @Override
    public int getItemLayoutType(int position) {
        // There is one layout and one view type, so the type returned must stay 0, below the type
        // count of 1.
        return 0;
    }

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public void updateItemView(ViewHolder holder, int position, int viewType) {
        ParamListLayout paramList = holder.getView(R.id.ply_quarter_detail);
        // The four keys are added only while the list is empty, so a reused row keeps its items
        // and only the values below are rewritten; the order of items must match the order of
        // values.
        if (paramList.getParamItemCount() == 0) {
            List<ParamItem> items = new ArrayList<>();
            items.add(ParamListTextItem.create(1, appContext.getString(R.string.lsy_sales_supplier_rebate_order_id_key)));
            items.add(ParamListTextItem.create(2, appContext.getString(R.string.lsy_sales_rebate_type_name)));
            items.add(ParamListTextItem.create(3, appContext.getString(R.string.lsy_sales_rebate_time)));
            ParamListTextItem total = ParamListTextItem.create(4, appContext.getString(R.string.lsy_sales_rebate_total_price));
            total.setDividerVisible(false);
            items.add(total);
            paramList.setParamItems(items);
        }
        // A null or empty total shows as 0.00. For example, a null total passes 0.00 into the
        // price format string, while a total of 12.50 is passed unchanged.
        String total = TextUtils.isEmpty(mData.getRebateTotalPrice()) ? "0.00" : mData.getRebateTotalPrice();
        String[] values = {mData.getTicketBillNo(), mData.getRebateTypeName(), mData.getRebateTime(),
                appContext.getString(R.string.lsy_sales_rebate_logistics_rebate_price, total)};
        for (int i = 0; i < values.length; i++) {
            ParamItem item = paramList.getParamItem(i);
            // Skips any item that is not a text item or has no value view; a null value shows as
            // empty text.
            if (item instanceof ParamListTextItem && ((ParamListTextItem) item).getValueView() != null) {
                ((ParamListTextItem) item).getValueView().setText(values[i] == null ? "" : values[i]);
            }
        }
    }
}
