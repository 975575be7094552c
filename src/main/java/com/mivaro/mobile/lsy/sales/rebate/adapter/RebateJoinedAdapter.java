/*
 * Shows orders that took part in a rebate, one card per order line with product image, order
 * codes, pay time, prices and rebate details. The adapter owns its list: it starts empty,
 * replaceData swaps in a batch and appendData adds one, and each then notifies RecyclerView so
 * rows rebind. bindItemHolder copies one bean's fields into the views that JoinedViewHolder looked
 * up once at creation. Optional fields go to RebateDialogs.setTextOrHide together with their
 * container. createItemHolder, bindItemHolder, getItemCount and the data setters first offer the
 * call to PatchProxy.proxy and return its result when isSupported.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionJoinedBean;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateActionInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已参与
 */
@SuppressWarnings("unused")
public class RebateJoinedAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: the setters copy entries in with addAll, so later changes to a
     * caller's list do not reach the rows.
     */
    private List<RebateActionJoinedBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private Context context;

    /**
     * Only the context is kept. It inflates each item and starts image loads through Meteor.
     */
    public RebateJoinedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItemHolder((JoinedViewHolder) holder, position);
    }

    public JoinedViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21905, new Class[]{ViewGroup.class, int.class}, JoinedViewHolder.class);
        if (result.isSupported) {
            return (JoinedViewHolder) result.result;
        }
        // Inflated without a parent, so the item root's layout_width and layout_height are not
        // applied and RecyclerView supplies default params.
        View itemView = View.inflate(context, R.layout.lsy_sales_item_rebate_action_list_joined, null);
        return new JoinedViewHolder(itemView);
    }

    public void bindItemHolder(JoinedViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 21906, new Class[]{JoinedViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // position is below getItemCount as long as dataList changes only through the notifying
        // setters.
        RebateActionJoinedBean.DataBean.DataListBean bean = dataList.get(position);

        // A null entry sets nothing, so a reused holder keeps what it showed for its previous
        // bean.
        if (bean != null) {
            // The URL is built with "400" for both size arguments and loaded into goodsImage, with
            // lsy_sales_shop_default_backgroud passed as the drawable resource.
            String image = ImageUrlBuilder2.buildImageUrl(bean.getImageUrl(), "400", "400");
            Meteor.with(context).loadImage(image, holder.goodsImage, R.mipmap.lsy_sales_shop_default_backgroud);

            // These strings go to setText unchanged. TextView shows a null as empty text, so no
            // "null" appears here.
            holder.purchaseCode.setText(bean.getOmsOrderNo());
            holder.orderCode.setText(bean.getOmsOrderItemNo());
            holder.payTime.setText(bean.getPayTime());

            // Each optional field is passed with its container and its text view. For the
            // description, the text view serves as its own container.
            RebateDialogs.setTextOrHide(holder.goodsTypeLayout, holder.goodsType, bean.getRebateTypeTag());
            RebateDialogs.setTextOrHide(holder.rebateRuleLayout, holder.rules, bean.getRebateRuleDes());
            RebateDialogs.setTextOrHide(holder.rebateStatusLayout, holder.rebateStatus, bean.getRebateStateDes());
            RebateDialogs.setTextOrHide(holder.description, holder.description, bean.getSpecify());
            holder.rebateDate.setText(bean.getRebateDate());

            holder.goodsName.setText(bean.getCmmdtyName());
            // The money fields follow one pattern: a null or empty value gives "", which also
            // clears text left by a reused row; otherwise "¥" goes before the value formatted by
            // retained2SignificantFigures. A quantity of "3" shows as "x3".
            holder.goodsPrice.setText(GeneralUtils.isNotNullOrZeroLenght(bean.getPurchasePrice()) ? "¥" + GeneralUtils.retained2SignificantFigures(bean.getPurchasePrice()) : "");
            holder.goodsNum.setText(GeneralUtils.isNotNullOrZeroLenght(bean.getPurchaseNum()) ? "x" + bean.getPurchaseNum() : "");

            holder.totalAmount.setValue(GeneralUtils.isNotNullOrZeroLenght(bean.getTotalPrice()) ? "¥" + GeneralUtils.retained2SignificantFigures(bean.getTotalPrice()) : "");
            holder.payAmount.setValue(GeneralUtils.isNotNullOrZeroLenght(bean.getPayPrice()) ? "¥" + GeneralUtils.retained2SignificantFigures(bean.getPayPrice()) : "");
            // The rebate amount is the only value here shown with "+" before the "¥".
            holder.rebateAmount.setValue(GeneralUtils.isNotNullOrZeroLenght(bean.getRebatePrice()) ? "+¥" + GeneralUtils.retained2SignificantFigures(bean.getRebatePrice()) : "");
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21907, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null or empty list counts as zero rows.
        if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
            return dataList.size();
        }
        return 0;
    }

    public void replaceData(List<RebateActionJoinedBean.DataBean.DataListBean> newDatas) {
        if (PatchProxy.proxy(new Object[]{newDatas}, this, changeQuickRedirect, false, 21908, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears first, so newDatas must be non-null. A null would leave the list empty and then
        // throw from addAll.
        dataList.clear();
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void appendData(List<RebateActionJoinedBean.DataBean.DataListBean> newDatas) {
        if (PatchProxy.proxy(new Object[]{newDatas}, this, changeQuickRedirect, false, 21909, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds after the existing rows, but still rebinds every visible row.
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Finds every child view once per holder. The layouts and text views are kept as separate
     * fields so bind can hand both to setTextOrHide.
     */
    class JoinedViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView description;

        TextView purchaseCode;

        LinearLayout rebateRuleLayout;
        TextView rules;
        TextView payTime;
        TextView orderCode;
        TextView goodsType;

        LinearLayout goodsTypeLayout;

        RebateActionInfoItem totalAmount;
        RebateActionInfoItem payAmount;
        RebateActionInfoItem rebateAmount;

        LinearLayout rebateStatusLayout;
        TextView rebateStatus;
        TextView rebateDate;

        public JoinedViewHolder(View itemView) {
            super(itemView);

            goodsImage = itemView.findViewById(R.id.iv_goods);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            goodsNum = itemView.findViewById(R.id.tv_goods_num);
            description = itemView.findViewById(R.id.tv_description);

            purchaseCode = itemView.findViewById(R.id.tv_purchase_code);

            rebateRuleLayout = itemView.findViewById(R.id.ll_rebate_rule);
            rules = itemView.findViewById(R.id.tv_rules);
            payTime = itemView.findViewById(R.id.tv_pay_time);
            orderCode = itemView.findViewById(R.id.tv_order_code);
            goodsType = itemView.findViewById(R.id.tv_goods_type);

            goodsTypeLayout = itemView.findViewById(R.id.ll_goods_type);

            totalAmount = itemView.findViewById(R.id.tv_goods_total_amount);
            payAmount = itemView.findViewById(R.id.tv_goods_shifu_amount);
            rebateAmount = itemView.findViewById(R.id.tv_goods_rebate_amount);

            rebateStatusLayout = itemView.findViewById(R.id.ll_rebate_status);
            rebateStatus = itemView.findViewById(R.id.tv_rebate_status);
            rebateDate = itemView.findViewById(R.id.tv_rebate_date);

        }
    }

    /**
     * Static field passed to each PatchProxy.proxy call in this adapter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
