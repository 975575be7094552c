/*
 * Shows one rule rebate as a list: position 0 is a summary card and each later position is one
 * goods row. setData replaces the whole model. updateData merges a new summary into it and appends
 * more goods. getCount and getItem map list positions onto that model. updateItemView fills the
 * summary through a ParamListLayout and the goods rows through the ViewHolder. The rebateType
 * string passed to the constructor decides which rows, labels and amounts appear.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsRespBean;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则返利详情
 */
public class RuleRebateDetailsAdapter extends BaseListAdapter {

    // 布局类型 规则返利详情信息
    private static final int LAYOUT_TYPE_RULE_REBATE_DETAIL = 0;
    // 布局类型 商品信息
    private static final int LAYOUT_TYPE_RULE_REBATE_GOODS_INFO = 1;

    // 活动编号
    private static final int PARAM_ITEM_ID_ACTIVITY_ID = 1;
    // 预计返利金额
    private static final int PARAM_ITEM_ID_EXPECT_REBATE_AMOUNT = 2;
    // 预计返利日期
    private static final int PARAM_ITEM_ID_EXPECT_REBATE_DATE = 3;
    // 返利规则
    private static final int PARAM_ITEM_ID_EXPECT_REBATE_RULE = 4;

    // 返利类型
    private String rebateType;
    /**
     * Holds both the summary (getRebateDetailVO) and the goods list (getDataList). While it is
     * null the list is empty, because getCount returns 0.
     */
    private RuleRebateDetailsRespBean.RuleExpectedRebateDetailListVO mData;

    /**
     * rebateType is set only here, so every row of this adapter is laid out for the same type
     * code. The codes are compared as strings such as "0", "3" or "10".
     */
    public RuleRebateDetailsAdapter(Context context, String rebateType) {
        super(context);
        this.rebateType = rebateType;
    }

