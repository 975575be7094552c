/*
 * Binds a quarterly rebate screen: row 0 is a header of four parameter items built from the bean's
 * PerformRebateHead, and each later row shows one ListData goods entry, so row n maps to data list
 * entry n-1. setData replaces the bean and updateData merges a new head and appends more entries
 * into it; both refresh the list. updateItemView reads the shared mData and recomputes
 * isCurQuarter on every bind. The header items are created once per header view and then only
 * relabelled and refilled through setParamItemDesc and setParamItemValue. Every public method
 * first lets PatchProxy run a patch in place of its body.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateBean.ListData;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateBean.PerformRebateHead;
import com.mivaro.mobile.lsy.sales.rebate.widget.LeftRightTextView;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ClickableParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the base list adapter with a layout and a bind step per position; the base class is
 * expected to call getItemLayoutResID and getItemLayoutType and then updateItemView with the
 * view's holder.
 */
public class PrefRebateAdapter extends BaseListAdapter {
    // 季度详情
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_QUARTER_DETAIL = 0;
    // 物流返利商品详情
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_DETAIL = 1;


    /**
     * Ids handed to the header's item factories. The header is built with ids 1, 7, 5 and 6 in
     * that order, but the helpers below reach items by position 0 to 3, so reordering the list
     * changes which value lands in which item.
     */
    private static final int PARAM_ITEM_ID_COMPLETEION_RATE = 1;
    private static final int PARAM_ITEM_ID_REBATE_RATIO = 2;
    private static final int PARAM_ITEM_ID_PURCHASE_TOTAL_AMOUNT = 3;
    private static final int PARAM_ITEM_ID_FEIGHT_TOTAL_AMOUNT = 4;
    private static final int PARAM_ITEM_ID_REBATE_AMOUNT = 5;
    private static final int PARAM_ITEM_ID_REBATE_TIME = 6;
    private static final int PARAM_ITEM_ID_ZIYIN_TOTAL = 7;

    /**
     * PatchProxy reads this on each call; when it carries a patch for the method, the patched
     * result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overwritten at the start of each bind from the head's rebate type, so its value only holds
     * for the bind in progress.
     */
    private boolean isCurQuarter = false;

    /**
     * Whole screen model: the head feeds row 0 and the data list feeds the remaining rows. Null
     * means no rows at all.
     */
    private PrefRebateBean mData;
    /**
     * Read when the header's clickable item is tapped, not when it is built, so it may be set
     * after the list has bound.
     */
    private BaseListAdapter.ItemClickListener mListener;

    public void setOnBaseListItemClickListener(BaseListAdapter.ItemClickListener listener) {
        mListener = listener;
    }

    public PrefRebateAdapter(Context context, boolean isCurQuarter) {
        super(context);
    }

    /**
     * Picked by position alone: position 0 gets the quarter detail layout, every other position
     * gets the goods detail layout. This must agree with getItemLayoutType.
     */
    @Override
    public int getItemLayoutResID(int postion, int viewType) {
        int layoutId = 0;
        if (postion == 0) {
            layoutId = R.layout.lsy_sales_item_logistics_rebate_quarter_detail;
        } else {
            layoutId = R.layout.lsy_sales_item_logistics_rebate_goods_detail;
        }
        return layoutId;
    }

    /**
     * Same split as getItemLayoutResID: 0 for the header, 1 for goods rows.
     */
    @Override
    public int getItemLayoutType(int postion) {
        int layoutType = 0;
        if (postion == 0) {
            layoutType = LAYOUT_TYPE_LOGISTICS_REBATE_QUARTER_DETAIL;
        } else {
            layoutType = LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_DETAIL;
        }
        return layoutType;
    }

    @Override
    public int getItemViewTypeCount() {
        // Matches the two layout types returned by getItemLayoutType.
        int layoutNum = 2;
        return layoutNum;
    }

