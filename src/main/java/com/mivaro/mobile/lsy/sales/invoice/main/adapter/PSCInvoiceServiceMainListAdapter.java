/*
 * Backs a list of orders awaiting invoices, where each row has a checkbox and an open-invoice
 * button, and tracks which rows are checked. setData replaces the orders and clears the selection,
 * addData appends to them, and getView binds one row and sets its two click handlers. Checked rows
 * are stored as positions in mClickStat, which is shared by the row checkbox handler, setAllChoose
 * and the query methods isAllChecked, isNoneCheck, getClickCount and getClickOrderList. Each
 * change to the orders or the selection calls the optional InvoiceMainListListener so the host can
 * refresh its controls.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceOpenActivity;
import com.mivaro.mobile.lsy.sales.invoice.service.ui.PSCOpenNewInvoiceServiceActivity;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceServiceMainListAdapter extends BaseAdapter {

    /**
     * Robust hook passed to each PatchProxy.proxy call below; when a patch supports a method, that
     * method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mMainList = new ArrayList<>();
    private Handler myHandler;

    private InvoiceMainListListener mInvoiceMainListListener;

    /**
     * Positions in mMainList of the checked rows. A position means the same order only while the
     * list is not replaced, which is why setData clears this list.
     */
    private List<Integer> mClickStat = new ArrayList<>();

    public PSCInvoiceServiceMainListAdapter(Context mContext, Handler mHandler) {
        this.context = mContext;
        this.myHandler = mHandler;
    }

    public void setData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> tip){
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 21088, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mMainList.clear();
        // tip must be non-null, because ArrayList.addAll throws NullPointerException on null; an
        // empty tip leaves the adapter empty with nothing checked.
        mMainList.addAll(tip);
        // Clears the stored positions, because they would otherwise mark different orders in the
        // new list; for example, a checked position 2 would now tick whatever order comes third.
        mClickStat.clear();
        notifyDataSetChanged();

        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    public void addData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> loan){
        if (PatchProxy.proxy(new Object[]{loan}, this, changeQuickRedirect, false, 21089, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The selection is kept because appending leaves existing positions unchanged; the new
        // rows start unchecked.
        mMainList.addAll(loan);
        notifyDataSetChanged();

        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21090, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21091, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        final ListViewHolder holder;
        // Reuses a recycled row and its holder from the view tag; a new row is inflated only when
        // no view is passed in.
        if (view == null) {
            view = View.inflate(context, R.layout.lsy_sales_item_invoice_service_mainlist_info, null);
            holder = new ListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }
        if (null != mMainList && i < getCount()) {

            holder.orderIdText.setText(context.getString(R.string.lsy_sales_invoice_id) + mMainList.get(i).getOrderNo());
            if(mMainList.get(i).getPaymentFinishedTime() != null) {
                holder.payTimeText.setText(context.getString(R.string.lsy_sales_pay_time) + mMainList.get(i).getPaymentFinishedTime());
            } else {
                // Cleared rather than left as is, because a recycled row could still show the
                // previous order's time.
                holder.payTimeText.setText("");
            }

            holder.typeText.setText(mMainList.get(i).getOrderTypeName());
            // amountText and invoiceCountText both show the order amount after the currency label,
            // formatted by GeneralUtils.retained2SignificantFigures; a null amount shows 0.00 in
            // both.
            if(mMainList.get(i).getOrderAmount() == null) {
                holder.amountText.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }else {
                holder.amountText.setText(context.getString(R.string.lsy_sales_renmingbi) + GeneralUtils.retained2SignificantFigures(mMainList.get(i).getOrderAmount()));
            }

            if(mMainList.get(i).getOrderAmount() == null){
                holder.invoiceCountText.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }else {
                holder.invoiceCountText.setText(context.getString(R.string.lsy_sales_renmingbi) + GeneralUtils.retained2SignificantFigures(mMainList.get(i).getOrderAmount()));
            }
            // Only invoiceCountText is passed to WatermarkUtils.addPriceCoverLayer; amountText is
            // not.
            WatermarkUtils.addPriceCoverLayer(holder.invoiceCountText);
            holder.shopNameText.setText(mMainList.get(i).getStoreName());
            // The listener is replaced on every bind, so a recycled row's button always uses the
            // position i it was last bound to.
            holder.goInvoiceButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect instance;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, instance, false, 21097, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Returns early when TimesUtils.isFastDoubleClick reports a quick repeat, so a
                    // repeated tap does not start the activity twice.
                    if (TimesUtils.isFastDoubleClick()) {
                        return;
                    }

                    // Wraps only this row's order in a list, because both target screens receive
                    // an ArrayList under the service_detail extra.
                    ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> detailList = new ArrayList<>();
                    detailList.add(mMainList.get(i));
                    // The user's new-invoice flag picks the screen: the string 1 opens
                    // PSCOpenNewInvoiceServiceActivity, and any other value, including null, opens
                    // PSCInvoiceServiceOpenActivity.
                    if("1".equals(AppContext.getInstance().getUserService().getUserInfo().getNewInvoiceFlag())){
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

            // The checkbox state is set from mClickStat on every bind, not left from the recycled
            // view, so it always matches the stored selection.
            if (mClickStat.contains(i)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21098, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The CheckBox has already toggled when onClick runs, so isChecked gives the
                    // new state.
                    if (holder.checkBox.isChecked()) {
                        // The contains check stops the same position from being added twice.
                        if (!mClickStat.contains(i)) {
                            mClickStat.add(i);
                        }
                    } else {
                        if (mClickStat.contains(i)) {
                            // Removes by the index that indexOf finds, because remove(i) with an
                            // int would remove the element at index i, not the value i. For
                            // example, with mClickStat [3, 5], unchecking row 5 removes index 1,
                            // while remove(5) would throw IndexOutOfBoundsException.
                            mClickStat.remove(mClickStat.indexOf(i));
                        }
                    }
                    // 数据变更
                    if (mInvoiceMainListListener != null) {
                        mInvoiceMainListListener.onDataChanged();
                    }
                }
            });

        }

        return view;
    }

    /**
     * Holds the row's child views, so each inflated row looks them up only once.
     */
    public static class ListViewHolder {
        private View itemView;
        private CheckBox checkBox;
        private TextView typeText;
        private TextView amountText;
        private TextView shopNameText;
        private TextView orderIdText;
        private TextView payTimeText;
        private TextView invoiceCountText;
        private TextView goInvoiceButton;

        public ListViewHolder(View view) {
            this.itemView = view;
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_invoice_shop1);
            typeText = (TextView) itemView.findViewById(R.id.tv_invoice_type);
            amountText = (TextView) itemView.findViewById(R.id.tv_invoice_count);
            shopNameText = (TextView) itemView.findViewById(R.id.tv_invoice_shop);
            orderIdText = (TextView) itemView.findViewById(R.id.tv_invoice_orderid);
            payTimeText = (TextView) itemView.findViewById(R.id.tv_invoice_time);
            invoiceCountText = (TextView) itemView.findViewById(R.id.invoice_count);
            goInvoiceButton = (TextView) itemView.findViewById(R.id.go_invoice);
        }
    }

    /**
     * 判断是否全选
     *
     * @return true/false
     */
    public boolean isAllChecked() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21092, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (null != mMainList) {
            // Compares only the counts. An empty list with nothing checked therefore returns true
            // (0 == 0).
            if (mClickStat.size() == mMainList.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有选中的项
     *
     * @return true/false
     */
    public boolean isNoneCheck() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21093, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (null != mMainList) {
            // Returns true when at least one row is checked and false when none is.
            if (mClickStat.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取选中的订单数
     *
     * @return 选中的订单数
     */
    public int getClickCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21094, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return mClickStat.size();
    }

    /**
     * 点击选中所有
     *
     * @param isChecked true 选中/false 取消选中
     */
    public void setAllChoose(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21095, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means that unchecking leaves nothing selected, and checking rebuilds
        // positions 0 to size-1 with no duplicates; with 3 orders, mClickStat becomes [0, 1, 2].
        mClickStat.clear();
        if (isChecked) {
            for (int i = 0; i < mMainList.size(); i++) {
                mClickStat.add(i);
            }
        }
        // Makes visible rows rebind, so their checkboxes take the new state from mClickStat.
        notifyDataSetChanged();

        // 数据变更
        if (mInvoiceMainListListener != null) {
            mInvoiceMainListListener.onDataChanged();
        }
    }

    /**
     * 获取选中的订单列表
     *
     * @return 选中的订单列表
     */
    public ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> getClickOrderList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21096, new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> tList = new ArrayList<>();
        // Orders follow the sequence in which rows were checked, not list order; checking row 2
        // and then row 0 yields [order 2, order 0]. Positions at or past the list size are
        // skipped.
        for (int i = 0; i < mClickStat.size(); i++) {
            if (mClickStat.get(i) < mMainList.size()) {
                tList.add(mMainList.get(mClickStat.get(i)));
            }
        }
        return tList;
    }

    /**
     * 设置数据监听，主要用于更新控件
     */
    public void setInvoiceMainListListener(InvoiceMainListListener invoiceMainListListener) {
        // Only one listener is held: setting a new one replaces the old one, and null stops the
        // notifications.
        this.mInvoiceMainListListener = invoiceMainListListener;
    }

    /**
     * 列表数据监听接口
     */
    public interface InvoiceMainListListener {
        /**
         * Called after setData, addData, setAllChoose and each checkbox click.
         */
        void onDataChanged();
    }
}
