/*
 * Feeds a list with one rebate header row followed by one row per rebated goods item, all drawn
 * from the single details bean held in mData. Position 0 binds the header's three label/value
 * rows: bill number, rebate date and the tagged total. Each later position n binds the goods item
 * at index n-1 of the bean's goods list, so getCount, getItem and updateItemView all depend on
 * that one-row offset. setData replaces the bean, while updateData merges header fields and
 * appends goods into it; both redraw. Most methods first offer the call to the Robust PatchProxy
 * redirect and run their own body only when the redirect does not claim it.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.util.TagSpan;
import com.mivaro.mobile.lsy.sales.rebate.widget.LeftRightTextView;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

public class SupplierRebatePreSellAdapter extends BaseListAdapter {
    /**
     * One-based ids of the header's three rows. Subtracting one gives the row index used by
     * setParamItemValue and setTotalRebateAmount, e.g. PARAM_ITEM_ID_THREE - 1 = 2 addresses the
     * total row.
     */
    private static final int PARAM_ITEM_ID_ONE = 1;
    private static final int PARAM_ITEM_ID_TWO = 2;
    private static final int PARAM_ITEM_ID_THREE = 3;

    /**
     * View types returned by getItemLayoutType: 0 only for position 0 and 1 for every goods row,
     * matching the count of two reported by getItemViewTypeCount.
     */
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL = 0;
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO = 1;
    /**
     * Redirect handle passed to the PatchProxy.proxy calls in this class. When a call reports
     * isSupported, the method's own body is skipped, and getters return the redirect's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one bean backing the whole list. While it is null, getCount returns 0 and updateData and
     * updateItemView do nothing.
     */
    private AppRuleRebateDetailsData.DataBean mData;

    public SupplierRebatePreSellAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the backing bean outright and redraws, with no merging. Passing null empties the
     * list, since getCount then returns 0.
     */
    public void setData(AppRuleRebateDetailsData.DataBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21977, new Class[]{AppRuleRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * @param appRuleRebateDetailGoods 参数列表对应的数据
     * @param goodsList                物流返利商品列表
     */
    public void updateData(AppRuleRebateDetailsData.DataBean appRuleRebateDetailGoods, List<AppRuleRebateDetailsData.DataBean.ItemBean> goodsList) {
        // Does nothing until setData has supplied a bean. Non-null header data overwrites four
        // summary fields, but the ticket bill number shown in the header is not among them, so it
        // keeps its value from setData. A null or empty goodsList leaves the goods untouched but
        // still redraws.
        if (!PatchProxy.proxy(new Object[]{appRuleRebateDetailGoods, goodsList}, this, changeQuickRedirect, false, 21978, new Class[]{AppRuleRebateDetailsData.DataBean.class, List.class}, Void.TYPE).isSupported && mData != null) {
            if (appRuleRebateDetailGoods != null) {
                mData.setRebateTime(appRuleRebateDetailGoods.getRebateTime());
                mData.setQuarter(appRuleRebateDetailGoods.getQuarter());
                mData.setStep(appRuleRebateDetailGoods.getStep());
                mData.setRebateTotalPrice(appRuleRebateDetailGoods.getRebateTotalPrice());
            }
            if (goodsList != null && goodsList.size() != 0) {
                // Goods are appended, so passing the same list twice shows those rows twice. When
                // the bean has no goods list yet, goodsList itself is installed, and later calls
                // append into it.
                if (mData.getAppRuleRebateDetailGoodsList() != null) {
                    mData.getAppRuleRebateDetailGoodsList().addAll(goodsList);
                } else {
                    mData.setAppRuleRebateDetailGoodsList(goodsList);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutResID(int layoutType, int position) {
        // The detail type gets the header layout. Every other type gets the goods layout.
        return layoutType == LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL ? R.layout.lsy_sales_item_rule_rebate_details : R.layout.lsy_sales_item_pre_sell_rebate_details;
    }

    @Override
    public int getItemLayoutType(int position) {
        // Only the first position is the header; e.g. position 3 is type 1 and shows goods index
        // 2.
        return position == 0 ? LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL : LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO;
    }

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public void updateItemView(ViewHolder holder, int position, int layoutType) {
        // Header and goods rows inflate different layouts, so the position-0 branch decides which
        // view ids exist in holder.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(layoutType)}, this, changeQuickRedirect, false, 21979, new Class[]{ViewHolder.class, int.class, int.class}, Void.TYPE).isSupported && mData != null) {
            if (position == 0) {
                ParamListLayout quarterDetailView = holder.getView(R.id.ply_quarter_detail);
                // The three rows are built only on the first bind of a header view. A recycled
                // header already has them, so later binds only refresh their values.
                if (quarterDetailView.getChildCount() == 0) {
                    List<ParamItem> paramItemList = new ArrayList<>();
                    paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_ONE, "返利单号："));
                    paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_TWO, "返利时间："));
                    paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_THREE, "返利总额："));
                    quarterDetailView.setParamItems(paramItemList);

                    // Hides the divider under the last row, the total.
                    ParamItem lifeDurationPriceTemp = quarterDetailView.getParamItem(paramItemList.size() - 1);
                    if (lifeDurationPriceTemp != null && lifeDurationPriceTemp instanceof ParamListTextItem) {
                        ((ParamListTextItem) lifeDurationPriceTemp).setDividerVisible(false);
                    }
                }

                if (mData != null) {
                    if (!TextUtils.isEmpty(mData.getTicketBillNo())) {
                        setParamItemValue(quarterDetailView, PARAM_ITEM_ID_ONE - 1, mData.getTicketBillNo());
                    } else {
                        setParamItemValue(quarterDetailView, PARAM_ITEM_ID_ONE - 1, "");
                    }

                    if (!TextUtils.isEmpty(mData.getRebateTime())) {
                        // Only the part before the first space is shown, e.g. "A B" becomes "A". A
                        // value made only of spaces splits into an empty array, so the raw value
                        // is shown instead.
                        String[] rebateTime = mData.getRebateTime().split(" ");
                        if (rebateTime != null && rebateTime.length >= 1) {
                            setParamItemValue(quarterDetailView, PARAM_ITEM_ID_TWO - 1, rebateTime[0]);
                        } else {
                            setParamItemValue(quarterDetailView, PARAM_ITEM_ID_TWO - 1, mData.getRebateTime());
                        }
                    } else {
                        setParamItemValue(quarterDetailView, PARAM_ITEM_ID_TWO - 1, "");
                    }
                    // A missing total is shown as 0.00, so the total row always receives a price
                    // and its tag.
                    if (!TextUtils.isEmpty(mData.getRebateTotalPrice())) {
                        setTotalRebateAmount(quarterDetailView, mData.getRebateTotalPrice());
                    } else {
                        setTotalRebateAmount(quarterDetailView, "0.00");
                    }
                } else {
                    setParamItemValue(quarterDetailView, PARAM_ITEM_ID_ONE - 1, "");
                    setParamItemValue(quarterDetailView, PARAM_ITEM_ID_TWO - 1, "");
                    setTotalRebateAmount(quarterDetailView, "0.00");
                }
            } else {
                // getItem maps this position to goods index position - 1.
                AppRuleRebateDetailsData.DataBean.ItemBean itemBean = (AppRuleRebateDetailsData.DataBean.ItemBean) getItem(position);
                LeftRightTextView purchaseOrderLayout = holder.getView(R.id.tv_purchase_order);

                if (purchaseOrderLayout != null) {
                    purchaseOrderLayout.setLeftText("采购订单：");

                    if (!TextUtils.isEmpty(itemBean.getOrderId())) {
                        purchaseOrderLayout.setRightText(itemBean.getOrderId());
                    } else {
                        purchaseOrderLayout.setRightText("");
                    }
                }

                LeftRightTextView orderLineNumLayout = holder.getView(R.id.tv_order_line_num);
                if (orderLineNumLayout != null) {
                    orderLineNumLayout.setLeftText("订单行号：");

                    if (!TextUtils.isEmpty(itemBean.getOrderItemId())) {
                        orderLineNumLayout.setRightText(itemBean.getOrderItemId());
                    } else {
                        orderLineNumLayout.setRightText("");
                    }
                }

                LeftRightTextView payTimeLayout = holder.getView(R.id.tv_pay_time);
                if (payTimeLayout != null) {
                    payTimeLayout.setLeftText("支付时间：");

                    if (!TextUtils.isEmpty(itemBean.getPurchasingTime())) {
                        // The raw purchase time is parsed and then reformatted by Utils before
                        // display.
                        payTimeLayout.setRightText(Utils.formatDate(Utils.parseToDate(itemBean.getPurchasingTime())));
                    } else {
                        payTimeLayout.setRightText("");
                    }

                }
                // When there is no rule content, the rule block is hidden and its text cleared, so
                // a recycled row never shows another item's rule.
                if (!TextUtils.isEmpty(itemBean.getRebateRuleContent())) {
                    holder.setVisible(R.id.ll_rebate_rule_desc);
                    holder.setText(R.id.rebate_rule_desc, itemBean.getRebateRuleContent());
                } else {
                    holder.setGone(R.id.ll_rebate_rule_desc);
                    holder.setText(R.id.rebate_rule_desc, "");
                }
                holder.setImageUrl(R.id.iv_goods, itemBean.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);
                if (!TextUtils.isEmpty(itemBean.getGoodsName())) {
                    holder.setText(R.id.tv_goods_name, itemBean.getGoodsName());
                } else {
                    holder.setText(R.id.tv_goods_name, "");
                }
                // Colour and version are joined with two spaces, e.g. "Red" and "64G" give "Red
                // 64G". With only a colour the two spaces trail; with only a version nothing is
                // prepended.
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(itemBean.getColorName())) {
                    builder.append(itemBean.getColorName());
                    builder.append("  ");
                }
                if (!TextUtils.isEmpty(itemBean.getVersionName())) {
                    builder.append(itemBean.getVersionName());
                }
                String goodsDetail = builder.toString();
                if (!TextUtils.isEmpty(goodsDetail)) {
                    holder.setText(R.id.tv_goods_detail, goodsDetail);
                } else {
                    holder.setText(R.id.tv_goods_detail, "");
                }
                if (!TextUtils.isEmpty(itemBean.getUnitPrice())) {
                    holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, itemBean.getUnitPrice()));
                } else {
                    holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }
                if (!TextUtils.isEmpty(itemBean.getAmount())) {
                    holder.setText(R.id.tv_goods_amount, "x" + itemBean.getAmount());
                } else {
                    holder.setText(R.id.tv_goods_amount, "");
                }
                // A missing price or amount counts as zero. A non-numeric value makes parseDouble
                // or parseInt throw NumberFormatException.
                double price = 0.00;
                if (!TextUtils.isEmpty(itemBean.getUnitPrice())) {
                    price = Double.parseDouble(itemBean.getUnitPrice());
                }
                int amount = 0;
                if (!TextUtils.isEmpty(itemBean.getAmount())) {
                    amount = Integer.parseInt(itemBean.getAmount());
                }

                // The payment value is written when a unit price is present, and cleared otherwise.
                if (!TextUtils.isEmpty(itemBean.getUnitPrice())) {
                    // The payment value is price times amount turned into a string before
                    // Utils.formatPrice, e.g. 12.5 and 2 give "25.0". A price with no amount gives
                    // "0.0".
                    holder.setText(R.id.tv_pay_amount_value, Utils.formatPrice(appContext, price * amount + ""));
                } else {
                    holder.setText(R.id.tv_pay_amount_value, "");
                }

                // The actually-paid value is always written; a missing value is formatted from
                // 0.0.
                double amountActuallyPaid = 0.00;
                if (!TextUtils.isEmpty(itemBean.getAmountActuallyPaid())) {
                    amountActuallyPaid = Double.parseDouble(itemBean.getAmountActuallyPaid());
                }

                holder.setText(R.id.tv_logistics_amount_value, Utils.formatPrice(appContext, amountActuallyPaid + ""));

                // The per-line rebate uses the return-order rebate formatter and is cleared when
                // absent.
                if (!TextUtils.isEmpty(itemBean.getOrderItemRebate())) {
                    holder.setText(R.id.tv_rebate_amount_value, Utils.formatReturnOrderRebatePrice(appContext, itemBean.getOrderItemRebate()));
                } else {
                    holder.setText(R.id.tv_rebate_amount_value, "");
                }
            }

        }
    }

    @Override
    public int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21980, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }

        // One header row plus one row per goods item, e.g. three goods give 4. A bean without a
        // goods list gives only the header, and no bean gives 0.
        int count = 0;
        if (mData != null) {
            count = 1;
            if (mData.getAppRuleRebateDetailGoodsList() != null) {
                count = count + mData.getAppRuleRebateDetailGoodsList().size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21981, new Class[]{Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }

        if (mData == null) {
            return null;
        }

        // Position 0 is expected to resolve to the header type and return the bean itself. Any
        // other position returns goods index position - 1.
        int layoutType = getItemViewType(position);

        if (layoutType == LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL) {
            return mData;
        }

        // Callers must pass a position below getCount, because this list lookup is not
        // range-checked.
        return mData.getAppRuleRebateDetailGoodsList().get(position - 1);
    }


    /**
     * 设置指定参数的值
     *
     * @param value 参数值
     */
    private void setParamItemValue(ParamListLayout paramListLayout, int index, String value) {
        // Indexes outside 0 to getParamItemCount() - 1 are ignored, and items that are not text
        // items are left alone. An empty value clears the text.
        if (!PatchProxy.proxy(new Object[]{paramListLayout, new Integer(index), value}, this, changeQuickRedirect, false, 21982, new Class[]{ParamListLayout.class, Integer.TYPE, String.class}, Void.TYPE).isSupported && index >= 0 && index < paramListLayout.getParamItemCount()) {
            ParamItem targetParam = paramListLayout.getParamItem(index);

            if (targetParam != null && targetParam instanceof ParamListTextItem) {
                if (!TextUtils.isEmpty(value)) {
                    ((ParamListTextItem) targetParam).getValueView().setText(value);
                } else {
                    ((ParamListTextItem) targetParam).getValueView().setText("");
                }
            }
        }
    }

    /**
     * 设置总返利金额
     *
     * @param value 总返利
     */
    private void setTotalRebateAmount(ParamListLayout paramListLayout, String value) {
        // The total is read from index 2. An empty value leaves the existing text unchanged.
        if (!PatchProxy.proxy(new Object[]{paramListLayout, value}, this, changeQuickRedirect, false, 21983, new Class[]{ParamListLayout.class, String.class}, Void.TYPE).isSupported) {
            ParamItem totalRebateParam = paramListLayout.getParamItem(PARAM_ITEM_ID_THREE - 1);

            if (totalRebateParam != null && totalRebateParam instanceof ParamListTextItem) {
                if (!TextUtils.isEmpty(value)) {
                    TextView rebateTotalPriceTemp = ((ParamListTextItem) totalRebateParam).getValueView();
                    rebateTotalPriceTemp.setTextColor(Color.parseColor("#FF3300"));
                    if (rebateTotalPriceTemp != null) {
                        TagSpan yushouTagSpan = new TagSpan(Color.parseColor("#FF9810"), appContext.getResources().
                                getDimensionPixelSize(R.dimen.public_space_4px), appContext.getResources().getDimensionPixelSize(R.dimen.public_space_8px), appContext.getResources().getDimensionPixelSize(R.dimen.public_space_1px));
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The pre-sale rebate tag is appended after the value inside the price
                        // format, and the span covers the last four characters. That range is
                        // exactly the tag only when the price format string ends with its
                        // argument.
                        builder.append(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, value + " 预售返利"));
                        builder.setSpan(yushouTagSpan, builder.length() - 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rebateTotalPriceTemp.setText(builder);
                    }
                }
            }
        }
    }
}
