/*
 * Binds a list of PaymentBean records to rows of the user_item_to_be_paid layout and turns taps on
 * a row into pay, select and complaint actions. getView inflates or reuses a row and keeps its
 * child views in a ViewHolder stored as the row's tag. setItemData then fills that row from one
 * bean and shows or hides each optional section based on the bean's string flags. The list is held
 * by reference, so clearData and addData change the caller's list too, and each row's check state
 * is kept on the bean itself. Clicks go to an optional PaymentActionListener and, when the context
 * is a ToBePaidActivity, to that activity as well.
 */
package com.mivaro.mobile.user.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class ToBePaidAdapter extends BaseAdapter {

    /**
     * Static, so one redirect object serves every adapter instance. Any method that starts with
     * PatchProxy.proxy skips its own body and uses the proxy's result whenever isSupported is
     * true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Never copied. clearData and addData edit the same list the caller passed in. A null list
     * makes getCount return 0 and getItem return null.
     */
    private List<PaymentBean> mShowList;
    /**
     * May be null, for example after the two-argument constructor. Each click handler checks it
     * for null before calling it.
     */
    private PaymentActionListener listener;

    /**
     * Leaves listener null until setListener is called. Until then, complaint taps do nothing, and
     * pay and check taps reach only a ToBePaidActivity context.
     */
    public ToBePaidAdapter(Context context, List<PaymentBean> showList) {
        this.context = context;
        this.mShowList = showList;
    }


    public ToBePaidAdapter(Context context, List<PaymentBean> showList,PaymentActionListener listener) {
        this.context = context;
        this.mShowList = showList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37218, new Class[0], Integer.TYPE);
        // When the proxy answers, its boxed Integer is unboxed and returned, and the size check
        // below is skipped.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return mShowList != null ? mShowList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 37219, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only a null list gives null. A position outside the list still throws from List.get.
        return mShowList == null ? null : mShowList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id changes when rows are cleared or reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 37220, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ViewHolder holder;
        // Only a new inflation builds a ViewHolder. Recycled rows reuse the holder from their tag,
        // which is why setItemData must reset every optional section.
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent here.
            view = LayoutInflater.from(context).inflate(R.layout.user_item_to_be_paid, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //数据
        if (mShowList != null) {
            // If the list is null, binding is skipped and a recycled row keeps whatever it showed
            // before.
            setItemData(holder, mShowList.get(i));
        }

        return view;
    }

    /**
     * Every block below sets visibility in both branches because the row may be recycled from
     * another bean. For example, a bean with an empty breakContractName hides fineTypeLayout even
     * if the previous bean showed it.
     */
    private void setItemData(ViewHolder holder, final PaymentBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 37221, new Class[]{ViewHolder.class, PaymentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.orderNo.setText(bean.getOrderNo());
        holder.generateTime.setText(bean.getOrderGenerateTime());
        holder.paymentType.setText(bean.getOrderTypeName());
        if (GeneralUtils.isNotNullOrZeroLenght(bean.getBreakContractName())) {
            holder.fineTypeLayout.setVisibility(View.VISIBLE);
            holder.fineTypeName.setText(bean.getBreakContractName());
        } else {
            holder.fineTypeLayout.setVisibility(View.GONE);
        }
        if (GeneralUtils.isNotNullOrZeroLenght(bean.getBreakContractDesc())) {
            holder.breakContractLayout.setVisibility(View.VISIBLE);
            holder.breakContractDetail.setText(bean.getBreakContractDesc());
        } else {
            holder.breakContractLayout.setVisibility(View.GONE);
        }
        // The same amount is shown twice: here with a yen sign in front, and below through the
        // user_psc_cart_price_flag format string. If getOrderAmount gives "12.5", this field reads
        // ¥12.5.
        holder.paymentAmount.setText("¥" + bean.getOrderAmount());
        holder.paymentTotal.setText(context.getString(R.string.user_psc_cart_price_flag,bean.getOrderAmount()));
        holder.paymentStore.setText(bean.getStoreName());
        //使用时间显示
        if ("1".equals(bean.getOrderTypeCode())) {
            // Order type codes 1 and 5 both show the begin–end date text and differ only in the
            // label resource. Code 2, any other code and null hide the row, because
            // "x".equals(null) is false.
            holder.useTimeLayout.setVisibility(View.VISIBLE);
            holder.useTimeName.setText(R.string.user_use_time);
            holder.useTime.setText(bean.getBeginDate() + context.getResources().getString(R.string.user_begin_to_end) + bean.getEndDate());
            // Padding is zeroed on every bind of a type 1 or type 5 row, which replaces any
            // padding set in the layout.
            holder.useTime.setPadding(0,0,0,0);
        } else if ("2".equals(bean.getOrderTypeCode())) {
            holder.useTimeLayout.setVisibility(View.GONE);
            //违约罚款使用时间显示
        } else if ("5".equals(bean.getOrderTypeCode())) {
            holder.useTimeLayout.setVisibility(View.VISIBLE);
            holder.useTimeName.setText(R.string.user_fine_time);
            holder.useTime.setText(bean.getBeginDate() + context.getResources().getString(R.string.user_begin_to_end) + bean.getEndDate());
            holder.useTime.setPadding(0,0,0,0);
        } else {
            //默认隐藏
            holder.useTimeLayout.setVisibility(View.GONE);
        }
        // Appeal flag "1" shows the complaint text and icon together. Both are wired to the same
        // onComplaint callback.
        if ("1".equals(bean.getShowAppealFlag())) {
            holder.complaintIcon.setVisibility(View.VISIBLE);
            holder.toComplaint.setVisibility(View.VISIBLE);
        } else {
            holder.complaintIcon.setVisibility(View.GONE);
            holder.toComplaint.setVisibility(View.GONE);
        }
        // The pay flag also controls the checkbox. A bean without it cannot be toggled by a tap,
        // but setChecked below still shows its stored state.
        if ("1".equals(bean.getShowPayFlag())) {
            holder.toPay.setVisibility(View.VISIBLE);
            holder.checkBox.setEnabled(true);
        } else {
            holder.toPay.setVisibility(View.GONE);
            holder.checkBox.setEnabled(false);
        }

        // The status is shown only when the flag is "1" and the message is non-empty.
        // TextUtils.isEmpty treats null as empty.
        if ("1".equals(bean.getShowAppealStateFlag()) && !TextUtils.isEmpty(bean.getAppealStateMassage())) {
            holder.auditStatus.setVisibility(View.VISIBLE);
            holder.auditStatus.setText(bean.getAppealStateMassage());
        } else {
            holder.auditStatus.setVisibility(View.GONE);
        }

        // Reading the state from the bean makes a recycled row show this bean's state. Calling
        // setChecked here does not trigger the click listener attached next.
        holder.checkBox.setChecked(bean.isChecked());
        // Listeners are replaced on every bind, so each one captures the bean currently shown in
        // the row.
        addCheckBoxListener(holder,bean);
        addGoToPayListener(holder,bean);
        addComplaintListener(holder,bean);

    }

    private void addGoToPayListener(ViewHolder holder,final PaymentBean bean) {
        if (PatchProxy.proxy(new Object[]{holder,bean}, this, changeQuickRedirect, false, 37222, new Class[]{ViewHolder.class,PaymentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.toPay.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37228, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener runs first. The ToBePaidActivity call after it runs whether or not
                // a listener exists, so a single tap can trigger both.
                if (listener != null) {
                    listener.onPay(bean);
                }
                //去支付
                if (context instanceof ToBePaidActivity) {
                    ((ToBePaidActivity)context).submitPayment(bean.getOrderNo());
                }
            }
        });

    }

    /**
     * The text and the icon get separate but identical listeners, each passing the bound bean to
     * onComplaint.
     */
    private void addComplaintListener(ViewHolder holder, final PaymentBean bean) {
        if (PatchProxy.proxy(new Object[]{holder,bean}, this, changeQuickRedirect, false, 37223, new Class[]{ViewHolder.class,PaymentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.toComplaint.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37229, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onComplaint(bean);
                }
            }
        });
        holder.complaintIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37230, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onComplaint(bean);
                }
            }
        });

    }

    /**
     * A click listener is used rather than a checked-change listener, so only user taps change the
     * bean, not the setChecked call in setItemData.
     */
    private void addCheckBoxListener(ViewHolder holder,final PaymentBean bean) {
        if (PatchProxy.proxy(new Object[]{holder,bean}, this, changeQuickRedirect, false, 37224, new Class[]{ViewHolder.class,PaymentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37231, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The bean's flag is flipped from its own value, not read from the CheckBox. Bean
                // and box stay in step because every bind calls setChecked(bean.isChecked()).
                bean.setChecked(!bean.isChecked());
                if (listener != null) {
                    // The listener receives the bean after the flip. A ToBePaidActivity context
                    // then refreshes its footer.
                    listener.onItemChecked(bean);
                }
                //刷新底部view
                if (context instanceof ToBePaidActivity) {
                    ((ToBePaidActivity)context).refreshFootView();
                }
            }
        });
    }

    /**
     * Replaces the reference outright, so later clearData and addData calls act on this new list.
     */
    public void updateShowList(List<PaymentBean> showList) {
        if (PatchProxy.proxy(new Object[]{showList}, this, changeQuickRedirect, false, 37225, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mShowList = showList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place and does not redraw. The rows refresh only at a later
     * notifyDataSetChanged, such as the one in addData.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (GeneralUtils.isNotNullOrZeroSize(mShowList)) {
            mShowList.clear();
        }
    }

    /**
     * Appends in place and redraws. If no list is held, the items are dropped rather than adopted,
     * so call updateShowList first in that case.
     */
    public void addData(List<PaymentBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37227, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShowList == null) {
            return;
        }
        mShowList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Each callback receives the bound bean. onItemChecked fires after the bean's checked flag has
     * already been flipped.
     */
    public interface PaymentActionListener {
        void onPay(PaymentBean bean);
        void onItemChecked(PaymentBean bean);
        void onComplaint(PaymentBean bean);
    }


    /**
     * Looks up each child view once, at inflation, so rebinding a recycled row needs no
     * findViewById calls.
     */
    private class ViewHolder {

        CheckBox checkBox;
        //订单号
        TextView orderNo;
        TextView generateTime;
        //支付类型
        TextView paymentType;
        LinearLayout fineTypeLayout;
        LinearLayout breakContractLayout;
        TextView fineTypeName;
        TextView breakContractDetail;
        //金额
        TextView paymentAmount;
        //支付店铺
        TextView paymentStore;
        //使用时间
        LinearLayout useTimeLayout;
        TextView useTime;
        TextView useTimeName;
        //支付合计
        TextView paymentTotal;
        //去支付
        TextView toPay;
        //去申诉
        TextView toComplaint;
        //申诉图标
        ImageView complaintIcon;
        //申诉状态
        TextView auditStatus;

        public ViewHolder(View view) {
            checkBox = view.findViewById(R.id.cb_select);
            orderNo = view.findViewById(R.id.tv_order_num);
            generateTime = view.findViewById(R.id.tv_generate_time);
            paymentType = view.findViewById(R.id.tv_payment_type);
            paymentAmount = view.findViewById(R.id.tv_payment_amount);
            paymentStore = view.findViewById(R.id.tv_payment_store);
            useTimeLayout = view.findViewById(R.id.ll_use_time);
            useTime = view.findViewById(R.id.tv_use_time);
            useTimeName = view.findViewById(R.id.tv_use_time_name);
            paymentTotal = view.findViewById(R.id.tv_payment_total);
            toPay = view.findViewById(R.id.tv_to_pay);
            fineTypeLayout = view.findViewById(R.id.ll_payment_fine_type);
            breakContractLayout = view.findViewById(R.id.ll_payment_break_contract_detail);
            fineTypeName = view.findViewById(R.id.tv_payment_fine_type);
            breakContractDetail = view.findViewById(R.id.tv_payment_break_contract_detail);
            toComplaint = view.findViewById(R.id.tv_to_complaint);
            complaintIcon = view.findViewById(R.id.iv_to_complaint);
            auditStatus = view.findViewById(R.id.tv_audit_status);
        }


    }

    public PaymentActionListener getListener() {
        return listener;
    }

    /**
     * The click handlers read this field at tap time, so a listener set after rows are bound still
     * receives their taps.
     */
    public void setListener(PaymentActionListener listener) {
        this.listener = listener;
    }
}
