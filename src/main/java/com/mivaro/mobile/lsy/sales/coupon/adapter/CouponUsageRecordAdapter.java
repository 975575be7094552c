/*
 * Fills a ListView-style list with rebate ledger records. Each row shows a title, a use time, an
 * amount whose colour and icon depend on whether it is income or expense, and either a batch
 * number or an order number depending on the record type. setDataInfo copies a new list into the
 * adapter's own list and redraws. getView recycles rows through a ViewHolder kept in the row's tag
 * and hands the record of a tapped row to the OnItemClickListener given at construction.
 */
package com.mivaro.mobile.lsy.sales.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:返利使用记录adapter
 */
public class CouponUsageRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Supplied by the caller and used for every row inflation.
     */
    private LayoutInflater mInflater;
    private List<CouponUsageRecordBean.CouponUsageRecordListData> mList = new ArrayList<>();
    private OnItemClickListener itemClick;

    public CouponUsageRecordAdapter(Context mContext, LayoutInflater inflater, OnItemClickListener itemClick) {
        this.mContext = mContext;
        this.itemClick = itemClick;
        this.mInflater = inflater;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null rather than an exception.
        return mList == null || mList.size() <= position ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params. The view lookups are then cached in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_sales_item_coupon_usage_record, parent, false);
            viewHolder.titleView = convertView.findViewById(R.id.tv_coupon_name);
            viewHolder.typeIcon = convertView.findViewById(R.id.iv_coupon_type);
            viewHolder.useTimeView = convertView.findViewById(R.id.tv_use_time);
            viewHolder.numKeyView = convertView.findViewById(R.id.tv_num_key);
            viewHolder.numValueView = convertView.findViewById(R.id.tv_num_value);
            viewHolder.priceView = convertView.findViewById(R.id.tv_use_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CouponUsageRecordBean.CouponUsageRecordListData record = mList.get(position);
        if (record != null) {
            // Each field is cleared before it is set, because convertView may still hold another
            // record's text, icon or amount.
            viewHolder.titleView.setText("");
            if (!TextUtils.isEmpty(record.getTitleDesc())) {
                viewHolder.titleView.setText(record.getTitleDesc());
            }
            String status = record.getStatus();//流水交易的标记，1支出，2收入
            viewHolder.priceView.setText("");
            viewHolder.typeIcon.setImageDrawable(null);
            if (!TextUtils.isEmpty(status)) {
                // Only status "2" (income, red, in icon) and "1" (expense, green, out icon) set
                // the color and icon. Any other value leaves the amount and icon empty.
                if ("2".equals(status)) {//返利入账
                    viewHolder.priceView.setTextColor(mContext.getResources().getColor(R.color.pub_color_ff3300));
                    viewHolder.typeIcon.setImageResource(R.mipmap.lsy_sales_rebate_in_icon);
                    if (!TextUtils.isEmpty(record.getUseAmount())) {
                        viewHolder.priceView.setText(Utils.formatRebateInPrice(mContext, record.getUseAmount()));
                    }
                } else if ("1".equals(status)) {//返利出账
                    viewHolder.priceView.setTextColor(mContext.getResources().getColor(R.color.pub_color_25B200));
                    viewHolder.typeIcon.setImageResource(R.mipmap.lsy_sales_rebate_out_icon);
                    if (!TextUtils.isEmpty(record.getUseAmount())) {
                        viewHolder.priceView.setText(Utils.formatRebateOutPrice(mContext, record.getUseAmount()));
                    }
                }
            }
            viewHolder.useTimeView.setText("");
            if (!TextUtils.isEmpty(record.getUseTime())) {
                viewHolder.useTimeView.setText(record.getUseTime());
            }
            viewHolder.numValueView.setText("");
            // Type "1" labels the value as a batch number and shows getBatchNo. Any other type,
            // including an empty one, labels it as an order code and shows getOmsOrderNo.
            if (!TextUtils.isEmpty(record.getType()) && TextUtils.equals("1", record.getType())) {
                viewHolder.numKeyView.setText(R.string.lsy_sales_cart2_coupon_batch_num);
                if (!TextUtils.isEmpty(record.getBatchNo())) {
                    viewHolder.numValueView.setText(record.getBatchNo());
                }
            } else {
                viewHolder.numKeyView.setText(R.string.lsy_sales_loan_order_code);
                if (!TextUtils.isEmpty(record.getOmsOrderNo())) {
                    viewHolder.numValueView.setText(record.getOmsOrderNo());
                }
            }
        }

        // A new listener is set on every call so that it captures the record at the current
        // position, not the one the recycled view showed before. It passes null when the list
        // holds a null entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions thrown by the listener are caught and printed, so a failing handler
                // does not end the tap handling with an error.
                try {
                    if (itemClick != null) {
                        itemClick.onItemClick(record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, so
     * later changes to the argument do not reach the rows. The argument must be non-null, and an
     * empty list clears all rows.
     */
    public void setDataInfo(List<CouponUsageRecordBean.CouponUsageRecordListData> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Plain holder stored as the row's tag.
     */
    private class ViewHolder {
        TextView titleView;//标题
        ImageView typeIcon;//出入账icon
        TextView useTimeView;//使用时间
        TextView numKeyView;//编号key---使用编号--使用VALUE
        TextView numValueView;//使用编号
        TextView priceView;//使用金额
    }


    /**
     * Receives the record of the tapped row, which may be null.
     */
    public interface OnItemClickListener {
        public void onItemClick(CouponUsageRecordBean.CouponUsageRecordListData data);
    }

}
