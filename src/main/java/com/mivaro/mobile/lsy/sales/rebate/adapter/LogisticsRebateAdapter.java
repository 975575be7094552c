/*
 * Binds a two-row-type list: position 0 shows a quarter rebate summary built from
 * mData.getQuarterVO(), and positions 1 and up show one goods row each from mData.getDataList() at
 * index position - 1. setData replaces the shared mData and updateData merges a quarter summary
 * and appends more goods rows into it; both refresh the list. updateItemView derives isCurQuarter
 * from the summary's rebate type on every bind, and the goods rows read that flag to choose how
 * the rebate amount is shown. Every non-trivial method first asks PatchProxy whether a patch
 * handles the call, and if so returns without running its own body.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateRespBean;
import com.mivaro.mobile.lsy.sales.rebate.widget.LeftRightTextView;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ClickableParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamItem;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 物流返利返利列表适配器
 */
public class LogisticsRebateAdapter extends BaseListAdapter {
    /**
     * PatchProxy reads this static hook in every proxied method below; a null hook leaves each
     * method to run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // listview按layoutID区分的两种item类型
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_QUARTER_DETAIL = 0;
    private static final int LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_DETAIL = 1;

    //区分参数详情列表中不同params唯一标识
    private static final int PARAM_ITEM_ID_COMPLETEION_RATE = 1;  //完成率
    private static final int PARAM_ITEM_ID_REBATE_RATIO = 2;  //返点比例
    private static final int PARAM_ITEM_ID_PURCHASE_TOTAL_AMOUNT = 3; //采购总金额
    private static final int PARAM_ITEM_ID_FEIGHT_TOTAL_AMOUNT = 4;//物流总金额
    private static final int PARAM_ITEM_ID_REBATE_AMOUNT = 5;//预计返利总金额
    private static final int PARAM_ITEM_ID_REBATE_TIME = 6;  //预计返达时间

    /**
     * Recomputed on each bind from the summary's rebate type; when the summary is null the value
     * from the previous bind is kept.
     */
    private boolean isCurQuarter = false;

    /**
     * Single source for both row types; while it is null getCount returns 0 and updateItemView
     * binds nothing.
     */
    private LogisticsRebateRespBean.FreightExpectedRebateQuarterVO mData;

    /**
     * Called only from the summary's details click, with 0 as the first argument; it may be null,
     * since the click checks before calling.
     */
    private ItemClickListener mListener;


    public LogisticsRebateAdapter(Context context,boolean isCurQuarter) {
        super(context);
    }


    public void setOnBaseListItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The type argument is not used; the layout depends only on whether position is 0.
     */
    @Override
    public int getItemLayoutResID(int position, int type) {
        // 同样按position区分item布局样式(因为是heterogeneous性质)
        if (position == 0) {
            return R.layout.lsy_sales_item_logistics_rebate_quarter_detail;
        } else {
            return R.layout.lsy_sales_item_logistics_rebate_goods_detail;
        }
    }

    @Override
    public int getItemLayoutType(int position) {
        return position == 0 ? LAYOUT_TYPE_LOGISTICS_REBATE_QUARTER_DETAIL : LAYOUT_TYPE_LOGISTICS_REBATE_GOODS_DETAIL;
    }

    @Override
    public int getItemViewTypeCount() {
        // Must match the two distinct values returned by getItemLayoutType, 0 and 1.
        return 2;
    }

