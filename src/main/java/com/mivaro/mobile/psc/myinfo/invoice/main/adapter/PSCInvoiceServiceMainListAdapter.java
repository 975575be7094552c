/*
 * Lists service orders awaiting invoices, with a check box on each row, and keeps track of which
 * rows are checked so a host can offer select-all and batch invoicing. mMainList holds the rows
 * and mClickStat holds the checked positions; setData clears both, while addData keeps the
 * existing checks. Each data change, select-all or check-box tap notifies a registered
 * InvoiceListListener through onDataChanged, so the host can query isAllChecked, isNoneCheck,
 * getClickCount and getClickOrderList. Tapping a row's go-invoice control opens one of two invoice
 * screens, chosen by a user-service flag.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceOpenActivity;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCOpenNewInvoiceServiceActivity;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceServiceMainListAdapter extends BaseAdapter {

    private Context context;
    private Handler myHandler;
    private ImageLoader mImageLoader;
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mMainList = new ArrayList<>();
    /**
     * Holds row positions rather than records, with no duplicates; appended rows leave these
     * positions valid, but setData clears them.
     */
    private List<Integer> mClickStat = new ArrayList<>();
    /**
     * This is optional, and while it is null no callbacks are made; it is set through
     * setInvoiceMainListListener.
     */
    private InvoiceListListener mInvoiceMainListListener;

    public PSCInvoiceServiceMainListAdapter(Context context, ImageLoader mImageLoader, Handler myHandler) {
        this.context = context;
        this.mImageLoader = mImageLoader;
        this.myHandler = myHandler;
    }

    public void setData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderlist) {
        mMainList.clear();
        mMainList.addAll(orderlist);
        // Checks are cleared because the old positions would point at different orders in the new
        // list.
        mClickStat.clear();
        notifyDataSetChanged();
        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    public void addData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderlist) {
        // Existing checks are kept, so if 3 rows are all checked and 2 more are added,
        // isAllChecked compares 3 with 5 and returns false.
        mMainList.addAll(orderlist);
        notifyDataSetChanged();
        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    @Override
    public int getCount() {
        return mMainList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServiceMainListHolder holder;
        // The holder is built before the range check, so an out-of-range position still returns an
        // inflated row, but with nothing bound to it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_invoice_service_mainlist_info, null);
            holder = new ServiceMainListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceMainListHolder) convertView.getTag();
        }
        if (mMainList != null && position < getCount()) {
            holder.orderIdView.setText(context.getString(R.string.invoice_id) + mMainList.get(position).getOrderNo());
            if (mMainList.get(position).getPaymentFinishedTime() != null) {
                holder.timeView.setText(context.getString(R.string.pay_time) + mMainList.get(position).getPaymentFinishedTime());
            } else {
                holder.timeView.setText("");
            }

            holder.typeView.setText(mMainList.get(position).getOrderTypeName());

            if (mMainList.get(position).getOrderAmount() == null) {
                holder.countView.setText(context.getString(R.string.renmingbi) + "0.00");
            } else {
                holder.countView.setText(context.getString(R.string.renmingbi) + GeneralUtils.retained2SignificantFigures(mMainList.get(position).getOrderAmount()));
            }

            // Both amount fields show getOrderAmount, and a null amount shows "0.00".
            if (mMainList.get(position).getOrderAmount() == null) {
                holder.invoiceCountView.setText(context.getString(R.string.renmingbi) + "0.00");
            } else {
                holder.invoiceCountView.setText(context.getString(R.string.renmingbi) + GeneralUtils.retained2SignificantFigures(mMainList.get(position).getOrderAmount()));
            }
            holder.shopView.setText(mMainList.get(position).getStoreName());

            //点击前往开发票
            holder.goInvoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The method returns early when TimesUtils.isFastDoubleClick reports a
                    // repeated tap, so no second screen is launched.
                    if (TimesUtils.isFastDoubleClick()) {
                        return;
                    }

                    // A one-element list of this row's order is sent under "service_detail", which
                    // requires OrderListBean to be Parcelable for putParcelableArrayListExtra.
                    ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> detailList = new ArrayList<>();
                    detailList.add(mMainList.get(position));
                    // A user flag of "1" opens PSCOpenNewInvoiceServiceActivity; any other value,
                    // null included, opens PSCInvoiceServiceOpenActivity.
                    if ("1".equals(BridgeHub.getInstance().getServiceBridge().getUserService().getNewInvoiceFlag())){
                        Intent intent = new Intent(context, PSCOpenNewInvoiceServiceActivity.class);
                        intent.putParcelableArrayListExtra("service_detail", detailList);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, PSCInvoiceServiceOpenActivity.class);
                        intent.putParcelableArrayListExtra("service_detail", detailList);
                        context.startActivity(intent);
                    }


                }
            });
            // The check state is restored from mClickStat on every bind, because a recycled row
            // keeps the previous row's checked state.
            if (mClickStat.contains(position)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);

            }

            // A final copy is needed for the anonymous listener, which reads the box after the
            // click.
            final ServiceMainListHolder finalHolder = holder;
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CheckBox toggles itself before OnClickListener runs, so isChecked here is
                    // already the new state.
                    if (finalHolder.checkBox.isChecked()) {
                        if (!mClickStat.contains(position)) {
                            mClickStat.add(position);
                        }
                    } else {
                        if (mClickStat.contains(position)) {
                            // The code removes by index found through indexOf, because
                            // remove(position) with an int would remove at that index rather than
                            // the matching value.
                            mClickStat.remove(mClickStat.indexOf(position));
                        }
                    }
                    if (mInvoiceMainListListener != null) {
                        mInvoiceMainListListener.onDataChanged();
                    }
                }
            });

        }

        return convertView;
    }

    public static class ServiceMainListHolder {
        private View rootView;
        private CheckBox checkBox;
        private TextView typeView;
        private TextView countView;
        private TextView shopView;
        private TextView orderIdView;
        private TextView timeView;
        private TextView invoiceCountView;
        private TextView goInvoiceView;

        public ServiceMainListHolder(View convertView) {
            this.rootView = convertView;
            this.checkBox = (CheckBox) convertView.findViewById(R.id.cb_invoice_shop1);
            this.typeView = (TextView) convertView.findViewById(R.id.tv_invoice_type);
            this.countView = (TextView) convertView.findViewById(R.id.tv_invoice_count);
            this.shopView = (TextView) convertView.findViewById(R.id.tv_invoice_shop);
            this.orderIdView = (TextView) convertView.findViewById(R.id.tv_invoice_orderid);
            this.timeView = (TextView) convertView.findViewById(R.id.tv_invoice_time);
            this.invoiceCountView = (TextView) convertView.findViewById(R.id.invoice_count);
            this.goInvoiceView = (TextView) convertView.findViewById(R.id.go_invoice);
        }
    }


    //全选是不是全部选择
    public boolean isAllChecked() {
        // Returns true when the check count equals the row count, so an empty list with no checks
        // also counts as all checked (0 == 0).
        if (mMainList != null && mClickStat.size() == mMainList.size()) {
            return true;
        }
        return false;
    }

    //是否至少选中了一个
    public boolean isNoneCheck() {
        // Returns true when one or more rows are checked and false when none are.
        if (mMainList != null && mClickStat.size() > 0) {
            return true;
        }
        return false;
    }

    //点击的个数
    public int getClickCount() {
        return mClickStat.size();
    }

    /**
     * Passing false clears every check; passing true checks each index from 0 to size-1; after
     * either, the rows redraw and the listener is notified.
     */
    public void setAllChoose(boolean enableAll) {
        mClickStat.clear();
        if (enableAll) {
            for (int i = 0; i < mMainList.size(); i++) {
                mClickStat.add(i);
            }
        }
        notifyDataSetChanged();
        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    /**
     * The result follows check order rather than list order, so checking row 2 and then row 0
     * gives [row 2, row 0]; positions past the list end are skipped.
     */
    public ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> getClickOrderList() {
        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> clickList = new ArrayList<>();
        for (int i = 0; i < mClickStat.size(); i++) {
            if (mClickStat.get(i) < mMainList.size()) {
                clickList.add(mMainList.get(mClickStat.get(i)));
            }
        }
        return clickList;
    }

    /**
     * Called after any change to the rows or to the set of checks.
     */
    public interface InvoiceListListener {
        void onDataChanged();
    }

    public void setInvoiceMainListListener(InvoiceListListener mInvoiceMainListListener) {
        this.mInvoiceMainListListener = mInvoiceMainListListener;
    }

}
