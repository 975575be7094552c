/*
 * Binds each order line of an order detail screen into a product row: name, two description lines,
 * quantity, status text, stock, price, freight, commission and discount tags, image, delivery time
 * and return actions. The order status code, wholesaler code and click listener are fixed at
 * construction and read during every bind, while setDateSource swaps the list. Items whose target
 * type is "2" are handled as the extended-warranty line: they get a different image, the warranty
 * action instead of the return action, and no navigation. Taps on the two action texts are passed
 * to ItemClickListener with the item's numbers, return URL, status code and a label, and a row tap
 * opens the commodity detail.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.List;

public class OrderDetailOrderitemAdapter extends BaseAdapter {

    /**
     * Order lines to display, one row each; held by reference exactly as passed in.
     */
    private List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> mDataList;
    private Context mContext;
    private ImageLoader mLoader;
    private LayoutInflater mInflater;
    /**
     * Order-level status, compared against "9" and "10" when choosing how the price area is shown,
     * and passed through to every action click.
     */
    private String orderStatusCode;
    private String returnFlag;
    /**
     * Receives the action taps; when null, those taps do nothing beyond the double-tap check.
     */
    private ItemClickListener itemClick;
    /**
     * Store code handed to the navigator together with the commodity code on row taps.
     */
    private String mWholesalerCode;

    public OrderDetailOrderitemAdapter(List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> dataList, Context context, ImageLoader loader,
                                       LayoutInflater inflater, String orderStatusCode,String returnFlag ,ItemClickListener itemClickListener,
                                       String code) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mLoader = loader;
        this.mInflater = inflater;
        this.orderStatusCode = orderStatusCode;
        this.returnFlag = returnFlag;
        this.itemClick = itemClickListener;
        this.mWholesalerCode = code;
    }

    /**
     * Swaps in a new list reference and refreshes; later edits to that list need another
     * notifyDataSetChanged to show.
     */
    public void setDateSource(List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, and getItem returns null in that case.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final OrderItemViewHolder holder;
        // Inflates the row once and caches its child views in an OrderItemViewHolder tag; recycled
        // rows reuse the tag and are rebound below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_miningsales_detail_product_new, parent, false);
            holder = new OrderItemViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            holder.propertyText = (TextView) convertView.findViewById(R.id.property_tv);
            holder.colorText = (TextView) convertView.findViewById(R.id.color_tv);
            holder.stockValue = (TextView) convertView.findViewById(R.id.tv_order_statu_stock_value);
            holder.stockKey = (TextView) convertView.findViewById(R.id.tv_order_statu_stock_key);
            holder.statusDesc = convertView.findViewById(R.id.tv_order_status_desc);
            holder.returnText = (TextView) convertView.findViewById(R.id.tv_detail_order_return);
            holder.tagFlowLayout = convertView.findViewById(R.id.item_tag_flowlayout);
            holder.freightKey = convertView.findViewById(R.id.tv_freight_key);
            holder.freightValue = convertView.findViewById(R.id.tv_freight_value);
            holder.freightUnit = convertView.findViewById(R.id.tv_freight_unit);
            holder.commissionLabel = convertView.findViewById(R.id.tv_commission_lable);
            holder.insuranceReturn = (TextView) convertView.findViewById(R.id.tv_insurance_return);
            holder.deliveryLayout = convertView.findViewById(R.id.ll_deliveryTime);
            holder.deliveryTime = convertView.findViewById(R.id.tv_deliveryTime);
            holder.divideLine = convertView.findViewById(R.id.view_devide_line);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }
        // Positions past the end and null items skip binding and listener setup entirely.
        if (mDataList != null && mDataList.size() > position) {
            final MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean orderItem = mDataList.get(position);
            if (null != orderItem) {
                holder.goodsName.setText(orderItem.getCommdtyName());
                holder.propertyText.setText(orderItem.getDesc1());
                holder.colorText.setText(orderItem.getDesc2());
                if (!StringUtil.isEmpty(orderItem.getAmount())) {
                    // The quantity is shown as the string resource prefix with the amount
                    // appended, for example the prefix followed by "3"; an empty amount clears the
                    // text.
                    holder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_detai_cmmdty_num_x));
                    holder.goodsNum.append(orderItem.getAmount());
                } else {
                    holder.goodsNum.setText("");
                }
                // 状态描述
                if (TextUtils.isEmpty(orderItem.getStatusDesc())) {
                    holder.statusDesc.setVisibility(View.GONE);
                    holder.statusDesc.setText("");
                } else {
                    holder.statusDesc.setVisibility(View.VISIBLE);
                    holder.statusDesc.setText(orderItem.getStatusDesc());
                }
                // 库存
                if (TextUtils.isEmpty(orderItem.getInventoryCount())) {
                    holder.stockKey.setVisibility(View.GONE);
                    holder.stockValue.setVisibility(View.GONE);
                } else {
                    holder.stockKey.setVisibility(View.VISIBLE);
                    holder.stockValue.setVisibility(View.VISIBLE);
                    holder.stockKey.setText(mContext.getString(R.string.mining_sales_detail_stock));
                    holder.stockValue.setText(orderItem.getInventoryCount());
                }
                //不同商品价格显示
                if ("2".equals(orderItem.getOrderItemTargetType()) || "9".equals(orderStatusCode) || "10".equals(orderStatusCode)) {
                    holder.freightUnit.setVisibility(View.GONE);
                    holder.commissionLabel.setVisibility(View.GONE);
                    holder.freightKey.setVisibility(View.GONE);
                    holder.freightValue.setVisibility(View.GONE);
                    holder.tagFlowLayout.setVisibility(View.GONE);
                    if ("2".equals(orderItem.getOrderItemTargetType())) {
                        holder.goodsPrice.setText(MiningSalesUtil.formatYuanPrice(mContext, orderItem.getOriginalPrice()));
                    } else {
                        holder.goodsPrice.setText(mContext.getString(R.string.mining_sales_order_item_price_x));
                    }
                } else {
                    holder.goodsPrice.setText(MiningSalesUtil.formatYuanPrice(mContext, orderItem.getOriginalPrice()));
                    //佣金标签
                    if(GeneralUtils.isNotNullOrZeroSize(orderItem.getTagList())){
                        MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean.TagListBean tagListBeans =  orderItem.getTagList().get(0);
                        if(tagListBeans != null && !TextUtils.isEmpty(tagListBeans.getTagContent())){
                            holder.commissionLabel.setVisibility(View.VISIBLE);
                            holder.commissionLabel.setText(tagListBeans.getTagContent());
                        }else{
                            holder.commissionLabel.setVisibility(View.GONE);
                        }
                    }else{
                        holder.commissionLabel.setVisibility(View.GONE);
                    }

                    //处理运费显示
                    String freight = orderItem.getUnitFreight();
                    double amountFreight = 0;
                    if(!StringUtil.isEmpty(freight)){
                        // A NumberFormatException is printed and swallowed, and amountFreight
                        // keeps its initial 0.
                        try {
                            amountFreight = Double.parseDouble(freight);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        if(amountFreight > 0 ){
                            holder.freightKey.setVisibility(View.VISIBLE);
                            holder.freightValue.setVisibility(View.VISIBLE);
                            holder.freightUnit.setVisibility(View.VISIBLE);
                            holder.freightKey.setText(mContext.getString(R.string.mining_sales_detail_freight));
                            String freightStr = GeneralUtils.retained2SignificantFigures(freight);
                            holder.freightValue.setText(mContext.getString(R.string.mining_sales_order_item_price,freightStr));
                        }else{
                            holder.freightKey.setVisibility(View.GONE);
                            holder.freightValue.setVisibility(View.GONE);
                            holder.freightUnit.setVisibility(View.GONE);
                        }
                    }else{
                        holder.freightKey.setVisibility(View.GONE);
                        holder.freightValue.setVisibility(View.GONE);
                        holder.freightUnit.setVisibility(View.GONE);
                    }

                    List< String> lableList = orderItem.getOrderItemDiscountTags();
                    // A missing or empty discount tag list hides the flow layout instead.
                    if(GeneralUtils.isNotNullOrZeroSize(lableList)) {
                        holder.tagFlowLayout.setVisibility(View.VISIBLE);
                        // Cleared before adding, because a recycled row's flow layout still holds
                        // the previous item's tag views.
                        holder.tagFlowLayout.removeAllViews();
                        for(int i = 0; i < lableList.size(); i++){
                            // Each discount tag becomes its own inflated TextView, attached by
                            // addView rather than by the inflater.
                            TextView tvLabel = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_tag,
                                    holder.tagFlowLayout, false);
                            tvLabel.setText(lableList.get(i));
                            holder.tagFlowLayout.addView(tvLabel);
                        }
                    }else{
                        holder.tagFlowLayout.setVisibility(View.GONE);
                    }
                }


                // Type "2" items fall back to the warranty image and the others to the product
                // icon; only the first URL in the image list is loaded, at 400 by 400.
                if ("2".equals(orderItem.getOrderItemTargetType())) {
                    if (GeneralUtils.isNotNullOrZeroSize(orderItem.getImageUrlList())) {
                        mLoader.loadImage(ImageURIBuilder.getSpellImageUrl(orderItem.getImageUrlList().get(0), "400", "400")
                                , holder.image, R.mipmap.insurance_new_img);
                    } else {
                        holder.image.setImageResource(R.mipmap.insurance_new_img);
                    }
                } else {
                    if (GeneralUtils.isNotNullOrZeroSize(orderItem.getImageUrlList())) {
                        mLoader.loadImage(ImageURIBuilder.getSpellImageUrl(orderItem.getImageUrlList().get(0), "400", "400")
                                , holder.image, R.mipmap.order_detail_product_icon);
                    } else {
                        holder.image.setImageResource(R.mipmap.order_detail_product_icon);
                    }
                }
                // Starts hidden and becomes visible only through a "0" return flag on an item that
                // is not type "2".
                boolean hideReturnText = true;

                //延保单
                if ("2".equals(orderItem.getOrderItemTargetType())) {
                    // A type "2" item shows the warranty action and never the return text, since
                    // hideReturnText stays true in this branch.
                    holder.insuranceReturn.setVisibility(View.VISIBLE);
                } else {
                    holder.insuranceReturn.setVisibility(View.GONE);
                    //普通商品
                    if ("0".equals(orderItem.getFinishedReturnFlag())) {
                        hideReturnText = false;
                        holder.returnText.setText(R.string.mining_sales_finish_return_bottom);
                    }
                    // Checked after the finish-return flag, so when both flags are "0" the
                    // return-detail label wins and is the one shown.
                    if ("0".equals(orderItem.getReturnDetailFlag())) {
                        hideReturnText = false;
                        holder.returnText.setText(R.string.mining_sales_send_return_detail);
                    }
                }

                //退货按钮显示
                if (hideReturnText) {
                    holder.returnText.setVisibility(View.GONE);
                } else {
                    holder.returnText.setVisibility(View.VISIBLE);
                }

                // The delivery block is hidden when no delivery time is set; otherwise it shows
                // the raw string.
                if(TextUtils.isEmpty(orderItem.getDeliveryTime())){
                    holder.deliveryLayout.setVisibility(View.GONE);
                }else{
                    holder.deliveryLayout.setVisibility(View.VISIBLE);
                    holder.deliveryTime.setText(orderItem.getDeliveryTime());
                }

                // 点击事件处理
                holder.insuranceReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TimesUtils.isFastDoubleClick()) {
                            try {
                                if (itemClick != null) {
                                    // The warranty action sends the fixed label "延保" with the same
                                    // item numbers, return URL and order status as the return
                                    // action.
                                    itemClick.onItemClick(orderItem.getB2cItemNo(), orderItem.getOmsItemNo(), orderItem.getReturnURL(),
                                            orderStatusCode, "延保");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                holder.returnText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TimesUtils.isFastDoubleClick()) {
                            try {
                                if (itemClick != null) {
                                    // The label sent is the text currently on the button, which
                                    // lets the receiver tell the finish-return action from the
                                    // return-detail action.
                                    String returnLabel = holder.returnText.getText().toString();
                                    itemClick.onItemClick(orderItem.getB2cItemNo(), orderItem.getOmsItemNo(), orderItem.getReturnURL(),
                                            orderStatusCode, returnLabel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each accepted row tap is recorded as a statistic, but only items that
                        // are not type "2" open the commodity detail.
                        if (! TimesUtils.isFastDoubleClick()){
                            StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_ITEM_CLICK);
                            if (! "2".equals(orderItem.getOrderItemTargetType())) {
                                // The navigator is built per tap from the adapter's context and
                                // opens the commodity page within the wholesaler given at
                                // construction.
                                AppNavigator navigator = new AppNavigator(mContext);
                                navigator.openCommodityDetailWithStore(mWholesalerCode, orderItem.getCommdtyCode());
                            }
                        }
                    }
                });
            }
        }
        return convertView;
    }

    class OrderItemViewHolder {

        ImageView image;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView stockValue;
        TextView propertyText;
        TextView colorText;
        TextView stockKey;
        TextView returnText;
        TextView statusDesc;
        TextView freightKey;
        TextView freightValue;
        TextView freightUnit;
        TextView commissionLabel;
        TextView insuranceReturn;
        FlowLayout tagFlowLayout;
        LinearLayout deliveryLayout;
        TextView deliveryTime;
        View divideLine;
    }
}