    /**
     * Replaces the model and redraws the list. Passing null empties it.
     */
    public void setData(RuleRebateDetailsRespBean.RuleExpectedRebateDetailListVO data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Does nothing, not even a redraw, until setData has supplied a model. A null detailVO keeps
     * the current summary, and a null or empty goodsDataList keeps the current goods. New goods
     * are appended after the existing ones, so 10 loaded plus 10 new gives getCount 21.
     */
    public void updateData(RuleRebateDetailsRespBean.RuleExpectedRebateDetailVO detailVO, List<RuleRebateDetailsRespBean.ExpectRebateCmmdtyListVO> goodsDataList) {
        if (mData != null) {
            if (detailVO != null) {
                mData.setRebateDetailVO(detailVO);
            }

            if (goodsDataList != null && goodsDataList.size() != 0) {
                if (mData.getDataList() != null)
                    mData.getDataList().addAll(goodsDataList);
                else
                    mData.setDataList(goodsDataList);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutResID(int position, int layoutType) {
        // The layout is chosen by position alone and ignores layoutType. It must stay in step with
        // getItemLayoutType, where position 0 is the summary and every other position is a goods
        // row.
        return position == 0 ? R.layout.lsy_sales_item_rule_rebate_details : R.layout.lsy_sales_item_rule_rebate_goods_detail;
    }

    @Override
    public int getItemLayoutType(int position) {
        // Only position 0 gets type 0. These two values are the two types counted by
        // getItemViewTypeCount.
        return position == 0 ? LAYOUT_TYPE_RULE_REBATE_DETAIL : LAYOUT_TYPE_RULE_REBATE_GOODS_INFO;
    }

    @Override
    public int getItemViewTypeCount() {
        // Must equal the number of distinct values getItemLayoutType returns.
        return 2;
    }

    @Override
    public void updateItemView(ViewHolder viewHolder, int position, int itemViewType) {
        // No model yet, so there is nothing to bind.
        if (mData == null)
            return;
        if (position == 0) {
            ParamListLayout quarterDetailLayout = (ParamListLayout) viewHolder.getView(R.id.ply_quarter_detail);
            // The rows are built only when the layout has no children. A reused summary view keeps
            // its rows, and only the values below are rewritten.
            if (quarterDetailLayout.getChildCount() == 0) {
                List<ParamItem> paramItems = new ArrayList<>();
                // Index 0 is always the activity row. Types "0", "9" and "10" take its label from
                // a string resource, and all other types use a literal label.
                if ("0".equals(rebateType)||"9".equals(rebateType)||"10".equals(rebateType)) {
                    paramItems.add(ParamListTextItem.create(PARAM_ITEM_ID_ACTIVITY_ID, appContext.getString(R.string.lsy_sales_rule_rebate_code)));
                }else {
                    paramItems.add(ParamListTextItem.create(PARAM_ITEM_ID_ACTIVITY_ID,  "活动编号："));
                }
                // The helpers address rows by index, not by the id given here. Index 1 is the
                // expected-date row (id 2) and index 2 is the amount row (id 3), which
                // setExpectRebateAmount reads. Reordering these adds would change which value
                // lands in which row.
                paramItems.add(ParamListTextItem.create(2,  "预计发放时间："));
                paramItems.add(ParamListTextItem.create(3, appContext.getString(R.string.lsy_sales_rebate_except_amount)));
               // Only types "9" and "10" get a fourth row, at index 3. For the other types, later
               // writes to index 3 fall through the bounds checks in the helpers.
               if ("9".equals(rebateType)||"10".equals(rebateType)) {
                    paramItems.add(ParamListTextItem.create(PARAM_ITEM_ID_EXPECT_REBATE_RULE, appContext.getString(R.string.lsy_sales_rebate_rebate_rule)));
                }
                // After the rows are set, the last one loses its divider. For type "9" there are
                // four rows, so index 3 loses it; for the other types there are three, so index 2
                // does.
                quarterDetailLayout.setParamItems(paramItems);
                // 最后一条去掉分割线
                ParamItem lastParamItem = quarterDetailLayout.getParamItem(paramItems.size() - 1);
                if (lastParamItem != null && lastParamItem instanceof ParamListTextItem) {
                    ((ParamListTextItem) lastParamItem).setDividerVisible(false);
                }
            }
            // getItem(0) returns the summary bean, which may be null.
            RuleRebateDetailsRespBean.RuleExpectedRebateDetailVO detailVO = (RuleRebateDetailsRespBean.RuleExpectedRebateDetailVO) getItem(position);
            if (detailVO != null) {
                // 活动编号
                if (!TextUtils.isEmpty(detailVO.getActivityId())) {
                    // setParamItemValue skips empty strings, so the empty-id case below leaves the
                    // value view's current text in place.
                    setParamItemValue(quarterDetailLayout, 0, detailVO.getActivityId());
                } else {
                    setParamItemValue(quarterDetailLayout, 0, "");
                }
                 //预计发放时间
                if (!TextUtils.isEmpty(detailVO.getExpectRebateDate())) {
                    setParamItemValue(quarterDetailLayout, 1, detailVO.getExpectRebateDate());
                } else {
                    // An empty date shows the fallback "无".
                    setParamItemValue(quarterDetailLayout, 1, "无");
                }

                 //预计返利金额
                if (!TextUtils.isEmpty(detailVO.getExpectRebateAmount())) {
                    // Writes into the fixed index-2 amount row, colored and formatted through a
                    // price string resource. An empty amount falls back to "0.00".
                    setExpectRebateAmount(quarterDetailLayout, detailVO.getExpectRebateAmount());
                } else {
                    setExpectRebateAmount(quarterDetailLayout, "0.00");
                }

                 // The rule row exists only for these two types. It is shown with the description
                 // when there is one and hidden otherwise.
                 if ("9".equals(rebateType)||"10".equals(rebateType)){
                    // 规则说明
                    if (!TextUtils.isEmpty(detailVO.getRuleDesc())) {
                        setParamItemValue(quarterDetailLayout, 3, detailVO.getRuleDesc());
                        setParamItemVisible(quarterDetailLayout, 3, true);
                    } else {
                        setParamItemVisible(quarterDetailLayout, 3, false);
                    }
                }
            } else {
                // With no summary bean the same fallbacks apply. The write to index 3 has an
                // effect only when that row exists.
                setParamItemValue(quarterDetailLayout, 0, "");
                setParamItemValue(quarterDetailLayout, 1, "无");
                setExpectRebateAmount(quarterDetailLayout, "0.00");
                setParamItemValue(quarterDetailLayout, 3, "无");
            }

        } else {
            // For position p this is goods item p - 1 from the data list.
            RuleRebateDetailsRespBean.ExpectRebateCmmdtyListVO expectRebateCmmdtyListVO = (RuleRebateDetailsRespBean.ExpectRebateCmmdtyListVO) getItem(position);


            // 采购单号
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getOmsOrderItemNo())) {
                // Unlike the summary card, empty values are written as "" here. That clears any
                // text a reused row still held.
                viewHolder.setText(R.id.tv_order_num, expectRebateCmmdtyListVO.getOmsOrderItemNo());
            } else {
                viewHolder.setText(R.id.tv_order_num, "");
            }

            // 采购订单号
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getOmsOrderNo())) {
                viewHolder.setText(R.id.tv_purchase_order_value, expectRebateCmmdtyListVO.getOmsOrderNo());
            } else {
                viewHolder.setText(R.id.tv_purchase_order_value, "");
            }

            // 采购时间
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getPayTime())) {
                viewHolder.setText(R.id.tv_pay_time_value, expectRebateCmmdtyListVO.getPayTime());
            } else {
                viewHolder.setText(R.id.tv_pay_time_value, "");
            }

