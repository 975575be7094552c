/*
 * Shows coupon usage rows in a RecyclerView, and each row can expand into a nested list of usage
 * details. Each model bean stores its own expanded flag. A tap on a row flips that flag and then
 * passes the bean and its holder to the item listener. Binding reads the flag and the bean's
 * hasDetail value to choose the arrow icon and whether the nested list or the no-detail text is
 * shown. Paged data arrives through replaceData or appendData, and taps on nested detail rows go
 * out through the same listener's onDetailClick.
 */
package com.mivaro.mobile.psc.myinfo.payment.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;

import java.util.ArrayList;
import java.util.List;

public class CouponUsageAdapter2 extends RecyclerView.Adapter<CouponUsageAdapter2.CouponViewHolder> {
    private Context context;

    /**
     * The constructor replaces this default with the caller's list and keeps it by reference, so
     * replaceData and appendData change the caller's list too.
     */
    private List<CouponUsageModel.DataBean.PagResListBean.DataListBean> coupons = new ArrayList<>();
    /**
     * Set through setItemListener and may stay null; every call through it checks for null first.
     */
    private CouponItemListener listener;

    public CouponUsageAdapter2(Context context, List<CouponUsageModel.DataBean.PagResListBean.DataListBean> coupons) {
        this.context = context;
        this.coupons = coupons;


    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null when the adapter was given no context, and the method then returns null.
        CouponViewHolder couponViewHolder = null;
        if (context != null) {
            // Inflated with a null parent, so the layout parameters on the row layout's root are
            // not resolved against the RecyclerView.
            View view = View.inflate(context, R.layout.coupon_usage_group, null);

            // The click listener is attached once per created holder and reads the holder's
            // current position on each tap, so it stays correct after the holder is rebound to
            // another row.
            final CouponViewHolder clickHolder = new CouponViewHolder(view);
            couponViewHolder = clickHolder;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (GeneralUtils.isNotNullOrZeroSize(coupons)) {

                        int position = clickHolder.getLayoutPosition();
                        // A holder that is being removed or is not yet laid out reports
                        // NO_POSITION (-1), and returning here avoids coupons.get(-1).
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The flag is flipped before the listener runs, so the listener already
                        // sees the new state; the row itself is not rebound here.
                        toggleExpanded(position);
                        CouponUsageModel.DataBean.PagResListBean.DataListBean bean = coupons.get(position);
                        if (listener != null) {
                            listener.onCouponClick(v, bean, clickHolder);
                        }
                    }


                }
            });
        }
        return couponViewHolder;
    }

    @Override
    public void onBindViewHolder(CouponUsageAdapter2.CouponViewHolder holder, int position) {

        CouponUsageModel.DataBean.PagResListBean.DataListBean couponBean = coupons.get(position);

        if (couponBean != null) {
            // Each amount is shown as the renmingbi string followed by the value formatted by
            // GeneralUtils.formatDoubleReservedTwo, or by "0.00" when the amount is empty.
            if (!TextUtils.isEmpty(couponBean.getGrantAmount())) {
                holder.couponNum.setText(context.getString(R.string.renmingbi) + GeneralUtils.formatDoubleReservedTwo(couponBean.getGrantAmount()));
            } else {
                holder.couponNum.setText(context.getString(R.string.renmingbi) + "0.00");
            }
            if (!TextUtils.isEmpty(couponBean.getUsedAmount())) {
                holder.usedGrant.setText(context.getString(R.string.renmingbi) + GeneralUtils.formatDoubleReservedTwo(couponBean.getUsedAmount()));
            } else {
                holder.usedGrant.setText(context.getString(R.string.renmingbi) + "0.00");
            }
            if (!TextUtils.isEmpty(couponBean.getLeftAmount())) {
                holder.couponBalance.setText(context.getString(R.string.renmingbi) + GeneralUtils.formatDoubleReservedTwo(couponBean.getLeftAmount()));
            } else {
                holder.couponBalance.setText(context.getString(R.string.renmingbi) + "0.00");
            }

            // Text fields are set to "" when their value is empty, because a recycled holder still
            // holds the previous row's text.
            if (!TextUtils.isEmpty(couponBean.getVoucherDesc())) {
                holder.couponTitle.setText(couponBean.getVoucherDesc());
            } else {
                holder.couponTitle.setText("");
            }
            if (!TextUtils.isEmpty(couponBean.getVoucherNo())) {
                holder.batch.setText(couponBean.getVoucherNo());
            } else {
                holder.batch.setText("");
            }

            if (!TextUtils.isEmpty(couponBean.getEndTime())) {
                holder.expire.setText(TimesUtils.changeDate(couponBean.getEndTime()));
            } else {
                holder.expire.setText("");
            }

            // There are three display states: collapsed hides both the nested list and the
            // no-detail text, expanded with hasDetail 1 shows the nested list, and expanded with
            // any other hasDetail value, such as 0, shows only the no-detail text.
            if (couponBean.isExpanded()) {
                holder.openIcon.setImageResource(R.drawable.coupon_up);

                if (couponBean.getHasDetail() == 1) {
                    holder.childList.setVisibility(View.VISIBLE);
                    holder.noDetail.setVisibility(View.GONE);
                    if (GeneralUtils.isNotNullOrZeroSize(couponBean.getUseDetails())) {

                        // The nested adapter is built when this holder is first bound or is bound
                        // to a different coupon. Later binds to the same coupon keep the attached adapter.
                        if (holder.childList.getAdapter() == null || holder.childList.getTag() != couponBean) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                            CouponUsageAdapter adapter = new CouponUsageAdapter(context, couponBean.getUseDetails());

                            // A tap in the nested list reaches the outer listener's onDetailClick
                            // only when both the tapped bean and the listener are non-null.
                            adapter.setListener(new CouponUsageAdapter.OnCouponClickListener() {
                                @Override
                                public void onCouponClick(CouponUsageDetailModel.DataBean bean) {

                                    if (bean != null && listener!=null) {
                                        listener.onDetailClick(bean);
                                    }
                                }
                            });

                            holder.childList.setLayoutManager(layoutManager);
                            holder.childList.setAdapter(adapter);
                            // The tag records which bean the attached adapter was built for. The
                            // check above compares it by reference, so another bean object with
                            // equal contents still gets a new adapter.
                            holder.childList.setTag(couponBean);
                        }
                    }
                } else {
                    holder.childList.setVisibility(View.GONE);
                    holder.noDetail.setVisibility(View.VISIBLE);
                }
            } else {
                holder.openIcon.setImageResource(R.drawable.coupon_down);
                holder.childList.setVisibility(View.GONE);
                holder.noDetail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return GeneralUtils.isNotNullOrZeroSize(coupons) ? coupons.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows are inserted before it.
        return position;
    }

    /**
     * Flips the expanded flag of the bean at this position and ignores out-of-range positions and
     * null beans; nothing is redrawn here.
     */
    public void toggleExpanded(int position) {

        if (GeneralUtils.isNotNullOrZeroSize(coupons)) {
            if (position >= 0 && position < coupons.size()) {
                CouponUsageModel.DataBean.PagResListBean.DataListBean bean = coupons.get(position);
                if (bean != null) {
                    if (bean.isExpanded()) {
                        bean.setExpanded(false);
                    } else {
                        bean.setExpanded(true);
                    }
                }
            }
        }
    }

    public void replaceData(CouponUsageModel.DataBean contentData) {

        // A null or empty page leaves the current rows in place instead of clearing them.
        if (contentData != null && contentData.getPagResList() != null && !GeneralUtils.isNullOrZeroSize(contentData.getPagResList().getDataList())) {
            this.coupons.clear();
            this.coupons.addAll(contentData.getPagResList().getDataList());
            notifyDataSetChanged();
        }
    }

    public final CouponUsageModel.DataBean.PagResListBean.DataListBean getItem(int position) {

        // Returns null for an out-of-range position or an empty list instead of throwing.
        if (GeneralUtils.isNotNullOrZeroSize(coupons) && position >= 0 && position < coupons.size()) {
            return coupons.get(position);
        }
        return null;
    }

    public void appendData(CouponUsageModel.DataBean contentData) {

        if (contentData != null && contentData.getPagResList() != null
                && !GeneralUtils.isNullOrZeroSize(contentData.getPagResList().getDataList())) {

            // The page is added after the existing rows, and then all rows are rebound, not only
            // the inserted range.
            this.coupons.addAll(contentData.getPagResList().getDataList());
            notifyDataSetChanged();
        }
    }

    public void setItemListener(CouponItemListener listener) {
        this.listener = listener;

    }

    /**
     * onCouponClick receives the tapped view, its bean with the flag already flipped, and the
     * holder. onDetailClick receives a bean from the nested list.
     */
    public interface CouponItemListener {
        void onCouponClick(View v, CouponUsageModel.DataBean.PagResListBean.DataListBean dataBean, CouponViewHolder viewHolder);

        void onDetailClick(CouponUsageDetailModel.DataBean dataBean);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView couponNum;
        public TextView usedGrant;
        public TextView couponBalance;
        public TextView couponTitle;
        public TextView batch;
        public TextView expire;
        public ImageView openIcon;
        public RecyclerView childList;
        public TextView noDetail;


        /**
         * The views are looked up once here, so binding does not search the row layout again.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            couponNum = (TextView) itemView.findViewById(R.id.tv_coupon_num);
            usedGrant = (TextView) itemView.findViewById(R.id.tv_used_grant);
            couponTitle = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            couponBalance = (TextView) itemView.findViewById(R.id.tv_coupon_balance);
            batch = (TextView) itemView.findViewById(R.id.tv_batch);
            expire = (TextView) itemView.findViewById(R.id.tv_expire);
            noDetail = (TextView) itemView.findViewById(R.id.tv_no_detail);

            openIcon = (ImageView) itemView.findViewById(R.id.iv_open);
            childList = (RecyclerView) itemView.findViewById(R.id.rv_child);
        }
    }
}
