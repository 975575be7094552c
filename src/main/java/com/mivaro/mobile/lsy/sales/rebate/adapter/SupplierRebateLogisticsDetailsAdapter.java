/*
 * Binds a supplier logistics rebate details bean to a list: row 0 is a header with rebate time,
 * quarter, rebate step and the quarter's total rebate, and each later row shows one goods entry
 * from the bean's goods list. setData replaces the bean and updateData merges later header fields
 * and appends goods pages into it, both refreshing the list. getCount and getItem map positions
 * onto that one bean, and updateItemView fills the two row layouts from it. Each method first asks
 * PatchProxy whether the call is taken over and returns at once if so.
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
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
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
 * Description 供应商物流返利明细 Adapter
 */
public class SupplierRebateLogisticsDetailsAdapter extends BaseListAdapter {
    /**
     * Passed to every PatchProxy.proxy call in this class; the proxy result decides whether the
     * method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row type for position 0; together with the goods type this gives the two types reported by
     * getItemViewTypeCount.
     */
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL = 0;
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO = 1;
    /**
     * Ids given to the header's param items; they start at 1, while getParamItem lookups below use
     * 0-based positions, so item ONE sits at position 0 and item FOUR at position 3.
     */
    private static final int PARAM_ITEM_ID_ONE = 1;
    private static final int PARAM_ITEM_ID_TWO = 2;
    private static final int PARAM_ITEM_ID_THREE = 3;
    private static final int PARAM_ITEM_ID_FOUR = 4;
    /**
     * Single source for both the header and the goods rows; while it is null the list has no rows
     * and updateData does nothing.
     */
    private AppRuleRebateDetailsData.DataBean mData;

    public SupplierRebateLogisticsDetailsAdapter(Context context) {
        super(context);
    }

