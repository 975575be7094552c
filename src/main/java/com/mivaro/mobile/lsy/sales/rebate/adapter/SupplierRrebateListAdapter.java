/*
 * Shows supplier rebate records as list rows, one per item in mList, each inflated from a row
 * layout with a ViewHolder cached in the view's tag. setDataInfo replaces the rows. getView then
 * resets the recycled row, chooses the order-number label and value from the rebate apply type,
 * and chooses the icon, amount format and colour from the rebate status. Tapping a row hands its
 * item to the OnRebateItemClickListener given to the constructor. Most methods first offer the
 * call to the Robust PatchProxy redirect and skip their own body when it is claimed.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.lsy.sales.rebate.listener.OnRebateItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SupplierRrebateListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Owned by the adapter and never reassigned; setDataInfo copies items into it.
     */
    private List<SupplierRebateData.DataBean.ItemBean> mList = new ArrayList<>();
    /**
     * May be null, in which case row taps are ignored.
     */
    private OnRebateItemClickListener itemClick;

    public SupplierRrebateListAdapter(Context context, LayoutInflater mInflater, OnRebateItemClickListener clickCallBack) {
        this.mContext = context;
        this.itemClick = clickCallBack;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21984, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21985, new Class[]{Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Positions at or above the size give null instead of throwing; a negative position still
        // throws from get.
        return mList != null && mList.size() > i ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id refers to whatever row sits at that position
        // after setDataInfo.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21986, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        ViewHolder holder;
        // A fresh row inflates the layout without attaching it and caches its views in a
        // ViewHolder tag. A recycled row reuses that holder and skips the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.lsy_sales_item_supplier_rebate, viewGroup, false);
            holder.storeName = (TextView) view.findViewById(R.id.tv_store_name);
            holder.rebateTypeIcon = (ImageView) view.findViewById(R.id.iv_rebate_type);
            holder.useTime = (TextView) view.findViewById(R.id.tv_use_time);
            holder.orderIdKey = (TextView) view.findViewById(R.id.tv_order_id_key);
            holder.orderIdValue = (TextView) view.findViewById(R.id.tv_order_id_value);
            holder.usePrice = (TextView) view.findViewById(R.id.tv_use_price);
            holder.creatorKey = (TextView) view.findViewById(R.id.tv_creator_key);
            holder.creatorValue = (TextView) view.findViewById(R.id.tv_creator_value);
            holder.descriptionLayout = (RelativeLayout) view.findViewById(R.id.rl_description);
            holder.description = (TextView) view.findViewById(R.id.tv_description);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SupplierRebateData.DataBean.ItemBean data = mList.get(i);

        // Recycled rows still carry the previous item's text, icon and amount, so these are
        // blanked first and filled only when the new item has a value. The description block is
        // hidden for the same reason and shown again only for types 1 and 2 that have a
        // description.
        if (data != null) {
            holder.storeName.setText("");
            holder.orderIdValue.setText("");
            holder.rebateTypeIcon.setImageDrawable(null);
            holder.usePrice.setText("");
            holder.useTime.setText("");
            if (!TextUtils.isEmpty(data.getRebateApplyTypeName())) {
                holder.storeName.setText(data.getRebateApplyTypeName());
            }
            holder.descriptionLayout.setVisibility(View.GONE);
            String rebateApplyType = data.getRebateApplyType();
            if (!TextUtils.isEmpty(rebateApplyType)) {
                // Types 1, 2, 5, 6 and 9 to 14 use the order-id label with the ticket bill number.
                // Types 3, 4, 7 and 8 use the out-order label with the getOmsOrderNo value.
                switch (rebateApplyType) {
                    case "1":
                    case "2":

                        holder.orderIdKey.setText(R.string.lsy_sales_supplier_rebate_order_id_key);

                        if (!TextUtils.isEmpty(data.getTicketBillNo())) {
                            holder.orderIdValue.setText(data.getTicketBillNo());
                        }

                        if (!TextUtils.isEmpty(data.getDescription())) {
                            // The description is the resource prefix followed directly by the
                            // item's description.
                            holder.description.setText(mContext.getString(R.string.lsy_sales_supplier_rebate_order_description) + data.getDescription());
                            holder.descriptionLayout.setVisibility(View.VISIBLE);
                        }
                        break;

                    case "3":
                    case "4":
                    case "7":
                    case "8":
                        holder.orderIdKey.setText(R.string.lsy_sales_supplier_rebate_order_out_key);

                        if (!TextUtils.isEmpty(data.getOmsOrderNo())) {
                            holder.orderIdValue.setText(data.getOmsOrderNo());
                        }
                        break;
                    case "5":
                    case "6":
                    case "9":
                    case "10":
                    case "11":
                    case "12":
                    case "13":
                    case "14":
                        holder.orderIdKey.setText(R.string.lsy_sales_supplier_rebate_order_id_key);

                        if (!TextUtils.isEmpty(data.getTicketBillNo())) {
                            holder.orderIdValue.setText(data.getTicketBillNo());
                        }
                        break;

                    default:
                        // Unlisted types fall back on the type name. A name containing the
                        // rebate-setting resource string is shown like a bill-number type, and any
                        // other name like an out-order type.
                        if (!TextUtils.isEmpty(data.getRebateApplyTypeName()) && data.getRebateApplyTypeName().contains(mContext.getResources().getString(R.string.lsy_sales_myinfo_rebate_setting))) {
                            holder.orderIdKey.setText(R.string.lsy_sales_supplier_rebate_order_id_key);
                            if (!TextUtils.isEmpty(data.getTicketBillNo())) {
                                holder.orderIdValue.setText(data.getTicketBillNo());
                            }
                        } else {
                            holder.orderIdKey.setText(R.string.lsy_sales_supplier_rebate_order_out_key);
                            if (!TextUtils.isEmpty(data.getOmsOrderNo())) {
                                holder.orderIdValue.setText(data.getOmsOrderNo());
                            }
                        }
                        break;
                }
            }

            String state = data.getRebateStatu();
            // The amount colour is reset to the default on every bind, because status 4 switches
            // it to green and a recycled row would otherwise keep that colour.
            holder.usePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_ff3300));
            if (!TextUtils.isEmpty(state)) {
                // Statuses 1 and 3 format the amount with formatRebateInPrice, and statuses 2 and
                // 4 with formatRebateOutPrice. Any other status leaves the icon and amount blank.
                if ("1".equals(state)) {//返利转入
                    holder.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_rebate_in_icon);
                    if (!TextUtils.isEmpty(data.getAddSubtractlAmount())) {
                        holder.usePrice.setText(Utils.formatRebateInPrice(mContext, data.getAddSubtractlAmount()));
                    }
                } else if ("2".equals(state)) {//返利冻结
                    holder.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_rebate_freeze_icon);
                    if (!TextUtils.isEmpty(data.getAddSubtractlAmount())) {
                        holder.usePrice.setText(Utils.formatRebateOutPrice(mContext, data.getAddSubtractlAmount()));
                    }
                } else if ("3".equals(state)) {//返利取消
                    holder.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_rebate_cancle_icon);
                    if (!TextUtils.isEmpty(data.getAddSubtractlAmount())) {
                        holder.usePrice.setText(Utils.formatRebateInPrice(mContext, data.getAddSubtractlAmount()));
                    }
                } else if ("4".equals(state)) {//返利转出
                    holder.usePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_25B200));
                    holder.rebateTypeIcon.setImageResource(R.mipmap.lsy_sales_rebate_out_icon);
                    if (!TextUtils.isEmpty(data.getAddSubtractlAmount())) {
                        holder.usePrice.setText(Utils.formatRebateOutPrice(mContext, data.getAddSubtractlAmount()));
                    }
                }
            }

            if (!TextUtils.isEmpty(data.getCreateTime())) {
                holder.useTime.setText(data.getCreateTime());
            }
        }

        // A new listener is set on each bind and captures this position's item, so a recycled row
        // reports its current item. Exceptions thrown by the callback are caught and printed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21988, new Class[]{View.class}, Void.TYPE).isSupported) {
                    try {
                        if (itemClick != null) {
                            itemClick.onItemClick(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until the next call. Passing null throws NullPointerException after the
     * old rows have already been cleared.
     */
    public void setDataInfo(List<SupplierRebateData.DataBean.ItemBean> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21987, new Class[]{List.class}, Void.TYPE).isSupported) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Per-row view cache, created once for each inflated row and stored as its tag.
     */
    private class ViewHolder {
        TextView storeName;
        ImageView rebateTypeIcon;
        TextView useTime;
        TextView orderIdKey;
        TextView orderIdValue;
        TextView usePrice;
        TextView creatorKey;
        TextView creatorValue;
        RelativeLayout descriptionLayout;
        TextView description;
    }
}