            // The rule description block is touched only for types "1" and "2". For other types
            // its text and visibility stay as the layout or an earlier bind left them.
            if (TextUtils.equals("1", rebateType) || TextUtils.equals("2", rebateType)) {
                // 规则说明
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getRuleDesc())) {
                    viewHolder.setText(R.id.rebate_rule_desc, expectRebateCmmdtyListVO.getRuleDesc());
                    viewHolder.showView(R.id.ll_rebate_rule_desc);
                } else {
                    viewHolder.setText(R.id.rebate_rule_desc, "");
                    viewHolder.hideView(R.id.ll_rebate_rule_desc);
                }
            }

            // 商品图片
            viewHolder.loadImage(R.id.iv_goods, expectRebateCmmdtyListVO.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);

            // 商品名称
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getCmmdtyName())) {
                viewHolder.setText(R.id.tv_goods_name, expectRebateCmmdtyListVO.getCmmdtyName());
            } else {
                viewHolder.setText(R.id.tv_goods_name, "");
            }

            // 商品型号
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getSpecify())) {
                viewHolder.setText(R.id.tv_goods_detail, expectRebateCmmdtyListVO.getSpecify());
            } else {
                viewHolder.setText(R.id.tv_goods_detail, "");
            }

            // 商品单价
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getUnitPrice())) {
                // The unit price is formatted through the price string resource, falling back to
                // "0.00".
                viewHolder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getUnitPrice()));
            } else {
                viewHolder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }

            //商品数量
            if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getQuantity())) {
                // The quantity is prefixed with "x", so "3" shows as "x3".
                viewHolder.setText(R.id.tv_goods_amount, "x" + expectRebateCmmdtyListVO.getQuantity());
            } else {
                viewHolder.setText(R.id.tv_goods_amount, "");
            }

            // Three branches reuse the same two label/value slots. Type "5" shows the paid amount
            // and the freight. Types "1" to "4" show the subtotal and the purchase price. Types
            // "0", "9" and "10" show the subtotal and the final price. Any other type leaves these
            // slots as they were.
            if (TextUtils.equals("5", rebateType)) {
                // 实付
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getPayAmount())) {
                    viewHolder.setText(R.id.tv_goods_total_name, appContext.getResources().getString(R.string.lsy_sales_mining_sales_order_detai_product_actpay));
                    viewHolder.setText(R.id.tv_goods_total_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getPayAmount()));
                } else {
                    viewHolder.setText(R.id.tv_goods_total_name, appContext.getResources().getString(R.string.lsy_sales_mining_sales_order_detai_product_actpay));
                    viewHolder.setText(R.id.tv_goods_total_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }
                //运费
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getFeightAmount())) {
                    viewHolder.setText(R.id.tv_goods_purchase_amount_name, appContext.getResources().getString(R.string.lsy_sales_rebate_freight_amount));
                    viewHolder.setText(R.id.tv_purchase_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getFeightAmount()));
                } else {
                    viewHolder.setText(R.id.tv_goods_purchase_amount_name, appContext.getResources().getString(R.string.lsy_sales_rebate_freight_amount));
                    viewHolder.setText(R.id.tv_purchase_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }
                // 预计返利
                viewHolder.hideView(R.id.ll_rebate_amount);
            } else if (TextUtils.equals("1", rebateType) || TextUtils.equals("2", rebateType) || TextUtils.equals("3", rebateType) || TextUtils.equals("4", rebateType)) {
                // 小计
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getTotalPrice())) {
                    // The subtotal label is set in both cases, so a reused row never keeps a label
                    // from another branch.
                    viewHolder.setText(R.id.tv_goods_total_name, appContext.getResources().getString(R.string.lsy_sales_total_price));
                    viewHolder.setText(R.id.tv_goods_total_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getTotalPrice()));
                } else {
                    viewHolder.setText(R.id.tv_goods_total_name, appContext.getResources().getString(R.string.lsy_sales_total_price));
                    viewHolder.setText(R.id.tv_goods_total_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }

                // 采购价
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getPurchasePrice())) {
                    viewHolder.setText(R.id.tv_goods_purchase_amount_name, appContext.getResources().getString(R.string.lsy_sales_mining_sales_purchase_amount));
                    viewHolder.setText(R.id.tv_purchase_amount,
                            appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price,
                                    expectRebateCmmdtyListVO.getPurchasePrice()));
                } else {
                    viewHolder.setText(R.id.tv_goods_purchase_amount_name, appContext.getResources().getString(R.string.lsy_sales_mining_sales_purchase_amount));
                    viewHolder.setText(R.id.tv_purchase_amount,
                            appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }

                // 预计返利
                if (TextUtils.equals("3", rebateType)) {
                    // Only type "3" shows the expected rebate row, in red with a leading "+": an
                    // amount of "12.50" becomes "+" followed by the formatted price, and an empty
                    // amount becomes "+" followed by "0.00".
                    viewHolder.showView(R.id.ll_rebate_amount);
                    if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getRebateAmount())) {
                        viewHolder.setText(R.id.tv_rebate_amount_desc, appContext.getResources().getString(R.string.lsy_sales_mining_sales_expect_rebate));
                        viewHolder.setTextColor(R.id.tv_rebate_amount_value, appContext.getResources().getColor(R.color.pub_color_FF3300));
                        viewHolder.setText(R.id.tv_rebate_amount_value, "+" + appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getRebateAmount()));
                    } else {
                        viewHolder.setText(R.id.tv_rebate_amount_desc, appContext.getResources().getString(R.string.lsy_sales_mining_sales_expect_rebate));
                        viewHolder.setTextColor(R.id.tv_rebate_amount_value, appContext.getResources().getColor(R.color.pub_color_FF3300));
                        viewHolder.setText(R.id.tv_rebate_amount_value, "+" + appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                    }
                } else {
                    // Types "1", "2" and "4" hide the expected rebate row.
                    viewHolder.hideView(R.id.ll_rebate_amount);
                }
            } else if (TextUtils.equals("0", rebateType)||TextUtils.equals("9", rebateType)||TextUtils.equals("10", rebateType)) {
                // 小计
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getTotalPrice())) {
                    viewHolder.setText(R.id.tv_goods_total_name, appContext.getResources().getString(R.string.lsy_sales_total_price));
                    viewHolder.setText(R.id.tv_goods_total_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getTotalPrice()));
                } else {
                    viewHolder.setText(R.id.tv_goods_total_name, appContext.getResources().getString(R.string.lsy_sales_total_price));
                    viewHolder.setText(R.id.tv_goods_total_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }

                // 成交价
                if (!TextUtils.isEmpty(expectRebateCmmdtyListVO.getPurchasePrice())) {
                    viewHolder.setText(R.id.tv_goods_purchase_amount_name, appContext.getResources().getString(R.string.lsy_sales_final_price));
                    viewHolder.setText(R.id.tv_purchase_amount, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, expectRebateCmmdtyListVO.getPayAmount()));
                } else {
                    viewHolder.setText(R.id.tv_goods_purchase_amount_name, appContext.getResources().getString(R.string.lsy_sales_final_price));
                    viewHolder.setText(R.id.tv_purchase_amount,
                            appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }
                // 预计返利

                viewHolder.hideView(R.id.ll_rebate_amount);
            }


        }
    }

    @Override
    public int getCount() {
        // The count is one summary row plus the goods. A model with a null goods list still counts
        // 1, the summary alone.
        if (mData == null) {
            return 0;
        }
        return mData.getDataList() != null ? (1 + mData.getDataList().size()) : 1;
    }

    @Override
    public Object getItem(int i) {
        if (mData == null) {
            return null;
        }
        // Position 0 maps to the summary and position i maps to dataList.get(i - 1), so position 3
        // reads goods index 2.
        return getItemViewType(i) == LAYOUT_TYPE_RULE_REBATE_DETAIL ? mData.getRebateDetailVO() : mData.getDataList().get(i - 1);
    }

    /**
     * 是否显示某条数据
     *
     * @param paramListLayout 字段列表
     * @param index           索引
     * @param isVisible       是否显示
     */
    private void setParamItemVisible(ParamListLayout paramListLayout, int index, boolean isVisible) {
        // Out-of-range indexes are ignored. This lets callers address index 3 whether or not the
        // rule row was built.
        if (index < 0 || index >= paramListLayout.getParamItemCount()) {
            return;
        }
        ParamItem item = paramListLayout.getParamItem(index);
        if (isVisible) {
            item.show();
        } else {
            item.hide();
        }
    }

    /**
     * 设置字段值
     *
     * @param paramListLayout 字段列表
     * @param index           索引
     * @param itemValue       显示值
     */
    private void setParamItemValue(ParamListLayout paramListLayout, int index, String itemValue) {
        // Besides the range check, null or empty values and rows that are not ParamListTextItem
        // are skipped, which leaves the current text unchanged.
        if (index < 0 || index >= paramListLayout.getParamItemCount()) {
            return;
        }
        ParamItem item = paramListLayout.getParamItem(index);
        if (item != null && item instanceof ParamListTextItem && !TextUtils.isEmpty(itemValue)) {
            ((ParamListTextItem) item).getValueView().setText(itemValue);
        }
    }

    /**
     * 预计返利金额
     *
     * @param paramListLayout 字段列表
     * @param itemValue       金额
     */
    private void setExpectRebateAmount(ParamListLayout paramListLayout, String itemValue) {
        // Always reads index 2, the amount row given by the build order in updateItemView. A
        // missing row, one of another kind, or an empty value leaves it untouched.
        ParamItem item = paramListLayout.getParamItem(2);
        if (item != null && item instanceof ParamListTextItem && !TextUtils.isEmpty(itemValue)) {
            TextView paramItem = ((ParamListTextItem) item).getValueView();
            if (paramItem != null) {
                paramItem.setTextColor(appContext.getResources().getColor(R.color.pub_color_FF3300));
                paramItem.setText(appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, itemValue));
            }
        }
    }
}
