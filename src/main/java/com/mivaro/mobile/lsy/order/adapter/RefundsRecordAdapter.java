/*
 * setDataInfo copies the given records into an internal list and redraws. getView then fills a
 * recycled row with picture, ids, time, name and state, hides the type label when its text is
 * empty, and shows the two amounts through showAmount. Each bind attaches fresh listeners that
 * capture that row's record. The row opens the goods' code search through OrderNavigator, and the
 * detail button passes three ids to the callback.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.callback.OrderOperationCallback;
import com.mivaro.mobile.lsy.order.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The return records: a tap on a record opens its goods; its detail button (shown when the detail
 * flag is "0") hands the record's order numbers to the callback. An amount of "0" or none is not
 * shown.
 */
public class RefundsRecordAdapter extends BaseAdapter {

    private final Context context;
    private final OrderOperationCallback callback;
    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to them do not show
     * until setDataInfo runs again.
     */
    private final List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> records = new ArrayList<>();

    public RefundsRecordAdapter(Context context, OrderOperationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setDataInfo(List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> records) {
        // Clearing first makes each call a full replacement; null leaves the list empty.
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public RefundsRecordInfo.PaginationVo.ReturnOrderVo getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_item_refunds_record, parent, false);
        }
        final RefundsRecordInfo.PaginationVo.ReturnOrderVo record = getItem(position);
        ImageLoader2.getInstance().loadImage(context, record.getGoodsImage(), (ImageView) convertView.findViewById(R.id.iv_pic),
                R.mipmap.lsy_order_detail_product_icon);
        ((TextView) convertView.findViewById(R.id.tv_order_id_value)).setText(record.getOmsOrderId());
        ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(record.getRequestTime());
        ((TextView) convertView.findViewById(R.id.tv_order_name)).setText(record.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tv_order_statu)).setText(record.getRequestStatusMsg());
        TextView type = (TextView) convertView.findViewById(R.id.tv_return_statu);
        type.setText(record.getRequestTypeMsg());
        // Empty or null type text hides the label instead of leaving a blank gap.
        type.setVisibility(TextUtils.isEmpty(record.getRequestTypeMsg()) ? View.GONE : View.VISIBLE);
        showAmount((TextView) convertView.findViewById(R.id.tv_apply_money_value), record.getPayAmount());
        showAmount((TextView) convertView.findViewById(R.id.tv_actual_money_value), record.getReturnAmount());
        View detail = convertView.findViewById(R.id.tv_btn_one);
        // The flag controls the whole button bar, not just the button; the listener below is still
        // attached when the bar is hidden.
        convertView.findViewById(R.id.ll_btn_bottom).setVisibility("0".equals(record.getReturnDetailBtnFlag()) ? View.VISIBLE : View.GONE);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes the detail tap do nothing.
                if (callback != null) {
                    callback.onOperation(record.getOmsOrderId(), record.getB2cOrderId(), record.getOmsOrderItemId());
                }
            }
        });
        // Listeners are replaced on every bind, so a recycled row never acts on the record it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderNavigator(context).openCommodityCodeSearch(record.getWholesalerCode(), record.getGoodsCode());
            }
        });
        return convertView;
    }

    private void showAmount(TextView view, String amount) {
        // An amount of null, empty or exactly "0" hides the field's parent view and clears the
        // text. A value like "0.00" does not equal "0" and is shown formatted.
        boolean shown = !TextUtils.isEmpty(amount) && !"0".equals(amount);
        ((View) view.getParent()).setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setText(shown ? OrderUtil.formatPrice(context, amount) : "");
    }
}
