/*
 * Lists order line items as RecyclerView rows, each showing order and line numbers, pay time,
 * goods name, unit price, quantity, spec, rebate rule text, an asynchronously loaded image and two
 * price rows from one DataListBean. onCreateViewHolder inflates a row and attaches a click handler
 * that turns the holder's current position into a bean for the OnActionClickListener, and
 * onBindViewHolder fills the views from dataList. The constructor keeps the caller's list as
 * dataList; setData and appendData change that same list in place and then refresh every row. The
 * adapter's methods other than the constructor and setOnItemClickListener, including both
 * callbacks, start with a PatchProxy check.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.callback.BitmapCallback;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;
import com.mivaro.mobile.lsy.sales.rebate.view.DetailPriceInfoItem;

import java.util.ArrayList;
import java.util.List;

public class JoinActionAdapter extends RecyclerView.Adapter<JoinActionAdapter.JoinActionViewHolder> {
    /**
     * Handed to each PatchProxy.proxy call made by the adapter's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor replaces this initial list with the caller's list itself, not a copy, so
     * edits made by setData and appendData are seen by the caller too.
     */
    private List<RebateActionDetailRespBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private Context context;
    private OnActionClickListener itemClickListener;

    public JoinActionAdapter(Context context, List<RebateActionDetailRespBean.DataBean.DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public JoinActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; the same guard opens the other patched methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21922, new Class[]{ViewGroup.class, int.class}, JoinActionViewHolder.class);
        if (proxyResult.isSupported) {
            return (JoinActionViewHolder) proxyResult.result;
        }
        View view = View.inflate(context, R.layout.lsy_sales_item_rebate_join_action, null);
        final JoinActionViewHolder holder = new JoinActionViewHolder(view);
        // One handler per holder, made here rather than on each bind; it reads the position and
        // the listener at click time, so it stays correct after rebinding and after
        // setOnItemClickListener is called later.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21927, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int position = holder.getAdapterPosition();
                // NO_POSITION is returned while the holder's position is not known, and the size
                // check keeps get in range if dataList shrank since the row was laid out.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION && position < dataList.size()) {
                    itemClickListener.onItemClick(dataList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(JoinActionViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 21923, new Class[]{JoinActionViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holders are reused, so visibility and the purchase-amount title are set on every bind:
        // total price and purchase amount are always shown, and freight, actual amount and rebate
        // deduction are always hidden in this list.
        holder.productTotalPriceItem.setVisibility(View.VISIBLE);
        holder.deductionAmountItem.setVisibility(View.VISIBLE);
        holder.deductionAmountItem.setTitle(context.getString(R.string.lsy_sales_mining_sales_purchase_amount));

        holder.freightAmountItem.setVisibility(View.GONE);
        holder.actualAmountItem.setVisibility(View.GONE);
        holder.rebateDeductionItem.setVisibility(View.GONE);

        // A null entry skips all field binding below.
        RebateActionDetailRespBean.DataBean.DataListBean bean = dataList.get(position);
        if (bean != null) {
            // Each text field gets the bean value when non-empty and "" otherwise, so no text from
            // a recycled row is left behind.
            if (!TextUtils.isEmpty(bean.getOmsOrderNo())) {
                holder.procurementCodeTv.setText(bean.getOmsOrderNo());
            } else {
                holder.procurementCodeTv.setText("");
            }
            if (!TextUtils.isEmpty(bean.getOmsOrderItemNo())) {
                holder.orderLineCodeTv.setText(bean.getOmsOrderItemNo());
            } else {
                holder.orderLineCodeTv.setText("");
            }
            if (!TextUtils.isEmpty(bean.getPayTime())) {
                holder.payTimeTv.setText(bean.getPayTime());
            } else {
                holder.payTimeTv.setText("");
            }
            if (!TextUtils.isEmpty(bean.getCmmdtyName())) {
                holder.goodsNameTv.setText(bean.getCmmdtyName());
            } else {
                holder.goodsNameTv.setText("");
            }
            // A null or empty unit price becomes "0" before formatting, so Utils.formatPrice
            // always receives a non-empty string.
            String unitPrice = TextUtils.isEmpty(bean.getUnitPrice()) ? "0" : bean.getUnitPrice();

            holder.goodsPriceTv.setText(Utils.formatPrice(context, unitPrice));
            // The quantity is placed into the quantity format string; for example a null quantity
            // is shown through that string as 0.
            String quantity = TextUtils.isEmpty(bean.getQuantity()) ? "0" : bean.getQuantity();
            holder.goodsNumTv.setText(context.getString(R.string.lsy_sales_mining_sales_order_item_quantity, quantity));
            if (!TextUtils.isEmpty(bean.getSpecify())) {
                holder.desc1ValueTv.setText(bean.getSpecify());
            } else {
                holder.desc1ValueTv.setText("");
            }
            if (!TextUtils.isEmpty(bean.getRuleDesc())) {
                holder.rebateRuleTv.setText(bean.getRuleDesc());
            } else {
                holder.rebateRuleTv.setText("");
            }
            // The URL is stored as the view's tag so the load callback can check that this holder
            // still shows the same row.
            final String imageUrl = bean.getImageUrl();
            holder.goodsImageIv.setTag(imageUrl);
            // The placeholder is set before any load, so it shows while loading, when the URL is
            // empty, and instead of the previous row's bitmap.
            holder.goodsImageIv.setImageResource(R.drawable.lsy_sales_bg_default_goods_img_120);
            holder.goodsImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.getInstance().loadBitmap(context, imageUrl, new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 21928, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If the holder was rebound to another row during loading, its tag holds a
                        // different URL and the late bitmap is dropped; imageUrl is non-empty here
                        // because loading starts only for non-empty URLs.
                        if (!imageUrl.equals(holder.goodsImageIv.getTag())) {
                            return;
                        }
                        // A null or recycled bitmap cannot be drawn, so the placeholder is set
                        // again.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            holder.goodsImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
                            holder.goodsImageIv.setImageBitmap(bitmap);
                        } else {
                            holder.goodsImageIv.setImageResource(R.drawable.lsy_sales_bg_default_goods_img_120);
                            holder.goodsImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                });
            }

            // Total and purchase price use the same "0" fallback; the purchase price goes into the
            // item titled with the purchase-amount string above.
            String totalPrice = TextUtils.isEmpty(bean.getTotalPrice()) ? "0" : bean.getTotalPrice();
            holder.productTotalPriceItem.setValue(Utils.formatPrice(context, totalPrice));
            String purchasePrice = TextUtils.isEmpty(bean.getPurchasePrice()) ? "0" : bean.getPurchasePrice();
            holder.deductionAmountItem.setValue(Utils.formatPrice(context, purchasePrice));
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21924, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Returns 0 unless GeneralUtils.isNotNullOrZeroSize accepts dataList, so a null list from
        // the constructor reports no rows here instead of throwing.
        int size = 0;
        if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
            size = dataList.size();
        }
        return size;
    }

    public void setData(List<RebateActionDetailRespBean.DataBean.DataListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21925, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The incoming items are copied before clearing, because when list is dataList itself,
        // clearing first would empty the source and leave the adapter with nothing.
        List<RebateActionDetailRespBean.DataBean.DataListBean> items = new ArrayList<>(list);
        dataList.clear();
        dataList.addAll(items);
        // notifyDataSetChanged rebinds every visible row; no finer change events are sent.
        notifyDataSetChanged();
    }

    public void appendData(List<RebateActionDetailRespBean.DataBean.DataListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21926, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // New items go to the end of the same list, then all rows are refreshed.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Has no patch guard; the click handler reads this field at click time, so setting null turns
     * item clicks off.
     */
    public void setOnItemClickListener(OnActionClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up every row view once per inflated layout so binding never calls findViewById; the
     * five DetailPriceInfoItem fields are the price rows whose visibility onBindViewHolder sets.
     */
    class JoinActionViewHolder extends RecyclerView.ViewHolder {
        TextView procurementCodeTv;
        TextView orderLineCodeTv;
        TextView payTimeTv;
        ImageView goodsImageIv;
        TextView goodsNameTv;
        TextView goodsPriceTv;
        TextView goodsNumTv;
        TextView desc1ValueTv;
        TextView desc2ValueTv;
        TextView rebateRuleTv;
        DetailPriceInfoItem productTotalPriceItem;
        DetailPriceInfoItem deductionAmountItem;
        DetailPriceInfoItem freightAmountItem;
        DetailPriceInfoItem actualAmountItem;
        DetailPriceInfoItem rebateDeductionItem;

        public JoinActionViewHolder(View view) {
            super(view);
            procurementCodeTv = (TextView) view.findViewById(R.id.tv_procurement_code);
            orderLineCodeTv = (TextView) view.findViewById(R.id.tv_order_line_code);
            payTimeTv = (TextView) view.findViewById(R.id.tv_pay_time_code);
            goodsImageIv = (ImageView) view.findViewById(R.id.im_goods_iv);
            goodsNameTv = (TextView) view.findViewById(R.id.goods_name_tv);
            goodsPriceTv = (TextView) view.findViewById(R.id.goods_price_tv);
            goodsNumTv = (TextView) view.findViewById(R.id.goods_num_tv);
            desc1ValueTv = (TextView) view.findViewById(R.id.desc1_value_tv);
            desc2ValueTv = (TextView) view.findViewById(R.id.desc2_value_tv);
            rebateRuleTv = (TextView) view.findViewById(R.id.tv_rebate_rule_content);
            productTotalPriceItem = (DetailPriceInfoItem) view.findViewById(R.id.product_total_price);
            deductionAmountItem = (DetailPriceInfoItem) view.findViewById(R.id.deduction_amount_paid);
            freightAmountItem = (DetailPriceInfoItem) view.findViewById(R.id.freight_amount);
            actualAmountItem = (DetailPriceInfoItem) view.findViewById(R.id.actual_amount);
            rebateDeductionItem = (DetailPriceInfoItem) view.findViewById(R.id.rebate_deduction_detail);
        }
    }

    /**
     * Receives the bean of the clicked row, read from dataList at the moment of the click.
     */
    public interface OnActionClickListener {
        void onItemClick(RebateActionDetailRespBean.DataBean.DataListBean itemData);
    }
}
