/*
 * Backs a list whose first row shows a rebate order summary and whose later rows each show one
 * goods line, all read from a single DataBean held in mData. setData replaces that bean,
 * updateData merges header fields into it and appends goods, and both refresh the list. getCount
 * and getItem map row 0 to the bean and row n to goods entry n-1. updateItemView builds the
 * summary's param items on the first bind of an empty ParamListLayout, then fills their values
 * through setParamItemValue and setTotalRebateAmount on every bind. Most methods first ask
 * PatchProxy whether the call is redirected and skip their own body when it is.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.util.TagSpan;
import com.mivaro.mobile.lsy.sales.rebate.widget.LeftRightTextView;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ClickableParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 新返利补差列表
 */

public class NewRuleRebateDetailAdapter extends BaseRebateAdapter {
    /**
     * Passed to each PatchProxy.proxy call in this class; when a call is reported as supported,
     * the method returns the redirect's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids for the four summary items, in order: order number, rebate time, total price (clickable)
     * and rebate rule. Later code addresses these items by position 0 to 3, not by these ids.
     */
    private static final int PARAM_ITEM_ID_ONE = 1;
    private static final int PARAM_ITEM_ID_TWO = 2;
    private static final int PARAM_ITEM_ID_THREE = 3;
    private static final int PARAM_ITEM_ID_FOUR = 4;

    /**
     * View type of row 0, the summary; every other row uses the goods-info type.
     */
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL = 0;
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO = 1;
    /**
     * Holds the summary fields and the goods list. It stays null until setData runs, and while it
     * is null the list has no rows and updateData does nothing.
     */
    private AppRuleRebateDetailsData.DataBean mData;

    public NewRuleRebateDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewTypeCount() {
        // Matches the two values that getItemLayoutType returns.
        return 2;
    }

    @Override
    public int getItemLayoutType(int position) {
        return position == 0 ? LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL : LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO;
    }

    @Override
    public int getItemLayoutResID(int position, int viewType) {
        // The layout is chosen by position alone, the same way as the view type, so viewType is
        // not consulted.
        return position == 0 ? R.layout.lsy_sales_item_encapsulation_rule_rebate_details : R.layout.lsy_sales_item_encapsulation_rebate_details;
    }

    @Override
    public void updateItemView(BaseListAdapter.ViewHolder holder, int position, int viewType) {
        // Returns early when PatchProxy handles the call or when no bean has been set.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 21871, new Class[]{BaseListAdapter.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || mData == null) {
            return;
        }

        if (position == 0) {   //物流返利单详情
            ParamListLayout plyQuarterDetails = (ParamListLayout) holder.getView(R.id.ply_quarter_detail);
            TextView toDetailsView = null;
            // Items are built only while the layout has no children, so a recycled summary view
            // keeps its items and only has its values rewritten below. As a result, toDetailsView
            // is looked up only on that first bind and stays null on later ones.
            if (plyQuarterDetails.getChildCount() == 0) {
                List<ParamItem> itemList = new ArrayList<>();
                itemList.add(ParamListTextItem.create(PARAM_ITEM_ID_ONE, appContext.getString(R.string.lsy_sales_supplier_rebate_order_id_key)));
                itemList.add(ParamListTextItem.create(PARAM_ITEM_ID_TWO, appContext.getString(R.string.lsy_sales_rebate_time)));
                itemList.add(ClickableParamItem.create(PARAM_ITEM_ID_THREE, appContext.getString(R.string.lsy_sales_rebate_total_price), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21877, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        //跳转返利H5详情页面
                        if (mData != null && !TextUtils.isEmpty(mData.getQuarter())) {
                            String quarter = mData.getQuarter();
                            // The quarter is expected as a year and a quarter joined by a hyphen;
                            // for example "Y-3" gives year Y and quarter 3. A value without a
                            // hyphen yields one part, and nothing opens.
                            String[] quarters = quarter.split("-");
                            if (quarters != null && quarters.length >= 2) {
                                String detailUrl = UrlConfig.H5_BASE_URL + "rebate/#/rebate/detail?";
                                String storeCode = UserService2.getInstance().getStoreCode();
                                String year = quarters[0];
                                String num = quarters[1];
                                // Builds the H5 detail URL from the base URL, the current user's
                                // store code and the two quarter parts, then opens it in a web
                                // view.
                                new SuningIntent(appContext).toWebview(detailUrl + "storeCode=" + storeCode + "&year=" + year + "&quarter=" + num, "0");
                            }
                        }
                    }
                }));
                itemList.add(ParamListTextItem.create(PARAM_ITEM_ID_FOUR, appContext.getString(R.string.lsy_sales_rebate_rebate_rule)));
                plyQuarterDetails.setParamItems(itemList);

