/*
 * Binds a list of rebate items to recycled rows. getView inflates a row only when none is offered
 * for reuse. It then rewrites every text, each of the three actions' visibility and click, and the
 * bottom bar's visibility, so no state from an earlier item stays in a reused row. Clicks hand the
 * bound item to the listener given to the constructor. setDataInfo replaces the whole list and
 * refreshes.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateData;
import com.mivaro.mobile.lsy.sales.rebate.view.CloudRebateItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud (cash) rebates: one row a rebate with its type, state, bill number, date and amount,
 * and the actions its flags allow ("1": mail the invoice, see the logistics, see the details).
 */
public class CloudRrebateListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final CloudRebateItemListener listener;
    /**
     * Starts as an empty list; setDataInfo may still pass null, which getCount turns into zero
     * rows.
     */
    private List<CloudRebateData.DataBean.ItemBean> items = new ArrayList<>();

    public CloudRrebateListAdapter(Context context, LayoutInflater inflater, CloudRebateItemListener listener) {
        this.context = context;
        this.inflater = inflater;
        this.listener = listener;
    }

    public void setDataInfo(List<CloudRebateData.DataBean.ItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever setDataInfo replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates against the parent for its layout params without attaching, since the list
            // adds the row itself.
            convertView = inflater.inflate(R.layout.item_cloud_rebate, parent, false);
        }
        // Declared final so the click listeners below capture this row's item.
        final CloudRebateData.DataBean.ItemBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_cloud_type)).setText(item.getCashReabteTypeName());
        ((TextView) convertView.findViewById(R.id.tv_cloud_state)).setText(item.getStatusName());
        CloudRebateData.DataBean.ItemBean.AppCashRebateInfoDTO info = item.getAppCashRebateInfoDTO();
        // Without the info object the three fields are cleared, so a reused row does not keep
        // another rebate's bill number, date or amount.
        if (info != null) {
            ((TextView) convertView.findViewById(R.id.tv_retate_id)).setText(info.getTicketBillNo());
            ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(info.getApplyDate());
            ((TextView) convertView.findViewById(R.id.tv_cloud_rebate_price)).setText(Utils.formatPrice(context, info.getAmount()));
        } else {
            ((TextView) convertView.findViewById(R.id.tv_retate_id)).setText("");
            ((TextView) convertView.findViewById(R.id.tv_order_time)).setText("");
            ((TextView) convertView.findViewById(R.id.tv_cloud_rebate_price)).setText("");
        }
        // Listeners are set again on each bind, so a reused row calls back with its current item,
        // not the one it showed before.
        boolean invoice = showAction(convertView, R.id.tv_cloud_bottom_invoice, item.getMailingInvoices(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMailingInvoiceClick(item);
            }
        });
        boolean logistics = showAction(convertView, R.id.tv_cloud_bottom_logistics, item.getSeeLogistics(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLogisticsClick(item);
            }
        });
        boolean detail = showAction(convertView, R.id.tv_cloud_bottom_detail, item.getSeeDetail(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(item);
            }
        });
        // The bar is hidden only when all three actions are hidden; flags 0, 1 and 0 show the bar
        // with just the logistics action.
        convertView.findViewById(R.id.ll_cloud_bottom).setVisibility(invoice || logistics || detail ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /** Shows the action when its flag is "1"; true when shown. */
    private boolean showAction(View row, int id, String flag, View.OnClickListener click) {
        // TextUtils.equals accepts null, so any flag other than exactly "1", including null, empty
        // or "true", hides the action.
        boolean shown = TextUtils.equals("1", flag);
        View action = row.findViewById(id);
        action.setVisibility(shown ? View.VISIBLE : View.GONE);
        action.setOnClickListener(click);
        return shown;
    }
}
