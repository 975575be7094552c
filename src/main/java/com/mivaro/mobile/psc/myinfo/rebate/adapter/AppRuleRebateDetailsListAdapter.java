/*
 * Binds a list of rebate-rule order lines to the rows of an AdapterView. Each row shows order and
 * line codes, purchase time, product image, name, unit price, quantity, color, version and a set
 * of price rows. setDataInfo replaces the adapter's own list and triggers a redraw, after which
 * the framework calls getCount and getView for each row. The rebate type given at construction
 * decides which price rows are visible, and every row click goes to the AppRuleClickListener with
 * empty arguments.
 */
package com.mivaro.mobile.psc.myinfo.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.AppRuleClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 返利规则实物和服务列表Adapter
 */
public class AppRuleRebateDetailsListAdapter extends BaseAdapter {
    /**
     * Owned copy of the rows; it starts empty and only setDataInfo refills it, so it stays
     * non-null.
     */
    private List<AppRuleRebateDetailsData.DataBean.ItemBean> mList = new ArrayList<AppRuleRebateDetailsData.DataBean.ItemBean>();
    private ImageLoader mImageLoader;
    private Context mContext;
    private LayoutInflater mInflater;
    private AppRuleClickListener itemClick;
    /**
     * Compared against "3" in getView to choose between the freight and actual-paid rows and the
     * total and deduction rows.
     */
    private final String mRebateType;

    /**
     * Full constructor for binding; getView depends on the inflater, context and image loader
     * given here.
     */
    public AppRuleRebateDetailsListAdapter(Context context, LayoutInflater inflater, AppRuleClickListener aAppRuleClickListener, ImageLoader imageLoader, String aType) {
        mContext = context;
        itemClick = aAppRuleClickListener;
        mInflater = inflater;
        mImageLoader = imageLoader;
        mRebateType = aType;
    }