    @Override
    public void updateItemView(ViewHolder holder, final int position, final int type) {
        // A patched bind replaces everything below.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(type)}, this, changeQuickRedirect, false, 21878, new Class[]{ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no model bound, the recycled view keeps whatever it last showed.
        if (mData != null) {
            if (mData.getPerformRebateHead() != null) {
                String rebateType = mData.getPerformRebateHead().getRebateType();
                // Only the exact string "2" marks the current quarter. An empty or null type, or
                // any other value, clears the flag. A missing head leaves the flag as the previous
                // bind set it.
                if (!TextUtils.isEmpty(rebateType) && "2".equals(rebateType)) {
                    isCurQuarter = true;
                } else {
                    isCurQuarter = false;
                }
            }

            // Header row: four parameter items inside one ParamListLayout.
            if (position == 0) {
                // 头信息
                ParamListLayout plyQuarterDetail = (ParamListLayout) holder.findView(R.id.ply_quarter_detail);
                // 第一次加载时填充List参数项
                if (plyQuarterDetail.getChildCount() == 0) {
                    // The order added here fixes the indices used below: 0 completion rate, 1
                    // self-run pick-up total, 2 rebate amount, 3 rebate time.
                    List<ParamItem> list = new ArrayList<>();
                    list.add(ParamListTextItem.create(PARAM_ITEM_ID_COMPLETEION_RATE, "绩效综合完成率："));
                    list.add(ParamListTextItem.create(PARAM_ITEM_ID_ZIYIN_TOTAL, "自营商品自提订单付款总额："));
                    // Position and type are captured from the bind that built the items; since the
                    // items are built only once per header view, later binds keep these values. A
                    // tap reports (0, position, type) to the listener.
                    list.add(ClickableParamItem.create(PARAM_ITEM_ID_REBATE_AMOUNT, "", new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21886, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (mListener != null) {
                                mListener.onListItemClick(0, position, type);
                            }
                        }
                    }));
                    list.add(ParamListTextItem.create(PARAM_ITEM_ID_REBATE_TIME, ""));

                    // The last item is the rebate time entry; its divider is turned off so the
                    // list ends without a trailing line.
                    plyQuarterDetail.setParamItems(list);
                    ParamItem item = plyQuarterDetail.getParamItem(list.size() - 1);
                    if (item != null && item instanceof ParamListTextItem) {
                        ((ParamListTextItem) item).setDividerVisible(false);
                    }
                }

                // The detail link view is hidden in every item on each bind; items lacking that
                // view are skipped.
                for (int i = 0; i < plyQuarterDetail.getChildCount(); i++) {
                    ParamItem item = plyQuarterDetail.getParamItem(i);
                    View viewToDetail = item.findView(R.id.tv_to_details);
                    if (viewToDetail != null) {
                        viewToDetail.setVisibility(View.GONE);
                    }
                }

                // In the current quarter, items 2 and 3 get labels for the expected amount and
                // date; otherwise both labels are emptied. The helpers change only items that are
                // ParamListTextItem, so the clickable item at index 2 is relabelled only if it is
                // one.
                if (isCurQuarter) {
                    setParamItemDesc(plyQuarterDetail, 2, "预计返还金额：");
                    setParamItemDesc(plyQuarterDetail, 3, "预计发放时间：");
                } else {
                    setParamItemDesc(plyQuarterDetail, 2, "");
                    setParamItemDesc(plyQuarterDetail, 3, "");
                }

                // Each value falls back to a zero-like default when empty, so a head without data
                // shows 0.00% and 0.00 rather than stale text from a recycled view.
                PerformRebateHead performRebateHead = mData.getPerformRebateHead();
                if (performRebateHead != null) {
                    // 绩效综合完成率
                    if (!TextUtils.isEmpty(performRebateHead.getCompletionRate())) {
                        setParamItemValue(plyQuarterDetail, 0, performRebateHead.getCompletionRate());
                    } else {
                        setParamItemValue(plyQuarterDetail, 0, "0.00%");
                    }

                    // 自营商品自提订单付款总额
                    if (!TextUtils.isEmpty(performRebateHead.getSelfAmount())) {
                        setParamItemValue(plyQuarterDetail, 1, performRebateHead.getSelfAmount());
                    } else {
                        setParamItemValue(plyQuarterDetail, 1, "0.00");
                    }

                    // 返还金额
                    if (!TextUtils.isEmpty(performRebateHead.getRebateAmount())) {
                        // The amount goes through the shared price string resource, so a head
                        // amount of 12.5 and the fallback 0.00 are formatted the same way.
                        setParamItemValue(plyQuarterDetail, 2, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                                performRebateHead.getRebateAmount()));
                    } else {
                        setParamItemValue(plyQuarterDetail, 2, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                                "0.00"));
                    }
                    //发放时间
                    if (!TextUtils.isEmpty(performRebateHead.getRebateDate())) {
                        setParamItemValue(plyQuarterDetail, 3, performRebateHead.getRebateDate());
                    } else {
                        // An empty date clears item 3 instead of showing a default.
                        setParamItemValue(plyQuarterDetail, 3, "");
                    }
                } else {
                    // No head at all: same defaults as the empty-field case above.
                    setParamItemValue(plyQuarterDetail, 0, "0.00%");
                    setParamItemValue(plyQuarterDetail, 1, "0.00");
                    setParamItemValue(plyQuarterDetail, 2, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            "0.00"));
                    setParamItemValue(plyQuarterDetail, 3, "");
                }
            } else {
                // 商品详情
                ListData data = (ListData) getItem(position);

                // 采购订单号
                LeftRightTextView ltvPurchaseOrder = (LeftRightTextView) holder.findView(R.id.tv_purchase_order);
                // The left labels are always blanked and only the right side carries data; an
                // empty field writes an empty string so recycled rows never keep an older order's
                // text.
                if (ltvPurchaseOrder != null) {
                    ltvPurchaseOrder.setLeftText("");
                    if (!TextUtils.isEmpty(data.getOmsOrderNo())) {
                        ltvPurchaseOrder.setRightText(data.getOmsOrderNo());
                    } else {
                        ltvPurchaseOrder.setRightText("");
                    }
                }

                // 采购订单行号
                LeftRightTextView ltvOrderLineNum = (LeftRightTextView) holder.findView(R.id.tv_order_line_num);
                if (ltvOrderLineNum != null) {
                    ltvOrderLineNum.setLeftText("");
                    if (!TextUtils.isEmpty(data.getOmsOrderItemNo())) {
                        ltvOrderLineNum.setRightText(data.getOmsOrderItemNo());
                    } else {
                        ltvOrderLineNum.setRightText("");
                    }
                }

                // 支付时间
                LeftRightTextView ltvPayTime = (LeftRightTextView) holder.findView(R.id.tv_pay_time);
                if (ltvPayTime != null) {
                    ltvPayTime.setLeftText("");
                    if (!TextUtils.isEmpty(data.getPayTime())) {
                        ltvPayTime.setRightText(data.getPayTime());
                    } else {
                        ltvPayTime.setRightText("");
                    }
                }

                // 商品名称
                if (!TextUtils.isEmpty(data.getCmmdtyName())) {
                    holder.setText(R.id.tv_goods_name, data.getCmmdtyName());
                } else {
                    holder.setText(R.id.tv_goods_name, "");
                }

                // 商品图片
                holder.setImage(R.id.iv_goods, data.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);

                // 规格
                if (!TextUtils.isEmpty(data.getSpecify())) {
                    holder.setText(R.id.tv_goods_detail, data.getSpecify());
                } else {
                    holder.setText(R.id.tv_goods_detail, "");
                }

                // 购买数量
                if (!TextUtils.isEmpty(data.getQuantity())) {
                    // Concatenating with an empty string only turns the quantity value into text.
                    holder.setText(R.id.tv_goods_amount, "" + data.getQuantity());
                } else {
                    holder.setText(R.id.tv_goods_amount, "");
                }

                // 购买单价
                if (!TextUtils.isEmpty(data.getUnitPrice())) {
                    holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            data.getUnitPrice()));
                } else {
                    holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            "0.00"));
                }

                // 商品总金额
                TextView tvTotalPrice = (TextView) holder.findView(R.id.tv_total_price);
                // The total price label is blanked while the value goes into a separate view,
                // formatted through the price resource with 0.00 as the fallback.
                tvTotalPrice.setText("");
                if (!TextUtils.isEmpty(data.getTotalPrice())) {
                    holder.setText(R.id.tv_pay_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            data.getTotalPrice()));
                } else {
                    holder.setText(R.id.tv_pay_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            "0.00"));
                }

                // 运费
                TextView tvFreightPrice = (TextView) holder.findView(R.id.tv_freight_price);
                // The freight label is blanked the same way; the freight value comes from the pay
                // amount field.
                tvFreightPrice.setText("");
                if (!TextUtils.isEmpty(data.getPayAmount())) {
                    holder.setText(R.id.tv_logistics_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            data.getPayAmount()));
                } else {
                    holder.setText(R.id.tv_logistics_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                            "0.00"));
                }

                // 商品返点金额
                holder.hideView(R.id.ll_rebate_amount);
                // The rebate row is hidden, yet its text is still filled so the row holds current
                // data whenever it is shown.
                holder.setText(R.id.tv_rebate_amount_desc, "");
                holder.setText(R.id.tv_rebate_amount_value, data.getRebateAmount());
            }
        }
    }

    @Override
    public int getCount() {
        // A patched result replaces the count below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21879, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Header plus one row per entry: a model with 3 entries gives 4 rows, and a model with a
        // null list gives 1 row. No model gives 0 rows.
        int count = 0;
        if (mData != null) {
            count = 1;
            if (mData.getDataList() != null) {
                count += mData.getDataList().size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // A patch may supply the item instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21880, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (mData == null) {
            return null;
        }
        // Position 0 is always the header and yields the head; for position 3 the code returns
        // data list entry 2. The other positions depend on the base class view type being nonzero.
        if (getItemViewType(position) == 0) {
            return mData.getPerformRebateHead();
        } else {
            return mData.getDataList().get(position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A patch may supply the type instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21881, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Position 0 is forced to type 0 and other positions defer to the base class; getItem
        // relies on this to tell the header from goods rows.
        if (position == 0) {
            return 0;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Replaces the whole model, including the head and every entry, and redraws. Passing null
     * empties the list.
     */
    public void setData(PrefRebateBean rebate) {
        if (PatchProxy.proxy(new Object[]{rebate}, this, changeQuickRedirect, false, 21882, new Class[]{PrefRebateBean.class}, Void.TYPE).isSupported) {
            return;
        }
        mData = rebate;
        notifyDataSetChanged();
    }

    /**
     * Merges into the current model rather than replacing it. A null head keeps the old one, and a
     * null or empty list adds nothing.
     */
    public void updateData(PerformRebateHead performRebateHead, List<ListData> list) {
        if (PatchProxy.proxy(new Object[]{performRebateHead, list}, this, changeQuickRedirect, false, 21883, new Class[]{PerformRebateHead.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mData != null) {
            if (performRebateHead != null) {
                mData.setPerformRebateHead(performRebateHead);
            }

            // New entries are appended after the existing ones, so a second page of 10 entries
            // after a first page of 10 gives 20 goods rows plus the header.
            if (list != null && list.size() != 0) {
                if (mData.getDataList() != null) {
                    mData.getDataList().addAll(list);
                } else {
                    mData.setDataList(list);
                }
            }
        }

        // Redraws even when nothing was merged, including when no model is bound.
        notifyDataSetChanged();
    }

    /**
     * 设置参数项标题
     */
    private void setParamItemDesc(ParamListLayout plyList, int index, String descValue) {
        if (PatchProxy.proxy(new Object[]{plyList, new Integer(index), descValue}, this, changeQuickRedirect, false, 21884, new Class[]{ParamListLayout.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An index outside the current item count, such as one before the header items exist, is
        // ignored without error.
        if (index < 0 || index >= plyList.getParamItemCount()) {
            return;
        }

        ParamItem pimParam = plyList.getParamItem(index);
        if (pimParam != null) {
            // Only text items take a label; other item kinds are left unchanged.
            if (pimParam instanceof ParamListTextItem) {
                ((ParamListTextItem) pimParam).setDesc(descValue);
            }
        }
    }

    /**
     * 设置参数项的值
     */
    private void setParamItemValue(ParamListLayout plyList, int index, String description) {
        if (PatchProxy.proxy(new Object[]{plyList, new Integer(index), description}, this, changeQuickRedirect, false, 21885, new Class[]{ParamListLayout.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same range guard as setParamItemDesc: out-of-range indices are skipped.
        if (index < 0 || index >= plyList.getParamItemCount()) {
            return;
        }

        ParamItem pimParam = plyList.getParamItem(index);
        if (pimParam != null) {
            // The value is written into the item's own value view; non-text items are skipped.
            if (pimParam instanceof ParamListTextItem) {
                TextView tv = ((ParamListTextItem) pimParam).getValueView();
                tv.setText(description);
            }
        }
    }

}