    @Override
    public void updateItemView(ViewHolder holder, final int position, final int type) {
        if (PatchProxy.proxy(new Object[]{holder, position, type}, this, changeQuickRedirect, false, 21861, new Class[]{ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without data there is nothing to bind, so a recycled view keeps its old content.
        if (mData == null) {
            return;
        }

        //判断是否是本季
        if(mData.getQuarterVO() != null) {
            // Only a rebate type of exactly "2" marks the current quarter; null, empty or any
            // other value, such as "1", gives false.
            String rebateType = mData.getQuarterVO().getRebateType();
            if (TextUtils.isEmpty(rebateType) || !"2".equals(rebateType)) {
                isCurQuarter = false;
            } else {
                isCurQuarter = true;
            }
        }
        if (position == 0) {
            final ParamListLayout paramListLayout = holder.getView(R.id.ply_quarter_detail);
            // The param items are built only when the layout is fresh; a recycled summary view
            // keeps its three items and only has its labels and values rewritten below. Index 0 is
            // the completion rate, index 1 the clickable details item, index 2 the rebate time.
            if (paramListLayout.getChildCount() == 0) {
                List<ParamItem> list = new ArrayList<>();
                //完成率
                list.add(ParamListTextItem.create(PARAM_ITEM_ID_COMPLETEION_RATE, "绩效综合完成率："));
                //查看明细
                list.add(ClickableParamItem.create(PARAM_ITEM_ID_REBATE_AMOUNT, "", new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21868, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mListener != null) {
                            mListener.onListItemClick(0, position, type);
                        }
                    }
                }));
                //到达时间
                list.add(ParamListTextItem.create(PARAM_ITEM_ID_REBATE_TIME, ""));
                paramListLayout.setParamItems(list);
                // The last item, index 2, has its divider hidden, but only if it is a
                // ParamListTextItem.
                ParamItem quarterData = paramListLayout.getParamItem(list.size() - 1);
                if (quarterData != null && quarterData instanceof ParamListTextItem) {
                    ((ParamListTextItem) quarterData).setDividerVisible(false);
                }
            }
            //查看明细按钮
            TextView mCheckDetailsTV = null;
            // The details TextView is looked up inside the item at index 1, the clickable one; it
            // stays null if that item or view is missing, and the visibility steps below then skip
            // it.
            if (1 < paramListLayout.getParamItemCount()) {
                ParamItem paramItem = paramListLayout.getParamItem(1);
                if (paramItem != null) {
                    mCheckDetailsTV = paramItem.findView(R.id.tv_to_details);
                    if (mCheckDetailsTV != null) {
                        mCheckDetailsTV.setTextColor(Color.parseColor(""));
                        }
                }

            }

            //显示“预计”前缀
            if (isCurQuarter) {
                // setParamItemDesc only changes ParamListTextItem entries and skips empty text, so
                // the else branch leaves the labels as they were.
                setParamItemDesc(paramListLayout, 1, "预计返还总额：");
                setParamItemDesc(paramListLayout, 2, "预计返还时间：");
            } else {
                setParamItemDesc(paramListLayout, 1, "");
                setParamItemDesc(paramListLayout, 2, "");
            }

            // When the summary is null, all three values fall back to defaults and the details
            // view is hidden.
            LogisticsRebateRespBean.FreightExpectedRebateQuarterDetailVO dataVO = mData.getQuarterVO();
            if (dataVO != null) {
                if (!TextUtils.isEmpty(dataVO.getCompletionRate())) {
                    setParamItemValue(paramListLayout, 0, dataVO.getCompletionRate());
                } else {
                    // An empty completion rate shows as "0.00%".
                    setParamItemValue(paramListLayout, 0, "0.00%");
                }

                if (!TextUtils.isEmpty(dataVO.getRebateAmount())) {
                    // Amounts go through a string resource with the amount as its format argument;
                    // an empty amount is formatted as "0.00".
                    setParamItemValue(paramListLayout, 1, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, dataVO.getRebateAmount()));
                } else {
                    setParamItemValue(paramListLayout, 1, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                }
                if (!TextUtils.isEmpty(dataVO.getRebateDate())) {
                    setParamItemValue(paramListLayout, 2, dataVO.getRebateDate());
                } else {
                    // setParamItemValue ignores an empty value, so this call leaves the view's
                    // current text as it is.
                    setParamItemValue(paramListLayout, 2, "");
                }

                //设置查看明细标签的可见性
                if (mCheckDetailsTV != null) {
                    // The details view is shown only when the flag is exactly "1"; null, empty or
                    // any other value hides it.
                    if (!TextUtils.isEmpty(dataVO.getShowDetailBtn()) && "1".equals(dataVO.getShowDetailBtn())) {
                        mCheckDetailsTV.setVisibility(View.VISIBLE);
                    } else {
                        mCheckDetailsTV.setVisibility(View.GONE);
                    }
                }


            } else {
                setParamItemValue(paramListLayout, 0, "0.00%");
                setParamItemValue(paramListLayout, 1, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
                setParamItemValue(paramListLayout, 2, "");
                if (mCheckDetailsTV != null) {
                    mCheckDetailsTV.setVisibility(View.GONE);
                }
            }
        }else {
            // Goods rows come from getItem, which maps position n to index n - 1 of the data list,
            // so position 3 reads element 2.
            LogisticsRebateRespBean.ExpectRebateCmmdtyListVO dataItem = (LogisticsRebateRespBean.ExpectRebateCmmdtyListVO) getItem(position);

            //采购单号:
            LeftRightTextView leftRightTextView = holder.getView(R.id.tv_purchase_order);
            // Each LeftRightTextView may be missing from the layout; a null lookup skips that
            // field.
            if (leftRightTextView != null) {
                leftRightTextView.setLeftText("");
                if (!TextUtils.isEmpty(dataItem.getOmsOrderNo())) {
                    leftRightTextView.setRightText(dataItem.getOmsOrderNo());
                } else {
                    leftRightTextView.setRightText("");
                }
            }

            //订单行号
            leftRightTextView = holder.getView(R.id.tv_order_line_num);
            if (leftRightTextView != null) {
                leftRightTextView.setLeftText("");
                if (!TextUtils.isEmpty(dataItem.getOmsOrderItemNo())) {
                    leftRightTextView.setRightText(dataItem.getOmsOrderItemNo());
                } else {
                    leftRightTextView.setRightText("");
                }
            }

            //付款日期
            leftRightTextView = holder.getView(R.id.tv_pay_time);
            if (leftRightTextView != null) {
                leftRightTextView.setLeftText("");
                if (!TextUtils.isEmpty(dataItem.getPayTime())) {
                    leftRightTextView.setRightText(dataItem.getPayTime());
                } else {
                    leftRightTextView.setRightText("");
                }
            }

            //商品类型
            leftRightTextView = holder.getView(R.id.tv_goods_type);
            if (leftRightTextView != null) {
                leftRightTextView.setLeftText("");
                if (!TextUtils.isEmpty(dataItem.getChannelName())) {
                    leftRightTextView.setVisibility(View.VISIBLE);
                    leftRightTextView.setRightText(dataItem.getChannelName());
                } else {
                    // INVISIBLE rather than GONE keeps the space the channel line takes, so the
                    // row keeps its height when the channel name is empty.
                    leftRightTextView.setVisibility(View.INVISIBLE);
                    leftRightTextView.setRightText("");
                }
            }

            //商品名称
            if (!TextUtils.isEmpty(dataItem.getCmmdtyName())) {
                holder.setText(R.id.tv_goods_name, dataItem.getCmmdtyName());
            } else {
                holder.setText(R.id.tv_goods_name, "");
            }

            //商品图片
            holder.setImage(R.id.iv_goods, dataItem.getImageUrl(), R.drawable.lsy_sales_bg_default_goods_img_120, appContext);

            //商品规格/型号
            if (!TextUtils.isEmpty(dataItem.getSpecify())) {
                holder.setText(R.id.tv_goods_detail, dataItem.getSpecify());
            } else {
                holder.setText(R.id.tv_goods_detail, "");
            }

            //购买数量
            if (!TextUtils.isEmpty(dataItem.getQuantity())) {
                // Concatenation with an empty string turns the value into a String for setText.
                holder.setText(R.id.tv_goods_amount, ""+dataItem.getQuantity());
            } else {
                holder.setText(R.id.tv_goods_amount, "");
            }

            //商品单价
            if (!TextUtils.isEmpty(dataItem.getUnitPrice())) {
                holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, dataItem.getUnitPrice()));
            } else {
                holder.setText(R.id.tv_goods_price, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }

            //付款金额
            if (!TextUtils.isEmpty(dataItem.getPayAmount())) {
                holder.setText(R.id.tv_pay_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, dataItem.getPayAmount()));
            } else {
                holder.setText(R.id.tv_pay_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }

            //物流金额
            if (!TextUtils.isEmpty(dataItem.getFeightAmount())) {
                holder.setText(R.id.tv_logistics_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, dataItem.getFeightAmount()));
            } else {
                holder.setText(R.id.tv_logistics_amount_value, appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, "0.00"));
            }

