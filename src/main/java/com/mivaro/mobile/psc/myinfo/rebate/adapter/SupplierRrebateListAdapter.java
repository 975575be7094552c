/*
 * Binds a list of supplier rebate records to list rows: setDataInfo replaces the records and
 * notifies the list, which then calls getCount and getView for each visible row. getView inflates
 * a row once, caches its child views in a ViewHolder kept in the row's tag, and on every bind
 * clears the fields before filling them. The rebate apply type picks the order label and which
 * number fills the order field. The rebate status picks the icon, the price formatter and the
 * price color. Tapping a row hands its record to the listener given to the constructor.
 */
package com.mivaro.mobile.psc.myinfo.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.SupplierRebateClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplierRrebateListAdapter extends BaseAdapter {

    /**
     * Supplied by the caller and used only to inflate item rows.
     */
    private LayoutInflater mInflater;
    /**
     * Used to load strings and color resources while binding.
     */
    private Context mContext;
    /**
     * Created once and never replaced; setDataInfo clears and refills it, so the adapter always
     * reads from this same list object.
     */
    private List<SupplierRebateData.DataBean.ItemBean> mList = new ArrayList<>();
    /**
     * Receives the record of a tapped row; when it is null, taps do nothing.
     */
    private SupplierRebateClickListener itemClick;

    public SupplierRrebateListAdapter(Context idtMaContext, LayoutInflater inflater, SupplierRebateClickListener idtMaItemClick) {
        mContext = idtMaContext;
        itemClick = idtMaItemClick;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when position is past the end, e.g. position 3 in a
        // 3-item list.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it follows the row and not the record, and the same id
        // can point to another record after setDataInfo.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        // No recycled row is available here, so inflate one with attachToRoot false and look up
        // each child once; the holder is stored in the row's tag for later binds.
        if (null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_supplier_rebate, parent, false);
            mViewHolder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
            mViewHolder.rebateTypeIcon = (ImageView) convertView.findViewById(R.id.iv_rebate_type);
            mViewHolder.useTime = (TextView) convertView.findViewById(R.id.tv_use_time);
            mViewHolder.orderIdKey = (TextView) convertView.findViewById(R.id.tv_order_id_key);
            mViewHolder.orderIdValue = (TextView) convertView.findViewById(R.id.tv_order_id_value);
            mViewHolder.usePrice = (TextView) convertView.findViewById(R.id.tv_use_price);
            mViewHolder.creatorKey = (TextView) convertView.findViewById(R.id.tv_creator_key);
            mViewHolder.creatorValue = (TextView) convertView.findViewById(R.id.tv_creator_value);
            mViewHolder.descriptionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_description);
            mViewHolder.description = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(mViewHolder);
        } else {
            // Recycled row: reuse the views found when it was first inflated.
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly, so position must be below getCount().
        final SupplierRebateData.DataBean.ItemBean item = mList.get(position);
        if (item != null) {
            // Clear the fields first because a recycled row may still show another record, and the
            // branches below only write values that are non-empty.
            mViewHolder.storeName.setText("");
            mViewHolder.orderIdValue.setText("");
            mViewHolder.rebateTypeIcon.setImageDrawable(null);
            mViewHolder.usePrice.setText("");
            mViewHolder.useTime.setText("");
            if (!TextUtils.isEmpty(item.getRebateApplyTypeName())) {
                mViewHolder.storeName.setText(item.getRebateApplyTypeName());
            }
            String rebateApplyType = item.getRebateApplyType();
            // The description row starts hidden on each bind; only types 1 and 2 can make it
            // visible.
            mViewHolder.descriptionLayout.setVisibility(View.GONE);
            mViewHolder.description.setText("");
            if (!TextUtils.isEmpty(rebateApplyType)) {
                // Type 1 shows the ticket bill number under the order-id label, and shows the
                // description row only when a description exists, prefixed with the description
                // label string.
                if (rebateApplyType.equals("1")) {
                    mViewHolder.orderIdKey.setText(R.string.supplier_rebate_order_id_key);
                    if (!TextUtils.isEmpty(item.getTicketBillNo())) {
                        mViewHolder.orderIdValue.setText(item.getTicketBillNo());
                    }
                    if (!TextUtils.isEmpty(item.getDescription())) {
                        mViewHolder.description.setText(mContext.getString(R.string.supplier_rebate_order_description) + item.getDescription());
                        mViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
                    }
                } else if (rebateApplyType.equals("2")) {
                    // Type 2 fills the same fields as type 1, but here the row is made visible
                    // when a ticket bill number exists, while the description text is filled
                    // separately when present.
                    mViewHolder.orderIdKey.setText(R.string.supplier_rebate_order_id_key);
                    if (!TextUtils.isEmpty(item.getTicketBillNo())) {
                        mViewHolder.orderIdValue.setText(item.getTicketBillNo());
                        mViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(item.getDescription())) {
                        mViewHolder.description.setText(mContext.getString(R.string.supplier_rebate_order_description) + item.getDescription());
                    }

                } else if (rebateApplyType.equals("3")) {
                    // Types 3, 4 and 7 use the order_out_key label with the value of
                    // getOmsOrderNo.
                    mViewHolder.orderIdKey.setText(R.string.supplier_rebate_order_out_key);
                    if (!TextUtils.isEmpty(item.getOmsOrderNo())) {
                        mViewHolder.orderIdValue.setText(item.getOmsOrderNo());
                    }
                } else if (rebateApplyType.equals("4")) {
                    mViewHolder.orderIdKey.setText(R.string.supplier_rebate_order_out_key);
                    if (!TextUtils.isEmpty(item.getOmsOrderNo())) {
                        mViewHolder.orderIdValue.setText(item.getOmsOrderNo());
                    }

                } else if (rebateApplyType.equals("5") || rebateApplyType.equals("6")) {
                    // Types 5 and 6 share one branch: order-id label with the ticket bill number
                    // and no description row.
                    mViewHolder.orderIdKey.setText(R.string.supplier_rebate_order_id_key);
                    if (!TextUtils.isEmpty(item.getTicketBillNo())) {
                        mViewHolder.orderIdValue.setText(item.getTicketBillNo());
                    }
                } else if (rebateApplyType.equals("7")) {
                    mViewHolder.orderIdKey.setText(R.string.supplier_rebate_order_out_key);
                    if (!TextUtils.isEmpty(item.getOmsOrderNo())) {
                        mViewHolder.orderIdValue.setText(item.getOmsOrderNo());
                    }
                }


            }

            String rebateStatu = item.getRebateStatu();
            // The price color is reset on each bind and only status 4 switches it to the second
            // color; without the reset, a recycled row from a status-4 record would keep that
            // color.
            mViewHolder.usePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_ff3300));
            // Statuses 1 and 3 format the amount with formatAddPrice, statuses 2 and 4 with
            // formatReducePrice, and each status sets its own icon. An empty or unknown status
            // leaves the icon cleared and the price blank.
            if (!TextUtils.isEmpty(rebateStatu)) {
                if ("1".equals(rebateStatu)) {//返利入账中
                    mViewHolder.rebateTypeIcon.setImageResource(R.mipmap.rebate_in_icon);
                    if (!TextUtils.isEmpty(item.getAddSubtractlAmount())) {
                        mViewHolder.usePrice.setText(MiningSalesUtil.formatAddPrice(mContext, item.getAddSubtractlAmount()));
                    }

                } else if ("2".equals(rebateStatu)) {//返利冻结
                    mViewHolder.rebateTypeIcon.setImageResource(R.mipmap.rebate_freeze_icon);
                    if (!TextUtils.isEmpty(item.getAddSubtractlAmount())) {
                        mViewHolder.usePrice.setText(MiningSalesUtil.formatReducePrice(mContext, item.getAddSubtractlAmount()));
                    }
                } else if ("3".equals(rebateStatu)) {//取消
                    mViewHolder.rebateTypeIcon.setImageResource(R.mipmap.rebate_cancle_icon);
                    if (!TextUtils.isEmpty(item.getAddSubtractlAmount())) {
                        mViewHolder.usePrice.setText(MiningSalesUtil.formatAddPrice(mContext, item.getAddSubtractlAmount()));
                    }
                } else if ("4".equals(rebateStatu)) {//返利出账
                    mViewHolder.usePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_25B200));
                    mViewHolder.rebateTypeIcon.setImageResource(R.mipmap.rebate_out_icon);
                    if (!TextUtils.isEmpty(item.getAddSubtractlAmount())) {
                        mViewHolder.usePrice.setText(MiningSalesUtil.formatReducePrice(mContext, item.getAddSubtractlAmount()));
                    }
                }
            }
            // The creation time is shown as received, with no formatting.
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                mViewHolder.useTime.setText(item.getCreateTime());
            }
        }


        // A new listener is set on every bind, so a recycled row reports the record it now shows
        // rather than the one it was created for; item is captured per bind and may be null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown by the callback is caught and printed, so it does not leave
                // the click handler.
                try {
                    if (null != itemClick) {
                        itemClick.onItemClick(item);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        return convertView;
    }

    /**
     * Keeps only the elements of the given list, not the list object, then asks the list to
     * redraw. list must not be null, since ArrayList.addAll throws NullPointerException on null;
     * an empty list clears all rows.
     */
    public void setDataInfo(List<SupplierRebateData.DataBean.ItemBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Holds the child views found when a row is inflated; it is stored in the row's tag so that
     * rebinding skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView storeName;
        ImageView rebateTypeIcon;
        TextView useTime;
        TextView orderIdValue;
        TextView usePrice;
        TextView creatorValue;
        TextView orderIdKey;
        TextView creatorKey;
        TextView description;
        RelativeLayout descriptionLayout;
    }

}