    public void setData(AppRuleRebateDetailsData.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21969, new Class[]{AppRuleRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds the bean as passed, so updateData later writes into this same object and its goods
        // list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void updateData(AppRuleRebateDetailsData.DataBean data, List<AppRuleRebateDetailsData.DataBean.ItemBean> middleData) {
        // Needs a prior setData: with no bean yet, both the header fields and the extra goods are
        // dropped.
        if (PatchProxy.proxy(new Object[]{data, middleData}, this, changeQuickRedirect, false, 21970, new Class[]{AppRuleRebateDetailsData.DataBean.class, List.class}, Void.TYPE).isSupported || mData == null) {
            return;
        }
        // Only these four header fields are copied; the show-detail flag and other fields keep
        // their earlier values.
        if (data != null) {
            mData.setRebateTime(data.getRebateTime());
            mData.setQuarter(data.getQuarter());
            mData.setStep(data.getStep());
            mData.setRebateTotalPrice(data.getRebateTotalPrice());
        }
        // Goods are appended after existing ones, so repeated calls build the rows page by page;
        // an empty or null page adds nothing but still refreshes.
        if (middleData != null && middleData.size() != 0) {
            if (mData.getAppRuleRebateDetailGoodsList() != null) {
                mData.getAppRuleRebateDetailGoodsList().addAll(middleData);
            } else {
                // With no list yet the passed list itself is stored, so later pages are added into
                // the caller's list object.
                mData.setAppRuleRebateDetailGoodsList(middleData);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutResID(int position, int layoutType) {
        // Position 0 uses the header layout, every other position the goods layout.
        return position == 0 ? R.layout.lsy_sales_item_rule_rebate_details : R.layout.lsy_sales_item_logistics_rebate_details;
    }

    @Override
    public int getItemLayoutType(int position) {
        return position == 0 ? LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL : LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO;
    }

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public void updateItemView(ViewHolder mHolder, int position, int layoutType) {
        // With no bean nothing is bound, which matches getCount returning 0 in that case.
        if (PatchProxy.proxy(new Object[]{mHolder, position, layoutType}, this, changeQuickRedirect, false, 21971, new Class[]{ViewHolder.class, int.class, int.class}, Void.TYPE).isSupported || mData == null) {
            return;
        }
        if (position == 0) {
            // 顶部"返利明细" 与 "本季度物流返利总金额"
            ParamListLayout layoutParamList = (ParamListLayout) mHolder.getView(R.id.ply_quarter_detail);
            // Views are reused, so the four param items are built only the first time this
            // holder's layout is bound; later binds only rewrite their values.
            if (layoutParamList.getChildCount() == 0) {
                // 初始化
                List<ParamItem> queryParamItems = new ArrayList<>();
                // 第一个item 返利时间
                queryParamItems.add(ParamListTextItem.create(PARAM_ITEM_ID_ONE, ""));
                // 第二个item 季度名称(描述)
                queryParamItems.add(ParamListTextItem.create(PARAM_ITEM_ID_TWO, appContext.getResources().getString(R.string.lsy_sales_quarter_desc)));
                // 第三个item 返利阶梯
                queryParamItems.add(ParamListTextItem.create(PARAM_ITEM_ID_THREE, ""));
                // 本季度物流返利总金额及查看明细按钮
                queryParamItems.add(ClickableParamItem.create(PARAM_ITEM_ID_FOUR, "", new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // Needs a non-empty quarter, which is expected in the form "year-quarter".
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21976, new Class[]{View.class}, Void.TYPE).isSupported || mData == null || TextUtils.isEmpty(mData.getQuarter())) {
                            return;
                        }
                        String quarter = mData.getQuarter();
                        // For a quarter "A-B" the page opens with year=A and quarter=B; a value
                        // with no dash gives one part and the click does nothing.
                        String[] quarterArr = quarter.split("-");
                        if (quarterArr == null || quarterArr.length < 2) {
                            return;
                        }
                        String strIn = UrlConfig.STORE_B2B_SERVER + "rebate/#/rebate/detail?";
                        String storeCode = UserService2.getInstance().getStoreCode();
                        String year = quarterArr[0];
                        String quarterHouse = quarterArr[1];
                        // The store code comes from the current user service, so the page is
                        // scoped to the logged-in store.
                        strIn = strIn + "storeCode=" + storeCode + "&year=" + year + "&quarter=" + quarterHouse;
                        SuningIntent mIntent = new SuningIntent(appContext);
                        mIntent.toWebview(strIn, "0");
                    }
                }));
                layoutParamList.setParamItems(queryParamItems);
                // 与下边item 通用 commonItem 间距相同
                ParamItem paramItem = layoutParamList.getParamItem((queryParamItems.size() - 1));
                if (paramItem != null && paramItem instanceof ParamListTextItem) {
                    ((ParamListTextItem) paramItem).setExtraSpacing(false);
                }
            }
            TextView textView = null;
            // "查看明细" 按钮
            ParamItem paramItem = layoutParamList.getParamItem(3);
            if (paramItem != null) {
                textView = (TextView) paramItem.findView(R.id.tv_to_details);
            }
            if (mData != null) {
                // 返利时间
                if (!TextUtils.isEmpty(mData.getRebateTime())) {
                    String rebateTime = mData.getRebateTime();
                    // Keeps only the part before the first space, e.g. "d t" shows "d"; a value
                    // made only of spaces splits to an empty array and falls to the else branch,
                    // which shows the raw value.
                    String[] times = rebateTime.split(" ");
                    if (times != null && times.length >= 1) {
                        rebateTime = times[0];
                        setParamItemValue(layoutParamList, 0, rebateTime);
                    } else {
                        setParamItemValue(layoutParamList, 0, mData.getRebateTime());
                    }
                } else {
                    setParamItemValue(layoutParamList, 0, "");
                }
                // 季度
                if (!TextUtils.isEmpty(mData.getQuarter())) {
                    setParamItemValue(layoutParamList, 1, mData.getQuarter());
                } else {
                    setParamItemValue(layoutParamList, 1, "");
                }
                // 返利阶梯
                if (!TextUtils.isEmpty(mData.getStep())) {
                    setParamItemValue(layoutParamList, 2, mData.getStep());
                } else {
                    setParamItemValue(layoutParamList, 2, "");
                }
                // 本季度物流返利总金额
                if (!TextUtils.isEmpty(mData.getRebateTotalPrice())) {
                    setTotalRebateAmount(layoutParamList, mData.getRebateTotalPrice());
                } else {
                    // A missing total is shown as "0.00" through the same tag styling.
                    setTotalRebateAmount(layoutParamList, "0.00");
                }
                // 是否显示"查看明细" 按钮
                if (textView != null) {
                    // The button shows only when the flag is exactly "1"; any other value or no
                    // value hides it.
                    if (!TextUtils.isEmpty(mData.getShowDetailBtn()) && "1".equals(mData.getShowDetailBtn())) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            } else {
                setParamItemValue(layoutParamList, 0, "");
                setParamItemValue(layoutParamList, 1, "");
                setParamItemValue(layoutParamList, 2, "");
                setTotalRebateAmount(layoutParamList, "0.00");
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        } else {
            // 供应商物流返利明细
            AppRuleRebateDetailsData.DataBean.ItemBean itemBean = (AppRuleRebateDetailsData.DataBean.ItemBean) getItem(position);

            // 采购单号:
            LeftRightTextView tvPurchaseOrder = (LeftRightTextView) mHolder.getView(R.id.tv_purchase_order);
            if (tvPurchaseOrder != null) {
                // Left labels are cleared on every bind, so each one shows only its right-hand
                // value.
                tvPurchaseOrder.setLeftText("");
                if (!TextUtils.isEmpty(itemBean.getOrderId())) {
                    tvPurchaseOrder.setRightText(itemBean.getOrderId());
                } else {
                    tvPurchaseOrder.setRightText("");
                }
            }
            // 商品行号:
            LeftRightTextView tvOrderLineNum = (LeftRightTextView) mHolder.getView(R.id.tv_order_line_num);
            if (tvOrderLineNum != null) {
                tvOrderLineNum.setLeftText("");
                if (!TextUtils.isEmpty(itemBean.getOrderItemId())) {
                    tvOrderLineNum.setRightText(itemBean.getOrderItemId());
                } else {
                    tvOrderLineNum.setRightText("");
                }
            }
            // 采购时间:
            LeftRightTextView tvPayTime = (LeftRightTextView) mHolder.getView(R.id.tv_pay_time);
            if (tvPayTime != null) {
                tvPayTime.setLeftText("");
                if (!TextUtils.isEmpty(itemBean.getPurchasingTime())) {
                    // The raw purchase time is parsed to a date and formatted again before
                    // display.
                    tvPayTime.setRightText(Utils.formatDate(Utils.parseToDate(itemBean.getPurchasingTime())));
                } else {
                    tvPayTime.setRightText("");
                }
            }
            // 商品分类:
            LeftRightTextView tvGoodsType = (LeftRightTextView) mHolder.getView(R.id.tv_goods_type);
            if (tvGoodsType != null) {
                tvGoodsType.setLeftText("");
                // Visibility ends as VISIBLE with a channel name or INVISIBLE without one;
                // INVISIBLE keeps the row's space in the layout, unlike GONE.
                tvGoodsType.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(itemBean.getChannelName())) {
                    tvGoodsType.setVisibility(View.VISIBLE);
                    tvGoodsType.setRightText(itemBean.getChannelName());
                } else {
                    tvGoodsType.setVisibility(View.INVISIBLE);
                    tvGoodsType.setRightText("");
                }
            }
            // 返利条件内容:
            if (!TextUtils.isEmpty(itemBean.getRebateRuleContent())) {
                // The rule block is shown or hidden on every bind, because a reused row may carry
                // the previous item's state.
                mHolder.showView(R.id.ll_rebate_rule_desc);
                mHolder.setText(R.id.rebate_rule_desc, itemBean.getRebateRuleContent());
            } else {
                mHolder.hideView(R.id.ll_rebate_rule_desc);
                mHolder.setText(R.id.rebate_rule_desc, "");
            }
            // 商品图片、名称
            mHolder.loadImage(R.id.iv_goods, itemBean.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);
            if (!TextUtils.isEmpty(itemBean.getGoodsName())) {
                mHolder.setText(R.id.tv_goods_name, itemBean.getGoodsName());
            } else {
                mHolder.setText(R.id.tv_goods_name, "");
            }
            // 颜色  版本
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(itemBean.getColorName())) {
                stringBuilder.append(itemBean.getColorName());
                stringBuilder.append("  ");
            }
            if (!TextUtils.isEmpty(itemBean.getVersionName())) {
                stringBuilder.append(itemBean.getVersionName());
            }
            String versionAndColor = stringBuilder.toString();
            if (!TextUtils.isEmpty(versionAndColor)) {
                mHolder.setText(R.id.tv_goods_detail, versionAndColor);
            } else {
                mHolder.setText(R.id.tv_goods_detail, "");
            }
            // 供货价
            if (!TextUtils.isEmpty(itemBean.getUnitPrice())) {
                // A missing unit price is shown as "0.00" in the same price format.
                mHolder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, itemBean.getUnitPrice()));
            } else {
                mHolder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }
            // 采购数量
            if (!TextUtils.isEmpty(itemBean.getAmount())) {
                // Appending "" converts the amount to a String for setText.
                mHolder.setText(R.id.tv_goods_amount, itemBean.getAmount() + "");
            } else {
                mHolder.setText(R.id.tv_goods_amount, "");
            }
            // 采购金额
            double amountActuallyPaid = 0;
            if (!TextUtils.isEmpty(itemBean.getAmountActuallyPaid())) {
                amountActuallyPaid = Double.parseDouble(itemBean.getAmountActuallyPaid());
            }
            // The double is turned back into text before formatting, e.g. "12.50" parses to 12.5
            // and is passed as "12.5".
            mHolder.setText(R.id.tv_pay_amount_value, Utils.formatPrice(appContext, amountActuallyPaid + ""));
            // 物流费
            double orderItemFreightAmount = 0;
            if (!TextUtils.isEmpty(itemBean.getOrderItemFreightAmount())) {
                orderItemFreightAmount = Double.parseDouble(itemBean.getOrderItemFreightAmount());
            }
            mHolder.setText(R.id.tv_logistics_amount_value, Utils.formatPrice(appContext, orderItemFreightAmount + ""));
            // 物流补贴
            if (!TextUtils.isEmpty(itemBean.getFreightSubsidyAmount())) {
                mHolder.showView(R.id.ll_rebate_freight_subsidies);
                double freightSubsidyAmount = 0;
                if (!TextUtils.isEmpty(itemBean.getFreightSubsidyAmount())) {
                    freightSubsidyAmount = Double.parseDouble(itemBean.getFreightSubsidyAmount());
                }
                mHolder.setText(R.id.tv_rebate_freight_subsidies_value, Utils.formatPrice(appContext, freightSubsidyAmount + ""));
            } else {
                mHolder.hideView(R.id.ll_rebate_freight_subsidies);
            }
            // 物流返利
            if (!TextUtils.isEmpty(itemBean.getOrderItemRebate())) {
                // A missing rebate is shown as "+" followed by the zero price text.
                mHolder.setText(R.id.tv_rebate_amount_value, Utils.formatReturnOrderRebatePrice(appContext, itemBean.getOrderItemRebate()));
            } else {
                mHolder.setText(R.id.tv_rebate_amount_value, "+" + appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21972, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // No bean means an empty list, not even the header.
        if (mData == null) {
            return 0;
        }
        // 顶部"返利明细" 外加 供应商物流返利明细数量
        return 1 + (mData.getAppRuleRebateDetailGoodsList() != null ? mData.getAppRuleRebateDetailGoodsList().size() : 0);
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 21973, new Class[]{int.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (mData == null) {
            return null;
        }
        // Position 0 maps to the bean itself and position n to goods index n-1, e.g. position 3
        // gives index 2.
        return getItemViewType(position) == LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL ? mData : mData.getAppRuleRebateDetailGoodsList().get(position - 1);
    }

    /**
     * 填充值
     */
    private void setParamItemValue(ParamListLayout layoutParamList, int which, String reservePhone) {
        // Out-of-range positions are ignored, so a layout with fewer items than expected is left
        // as it is.
        if (PatchProxy.proxy(new Object[]{layoutParamList, which, reservePhone}, this, changeQuickRedirect, false, 21974, new Class[]{ParamListLayout.class, int.class, String.class}, Void.TYPE).isSupported || which < 0 || which >= layoutParamList.getParamItemCount()) {
            return;
        }
        ParamItem paramItem = layoutParamList.getParamItem(which);
        if (paramItem != null && paramItem instanceof ParamListTextItem) {
            // An empty value leaves the view's current text in place instead of clearing it.
            if (!TextUtils.isEmpty(reservePhone)) {
                TextView textView = ((ParamListTextItem) paramItem).getValueView();
                textView.setText(reservePhone);
            }
        }
    }

    /**
     * 本季度物流返利总金额
     */
    private void setTotalRebateAmount(ParamListLayout layoutParamList, String text) {
        if (PatchProxy.proxy(new Object[]{layoutParamList, text}, this, changeQuickRedirect, false, 21975, new Class[]{ParamListLayout.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Position 3 holds the total amount item, the last of the four built in updateItemView.
        ParamItem paramItem = layoutParamList.getParamItem(3);
        if (paramItem != null && paramItem instanceof ParamListTextItem) {
            if (!TextUtils.isEmpty(text)) {
                TextView textView = ((ParamListTextItem) paramItem).getValueView();
                textView.setTextColor(Color.parseColor(""));
                if (textView != null) {

                    int bgColor = Color.parseColor("");
                    int padding = appContext.getResources().getDimensionPixelSize(R.dimen.public_space_4px);
                    int marginLeft = appContext.getResources().getDimensionPixelSize(R.dimen.public_space_8px);
                    int marginTop = appContext.getResources().getDimensionPixelSize(R.dimen.public_space_1px);
                    // 给金额末尾三位加上 Span
                    TagSpan tagSpan = new TagSpan(bgColor, padding, marginLeft, marginTop);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The amount is first placed into the price format string, and the span then
                    // goes on that formatted text.
                    builder.append(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, text + ""));
                    // The span covers the last three characters, e.g. for a builder of length 8 it
                    // covers characters 5 to 8; the formatted text must be at least three
                    // characters long.
                    builder.setSpan(tagSpan, builder.length() - 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                }
            }
        }
    }
}