            // The subsidy block shows only when a subsidy value exists; the value is parsed as a
            // double, so a non-numeric string throws NumberFormatException. For example "10"
            // parses to 10.0 and reaches Utils.formatPrice as "10.0".
            if (!TextUtils.isEmpty(dataItem.getFreightSubsidyAmount())) {
                holder.showView(R.id.ll_rebate_freight_subsidies);
                double realPurchaseAmount = 0.0;
                if (!TextUtils.isEmpty(dataItem.getFreightSubsidyAmount())) {
                    realPurchaseAmount = Double.parseDouble(dataItem.getFreightSubsidyAmount());
                }
                holder.setText(R.id.tv_rebate_freight_subsidies_value, Utils.formatPrice(appContext, realPurchaseAmount + ""));
            } else {
                holder.hideView(R.id.ll_rebate_freight_subsidies);
            }

            //返利金额
            if (isCurQuarter) {
                holder.hideView(R.id.ll_rebate_amount);
            } else {
                holder.showView(R.id.ll_rebate_amount);
                holder.setText(R.id.tv_rebate_amount_desc, "");
            }
            if (isCurQuarter) {
                holder.setText(R.id.tv_rebate_amount_value, dataItem.getRebateAmount());
            } else {
                // For a past quarter the amount is formatted with the price resource and prefixed
                // with "+".
                holder.setText(R.id.tv_rebate_amount_value, "+"+appContext.getResources().getString(R.string.lsy_sales_rebate_logistics_rebate_price, dataItem.getRebateAmount()));
            }
        }
    }

    @Override
    public int getCount() {
        // With null data the list is empty; with a null goods list only the summary row is shown;
        // for example 5 goods give a count of 6.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21862, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mData == null) {
            return 0;
        } else {
            return this.mData.getDataList() != null ? 1 + this.mData.getDataList().size() : 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Type 0 returns the summary object; any other position reads index position - 1. getCount
        // offers positions past 0 only when the goods list is non-null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21863, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else if (this.mData == null) {
            return null;
        } else {
            if (getItemViewType(position) == 0) {
                return this.mData.getQuarterVO();
            }
            return this.mData.getDataList().get(position - 1);
        }
    }

    public void setData(LogisticsRebateRespBean.FreightExpectedRebateQuarterVO data,boolean isCurQuarter) {
        // Replaces the whole data object and refreshes the list, unless a patch handles the call.
        if (!PatchProxy.proxy(new Object[]{data,new Byte(isCurQuarter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21864, new Class[]{LogisticsRebateRespBean.FreightExpectedRebateQuarterVO.class,boolean.class}, Void.TYPE).isSupported) {
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    public void updateData(LogisticsRebateRespBean.FreightExpectedRebateQuarterDetailVO quarterVOData,
                           List<LogisticsRebateRespBean.ExpectRebateCmmdtyListVO> dataList,boolean isCurQuarter) {
        // Merges into the existing data: the summary is replaced only when a new one is given, and
        // a non-empty list is appended to the current goods list or becomes it. For example 10
        // existing goods plus 10 new ones give a count of 21. With null mData nothing is stored,
        // but the list is still refreshed.
        if (!PatchProxy.proxy(new Object[]{quarterVOData,dataList,new Byte(isCurQuarter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21865, new Class[]{LogisticsRebateRespBean.FreightExpectedRebateQuarterDetailVO.class,List.class,boolean.class}, Void.TYPE).isSupported) {
            if (this.mData != null) {
                if (quarterVOData != null) {
                    this.mData.setQuarterVO(quarterVOData);
                }
                if (dataList != null && dataList.size() != 0) {
                    if (this.mData.getDataList() != null) {
                        this.mData.getDataList().addAll(dataList);
                    } else {
                        this.mData.setDataList(dataList);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * @Description: 给对应位置item设置说明
     */
    private void setParamItemDesc(ParamListLayout paramListLayout, int position, String desc) {
        // Outside the range 0 to getParamItemCount() - 1, or when a patch handles the call,
        // nothing happens.
        if (!PatchProxy.proxy(new Object[]{paramListLayout, new Integer(position), desc}, this, changeQuickRedirect, false, 21866, new Class[]{ParamListLayout.class, Integer.TYPE, String.class}, Void.TYPE).isSupported && position >= 0 && position < paramListLayout.getParamItemCount()) {
            ParamItem paramItem = paramListLayout.getParamItem(position);
            if (paramItem != null && (paramItem instanceof ParamListTextItem) && !TextUtils.isEmpty(desc)) {
                ((ParamListTextItem) paramItem).setDesc(desc);
            }
        }
    }

    /**
     * @Description: 给对应位置item设置内容
     */
    private void setParamItemValue(ParamListLayout paramListLayout, int position, String value) {
        // Same bounds rule as setParamItemDesc; the text goes into the item's value view, and only
        // ParamListTextItem entries with a non-empty value are changed.
        if (!PatchProxy.proxy(new Object[]{paramListLayout, new Integer(position), value}, this, changeQuickRedirect, false, 21867, new Class[]{ParamListLayout.class, Integer.TYPE, String.class}, Void.TYPE).isSupported && position >= 0 && position < paramListLayout.getParamItemCount()) {
            ParamItem paramItem = paramListLayout.getParamItem(position);
            if (paramItem != null && (paramItem instanceof ParamListTextItem) && !TextUtils.isEmpty(value)) {
                ((ParamListTextItem) paramItem).getValueView().setText(value);
            }
        }
    }
}