    /**
     * Sets only the rebate type and leaves the inflater, context, image loader and listener unset.
     */
    public AppRuleRebateDetailsListAdapter(String aType) {
        mRebateType = aType;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when position is at or past the end.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across setDataInfo calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with attachToRoot false keeps the parent's layout params without adding
            // the view; the AdapterView adds it itself.
            convertView = mInflater.inflate(R.layout.item_app_rule_rebate_details_product, parent, false);
            viewHolder.procurementCode = (TextView) convertView.findViewById(R.id.tv_procurement_code);
            viewHolder.orderLineCode = (TextView) convertView.findViewById(R.id.tv_order_line_code);
            viewHolder.payTimeCode = (TextView) convertView.findViewById(R.id.tv_pay_time_code);
            viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods_iv);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            viewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_tv);
            viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num_tv);
            viewHolder.desc1Value = (TextView) convertView.findViewById(R.id.desc1_value_tv);
            viewHolder.desc2Value = (TextView) convertView.findViewById(R.id.desc2_value_tv);
            viewHolder.productTotalPrice = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.product_total_price);
            viewHolder.deductionAmountPaid = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.deduction_amount_paid);
            viewHolder.freightAmount = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.freight_amount);
            viewHolder.actualAmount = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.actual_amount);
            viewHolder.rebateDeductionDetail = (OrderDetailPriceInfoItem) convertView.findViewById(R.id.rebate_deduction_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // TextUtils.equals is null-safe, so a null type takes the else branch. Visibility is set
        // on every bind because a recycled row keeps whatever the last bind chose.
        if (TextUtils.equals("3", mRebateType)) {
            viewHolder.freightAmount.setVisibility(View.VISIBLE);////运费
            viewHolder.actualAmount.setVisibility(View.VISIBLE);//实付
            viewHolder.productTotalPrice.setVisibility(View.GONE);//商品总价
            viewHolder.deductionAmountPaid.setVisibility(View.GONE);//抵扣金额实付
        } else {
            viewHolder.freightAmount.setVisibility(View.GONE);////运费
            viewHolder.actualAmount.setVisibility(View.GONE);//实付
            viewHolder.productTotalPrice.setVisibility(View.VISIBLE);//商品总价
            viewHolder.deductionAmountPaid.setVisibility(View.VISIBLE);//抵扣金额实付
        }

        // Reads the list directly rather than through getItem, so position must be below
        // getCount().
        final AppRuleRebateDetailsData.DataBean.ItemBean aItem = mList.get(position);
        if (aItem != null) {
            // Every text field follows the same pattern: show the value when it is non-empty,
            // otherwise set empty text so a recycled row does not keep the old value.
            if (!TextUtils.isEmpty(aItem.getOrderId())) {
                viewHolder.procurementCode.setText(aItem.getOrderId());
            } else {
                viewHolder.procurementCode.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getOrderItemId())) {
                viewHolder.orderLineCode.setText(aItem.getOrderItemId());
            } else {
                viewHolder.orderLineCode.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getPurchasingTime())) {
                // MiningSalesUtil parses the purchase time string to a Date and then reformats it
                // for display.
                Date date = MiningSalesUtil.parseDate(aItem.getPurchasingTime());
                String s = MiningSalesUtil.formatDate(date);
                viewHolder.payTimeCode.setText(s);
            } else {
                viewHolder.payTimeCode.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getImageUrl())) {
                // Passes "400" and "400" as size arguments to ImageURIBuilder.getImageUrl and
                // loads the result into the row's image view.
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(aItem.getImageUrl(), "400", "400"), viewHolder.goodsImage);
            } else {
                // Clears both the drawable and the view tag so that a recycled row shows no image
                // from its previous item.
                viewHolder.goodsImage.setImageDrawable(null);
                viewHolder.goodsImage.setTag(null);
            }
            if (!TextUtils.isEmpty(aItem.getGoodsName())) {
                viewHolder.goodsName.setText(aItem.getGoodsName());
            } else {
                viewHolder.goodsName.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getUnitPrice())) {
                viewHolder.goodsPrice.setText(MiningSalesUtil.formatYuanPrice(mContext, aItem.getUnitPrice()));
            } else {
                viewHolder.goodsPrice.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getAmount())) {
                // The quantity is shown through a formatted string resource, with the raw amount
                // string as its argument.
                viewHolder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_item_quantity, aItem.getAmount()));
            } else {
                viewHolder.goodsNum.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getVersionName())) {
                viewHolder.desc2Value.setText(aItem.getVersionName());
            } else {
                viewHolder.desc2Value.setText("");
            }
            if (!TextUtils.isEmpty(aItem.getColorName())) {
                viewHolder.desc1Value.setText(aItem.getColorName());
            } else {
                viewHolder.desc1Value.setText("");
            }

            // The total is computed here rather than read from the item: the unit price parsed as
            // a double times the amount parsed as an int, each taken as 0 when empty. The unit
            // price must be a decimal string and the amount an integer string, otherwise parsing
            // throws. For example, "12.5" and "4" give 50.0, which is passed on as the string
            // "50.0".
            double mUnitPrice = TextUtils.isEmpty(aItem.getUnitPrice()) ? 0 : Double.parseDouble(aItem.getUnitPrice());
            int mAmount = TextUtils.isEmpty(aItem.getAmount()) ? 0 : Integer.parseInt(aItem.getAmount());
            // With an empty unit price the total row is blanked. With a unit price but an empty
            // amount, the row shows a formatted 0.0.
            if (!TextUtils.isEmpty(aItem.getUnitPrice())) {
                viewHolder.productTotalPrice.setRightText(MiningSalesUtil.formatYuanPrice(mContext, "" + mUnitPrice * mAmount));
            } else {
                viewHolder.productTotalPrice.setRightText("");
            }


            // Actual paid and freight are always filled, even when the rebate type hides them;
            // empty values become 0 and are formatted from "0.0".
            double mActualAmount = TextUtils.isEmpty(aItem.getAmountActuallyPaid()) ? 0 : Double.parseDouble(aItem.getAmountActuallyPaid());
            viewHolder.actualAmount.setRightText(MiningSalesUtil.formatYuanPrice(mContext, "" + mActualAmount));//实付

            double mOrderItemFreightAmount = TextUtils.isEmpty(aItem.getOrderItemFreightAmount()) ? 0 : Double.parseDouble(aItem.getOrderItemFreightAmount());
            viewHolder.freightAmount.setRightText(MiningSalesUtil.formatYuanPrice(mContext, "" + mOrderItemFreightAmount));//运费

            if (!TextUtils.isEmpty(aItem.getOrderItemRebate())) {
                // The rebate part goes through formatPlusPrice, while the other amounts in this
                // row use formatYuanPrice.
                viewHolder.rebateDeductionDetail.setRightText(MiningSalesUtil.formatPlusPrice(mContext, aItem.getOrderItemRebate()));//返利抵扣部分
            } else {
                viewHolder.rebateDeductionDetail.setRightText("");
            }
            if (!TextUtils.isEmpty(aItem.getPayAmount())) {
                viewHolder.deductionAmountPaid.setRightText(MiningSalesUtil.formatYuanPrice(mContext, aItem.getPayAmount()));
            } else {
                viewHolder.deductionAmountPaid.setRightText("");
            }
        }

        // A fresh listener is set on each bind. It passes four empty strings, and if the callback
        // throws, it prints the stack trace and swallows the exception.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (itemClick != null)
                        itemClick.onItemClick("", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to aList are not seen.
     * aList must not be null, because ArrayList.addAll rejects null. notifyDataSetChanged makes
     * the AdapterView redraw.
     */
    public void setDataInfo(List<AppRuleRebateDetailsData.DataBean.ItemBean> aList) {
        mList.clear();
        mList.addAll(aList);
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, stored as the row's tag in getView.
     */
    private class ViewHolder {
        TextView procurementCode;
        TextView orderLineCode;
        TextView payTimeCode;
        ImageView goodsImage; //产品图
        TextView goodsName; //名称
        TextView goodsPrice; //产品单价
        TextView goodsNum; // 产品数量
        TextView desc1Value; //颜色
        TextView desc2Value; // 版本
        public OrderDetailPriceInfoItem productTotalPrice;//商品总额
        public OrderDetailPriceInfoItem rebateDeductionDetail;//返利抵扣详情
        public OrderDetailPriceInfoItem deductionAmountPaid;//抵扣应付金额
        public OrderDetailPriceInfoItem freightAmount;//运费
        public OrderDetailPriceInfoItem actualAmount;//实付
    }
}
