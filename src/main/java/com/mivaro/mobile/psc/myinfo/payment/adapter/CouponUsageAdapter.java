/*
 * Lists coupon usage records in a RecyclerView, one row per CouponUsageDetailModel.DataBean. Each
 * row shows the used amount as a negative price, the order number and the use time. The
 * RecyclerView callbacks delegate to createItemHolder and bindItemHolder. Row taps go to an
 * optional OnCouponClickListener set through setListener.
 */
package com.mivaro.mobile.psc.myinfo.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;

import java.util.ArrayList;
import java.util.List;

public class CouponUsageAdapter extends RecyclerView.Adapter {
    /**
     * After the constructor runs, this holds the caller's own list object, so outside changes show
     * up on the next bind or tap.
     */
    private List<CouponUsageDetailModel.DataBean> dataList = new ArrayList<>();
    private Context context;
    private OnCouponClickListener listener;

    public interface OnCouponClickListener {
        void onCouponClick(CouponUsageDetailModel.DataBean data);
    }

    public CouponUsageAdapter(Context context, List<CouponUsageDetailModel.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The second parameter receives the view type from onCreateViewHolder, not a position, and is
     * unused. A holder is built only when a context was given; otherwise null is returned.
     */
    public CouponUsageViewHolder createItemHolder(ViewGroup parent, int position) {
        CouponUsageViewHolder holder = null;
        if (null != context) {
            View view = View.inflate(context, R.layout.coupon_usage_child, null);
            holder = new CouponUsageViewHolder(view);
            final CouponUsageViewHolder viewHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and checked against the current list size.
                    // A tap on a row no longer in range therefore does nothing instead of indexing
                    // past the end.
                    if (listener != null && GeneralUtils.isNotNullOrZeroSize(dataList) && viewHolder.getLayoutPosition() >= 0 &&
                            viewHolder.getLayoutPosition() < dataList.size()) {
                        listener.onCouponClick(dataList.get(viewHolder.getLayoutPosition()));
                    }
                }
            });
        }
        return holder;
    }

    public void bindItemHolder(CouponUsageViewHolder holder, int position) {
        CouponUsageDetailModel.DataBean data = dataList.get(position);
        if (null != data) {
            // A present amount is shown as the negative_price_sign string followed by
            // formatDoubleReservedTwo's output. An empty or null amount shows the sign followed by
            // 0.00.
            if (!TextUtils.isEmpty(data.getUseAmount())) {
                holder.couponNumView.setText(context.getString(R.string.negative_price_sign) +
                        GeneralUtils.formatDoubleReservedTwo(data.getUseAmount()));
            } else {
                holder.couponNumView.setText(context.getString(R.string.negative_price_sign) + "0.00");
            }
            // The divider is hidden only above the first row and is set both ways because holders
            // are reused across positions.
            if (0 == position) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // The label is always written, so a row with no order number still shows its caption
            // with nothing after it.
            if (!TextUtils.isEmpty(data.getOmsOrderNo())) {
                holder.orderView.setText("订单编号: " + data.getOmsOrderNo());
            } else {
                holder.orderView.setText("订单编号: ");
            }
            // A use time is formatted by TimesUtils.changeDate. When absent, the text is cleared
            // so a reused holder shows no stale time.
            if (!TextUtils.isEmpty(data.getUseTime())) {
                holder.timeView.setText(TimesUtils.changeDate(data.getUseTime()));
            } else {
                holder.timeView.setText("");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((CouponUsageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return GeneralUtils.isNotNullOrZeroSize(dataList) ? dataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the adapter position.
        return position;
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public static class CouponUsageViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView couponNumView;
        TextView orderView;
        TextView timeView;

        public CouponUsageViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.v_divider);
            couponNumView = (TextView) view.findViewById(R.id.tv_coupon_num);
            orderView = (TextView) view.findViewById(R.id.tv_coupon_order);
            timeView = (TextView) view.findViewById(R.id.tv_coupon_time);
        }
    }
}