                // Removes the divider under the last item, which is the rebate rule row.
                ParamItem paramItem = plyQuarterDetails.getParamItem(itemList.size() - 1);
                if (paramItem != null && paramItem instanceof ParamListTextItem) {
                    ParamListTextItem textItem = (ParamListTextItem) paramItem;
                    textItem.setDividerVisible(false);
                }


                // Index 2 is the clickable total-price item. Its tv_to_details view is the link
                // whose visibility follows getShowDetailBtn below.
                ParamItem paramItemTwo = plyQuarterDetails.getParamItem(2);
                if (paramItemTwo != null) {
                    toDetailsView = (TextView) paramItemTwo.findView(R.id.tv_to_details);
                }
            }

            if (mData != null) {
                //单号
                if (!TextUtils.isEmpty(mData.getTicketBillNo())) {
                    setParamItemValue(plyQuarterDetails, 0, mData.getTicketBillNo());
                } else {
                    // setParamItemValue ignores empty values, so passing "" leaves whatever text
                    // the item already shows.
                    setParamItemValue(plyQuarterDetails, 0, "");
                }
                //返利补差时间
                if (!TextUtils.isEmpty(mData.getRebateTime())) {
                    String rebateTime = mData.getRebateTime();
                    // Keeps only the text before the first space; for example "d t" shows "d". A
                    // value starting with a space gives an empty first part, which
                    // setParamItemValue ignores.
                    String[] rebateTimes = rebateTime.split(" ");
                    if (rebateTimes != null && rebateTimes.length >= 1) {
                        setParamItemValue(plyQuarterDetails, 1, rebateTimes[0]);
                    } else {
                        setParamItemValue(plyQuarterDetails, 1, mData.getRebateTime());
                    }
                } else {
                    setParamItemValue(plyQuarterDetails, 1, "");
                }
                //合计返利补差
                if (!TextUtils.isEmpty(mData.getRebateTotalPrice())) {
                    // With a type name, the total gets a tagged suffix. Without a total, it falls
                    // back to the "0.00" overload, which passes an empty type name.
                    setTotalRebateAmount(plyQuarterDetails, mData.getRebateTotalPrice(), mData.getRebateTypeName());
                } else {
                    setTotalRebateAmount(plyQuarterDetails, "0.00");
                }
                //返利规则
                if (!TextUtils.isEmpty(mData.getRebateRuleContent())) {
                    // The rule always goes to the last item, which is index 3 with the four items
                    // built above.
                    setParamItemValue(plyQuarterDetails, plyQuarterDetails.getParamItemCount() - 1, mData.getRebateRuleContent());
                } else {
                    setParamItemValue(plyQuarterDetails, plyQuarterDetails.getParamItemCount() - 1, appContext.getString(R.string.lsy_sales_none));
                }
                //是否显示详情
                if (toDetailsView != null) {
                    // The link shows only when the flag equals "1"; any other value, or an empty
                    // one, hides it.
                    if (!TextUtils.isEmpty(mData.getShowDetailBtn()) && "1".equals(mData.getShowDetailBtn())) {
                        toDetailsView.setVisibility(View.VISIBLE);
                    } else {
                        toDetailsView.setVisibility(View.GONE);
                    }
                }

            } else {
                setParamItemValue(plyQuarterDetails, 0, "");
                setParamItemValue(plyQuarterDetails, 1, "");
                setParamItemValue(plyQuarterDetails, 2, "");
                setTotalRebateAmount(plyQuarterDetails, "0.00");
                if (toDetailsView != null) {
                    toDetailsView.setVisibility(View.GONE);
                }
            }

        } else {  //物流返利单商品信息
            // Goods rows are offset by one because row 0 is the summary, so row n shows goods
            // entry n-1 through getItem.
            AppRuleRebateDetailsData.DataBean.ItemBean data = (AppRuleRebateDetailsData.DataBean.ItemBean) getItem(position);
            //采购订单
            LeftRightTextView leftRightPurchase = (LeftRightTextView) holder.getView(R.id.tv_purchase_order);
            if (leftRightPurchase != null) {
                leftRightPurchase.setLeftText("采购订单：");
                if (!TextUtils.isEmpty(data.getOrderId())) {
                    leftRightPurchase.setRightText(data.getOrderId());
                } else {
                    leftRightPurchase.setRightText("");
                }
            }
            //订单行号
            LeftRightTextView leftRightTextView = (LeftRightTextView) holder.getView(R.id.tv_order_line_num);
            if (leftRightTextView != null) {
                leftRightTextView.setLeftText("订单行号：");
                if (!TextUtils.isEmpty(data.getOrderItemId())) {
                    leftRightTextView.setRightText(data.getOrderItemId());
                } else {
                    leftRightTextView.setRightText("");
                }
            }
            LeftRightTextView payTime = (LeftRightTextView) holder.getView(R.id.tv_pay_time);
            if (payTime != null) {
                payTime.setLeftText("支付时间：");
                if (!TextUtils.isEmpty(data.getPurchasingTime())) {
                    // Parses the purchase time string and reformats it with the shared date format
                    // before display.
                    String time = Utils.formatDate(Utils.parseToDate(data.getPurchasingTime()));
                    payTime.setRightText(time);
                } else {
                    payTime.setRightText("");
                }
            }

            // Goods rows in this list hide the rebate rule block of the shared goods layout.
            holder.hideView(R.id.ll_rebate_rule_desc);
            //商品信息
            holder.loadImage(R.id.iv_goods, data.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);

            if (!TextUtils.isEmpty(data.getGoodsName())) {
                holder.setText(R.id.tv_goods_name, data.getGoodsName());
            } else {
                holder.setText(R.id.tv_goods_name, "");
            }

            // Joins colour and version with two spaces. A missing colour drops the separator,
            // while a missing version leaves the two trailing spaces after the colour.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(data.getColorName())) {
                stringBuilder.append(data.getColorName());
                stringBuilder.append("  ");
            }
            if (!TextUtils.isEmpty(data.getVersionName())) {
                stringBuilder.append(data.getVersionName());
            }
            String goodsDetails = stringBuilder.toString();
            if (!TextUtils.isEmpty(goodsDetails)) {
                holder.setText(R.id.tv_goods_detail, goodsDetails);
            } else {
                holder.setText(R.id.tv_goods_detail, "");
            }

            if (!TextUtils.isEmpty(data.getUnitPrice())) {
                holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, data.getUnitPrice()));
            } else {
                holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }

            if (!TextUtils.isEmpty(data.getAmount())) {
                holder.setText(R.id.tv_goods_amount, "x" + data.getAmount());
            } else {
                holder.setText(R.id.tv_goods_amount, "");
            }

            //支付金额
            double priceUnit = TextUtils.isEmpty(data.getUnitPrice()) ? 0 : Double.parseDouble(data.getUnitPrice());
            // Empty price or quantity counts as zero. When present, both strings must parse as
            // numbers; a non-numeric value throws NumberFormatException out of this bind.
            int numNo = TextUtils.isEmpty(data.getAmount()) ? 0 : Integer.parseInt(data.getAmount());
            holder.showView(R.id.ll_pay_amount);
            if (!TextUtils.isEmpty(data.getUnitPrice())) {
                // The pay amount is unit price times quantity; for example "12.5" and "3" give
                // 37.5, which reaches formatPrice as the string "37.5". With no unit price, the
                // field is not written and keeps its previous text.
                holder.setText(R.id.tv_pay_amount_value, Utils.formatPrice(appContext, priceUnit * numNo + ""));
            }

            //实付金额
            holder.showView(R.id.ll_logistics_amount);
            // The actual paid amount defaults to 0 when empty, so this row always shows a
            // formatted value.
            double value = TextUtils.isEmpty(data.getAmountActuallyPaid()) ? 0 : Double.parseDouble(data.getAmountActuallyPaid());
            holder.setText(R.id.tv_logistics_amount_value, Utils.formatPrice(appContext, value + ""));

            //物流返利补差
            holder.showView(R.id.ll_rebate_amount);
            if (!TextUtils.isEmpty(data.getOrderItemRebate())) {
                holder.setText(R.id.tv_rebate_amount_value, Utils.formatReturnOrderRebatePrice(appContext, data.getOrderItemRebate()));
            } else {
                holder.setText(R.id.tv_rebate_amount_value, "");
            }
        }

    }

    /**
     * Replaces the whole bean, including its goods list, and redraws. Passing null empties the
     * list, since getCount then returns 0.
     */
    public void setData(AppRuleRebateDetailsData.DataBean dataBean) {
        if (!PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 21869, new Class[]{AppRuleRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            mData = dataBean;
            notifyDataSetChanged();
        }
    }

    public void updateData(AppRuleRebateDetailsData.DataBean dataBean, List<AppRuleRebateDetailsData.DataBean.ItemBean> itemBeanList) {
        // Requires setData to have run first; with mData null the call does nothing and no refresh
        // happens.
        if (!PatchProxy.proxy(new Object[]{dataBean, itemBeanList}, this, changeQuickRedirect, false, 21870, new Class[]{AppRuleRebateDetailsData.DataBean.class, List.class}, Void.TYPE).isSupported && mData != null) {
            if (dataBean != null) {
                // Only these five header fields are copied. The ticket number, rule content, type
                // name and other fields keep their earlier values.
                mData.setRebateTime(dataBean.getRebateTime());
                mData.setQuarter(dataBean.getQuarter());
                mData.setStep(dataBean.getStep());
                mData.setRebateTotalPrice(dataBean.getRebateTotalPrice());
                mData.setRebateType(dataBean.getRebateType());
            }

            if (itemBeanList != null && itemBeanList.size() != 0) {
                if (mData.getAppRuleRebateDetailGoodsList() != null) {
                    // New goods are appended to the existing list, so repeated calls accumulate
                    // rows. When the bean has no list yet, the given list is handed to its setter
                    // instead.
                    mData.getAppRuleRebateDetailGoodsList().addAll(itemBeanList);
                } else {
                    mData.setAppRuleRebateDetailGoodsList(itemBeanList);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21872, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (mData == null) {
            return 0;
        } else {
            // Returns one summary row plus one per goods entry; for example three goods give four
            // rows. A bean without a goods list still shows the summary row.
            return mData.getAppRuleRebateDetailGoodsList() != null ? mData.getAppRuleRebateDetailGoodsList().size() + 1 : 1;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21873, new Class[]{Integer.TYPE}, Object.class);
        // Row 0 maps to the bean itself and row n to goods entry n-1; for example position 2 gives
        // entry 1.
        return result.isSupported ? result.result : mData == null ? null : getItemViewType(position) == LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL ? mData : mData.getAppRuleRebateDetailGoodsList().get(position - 1);
    }

    private void setParamItemValue(ParamListLayout paramListLayout, int index, String value) {
        // Writes only when the index is within the item count, the item is a ParamListTextItem,
        // and the value is non-empty. Otherwise the item is left untouched.
        if (!PatchProxy.proxy(new Object[]{paramListLayout, new Integer(index), value}, this, changeQuickRedirect, false, 21874, new Class[]{ParamListLayout.class, Integer.TYPE, String.class}, Void.TYPE).isSupported && index >= 0 && index < paramListLayout.getParamItemCount()) {
            ParamItem paramItem = paramListLayout.getParamItem(index);
            if (paramItem != null && paramItem instanceof ParamListTextItem && !TextUtils.isEmpty(value)) {
                ParamListTextItem textItem = (ParamListTextItem) paramItem;
                textItem.getValueView().setText(value);
            }

        }
    }

    private void setTotalRebateAmount(ParamListLayout paramListLayout, String value) {
        if (!PatchProxy.proxy(new Object[]{paramListLayout, value}, this, changeQuickRedirect, false, 21875, new Class[]{ParamListLayout.class, String.class}, Void.TYPE).isSupported) {
            // Delegates with an empty type name, so no tag span is added.
            setTotalRebateAmount(paramListLayout, value, "");
        }
    }

    private void setTotalRebateAmount(ParamListLayout paramListLayout, String value, String typeName) {
        // Needs more than two items, because the total sits at count-2, the item before the rule
        // row.
        if (PatchProxy.proxy(new Object[]{paramListLayout, value, typeName}, this, changeQuickRedirect, false, 21876, new Class[]{ParamListLayout.class, String.class, String.class}, Void.TYPE).isSupported || paramListLayout == null || paramListLayout.getParamItemCount() <= 2) {
            return;
        }

        // With the four summary items, this is index 2, the total-price item.
        ParamItem paramItem = paramListLayout.getParamItem(paramListLayout.getParamItemCount() - 2);
        if (paramItem != null && paramItem instanceof ParamListTextItem && !TextUtils.isEmpty(value)) {
            ParamListTextItem textItem = (ParamListTextItem) paramItem;
            TextView valueTextView = textItem.getValueView();
            valueTextView.setTextColor(Color.parseColor("#FF3300"));
            if (valueTextView != null) {
                // Builds the tag from an orange colour and three pixel sizes read from dimension
                // resources.
                TagSpan tagSpan = new TagSpan(Color.parseColor("#FF9810"), appContext.getResources().getDimensionPixelSize(R.dimen.public_space_4px),
                        appContext.getResources().getDimensionPixelSize(R.dimen.public_space_8px),
                        appContext.getResources().getDimensionPixelSize(R.dimen.public_space_1px));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(typeName)) {
                    // The span covers the last typeName.length() characters of the formatted text;
                    // for example value "10.00" and type "T" tag the final "T". This lands on the
                    // type name only when the price format string ends with its argument.
                    builder.append(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, value + " " + typeName));
                    builder.setSpan(tagSpan, builder.length() - typeName.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.append(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, value));
                }

                valueTextView.setText(builder);
            }

        }
    }
}
