/*
 * Binds unpaid orders to list-view rows in ToBePaidActivity, reusing each row's view holder
 * through the view tag. A row shows order details and a use-time or fine-time line chosen by the
 * order type code, plus a selection check box and a pay button. Check box taps flip the bean's
 * checked flag and then call the activity's refreshFootView. The pay button passes the row's order
 * number to the activity's submitOrders.
 */
package com.mivaro.mobile.psc.myinfo.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.ui.ToBePaidActivity;

import java.util.List;

/**
 * 待交费Adapter
 */
public class ToBePaidAdapter extends BaseAdapter {

    private ToBePaidActivity mActivity;   //待交费页
    /**
     * Holds the list the caller passed or later set. The beans carry the checked state, so a
     * selection survives row recycling.
     */
    private List<PaymentBean> mShowList;   //展示的List

    public ToBePaidAdapter(ToBePaidActivity activity, List<PaymentBean> showList) {
        mActivity = activity;
        mShowList = showList;
    }

    @Override
    public int getCount() {
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowList == null ? null : mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToBePaidViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its holder goes into the tag so
        // reuse skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_to_be_paid, parent, false);
            viewHolder = new ToBePaidViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ToBePaidViewHolder) convertView.getTag();
        }
        if (mShowList != null) {
            setItemData(viewHolder, mShowList.get(position));
        }
        return convertView;
    }

    /**
     * 为每个item设置数据
     */
    private void setItemData(ToBePaidViewHolder viewHolder, PaymentBean bean) {
        viewHolder.orderNumView.setText(bean.getOrderNo());
        viewHolder.generateTimeView.setText(bean.getOrderGenerateTime());
        viewHolder.paymentTypeView.setText(bean.getOrderTypeName());
        viewHolder.amountView.setText(bean.getOrderAmount());
        // The amount is passed as the format argument of the psc_cart_price_flag string.
        viewHolder.totalView.setText(mActivity.getString(R.string.psc_cart_price_flag,bean.getOrderAmount()));
        viewHolder.storeView.setText(bean.getStoreName());
        // Code 1 labels the dates as use time and code 5 as fine time. Code 2 and any other code
        // hide the line, and each branch sets visibility because rows are reused.
        if ("1".equals(bean.getOrderTypeCode())) {
            viewHolder.useTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.useTimeNameView.setText(R.string.use_time);
            viewHolder.useTimeView.setText(bean.getBeginDate() + mActivity.getResources().getString( R.string.begin_to_end ) + bean.getEndDate());
            viewHolder.useTimeView.setPadding(0, 0, 0, 0);
        } else if ("2".equals(bean.getOrderTypeCode())) {
            viewHolder.useTimeLayout.setVisibility(View.GONE);
        } else if ("5".equals(bean.getOrderTypeCode())) {
            //罚款
            viewHolder.useTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.useTimeNameView.setText(R.string.fine_time);
            viewHolder.useTimeView.setText(bean.getBeginDate() + mActivity.getResources().getString( R.string.begin_to_end ) + bean.getEndDate());
            viewHolder.useTimeView.setPadding(0, 0, 0, 0);
        } else {
            //全都不是，隐藏使用时间
            viewHolder.useTimeLayout.setVisibility(View.GONE);
        }

        // Check state is restored from the bean on every bind, so a recycled row never shows
        // another order's selection. setChecked does not fire the click listener attached after
        // it.
        viewHolder.checkBox.setChecked(bean.isChecked());
        addCheckBoxListener(viewHolder, bean);
        addGoToPayListener(viewHolder, bean);
    }

    /**
     * 添加去交费按钮监听
     */
    private void addGoToPayListener(ToBePaidViewHolder viewHolder, final PaymentBean bean) {
        // The listener is set again on each bind, so the captured bean is always the one the row
        // now shows.
        viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.submitOrders(bean.getOrderNo());
            }
        });
    }

    /**
     * 添加CheckBox状态改变的监听
     */
    private void addCheckBoxListener(ToBePaidViewHolder viewHolder, final PaymentBean bean) {
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the bean's own flag rather than the box's state. Example: an
                // unchecked bean becomes checked, then refreshFootView runs with the updated flag.
                boolean isChecked = !bean.isChecked();
                bean.setChecked(isChecked);
                mActivity.refreshFootView();
            }
        });
    }

    /**
     * 更新数据
     */
    public void updateShowList(List<PaymentBean> showList) {
        // Replaces the held reference without copying the list, then redraws.
        mShowList = showList;
        notifyDataSetChanged();
    }

    public void clearData(){
        // Empties the held list in place without notifying. A following addData or updateShowList
        // redraws the view.
        if (GeneralUtils.isNotNullOrZeroSize(mShowList)) {
            mShowList.clear();
        }
    }

    /**
     * item中append数据
     */
    public void addData(List<PaymentBean> showList) {
        // Appends to the held list in place and redraws. Ignored when no list is held.
        if (mShowList != null) {
            mShowList.addAll(showList);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches one inflated row's child views, kept in the row's tag.
     */
    private class ToBePaidViewHolder {
        CheckBox checkBox;
        TextView orderNumView;
        TextView generateTimeView;
        TextView paymentTypeView;
        TextView amountView;
        TextView storeView;
        TextView useTimeView;
        TextView useTimeNameView;
        LinearLayout useTimeLayout;
        TextView totalView;
        TextView payButton;

        public ToBePaidViewHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num);
            generateTimeView = (TextView) convertView.findViewById(R.id.tv_generate_time);
            paymentTypeView = (TextView) convertView.findViewById(R.id.tv_payment_type);
            amountView = (TextView) convertView.findViewById(R.id.tv_payment_amount);
            storeView = (TextView) convertView.findViewById(R.id.tv_payment_store);
            useTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_use_time);
            useTimeView = (TextView) convertView.findViewById(R.id.tv_use_time);
            useTimeNameView = (TextView) convertView.findViewById(R.id.tv_use_time_name);
            totalView = (TextView) convertView.findViewById(R.id.tv_payment_total);
            payButton = (TextView) convertView.findViewById(R.id.tv_to_pay);
        }
    }
}
