/*
 * Backs a ListView of orders that can be invoiced. Rows can be ticked for invoicing together, or
 * sent one at a time through a per-row button. The shared state is the order list plus mClickStat,
 * the ticked row positions. setData resets both and addData only appends. The two mirrored check
 * boxes, setAllChoose, isAllChecked, getAllPrice and getClickOrderList all read or change those
 * positions. Selection is capped at ORDER_ITEM_MAX, changes go to an OnMainListChangeListener, and
 * per-row invoicing goes to an OnInvoiceSwitchListener.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.psc.myinfo.invoice.main.custom.InvoiceOrderContentBase;
import com.mivaro.mobile.psc.myinfo.invoice.main.custom.PSCInvoiceOrderContentViewNew;
import com.mivaro.mobile.psc.myinfo.invoice.utils.LimitArrayList;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceOrderMainListAdapter extends BaseAdapter {
    /**
     * Cap on ticked rows. It sizes the selection list and bounds isAllChecked and setAllChoose,
     * and the limit toast repeats it as a literal 50.
     */
    private static final int ORDER_ITEM_MAX = 50;
    private Context context;
    private ImageLoader mImageLoader;
    private List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> mMainList;
    private OnInvoiceSwitchListener mSwitchListener;
    private OnMainListChangeListener mInvoiceMainListListener;
    private InvoiceOrderContentBase mContentView;
    /**
     * Positions (indexes into mMainList) of the ticked rows, in the order they were ticked. The
     * contains checks before each add keep every position at most once.
     */
    private List<Integer> mClickStat;

    public PSCInvoiceOrderMainListAdapter(Context context, ImageLoader loader) {
        mMainList = new ArrayList<>();
        mClickStat = new LimitArrayList<>(ORDER_ITEM_MAX);

        this.context = context; mImageLoader = loader;
    }

    /**
     * Replaces the rows and drops all ticks, since old positions would point at the new rows. A
     * null argument throws from addAll after the list has already been cleared.
     */
    public void setData(List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> data) {
        mMainList.clear();
        mMainList.addAll(data);
        mClickStat.clear();
        notifyDataSetChanged();
        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    /**
     * Appending leaves earlier positions unchanged, so the existing ticks stay valid and are kept.
     */
    public void addData(List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> data) {
        mMainList.addAll(data);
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OrderItemViewHolder holder;
        final OrderItemViewHolder finalHolder;
        // A new row inflates once and stores its holder in the view's tag; a recycled row reads
        // the holder back.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_invoice_order_mainlist_info, null);
            holder = new OrderItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }
        finalHolder = holder;
        // A row binds only while position is inside the list; otherwise the recycled view is
        // returned as it was.
        if (GeneralUtils.isNotNullOrZeroSize(mMainList) && position < getCount()) {

            holder.shopNameText.setText(context.getString(R.string.invoice_default_title));
            PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean  orderSingle = mMainList.get(position);
            if (orderSingle != null) {
                holder.orderIdText.setText(context.getString(R.string.invoice_id)+orderSingle.getOmsOrderItemNo());
                holder.timeText.setText(context.getString(R.string.mining_sales_order_detai_order_time)+orderSingle.getCreateTime());
                holder.countText.setText(context.getString(R.string.renmingbi)+orderSingle.getTotalPrice());
                holder.contentView.bindData(orderSingle, mImageLoader, context);
            }

            // Listeners are set again on each bind so the captured position matches the row a
            // recycled view now shows.
            holder.goInvoiceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    StatisticsReporter.trackClick(StatisticsIds.INVOICE_GO_INVOICE_CLICK);

                    // Quick repeat taps, as judged by TimesUtils.isFastDoubleClick, are ignored.
                    // The order number is read at click time and sent as a one-item list.
                    if (!TimesUtils.isFastDoubleClick()) {
                        if (mSwitchListener != null) {
                            ArrayList<String> singleList = new ArrayList<>();
                            singleList.add(mMainList.get(position).getOmsOrderItemNo());
                            mSwitchListener.onOrdersSelected(singleList);
                        }
                    }
                }
            });

            // Both boxes take their state from mClickStat on every bind, since a recycled view
            // still shows the previous row's state.
            if (mClickStat.contains(position)) {
                holder.shopCheckBox1.setChecked(true);
                holder.shopCheckBox2.setChecked(true);
            } else {
                holder.shopCheckBox1.setChecked(false);
                holder.shopCheckBox2.setChecked(false);
            }

            holder.shopCheckBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsReporter.trackClick(StatisticsIds.INVOICE_CHECK_BOX_ONE_CLICK);

                    // The click has already toggled the box, so checked means the user is ticking
                    // the row. If add returns false, the box is reverted and the 50-row limit
                    // toast is shown.
                    if (finalHolder.shopCheckBox1.isChecked()) {
                        if (!mClickStat.contains(position)) {
                            if(mClickStat.add(position)){
                                finalHolder.shopCheckBox2.setChecked(finalHolder.shopCheckBox1.isChecked());
                            }else{
                                finalHolder.shopCheckBox1.setChecked(false);
                                ToastUtil.showMessage(context.getString(R.string.total_invoice_left)+"50"+context.getString(R.string.total_invoice_right));
                            }
                        }
                    } else {
                        finalHolder.shopCheckBox2.setChecked(finalHolder.shopCheckBox1.isChecked());
                        if (mClickStat.contains(position)) {
                            // remove(int) removes by index, so indexOf finds where the value sits
                            // first. For example, with [3, 7] and row 7 unticked, indexOf gives 1
                            // and remove(1) leaves [3].
                            mClickStat.remove(mClickStat.indexOf(position));
                        }
                    }
                    if (mInvoiceMainListListener != null) {
                        mInvoiceMainListListener.onDataChanged();
                    }

                }
            });

            // Same logic as the first box's handler, with the roles of the two boxes swapped.
            holder.shopCheckBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    StatisticsReporter.trackClick(StatisticsIds.INVOICE_CHECK_BOX_TWO_CLICK);

                    if (finalHolder.shopCheckBox2.isChecked()) {
                        if (!mClickStat.contains(position)) {
                            if(mClickStat.add(position)){
                                finalHolder.shopCheckBox1.setChecked(finalHolder.shopCheckBox2.isChecked());
                            }else{
                                finalHolder.shopCheckBox2.setChecked(false);
                                ToastUtil.showMessage(context.getString(R.string.total_invoice_left)+"50"+context.getString(R.string.total_invoice_right));
                            }
                        }
                    } else {
                        finalHolder.shopCheckBox1.setChecked(finalHolder.shopCheckBox2.isChecked());
                        if (mClickStat.contains(position)) {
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

    /**
     * True when every row is ticked in a list of fewer than 50 rows, or when 50 rows are ticked in
     * a longer one. For example, 30 rows with 30 ticks and 80 rows with 50 ticks both give true.
     * An empty list or no ticks gives false.
     */
    public boolean isAllChecked() {
        return GeneralUtils.isNotNullOrZeroSize(mMainList) && GeneralUtils.isNotNullOrZeroSize(mClickStat) &&
                (mMainList.size()<ORDER_ITEM_MAX?(mMainList.size() == mClickStat.size()):(mClickStat.size() == ORDER_ITEM_MAX));
    }

    /**
     * Returns true only when at least one position is ticked.
     */
    public boolean isNoneCheck() {
        return mMainList != null && mClickStat.size() > 0;
    }

    /**
     * Sums getTotalPrice over the ticked rows in tick order, then formats the total. For example,
     * prices 12.5 and 7.25 give 19.75, passed on as the string "19.75".
     */
    public String getAllPrice() {
        // 获取选择的订单价格
        double total = 0.0;
        for (int i = 0; i < mClickStat.size(); i++) {
            total = total + mMainList.get(mClickStat.get(i)).getTotalPrice();
        }
        return GeneralUtils.formatDoubleReservedTwo(String.valueOf(total));
    }

    /**
     * Ticks are cleared first, so false unticks everything, while true ticks the first min(size,
     * 50) positions, e.g. rows 0 to 49 of 80. With an empty list the ticks are still cleared, but
     * neither the view nor the listener is notified.
     */
    public void setAllChoose(boolean isChoose) {
        mClickStat.clear();

        if (GeneralUtils.isNotNullOrZeroSize(mMainList)) {
            int count = mMainList.size()>ORDER_ITEM_MAX?ORDER_ITEM_MAX:mMainList.size();
            if (isChoose) {
                for (int i = 0; i < count; i++) {
                    mClickStat.add(i);
                }
            }
            notifyDataSetChanged();
            if (mInvoiceMainListListener != null) {
                mInvoiceMainListListener.onDataChanged();
            }
        }
    }

    /**
     * Collects the order numbers of ticked rows in tick order, skipping any position no longer
     * inside the list.
     */
    public ArrayList<String> getClickOrderList() {
        ArrayList<String> orderList = new ArrayList<>();

        // 获取选择的订单号
        for (int i = 0; i < mClickStat.size(); i++) {
            if (mClickStat.get(i) < mMainList.size()) {
                orderList.add(mMainList.get(mClickStat.get(i)).getOmsOrderItemNo());
            }
        }

        return orderList;
    }

    public void setInvoiceSwitchListener(OnInvoiceSwitchListener listener) {
        mSwitchListener = listener;
    }

    public void setInvoiceMainListListener(OnMainListChangeListener listener) {
        mInvoiceMainListListener = listener;
    }


    /**
     * Receives order numbers chosen for invoicing; the per-row button passes exactly one.
     */
    public interface OnInvoiceSwitchListener {

        void onOrdersSelected(ArrayList<String> orderData);
    }

    /**
     * Called after setData, after addData, after setAllChoose on a non-empty list, and after each
     * check-box click.
     */
    public interface OnMainListChangeListener {

        void onDataChanged();
    }

    /**
     * Caches a row's child views so rebinding a recycled row skips repeated findViewById calls;
     * the holder is stored in the row's tag.
     */
    public static class OrderItemViewHolder {

        private View itemView;

        private CheckBox shopCheckBox1;
        private CheckBox shopCheckBox2;
        private TextView shopNameText;
        private TextView orderIdText;
        private TextView timeText;
        private TextView countText;
        private TextView goInvoiceText;
        private PSCInvoiceOrderContentViewNew contentView;

        public OrderItemViewHolder(View v) {
            itemView = v;

            shopCheckBox1 = (CheckBox) v.findViewById(R.id.cb_invoice_shop1);
            shopCheckBox2 = (CheckBox) v.findViewById(R.id.cb_invoice_shop2);
            shopNameText = (TextView) v.findViewById(R.id.tv_invoice_shop_name);
            orderIdText = (TextView) v.findViewById(R.id.tv_invoice_orderid);
            timeText = (TextView) v.findViewById(R.id.tv_invoice_time);
            countText = (TextView) v.findViewById(R.id.invoice_count);
            goInvoiceText = (TextView) v.findViewById(R.id.go_invoice);
            contentView = (PSCInvoiceOrderContentViewNew) v.findViewById(R.id.invoice_content_view);
        }

    }
}
