/*
 * Lists the instalment options of a pay mode and keeps exactly one row selected by its index.
 * notifyData copies a new list in and resets the selection when it falls out of range. Each time
 * getView binds the selected row, it draws that row highlighted and reports that option to
 * OnInstalmentSelectedListener. Tapping a row stores its position and redraws the list, so the
 * highlight and the report both move to that row. The text of a row depends on its repayment type
 * and rate type.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;

public class PSCInstalmentInfoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PayModeInstalmentInfo> mInstalmentInfos = new ArrayList<>();
    /**
     * This is an index into mInstalmentInfos, and it starts at the first row, so the first option
     * is selected by default.
     */
    private int selectedPostion = 0;
    private OnInstalmentSelectedListener mListener;
    public PSCInstalmentInfoAdapter(Context context,OnInstalmentSelectedListener listener){
        mContext = context;
        mListener = listener;
    }

    private void setData(ArrayList<PayModeInstalmentInfo> payModeInstalmentInfos) {
        mInstalmentInfos = payModeInstalmentInfos;
    }

    /**
     * A null list is ignored and the current rows stay as they are. Otherwise the rows are copied
     * into the adapter's own list, so changes the caller makes later are not seen.
     */
    public void notifyData(ArrayList<PayModeInstalmentInfo> payModeInstalmentInfos) {
        if (payModeInstalmentInfos != null) {
            mInstalmentInfos.clear();
            mInstalmentInfos.addAll(payModeInstalmentInfos);
            // This keeps the index in range; for example, with row 3 selected and a new list of 2
            // options, the selection falls back to row 0.
            if (selectedPostion >= mInstalmentInfos.size()) {
                selectedPostion = 0;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The null check keeps the count at 0 even if the list reference were ever null.
        return mInstalmentInfos == null ? 0 : mInstalmentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInstalmentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder stored in their tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.act_list_item_cart3_pay_mode_instalmentinfo, null);
            viewHolder.totalAmountView = (TextView) convertView.findViewById(R.id.total_amount);
            viewHolder.pressIcon = (ImageView) convertView.findViewById(R.id.cart3_instalmentinfo_press);
            viewHolder.serviceFeeView = (TextView) convertView.findViewById(R.id.service_fee);
            viewHolder.rateView = (TextView) convertView.findViewById(R.id.rate);
            viewHolder.gridLayout = (LinearLayout) convertView.findViewById(R.id.item_grid_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PayModeInstalmentInfo payModeInstalmentInfo = mInstalmentInfos.get(position);
        if (payModeInstalmentInfo != null) {
            if (selectedPostion == position) {
                viewHolder.gridLayout.setBackgroundResource(R.drawable.cart3_instalmentinfo_bg_pre);
                viewHolder.pressIcon.setVisibility(View.VISIBLE);
                viewHolder.totalAmountView.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                viewHolder.serviceFeeView.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                viewHolder.rateView.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                // The listener runs every time the selected row is bound, not just once per tap,
                // so it may receive the same option many times as the list scrolls or refreshes.
                mListener.onInstalmentSelected(payModeInstalmentInfo);
            } else {
                viewHolder.gridLayout.setBackgroundResource(R.drawable.cart3_instalmentinfo_bg);
                viewHolder.pressIcon.setVisibility(View.GONE);
                viewHolder.totalAmountView.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                viewHolder.serviceFeeView.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                viewHolder.rateView.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            }
            // Only the two repayment types matched here set the amount, fee and rate text; for any
            // other type those views keep whatever text they already had.
            if ("R9926".equals(payModeInstalmentInfo.getRepaymentType())) {
                // For example, an amount that formats to 50.00 with 6 instalments reads
                // "50.00元*6期".
                viewHolder.totalAmountView.setText(GeneralUtils.formatDoubleReservedTwo(payModeInstalmentInfo.getEachWareAmont(), 100) + "元*" + payModeInstalmentInfo.getInstalments() + "期");
                viewHolder.serviceFeeView.setText(mContext.getString(R.string.each_ware_fee, GeneralUtils.formatDoubleReservedTwo(payModeInstalmentInfo.getTotalFee(), 100)));
                if ("01".equals(payModeInstalmentInfo.getRateType())) {
                    viewHolder.rateView.setText(mContext.getString(R.string.rate_01, payModeInstalmentInfo.getRate()));
                } else if ("02".equals(payModeInstalmentInfo.getRateType())) {
                    viewHolder.rateView.setText(mContext.getString(R.string.rate_02, payModeInstalmentInfo.getRate()));
                } else {
                    viewHolder.rateView.setText("");
                }
            } else if ("R9928".equals(payModeInstalmentInfo.getRepaymentType())) {
                viewHolder.totalAmountView.setText(payModeInstalmentInfo.getRepaymentDay() + "天");
                viewHolder.serviceFeeView.setText(mContext.getString(R.string.each_ware_fee_R9928, GeneralUtils.formatDoubleReservedTwo(payModeInstalmentInfo.getTotalFee(), 100)));
                if ("01".equals(payModeInstalmentInfo.getRateType())) {
                    viewHolder.rateView.setText(mContext.getString(R.string.rate_01, payModeInstalmentInfo.getRate()));
                } else if ("02".equals(payModeInstalmentInfo.getRateType())) {
                    viewHolder.rateView.setText(mContext.getString(R.string.rate_02, payModeInstalmentInfo.getRate()));
                } else {
                    viewHolder.rateView.setText("");
                }
            }
        }
        // The listener is replaced on every bind so that it captures this row's current position.
        // After the tap, notifyDataSetChanged rebinds the rows, which moves the highlight and
        // fires the selection listener.
        viewHolder.gridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPostion = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView totalAmountView;
        private ImageView pressIcon;
        private TextView serviceFeeView;
        private TextView rateView;
        private LinearLayout gridLayout;
    }
    public interface  OnInstalmentSelectedListener {
        void onInstalmentSelected(PayModeInstalmentInfo paymentInstalmentInfo);
    }
}
