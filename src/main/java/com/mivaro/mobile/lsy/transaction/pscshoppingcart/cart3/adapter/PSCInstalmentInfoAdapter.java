/*
 * Shows PayModeInstalmentInfo plans as a single-choice list. The adapter keeps its own copy of the
 * plans and one selected index; a tap only changes that index and redraws, and rebinding the
 * selected row is what reports the choice to the listener. The row texts depend on the repayment
 * type, with raw amounts divided by 100 before display.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期方案的单选列表：默认选中第一项，选中的一项每次绑定时都报给监听者
 */
public class PSCInstalmentInfoAdapter extends BaseAdapter {
    private final Context context;
    private final InstalmentItemListener listener;
    private final List<PayModeInstalmentInfo> instalmentInfos = new ArrayList<>();
    /**
     * Kept across notifyData while still in range, so reloading 5 plans after 3 keeps plan 2
     * selected; it falls back to 0 only when the new list is too short.
     */
    private int selectedPosition = 0;

    public PSCInstalmentInfoAdapter(Context context, InstalmentItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 空列表不处理；方案复制进适配器自己的列表
     */
    public void notifyData(List<PayModeInstalmentInfo> infos) {
        if (infos != null) {
            instalmentInfos.clear();
            instalmentInfos.addAll(infos);
            // An empty but non-null list also clears the rows and resets the index to 0.
            if (selectedPosition >= instalmentInfos.size()) {
                selectedPosition = 0;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return instalmentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return instalmentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder stored in the tag saves the findViewById lookups for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_list_item_cart3_instalment_info, parent, false);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_grid_view);
            holder.totalAmountView = (TextView) convertView.findViewById(R.id.total_amount);
            holder.serviceFeeView = (TextView) convertView.findViewById(R.id.service_fee);
            holder.rateView = (TextView) convertView.findViewById(R.id.rate);
            holder.pressIcon = (ImageView) convertView.findViewById(R.id.cart3_instalmentinfo_press);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayModeInstalmentInfo info = instalmentInfos.get(position);
        if (info != null) {
            boolean selected = selectedPosition == position;
            int textColor = context.getResources().getColor(selected ? R.color.pub_color_FF8A00 : R.color.pub_color_999999);
            holder.itemLayout.setBackgroundResource(selected ? R.drawable.lsy_transaction_cart3_instalment_bg_selected : R.drawable.lsy_transaction_cart3_instalment_bg);
            holder.pressIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.totalAmountView.setTextColor(textColor);
            holder.serviceFeeView.setTextColor(textColor);
            holder.rateView.setTextColor(textColor);
            // Runs on every bind of the selected row, so scrolling or any redraw can call the
            // listener again with the same plan.
            if (selected) {
                listener.onInstalmentSelected(info);
            }
            // R9926：每期金额 × 期数；R9928：还款天数
            if ("R9926".equals(info.getRepaymentType())) {
                // For example, an each-ware amount of 12000 with 6 instalments shows 120元*6期, with
                // the digits as CollectionUtils.divide formats them.
                holder.totalAmountView.setText(CollectionUtils.divide(info.getEachWareAmont(), 100) + "元*" + info.getInstalments() + "期");
                holder.serviceFeeView.setText(context.getString(R.string.lsy_transaction_cart3_each_ware_fee, CollectionUtils.divide(info.getTotalFee(), 100)));
                holder.rateView.setText(rateText(info));
            } else if ("R9928".equals(info.getRepaymentType())) {
                // Here the first line is the repayment day count, so 30 becomes 30天, and the fee
                // line uses the total-fee string.
                holder.totalAmountView.setText(info.getRepaymentDay() + "天");
                holder.serviceFeeView.setText(context.getString(R.string.lsy_transaction_cart3_total_fee, CollectionUtils.divide(info.getTotalFee(), 100)));
                holder.rateView.setText(rateText(info));
            }
        }
        // A tap sets the index and redraws; tapping row 3 makes it the selected row, and its
        // rebind then calls onInstalmentSelected with plan 3.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 费率类型 01 为日费率，02 为月费率，其他不显示
     */
    private String rateText(PayModeInstalmentInfo info) {
        // The rate string is inserted as given, without scaling.
        if ("01".equals(info.getRateType())) {
            return context.getString(R.string.lsy_transaction_cart3_rate_daily, info.getRate());
        } else if ("02".equals(info.getRateType())) {
            return context.getString(R.string.lsy_transaction_cart3_rate_monthly, info.getRate());
        }
        return "";
    }

    /**
     * Caches the five views of one row; it is created once per inflated row and kept in that row's
     * tag.
     */
    static class ViewHolder {
        LinearLayout itemLayout;
        TextView totalAmountView;
        TextView serviceFeeView;
        TextView rateView;
        ImageView pressIcon;
    }

    /**
     * Receives the plan bound as selected, possibly many times for the same plan.
     */
    public interface InstalmentItemListener {
        void onInstalmentSelected(PayModeInstalmentInfo info);
    }
}
