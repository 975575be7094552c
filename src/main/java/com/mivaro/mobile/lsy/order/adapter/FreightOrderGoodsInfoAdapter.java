/*
 * Binds freight-order goods lines into a list where every row uses one layout. Each row is filled
 * from a CmmdtyOrderItemBean with its image, name, price, quantity, unit freight, order line
 * number and status texts. With multi-level display on, a type header appears on the first row and
 * on each row whose multi-level type differs from the previous row's, which getPreItem supplies.
 * Taps on the goods block, and on a repay button when shown, go to the base adapter's mListener.
 * Several methods first ask the Robust PatchProxy whether a hot patch replaces them.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.FreightOrderRelateDetailRespBean;

import java.util.List;

public class FreightOrderGoodsInfoAdapter extends CommonListAdapter<FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean> {
    /**
     * Hook that PatchProxy consults at the top of each proxied method to decide whether a patch
     * runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the application context is kept, so image loads do not hold the context passed in.
     */
    private Context context;
    /**
     * Read on each bind in updateUI, so a change shows only after rows are bound again.
     */
    private boolean showMultiLevel = false;  //是否展示多级类型信息,默认为false

    public FreightOrderGoodsInfoAdapter(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    public FreightOrderGoodsInfoAdapter(Context context, List<FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean> dataList) {
        super(context, dataList);
        this.context = context.getApplicationContext();
    }

    public boolean isShowMultiLevel() {
        return showMultiLevel;
    }

    public void setShowMultiLevel(boolean showMultiLevel) {
        this.showMultiLevel = showMultiLevel;
    }

    /**
     * Returns the item before position, or null when the list is empty, position is 0, or position
     * is not below the list size; with three items, position 2 gives item 1 and position 3 gives
     * null.
     */
    private FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean getPreItem(final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15818, new Class[]{Integer.TYPE}, FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean.class);
        if (result.isSupported) {
            return (FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean) result.result;
        }
        int preIndex = position - 1;
        if (!CollectionUtils.isNotEmpty(dataList) || preIndex < 0 || preIndex + 1 >= dataList.size()) {
            return null;
        }
        return dataList.get(preIndex);
    }

    @Override
    public int getItemLayoutResID(final int position, final int viewType) {
        return R.layout.lsy_order_item_freight_order_goods_info;
    }

    @Override
    public int getItemLayoutType(final int position) {
        return 0;
    }

    @Override
    public void updateUI(CommonListAdapter.ViewHolder holder, final int position, final FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), item}, this, changeQuickRedirect, false, 15819, new Class[]{ViewHolder.class, Integer.TYPE, FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        final FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean preItem = getPreItem(position);
        // With types A, A, B the header shows on rows 0 and 2 and is hidden on row 1; a later row
        // whose previous item cannot be fetched gets no header.
        if (showMultiLevel && (position == 0
                || (preItem != null && !TextUtils.equals(preItem.getMultiLevelType(), item.getMultiLevelType())))) {
            //首项或多级类型变化时展示类型描述
            holder.showView(R.id.tv_level_desc);
            holder.setText(R.id.tv_level_desc, item.getMultiLevelTypeDesc());
        } else {
            // Hiding and clearing keep a reused holder from showing another item's header.
            holder.hideView(R.id.tv_level_desc);
            holder.setText(R.id.tv_level_desc, "");
        }
        ImageView iconView = (ImageView) holder.getView(R.id.iv_goods);
        if (iconView != null) {
            ImageLoader2.getInstance().loadImage(context, item.getImageUrl(), iconView, R.mipmap.lsy_order_lsy_icon_120_120);
        }
        holder.setText(R.id.tv_goods_name, item.getCmmdtyName());
        holder.setText(R.id.tv_goods_price, "¥" + CollectionUtils.formatPrice(item.getUnitPrice()));
        holder.setText(R.id.tv_goods_num, "x" + item.getQuantity());
        // Only the freight amount is wrapped in the font tag, so the label and per-piece suffix
        // keep the view's own colour.
        Spanned spanned = Html.fromHtml("运费: <font color='#151515'>" + CollectionUtils.formatPrice(item.getUnitFreight()) + "</font>/件");
        holder.setText(R.id.tv_goods_freight_price, spanned);
        holder.setText(R.id.tv_order_line_no, item.getOmsOrderItemNo());

        //新零售补款
        String ids = AppContext.getInstance().getSession().getUser().getRepayIds();
        // Repay ids come from the logged-in user's session; when they are empty the button is
        // hidden whatever the item says.
        if (!TextUtils.isEmpty(ids)) {
            // The button shows only when the ids text contains the substring "null" and the item's
            // repay flag equals "0".
            if (ids.contains("null") && TextUtils.equals("0", item.getCloudItemGoRepayBtn())) {
                holder.showView(R.id.tv_order_line_repay);
                // The listener captures this bind's position and item and does nothing while
                // mListener is unset.
                holder.setOnClickListener(R.id.tv_order_line_repay, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15820, new Class[]{View.class}, Void.TYPE).isSupported || mListener == null) {
                            return;
                        }
                        mListener.onCommonListClick(position, getItemViewType(position), R.id.tv_order_line_repay, item);
                    }
                });
            } else {
                holder.hideView(R.id.tv_order_line_repay);
            }
        } else {
            holder.hideView(R.id.tv_order_line_repay);
        }

        // The status text and the change-failure icon with its tip each show only for non-empty
        // text and are hidden otherwise, so reused rows carry no stale state.
        if (!TextUtils.isEmpty(item.getItemStatusDesc())) {
            holder.showView(R.id.tv_item_status_desc);
            holder.setText(R.id.tv_item_status_desc, item.getItemStatusDesc());
        } else {
            holder.hideView(R.id.tv_item_status_desc);
        }

        if (!TextUtils.isEmpty(item.getChangeResultTips())) {
            holder.showView(R.id.iv_modify_fail);
            holder.showView(R.id.tv_modify_fail);
            holder.setText(R.id.tv_modify_fail, item.getChangeResultTips());
        } else {
            holder.hideView(R.id.iv_modify_fail);
            holder.hideView(R.id.tv_modify_fail);
            holder.setText(R.id.tv_modify_fail, "");
        }

        // Reports R.id.ll_goods so the listener can tell a goods tap from a repay tap.
        holder.setOnClickListener(R.id.ll_goods, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15821, new Class[]{View.class}, Void.TYPE).isSupported || mListener == null) {
                    return;
                }
                mListener.onCommonListClick(position, getItemViewType(position), R.id.ll_goods, item);
            }
        });
    }
}
