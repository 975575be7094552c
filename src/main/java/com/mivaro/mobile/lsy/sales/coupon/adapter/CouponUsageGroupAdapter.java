/*
 * Shows one card per rebate voucher in a RecyclerView, filling in amounts, title, batch number,
 * expiry and an expired style from each list entry. The adapter keeps the list it is handed in the
 * constructor, and setData and appendData change that same list in place before redrawing
 * everything. A row click looks up the entry at the row's current layout position and passes the
 * entry and its holder to the registered OnGroupClickListener.
 */
package com.mivaro.mobile.lsy.sales.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 返利 分组项 adapter
 */
public class CouponUsageGroupAdapter extends RecyclerView.Adapter {


    /**
     * Receives row clicks. Both setOnGroupClickListener and setListener write it, and a null value
     * makes clicks do nothing.
     */
    private OnGroupClickListener listener;
    private List<CouponUsageModel.DataBean.PagResListBean.DataListBean> dataList = new ArrayList<>();
    private Context context;

    public CouponUsageGroupAdapter(Context context, List<CouponUsageModel.DataBean.PagResListBean.DataListBean> dataList) {
        this.context = context;
        // The given list is stored as is, not copied, so later setData and appendData calls change
        // the caller's list too.
        this.dataList = dataList;
    }


    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * Inflates the group layout without a parent and wires the click handler once per holder
     * rather than on every bind. Returns null when no context was supplied.
     */
    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {

            return null;
        }
        final View view = View.inflate(context, R.layout.lsy_sales_coupon_usage_group,
                null);
        final GroupViewHolder holder = new GroupViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, so a recycled
                // holder reports the entry it currently shows. NO_POSITION occurs while the row is
                // being removed or laid out, and such clicks are dropped.
                if (GeneralUtils.isNotNullOrZeroSize(dataList) && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    CouponUsageModel.DataBean.PagResListBean.DataListBean data = dataList.get(holder.getLayoutPosition());
                    if (listener != null) {
                        listener.onGroupClick(v, data, holder);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds GroupViewHolder instances.
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    /**
     * Every field is written on each bind, with a fallback for empty values, because holders are
     * reused and would otherwise keep text from an earlier voucher. A null entry leaves the row as
     * it was, and openIcon, childList and noDetailView are not touched here.
     */
    public void bindGroupViewHolder(GroupViewHolder holder, final int position) {
        CouponUsageModel.DataBean.PagResListBean.DataListBean data = dataList.get(position);
        if (data != null) {
            // An empty amount shows the currency prefix followed by "0.00" rather than a blank, so
            // an entry with no grant amount reads as the prefix plus 0.00.
            if (!TextUtils.isEmpty(data.getGrantAmount())) {
                holder.couponNumView.setText(context.getString(R.string.lsy_sales_renmingbi) + GeneralUtils.formatDoubleReservedTwo(data.getGrantAmount()));
            } else {
                holder.couponNumView.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }
            if (!TextUtils.isEmpty(data.getUsedAmount())) {
                holder.usedGrantView.setText(context.getString(R.string.lsy_sales_renmingbi) + GeneralUtils.formatDoubleReservedTwo(data.getUsedAmount()));
            } else {
                holder.usedGrantView.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }
            if (!TextUtils.isEmpty(data.getLeftAmount())) {
                holder.balanceView.setText(context.getString(R.string.lsy_sales_renmingbi) + GeneralUtils.formatDoubleReservedTwo(data.getLeftAmount()));
            } else {
                holder.balanceView.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }
            if (!TextUtils.isEmpty(data.getVoucherDesc())) {
                holder.titleView.setText(data.getVoucherDesc());
            } else {
                holder.titleView.setText("");
            }
            if (!TextUtils.isEmpty(data.getVoucherNo())) {
                holder.batchView.setText(data.getVoucherNo());
            } else {
                holder.batchView.setText("");
            }
            if (!TextUtils.isEmpty(data.getEndTime())) {
                holder.expireView.setText(TimesUtils.changeDate(data.getEndTime()));
            } else {
                holder.expireView.setText("");
            }
            // Both branches set the colours and the icon visibility, so a reused row never keeps
            // the grey expired look of a previous entry. Any value other than "2", including null,
            // counts as not expired.
            if ("2".equals(data.getIsOverTime())) {//2是已过期
                holder.titleView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                holder.balanceView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                holder.overdueIcon.setVisibility(View.VISIBLE);//过期标签显示出来
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.balanceView.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.overdueIcon.setVisibility(View.GONE);//过期标签隐藏
            }
        }

    }

    @Override
    public int getItemCount() {
        return GeneralUtils.isNotNullOrZeroSize(dataList) ? dataList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows as they move rather than staying with
        // a voucher.
        return position;
    }

    /**
     * Replaces the rows with a new page. A missing bean, a missing page or an empty data list
     * returns early and leaves the current rows on screen instead of clearing them.
     */
    public void setData(CouponUsageModel.DataBean dataBean) {
        if (dataBean == null || dataBean.getPagResList() == null || GeneralUtils.isNullOrZeroSize(dataBean.getPagResList().getDataList())) {
            return;
        }
        dataList.clear();
        dataList.addAll(dataBean.getPagResList().getDataList());
        notifyDataSetChanged();
    }

    /**
     * Adds the next page to the end, with the same early return for empty input.
     * notifyDataSetChanged redraws the whole list, not only the appended range.
     */
    public void appendData(CouponUsageModel.DataBean dataBean) {
        if (dataBean == null || dataBean.getPagResList() == null || GeneralUtils.isNullOrZeroSize(dataBean.getPagResList().getDataList())) {
            return;
        }

        dataList.addAll(dataBean.getPagResList().getDataList());
        notifyDataSetChanged();
    }


    /**
     * Caches the view lookups once per inflated row. The fields are public and the holder is
     * handed to OnGroupClickListener, which gives the listener every view, including the child
     * list.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView couponNumView;//额度
        public TextView usedGrantView;//已使用额度
        public TextView titleView;//券标题
        public TextView balanceView;//余额
        public TextView batchView;//批次号
        public TextView expireView;//过期信息
        public ImageView overdueIcon;//过期icon
        public ImageView openIcon;//展开icon
        public RecyclerView childList;//子列表
        public TextView noDetailView;//无使用详情view

        public GroupViewHolder(View itemView) {
            super(itemView);
            couponNumView = (TextView) itemView.findViewById(R.id.tv_coupon_num);
            usedGrantView = (TextView) itemView.findViewById(R.id.tv_used_grant);
            titleView = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            balanceView = (TextView) itemView.findViewById(R.id.tv_coupon_balance_num);
            batchView = (TextView) itemView.findViewById(R.id.tv_batch);
            expireView = (TextView) itemView.findViewById(R.id.tv_expire);
            noDetailView = (TextView) itemView.findViewById(R.id.tv_no_detail);
            openIcon = (ImageView) itemView.findViewById(R.id.iv_open);
            overdueIcon = (ImageView) itemView.findViewById(R.id.iv_overdue);
            childList = (RecyclerView) itemView.findViewById(R.id.rv_child);
        }

    }

    /**
     * Has the same effect as setOnGroupClickListener, and whichever is called last wins.
     */
    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }


    public interface OnGroupClickListener {
        void onGroupClick(View view, CouponUsageModel.DataBean.PagResListBean.DataListBean data, GroupViewHolder holder);
    }
}
