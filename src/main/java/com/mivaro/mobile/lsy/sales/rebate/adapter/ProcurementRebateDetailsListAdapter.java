/*
 * Shows one row per purchase rebate goods item: image, name, unit price, quantity, two description
 * lines and four price detail entries. setDataInfo replaces the backing list and redraws. getView
 * reuses rows through a ViewHolder kept in the view tag and forwards taps to the
 * RebateDetailsView: the other deduction entry reports its view, and the row as a whole reports a
 * click with four empty strings. Each method first lets PatchProxy run a patch in its place.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData.DataBean.ItemBean;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDetailsView;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * description:采购返点
 */

public class ProcurementRebateDetailsListAdapter extends BaseAdapter {
    /**
     * PatchProxy reads this on each call; a matching patch supplies the result and skips the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created here and refilled in place by setDataInfo, so the list reference itself never
     * changes.
     */
    private List<ItemBean> mList = new ArrayList<>();
    /**
     * Receives both the row taps and the other deduction taps; null disables both.
     */
    private RebateDetailsView itemClick;

    /**
     * The inflater comes from the caller and is used for every new row.
     */
    public ProcurementRebateDetailsListAdapter(Context mContext, LayoutInflater inflater, RebateDetailsView itemClick) {
        this.mContext = mContext;
        this.itemClick = itemClick;
        this.mInflater = inflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21887, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Row count equals the number of items held.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21888, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // An index at or past the end yields null instead of an exception.
        if (mList != null && mList.size() > i) {
            return mList.get(i);
        }
        return null;

    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        // A patched view replaces the normal row building.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21889, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final ViewHolder holder;
        // The holder is built only for a new row; the views it holds are looked up once and stored
        // in the row's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.lsy_sales_item_procurement_rebate_details_product, viewGroup, false);
            holder.goodsImage = view.findViewById(R.id.im_goods_iv);
            holder.goodsName = view.findViewById(R.id.goods_name_tv);
            holder.goodsPrice = view.findViewById(R.id.goods_price_tv);
            holder.goodsNum = view.findViewById(R.id.goods_num_tv);
            holder.desc1Text = view.findViewById(R.id.desc1_value_tv);
            holder.desc2Text = view.findViewById(R.id.desc2_value_tv);
            holder.totalPriceItem = view.findViewById(R.id.product_total_price);
            holder.rebateDeductionItem = view.findViewById(R.id.rebate_deduction_detail);
            holder.rebateOtherItem = view.findViewById(R.id.rebate_deduction_other);
            // The other deduction entry is always shown and gets its tap handler once per new row.
            // The handler closes over this row's holder, so it reports whichever row the view is
            // currently showing.
            holder.rebateOtherItem.setVisibility(View.VISIBLE);
            holder.rebateOtherItem.setOnItemClickCallback(new DetailPriceInfoItem.ItemClickCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21891, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemClick != null) {
                        itemClick.onOtherDeductionClick(holder.rebateOtherItem);
                    }
                }
            });
            holder.paidAmountItem = view.findViewById(R.id.deduction_amount_paid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The item is read by position without a range check.
        final ItemBean bean = mList.get(i);
        if (bean != null) {
            // A recycled row shows only this item's values: each is cleared before it is set.
            holder.goodsImage.setImageDrawable(null);
            holder.goodsImage.setTag(null);
            holder.goodsName.setText("");
            holder.goodsPrice.setText("");
            holder.goodsNum.setText("");
            holder.desc1Text.setText("");
            holder.desc2Text.setText("");
            holder.totalPriceItem.setValue("");
            holder.rebateDeductionItem.setValue("");
            holder.paidAmountItem.setValue("");
            // Only the first image URL is loaded, and only when the list is non-empty and that URL
            // is not blank.
            if (GeneralUtils.isNotNullOrZeroSize(bean.getImageUrlList()) && !TextUtils.isEmpty(bean.getImageUrlList().get(0))) {
                ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(bean.getImageUrlList().get(0), "", "")
                        , holder.goodsImage);
            }
            if (!TextUtils.isEmpty(bean.getCmmdtyName())) {
                holder.goodsName.setText(bean.getCmmdtyName());
            }
            if (!TextUtils.isEmpty(bean.getUnitPrice())) {
                holder.goodsPrice.setText(Utils.formatPrice(mContext, bean.getUnitPrice()));
            }

            if (!TextUtils.isEmpty(bean.getQuantity())) {
                holder.goodsNum.setText(mContext.getString(R.string.lsy_sales_mining_sales_order_item_quantity, bean.getQuantity()));
            }
            if (!TextUtils.isEmpty(bean.getDesc1())) {
                holder.desc1Text.setText(bean.getDesc1());
            }
            if (!TextUtils.isEmpty(bean.getDesc2())) {
                holder.desc2Text.setText(bean.getDesc2());
            }
            if (!TextUtils.isEmpty(bean.getTotalPrice())) {
                holder.totalPriceItem.setValue(Utils.formatPrice(mContext, bean.getTotalPrice()));
            }
            if (!TextUtils.isEmpty(bean.getItemRebateTotalCoupon())) {
                holder.rebateDeductionItem.setValue(Utils.formatRebatePrice(mContext, bean.getItemRebateTotalCoupon()));
            }
            // The other deductions value is written for every item without an empty check, which
            // also replaces the previous row's value since it is not cleared above.
            holder.rebateOtherItem.setValue(Utils.formatRebatePrice(mContext, bean.getOthers()));
            if (!TextUtils.isEmpty(bean.getTotalPay())) {
                holder.paidAmountItem.setValue(Utils.formatPrice(mContext, bean.getTotalPay()));
            }
        }
        // A new row click listener is set on each bind, replacing the one from the previous bind.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21892, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Exceptions thrown by the callback are caught and printed so a tap cannot crash
                // the list.
                try {
                    if (itemClick != null) {
                        itemClick.onItemClick("", "", "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    public void setDataInfo(List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21890, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clear then add replaces the rows without swapping the list object; a null argument makes
        // addAll throw after the clear.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views so a recycled row skips repeated view lookups.
     */
    private class ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView desc1Text;
        TextView desc2Text;
        public DetailPriceInfoItem totalPriceItem;
        public DetailPriceInfoItem rebateDeductionItem;
        public DetailPriceInfoItem rebateOtherItem;
        public DetailPriceInfoItem paidAmountItem;
    }
}
