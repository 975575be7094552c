/*
 * Binds cash rebate records to rows showing type, status, ticket number, apply date and amount,
 * plus up to three action buttons. setDataInfo replaces the adapter's list. For each row, getView
 * fills the texts, then setOrderStatuDescColor colors the status by its code, showBottomButton
 * shows buttons from the item's flags, and bindView wires those buttons to the
 * CloudRebateClickListener. The ticket number, date, amount and status code come from the item's
 * nested DTO; the type and status names come from the item itself.
 */
package com.mivaro.mobile.psc.myinfo.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.rebate.bean.CloudRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.CloudRebateClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 云返利列表Adapter
 */
public class CloudRrebateListAdapter extends BaseAdapter {
    /**
     * Owned list of records; only setDataInfo refills it.
     */
    private List<CloudRebateData.DataBean.ItemBean> mList = new ArrayList<CloudRebateData.DataBean.ItemBean>();
    private Context mContext;
    private LayoutInflater mInflater;
    private CloudRebateClickListener itemClick;


    /**
     * The listener may be null; each button click checks for it before calling.
     */
    public CloudRrebateListAdapter(Context context, LayoutInflater inflater, CloudRebateClickListener aAppRuleClickListener) {
        mContext = context;
        itemClick = aAppRuleClickListener;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows reuse their ViewHolder tag, so every shown field, button visibility and button
     * listener is reassigned on each bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_cloud_rebate, parent, false);
            viewHolder.cloudType = (TextView) convertView.findViewById(R.id.tv_cloud_type);
            viewHolder.cloudState = (TextView) convertView.findViewById(R.id.tv_cloud_state);
            viewHolder.rebateId = (TextView) convertView.findViewById(R.id.tv_retate_id);
            viewHolder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            viewHolder.cloudRebatePrice = (TextView) convertView.findViewById(R.id.tv_cloud_rebate_price);
            viewHolder.bottomInvoice = (TextView) convertView.findViewById(R.id.tv_cloud_bottom_invoice);
            viewHolder.bottomLogistics = (TextView) convertView.findViewById(R.id.tv_cloud_bottom_logistics);
            viewHolder.bottomDetail = (TextView) convertView.findViewById(R.id.tv_cloud_bottom_detail);
            viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_cloud_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CloudRebateData.DataBean.ItemBean aItem = mList.get(position);
        // Binding needs both the item and its nested cash rebate DTO, because most fields and the
        // status code are read from the DTO.
        if (aItem != null && aItem.getAppCashRebateInfoDTO() != null) {
            if (!TextUtils.isEmpty(aItem.getCashReabteTypeName())) {
                viewHolder.cloudType.setText(aItem.getCashReabteTypeName());
            } else {
                viewHolder.cloudType.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getStatusName())) {
                viewHolder.cloudState.setText(aItem.getStatusName());
            } else {
                viewHolder.cloudState.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getAppCashRebateInfoDTO().getTicketBillNo())) {
                viewHolder.rebateId.setText(aItem.getAppCashRebateInfoDTO().getTicketBillNo());
            } else {
                viewHolder.rebateId.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getAppCashRebateInfoDTO().getApplyDate())) {
                viewHolder.orderTime.setText(aItem.getAppCashRebateInfoDTO().getApplyDate());
            } else {
                viewHolder.orderTime.setText("");
            }
            // The amount string is formatted by MiningSalesUtil.formatYuanPrice before display.
            if (!TextUtils.isEmpty(aItem.getAppCashRebateInfoDTO().getAmount())) {
                viewHolder.cloudRebatePrice.setText(MiningSalesUtil.formatYuanPrice(mContext, aItem.getAppCashRebateInfoDTO().getAmount()));
            } else {
                viewHolder.cloudRebatePrice.setText("");
            }
            // Status coloring, button visibility and button listeners are separate steps applied
            // to the same row and item.
            setOrderStatuDescColor(viewHolder, aItem.getAppCashRebateInfoDTO().getStatus());
            showBottomButton(viewHolder, aItem);
            bindView(viewHolder, aItem);


        }

        return convertView;
    }

    /**
     * Maps the status code to a text color: "1" uses pub_color_FF3300, "2" and "3" share
     * pub_color_FF8A00, and "4" uses color_green_7ed321. The codes "-1" and "0", any other value,
     * and an empty code leave the current color untouched.
     */
    private void setOrderStatuDescColor(ViewHolder viewHolder, String orderStatusType) {
        if (!TextUtils.isEmpty(orderStatusType)) {
            if ("-1".equals(orderStatusType)) { //终止
            } else if ("0".equals(orderStatusType)) {//待申请
            } else if ("1".equals(orderStatusType)) {//待审核
                viewHolder.cloudState.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
            } else if ("2".equals(orderStatusType)) {//待返款
                viewHolder.cloudState.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
            } else if ("3".equals(orderStatusType)) {//待回签
                viewHolder.cloudState.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
            } else if ("4".equals(orderStatusType)) {//完成
                viewHolder.cloudState.setTextColor(mContext.getResources().getColor(R.color.color_green_7ed321));
            }
        }
    }





    /**
     * Each of the three flags shows its button only when it equals "1", and the bottom bar is
     * visible when at least one button is. For example, mailingInvoices "0", seeLogistics "1" and
     * seeDetail null give invoice gone, logistics visible, detail gone and the bar visible.
     */
    private void showBottomButton(ViewHolder viewHolder, CloudRebateData.DataBean.ItemBean dataInfo ) {
        boolean showBottom = false;
        String mailingInvoices = dataInfo.getMailingInvoices();
        if (!TextUtils.isEmpty(mailingInvoices)&&"1".equals(mailingInvoices)){
            viewHolder.bottomInvoice.setVisibility(View.VISIBLE);
            showBottom = true;
        }else {
            viewHolder.bottomInvoice.setVisibility(View.GONE);
            showBottom = false;
        }
        String seeLogistics = dataInfo.getSeeLogistics();
        if (!TextUtils.isEmpty(seeLogistics)&&"1".equals(seeLogistics)){
            viewHolder.bottomLogistics.setVisibility(View.VISIBLE);
            showBottom = true;
        }else {
            viewHolder.bottomLogistics.setVisibility(View.GONE);
        }
        String seeDetail = dataInfo.getSeeDetail();
        if (!TextUtils.isEmpty(seeDetail)&&"1".equals(seeDetail)){
            viewHolder.bottomDetail.setVisibility(View.VISIBLE);
            showBottom = true;
        }else {
            viewHolder.bottomDetail.setVisibility(View.GONE);
        }


        // When all three buttons are gone, the whole bar is hidden so no empty strip remains in
        // the row.
        if (showBottom){
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);

        }else {
            viewHolder.bottomLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Listeners are recreated on each bind so that each captured dataInfo is the record now shown
     * in the row, not the one a recycled view held before.
     */
    private void bindView(ViewHolder viewHolder, final CloudRebateData.DataBean.ItemBean dataInfo) {
        viewHolder.bottomInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null)
                    itemClick.onInvoiceClick(dataInfo);
            }
        });
        viewHolder.bottomLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null)
                    itemClick.onLogisticsClick(dataInfo);
            }
        });
        viewHolder.bottomDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null)
                    itemClick.onDetailClick(dataInfo);
            }
        });

    }

    /**
     * Copies the elements into the owned list, so aList must not be null. notifyDataSetChanged
     * makes the list redraw.
     */
    public void setDataInfo(List<CloudRebateData.DataBean.ItemBean> aList) {
        mList.clear();
        mList.addAll(aList);
        notifyDataSetChanged();
    }

    /**
     * Child views of one row, cached as the row's tag.
     */
    private class ViewHolder {
        TextView cloudType;
        TextView cloudState;
        TextView rebateId;
        TextView orderTime;
        TextView cloudRebatePrice; //入账金额
        TextView bottomInvoice; //开票
        TextView bottomLogistics; //物流
        TextView bottomDetail; //详情
        LinearLayout bottomLayout;
    }
}
