/*
 * Shows a logistics rebate as a list: the first row is a header for the rebate bill and each
 * further row is one of its goods. setData stores the bill and has to come first, because
 * updateData returns early while no bill is set. Otherwise updateData copies header fields from a
 * newer bill and appends more goods to the stored list. getCount, getItem, getItemLayoutType and
 * getItemLayoutResID all use the same split of position 0 against positions 1 onward, and
 * updateItemView fills the matching layout through the base adapter's view holder. The header's
 * last parameter row shows the rebate total, with a TagSpan on the rebate type name.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.util.TagSpan;
import com.mivaro.mobile.lsy.sales.rebate.widget.LeftRightTextView;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流补贴Adapter
 */
public class FreightSubsidyAdapter extends BaseRebateAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids of the four header parameter rows; their values are later addressed by index 0 to 3, not
     * by these ids.
     */
    private static final int PARAM_ITEM_ID_ONE = 1;
    private static final int PARAM_ITEM_ID_TWO = 2;
    private static final int PARAM_ITEM_ID_THREE = 3;
    private static final int PARAM_ITEM_ID_FOUR = 4;

    /**
     * Position 0 uses this type and the rule rebate details layout; every other position uses the
     * goods type and its layout.
     */
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL = 0;            //物流补贴订单子项布局（不同的布局）
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO = 1;        //物流补贴（物流返利商品信息）

    /**
     * The bill shown in the header; it also owns the goods list. Null means the list has no rows.
     */
    private AppRuleRebateDetailsData.DataBean mData;

    public FreightSubsidyAdapter(Context context) {
        super(context);
    }

    public void setData(AppRuleRebateDetailsData.DataBean mData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mData}, this, changeQuickRedirect, false, 21853, new Class[]{AppRuleRebateDetailsData.DataBean.class}, void.class);
        if(proxyResult.isSupported) {
            return;
        }
        // Replaces the stored reference outright, whereas updateData merges into it.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     *
     * @param appRuleRbtDtlObj 政策返利单数据,用于展示政策返利单数据
     * @param goodObjList      政策返利单下的商品列表
     */
    public void updateData(AppRuleRebateDetailsData.DataBean appRuleRbtDtlObj, List<AppRuleRebateDetailsData.DataBean.ItemBean> goodObjList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appRuleRbtDtlObj, goodObjList}, this, changeQuickRedirect, false, 21854, new Class[]{AppRuleRebateDetailsData.DataBean.class, List.class}, void.class);
        if(proxyResult.isSupported) {
            return;
        }
        // Without a prior setData there is nothing to merge into, so both arguments are ignored
        // and no notification is sent.
        if (mData == null) {
            return;
        }
        if (appRuleRbtDtlObj != null) {
            // Only these five header fields are copied; the bill number and every other field of
            // the stored bill keep their values.
            mData.setRebateTime(appRuleRbtDtlObj.getRebateTime());
            mData.setQuarter(appRuleRbtDtlObj.getQuarter());
            mData.setStep(appRuleRbtDtlObj.getStep());
            mData.setRebateTotalPrice(appRuleRbtDtlObj.getRebateTotalPrice());
            mData.setRebateType(appRuleRbtDtlObj.getRebateType());
        }
        // New goods are appended, so adding 5 goods to a bill that has 10 leaves 15 goods rows. A
        // null or empty list adds nothing. When the stored bill has no list yet, the given list
        // object itself is adopted, and later appends go into that same object.
        if (goodObjList != null && goodObjList.size() != 0) {
            List<AppRuleRebateDetailsData.DataBean.ItemBean> tempList = mData.getAppRuleRebateDetailGoodsList();
            if (tempList != null) {
                tempList.addAll(goodObjList);
            } else {
                mData.setAppRuleRebateDetailGoodsList(goodObjList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutResID(int itemType, int position) {
        // Any type other than the detail type maps to the goods layout.
        return itemType == LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL ? R.layout.lsy_sales_item_encapsulation_rule_rebate_details : R.layout.lsy_sales_item_encapsulation_rebate_details;
    }

    @Override
    public int getItemViewTypeCount() {
        // Matches the two distinct values that getItemLayoutType can return.
        return 2;
    }

    @Override
    public int getItemLayoutType(int position) {
        //第一行是政策返利单
        return position == 0 ? LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL : LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_INFO;
    }

    @Override
    public void updateItemView(BaseListAdapter.ViewHolder viewHolder, int position, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewHolder, position, viewType}, this, changeQuickRedirect, false, 21855, new Class[]{BaseListAdapter.ViewHolder.class, int.class, int.class}, void.class);
        if(proxyResult.isSupported) {
            return;
        }
        if (mData == null) {
            return;
        }

        if (position == 0) {
            ParamListLayout mParamList = (ParamListLayout) viewHolder.findView(R.id.ply_quarter_detail);

            // The four parameter rows are built only the first time this header view is bound.
            // Recycled headers keep them and only receive new values below.
            if (mParamList.getChildCount() == 0) {
                List<ParamItem> paramItemList = new ArrayList<>();
                paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_ONE, appContext.getString(R.string.lsy_sales_supplier_rebate_order_id_key)));
                paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_TWO, appContext.getString(R.string.lsy_sales_supplier_rebate_month)));
                paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_THREE, appContext.getString(R.string.lsy_sales_rebate_time)));
                paramItemList.add(ParamListTextItem.create(PARAM_ITEM_ID_FOUR, appContext.getString(R.string.lsy_sales_rebate_total_price)));
                mParamList.setParamItems(paramItemList);
                // The last of the four rows, the rebate total, has its divider hidden.
                ParamItem lastItem = mParamList.getParamItem(paramItemList.size() - 1);
                if (lastItem != null && lastItem instanceof ParamListTextItem) {
                    ((ParamListTextItem) lastItem).setDividerVisible(false);
                }
            }
            if (mData != null) {
                //政策返利单号
                if (!TextUtils.isEmpty(mData.getTicketBillNo())) {
                    setParamItemValue(mParamList, 0, mData.getTicketBillNo());
                } else {
                    // setParamItemValue ignores empty values, so these "" calls leave whatever
                    // text the row already shows.
                    setParamItemValue(mParamList, 0, "");
                }

                //季度
                if (!TextUtils.isEmpty(mData.getQuarter())) {
                    setParamItemValue(mParamList, 1, mData.getQuarter());
                } else {
                    setParamItemValue(mParamList, 1, "");
                }

                //生成时间
                if (!TextUtils.isEmpty(mData.getRebateTime())) {
                    // Only the part before the first space is shown, so a value holding a date and
                    // a time shows just the date. split returns an empty array only when the value
                    // is made of spaces alone, and only then is the raw value shown instead.
                    String[] date = mData.getRebateTime().split(" ");
                    if (date != null && date.length >= 1) {
                        setParamItemValue(mParamList, 2, date[0]);
                    } else {
                        setParamItemValue(mParamList, 2, mData.getRebateTime());
                    }
                } else {
                    setParamItemValue(mParamList, 2, "");
                }

                //返利金额
                if (!TextUtils.isEmpty(mData.getRebateTotalPrice())) {
                    // The type name is passed so it can be styled after the amount. Without an
                    // amount, "0.00" is shown with no type name.
                    setTotalRebateAmount(mParamList, mData.getRebateTotalPrice(), mData.getRebateTypeName());
                } else {
                    setTotalRebateAmount(mParamList, "0.00");
                }
            } else {
                setParamItemValue(mParamList, 0, "");
                setParamItemValue(mParamList, 1, "");
                setParamItemValue(mParamList, 2, "");
                setTotalRebateAmount(mParamList, "0.00");
            }
        } else {
            //物流返利商品信息
            AppRuleRebateDetailsData.DataBean.ItemBean goodsObj = (AppRuleRebateDetailsData.DataBean.ItemBean) getItem(position);
            LeftRightTextView mPurchaseNumberTv = (LeftRightTextView) viewHolder.findView(R.id.tv_purchase_order);
            if (mPurchaseNumberTv != null) {
                // Left labels are cleared, and every right text is set (to "" when missing), so a
                // recycled row shows no values from another item.
                mPurchaseNumberTv.setLeftText("");
                if (!TextUtils.isEmpty(goodsObj.getOrderId())) {
                    mPurchaseNumberTv.setRightText(goodsObj.getOrderId());
                } else {
                    mPurchaseNumberTv.setRightText("");
                }
            }
            LeftRightTextView mPurchaseNumberLineTv = (LeftRightTextView) viewHolder.findView(R.id.tv_order_line_num);
            if (mPurchaseNumberLineTv != null) {
                mPurchaseNumberLineTv.setLeftText("");
                if (!TextUtils.isEmpty(goodsObj.getOrderItemId())) {
                    mPurchaseNumberLineTv.setRightText(goodsObj.getOrderItemId());
                } else {
                    mPurchaseNumberLineTv.setRightText("");
                }
            }
            LeftRightTextView mPaidTime = (LeftRightTextView) viewHolder.findView(R.id.tv_pay_time);
            if (mPaidTime != null) {
                mPaidTime.setLeftText("");
                if (!TextUtils.isEmpty(goodsObj.getPurchasingTime())) {
                    // The purchase time is parsed and reformatted by Utils rather than shown as
                    // received.
                    mPaidTime.setRightText(Utils.formatDate(Utils.parseToDate(goodsObj.getPurchasingTime())));
                } else {
                    mPaidTime.setRightText("");
                }
            }

            //规则定义
            viewHolder.hideView(R.id.ll_rebate_rule_desc);
            //物流返利商品图片
            viewHolder.setImage(R.id.iv_goods, goodsObj.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);

            //物流返利商品标题
            if (!TextUtils.isEmpty(goodsObj.getGoodsName())) {
                viewHolder.setText(R.id.tv_goods_name, goodsObj.getGoodsName());
            } else {
                viewHolder.setText(R.id.tv_goods_name, "");
            }

            //物流返利商品的属性
            StringBuilder goodsPropsBuilder = new StringBuilder();
            // Color and version are joined by two spaces. Both present gives "color  version".
            // Only a color gives "color  " with the spaces kept. Only a version gives the version
            // alone.
            if (!TextUtils.isEmpty(goodsObj.getColorName())) {
                goodsPropsBuilder.append(goodsObj.getColorName());
                goodsPropsBuilder.append("  ");
            }
            if (!TextUtils.isEmpty(goodsObj.getVersionName())) {
                goodsPropsBuilder.append(goodsObj.getVersionName());
            }
            String goodsProps = goodsPropsBuilder.toString();
            if (!TextUtils.isEmpty(goodsProps)) {
                viewHolder.setText(R.id.tv_goods_detail, goodsProps);
            } else {
                viewHolder.setText(R.id.tv_goods_detail, "");
            }

            //物流返利商品的单价
            if (!TextUtils.isEmpty(goodsObj.getUnitPrice())) {
                // A missing unit price is shown as "0.00" through the same string resource.
                viewHolder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, goodsObj.getUnitPrice()));
            } else {
                viewHolder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }

            //物流返利商品数量
            if (!TextUtils.isEmpty(goodsObj.getAmount())) {
                viewHolder.setText(R.id.tv_goods_amount, "" + goodsObj.getAmount());
            } else {
                viewHolder.setText(R.id.tv_goods_amount, "");
            }

            //物流返利商品实际付款金额
            double logisticsAmount = TextUtils.isEmpty(goodsObj.getAmountActuallyPaid()) ? 0 : Double.parseDouble(goodsObj.getAmountActuallyPaid());

            // The line is shown on every bind, including when the amount is 0.
            viewHolder.showView(R.id.ll_logistics_amount);
            viewHolder.setText(R.id.tv_logistics_amount_value, Utils.formatPrice(appContext, "" + logisticsAmount));

            //物流返利商品运费（系统计算的物流运全费）
            double freightAmount = TextUtils.isEmpty(goodsObj.getOrderItemFreightAmount()) ? 0 : Double.parseDouble(goodsObj.getOrderItemFreightAmount());

            viewHolder.showView(R.id.ll_freight_amount);
            viewHolder.setText(R.id.tv_freight_amount_value, Utils.formatPrice(appContext, "" + freightAmount));

            //物流返利商品运费补贴金额
            double freightSubsidyTotalAmount = TextUtils.isEmpty(goodsObj.getFreightSubsidyAmount()) ? 0 : Double.parseDouble(goodsObj.getFreightSubsidyAmount());
            viewHolder.showView(R.id.ll_freight_subsidy_amount);
            viewHolder.setText(R.id.tv_freight_subsidy_amount_value, Utils.formatPrice(appContext, "" + freightSubsidyTotalAmount));
        }
    }

    /**
     * 获取总条目（包括返利单的数据）
     */
    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21856, new Class[]{}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int count = 0;
        // One header row plus one row per goods item. A bill with 3 goods gives 4 rows, a bill
        // with a null list gives 1, and no bill gives 0.
        if (mData != null) {
            count = 1;
            if (mData.getAppRuleRebateDetailGoodsList() != null) {
                count += mData.getAppRuleRebateDetailGoodsList().size();
            }
        }
        return count;
    }

    /**
     * 获取item信息
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 21857, new Class[]{int.class}, Object.class);
        if(proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (mData == null) {
            return null;
        }
        // A row of the detail type returns the whole bill. Any other position p returns goods
        // entry p - 1, so position 3 gives the third goods item.
        int type = getItemViewType(position);
        if (type == LAYOUT_TYPE_LOGISTICS_REBATE_DETAIL) {
            return mData;
        }
        return mData.getAppRuleRebateDetailGoodsList().get(position - 1);
    }

    private void setParamItemValue(ParamListLayout mParamList, int index, String paramValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mParamList, index, paramValue}, this, changeQuickRedirect, false, 21858, new Class[]{ParamListLayout.class, int.class, String.class}, void.class);
        if(proxyResult.isSupported) {
            return;
        }
        // Indexes outside the existing parameter rows are ignored.
        if (index < 0 || index >= mParamList.getParamItemCount()) {
            return;
        }
        ParamItem item = mParamList.getParamItem(index);
        if (item != null && item instanceof ParamListTextItem) {
            // Empty values are skipped, leaving the value view's previous text unchanged.
            if (!TextUtils.isEmpty(paramValue)) {
                ((ParamListTextItem) item).getValueView().setText(paramValue);
            }
        }
    }

    /**
     * 设置返利金额
     */
    private void setTotalRebateAmount(ParamListLayout mParamList, String totalRebateAmount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mParamList, totalRebateAmount}, this, changeQuickRedirect, false, 21859, new Class[]{ParamListLayout.class, String.class}, void.class);
        if(proxyResult.isSupported) {
            return;
        }
        // Delegates with an empty type name, which takes the plain branch below with no tag span.
        setTotalRebateAmount(mParamList, totalRebateAmount, "");
    }

    /**
     * 设置返利金额
     *
     * @param totalRebateAmount 返利金额
     * @param rebateTypeName    返利类型名称
     */
    private void setTotalRebateAmount(ParamListLayout mParamList, String totalRebateAmount, String rebateTypeName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mParamList, totalRebateAmount, rebateTypeName}, this, changeQuickRedirect, false, 21860, new Class[]{ParamListLayout.class, String.class, String.class}, void.class);
        if(proxyResult.isSupported) {
            return;
        }
        // At least two parameter rows are required. The amount always goes into the last row,
        // which is index 3 after the four-row setup.
        if (mParamList == null || mParamList.getParamItemCount() <= 1) {
            return;
        }
        ParamItem item = mParamList.getParamItem(mParamList.getParamItemCount() - 1);
        if (item != null && item instanceof ParamListTextItem) {
            if (!TextUtils.isEmpty(totalRebateAmount)) {
                TextView valueTv = ((ParamListTextItem) item).getValueView();
                valueTv.setTextColor(Color.parseColor(""));
                if (valueTv != null) {
                    TagSpan tagSpan = new TagSpan(Color.parseColor(""),
                            appContext.getResources().getDimensionPixelSize(R.dimen.public_space_4px),
                            appContext.getResources().getDimensionPixelSize(R.dimen.public_space_8px),
                            appContext.getResources().getDimensionPixelSize(R.dimen.public_space_1px));
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // With a type name, amount and name are joined by a space and passed into the
                    // string resource. The span then covers the last n characters, where n is the
                    // name's length, so it lands on the name only when the resource ends with its
                    // argument. For a two-character name, the last two characters are tagged.
                    if (!TextUtils.isEmpty(rebateTypeName)) {
                        ssb.append(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, totalRebateAmount + " " + rebateTypeName));
                        ssb.setSpan(tagSpan, ssb.length() - rebateTypeName.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.append(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, totalRebateAmount));
                    }
                    // The styled text replaces the value view's text. With an empty amount nothing
                    // is set, and the previous text stays.
                    valueTv.setText(ssb);
                }
            }
        }
    }
}
