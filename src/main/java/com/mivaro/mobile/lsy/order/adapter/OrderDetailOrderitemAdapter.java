/*
 * Lists the line items of a purchase order's detail page in a ListView-style BaseAdapter. The
 * constructor or setDateSource supplies the item list and order number. getView inflates each row
 * once, caches its views in a ViewHolder stored as the view's tag, and rebinds the fields on every
 * call. Item fields and the order status code decide which parts of a row are visible. Button
 * clicks are passed to the shared OrderActionListener together with an action label, and a tap on
 * the row opens a commodity search.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ppupload.upload.util.StringUtil;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean;
import com.mivaro.mobile.lsy.order.custom.flowgroup.ActivityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.CommodityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroupAdapter;
import com.mivaro.mobile.lsy.order.custom.flowlayout.FlowLayout;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>采购商订单详情列表</p>
 */
public class OrderDetailOrderitemAdapter extends BaseAdapter {

    /**
     * Robust redirect hook checked at the start of the instrumented methods and click handlers; a
     * claimed call returns early with the redirect's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list for getCount, getItem and getView; null is tolerated and counts as empty.
     */
    private List<OrderItemListBean> mDataList;

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Order-level status; codes "9" and "10" hide freight in every row, and the value is passed
     * through in each listener call.
     */
    private String orderStatusCode;

    /**
     * Order number passed to the listener from the return button, rather than the item's own
     * number.
     */
    private String orderNo;

    private String returnFlag;

    private OrderActionListener itemClick;

    private String mWholesalerCode; //门店号
    /**
     * Stores everything as given without copying, so later changes to datalist show up on the next
     * refresh.
     */
    public OrderDetailOrderitemAdapter(String orderNo, List<OrderItemListBean> datalist, Context context, LayoutInflater inflater, String orderStatusCode, String returnFlag, OrderActionListener itemClick,
                                       String mWholesalerCode) {
        this.mDataList = datalist;
        this.mContext = context;
        this.mInflater = inflater;
        this.orderStatusCode = orderStatusCode;
        this.returnFlag = returnFlag;
        this.itemClick = itemClick;
        this.mWholesalerCode = mWholesalerCode;
        this.orderNo = orderNo;
    }

    /**
     * Swaps in a new item list and order number together, then asks the list to redraw, so every
     * row rebinds against the new data.
     */
    public void setDateSource(String orderNo, List<OrderItemListBean> datalist) {
        if (PatchProxy.proxy(new Object[]{orderNo, datalist}, this, changeQuickRedirect, false, 15903, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDataList = datalist;
        this.orderNo = orderNo;
        notifyDataSetChanged();
    }

    /**
     * Returns the list size, or 0 when no list is set, unless a Robust redirect supplies the
     * count.
     */
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15904, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns null when no list is set; for a set list, an index outside its size is passed
     * straight to List.get.
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15905, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : mDataList == null ? null : mDataList.get(position);
    }

    /**
     * Row ids are the positions themselves, so they stay stable only while the list order does.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Builds or rebinds one row. Recycled views keep state from the item they showed before, so
     * most branches below set both the shown and the hidden case.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15906, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;

        // A fresh view is inflated without attaching it to parent, and all its child views are
        // looked up once into a holder; recycled views reuse that holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.lsy_order_item_miningsales_detail_product_new, parent,
                    false);
            holder = new ViewHolder();
            holder.productImage = (ImageView) convertView
                    .findViewById(R.id.im_goods);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.goods_name);
            holder.goodsPrice = (TextView) convertView
                    .findViewById(R.id.goods_price);
            // The price cover layer is added only when the view is first created, so it is not
            // stacked again each time a recycled row is rebound.
            WatermarkUtils.addPriceCoverLayer(holder.goodsPrice);
            holder.goodsNum = (TextView) convertView
                    .findViewById(R.id.goods_num);
            holder.propertyText = (TextView) convertView
                    .findViewById(R.id.property_tv);
            holder.colorText = (TextView) convertView
                    .findViewById(R.id.color_tv);
            holder.stockValue = (TextView) convertView.findViewById(R.id.tv_order_statu_stock_value);
            holder.stockKey = (TextView) convertView.findViewById(R.id.tv_order_statu_stock_key);
            holder.statusDesc = (TextView) convertView.findViewById(R.id.tv_order_status_desc);
            holder.returnButton = (TextView) convertView.findViewById(R.id.tv_detail_order_return);
            holder.cloudRepayButton = (TextView) convertView.findViewById(R.id.tv_cloud_repay);
            holder.tagFlowLayout = (FlowLayout) convertView.findViewById(R.id.item_tag_flowlayout);
            holder.commodityTagGroup = (FlowGroup) convertView.findViewById(R.id.fg_cmmdty_tag);
            holder.activityTagGroup = (FlowGroup) convertView.findViewById(R.id.fg_activity_tag);
            holder.freightKey = (TextView) convertView.findViewById(R.id.tv_freight_key);
            holder.freightValue = (TextView) convertView.findViewById(R.id.tv_freight_value);
            holder.freightUnit = (TextView) convertView.findViewById(R.id.tv_freight_unit);
            holder.commissionLabel = (TextView) convertView.findViewById(R.id.tv_commission_lable);
            holder.insuranceReturn = (TextView) convertView.findViewById(R.id.tv_insurance_return);
            holder.deliveryTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_deliveryTime);
            holder.deliveryTimeText = (TextView) convertView.findViewById(R.id.tv_deliveryTime);
            holder.divideLine = convertView.findViewById(R.id.view_devide_line);
            holder.topDivider = convertView.findViewById(R.id.view_top_divider);
            holder.orderLineNoLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_line_no);
            holder.orderLineNoText = (TextView) convertView.findViewById(R.id.tv_order_line_no);
            // The holder is stored as the tag so the else branch can get it back without repeating
            // any lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A position at or past the list size returns the view as it is, with nothing rebound.
        if (mDataList != null && mDataList.size() > position) {
            final OrderItemListBean item = mDataList.get(position);

            // A null item skips all field binding, but the divider logic below still runs for its
            // position.
            if (item != null) {
                holder.goodsName.setText(item.getCommdtyName());    //商品名称
                holder.propertyText.setText(item.getDesc1());       //商品一级属性
                holder.colorText.setText(item.getDesc2());          //商品二级属性
                // The quantity is written as a prefix string plus the amount. An empty amount
                // clears the text so a recycled row does not show the previous item's count.
                if (!StringUtil.isEmpty(item.getAmount())) {
                    holder.goodsNum.setText(mContext.getString(R.string.lsy_order_mining_sales_order_detai_cmmdty_num_x));    //商品数量
                    holder.goodsNum.append(item.getAmount());//商品数量
                } else {
                    holder.goodsNum.setText("");//商品数量
                }


                // The status text is hidden only when it is empty and the repay-detail flag is
                // "1". Every other combination shows it, even when it is empty.
                if (TextUtils.isEmpty(item.getStatusDesc()) && TextUtils.equals("1", item.getRepayDetailShowFlag())) {
                    holder.statusDesc.setVisibility(View.GONE);
                    holder.statusDesc.setText("");
                } else {
                    holder.statusDesc.setVisibility(View.VISIBLE);
                    holder.statusDesc.setText(item.getStatusDesc());

                    // Flag "0" adds the trailing reduction icon. Repay status "1" or "2" also
                    // makes the text clickable, sending the item number with the action label
                    // "已还款" or "未还款".
                    if (TextUtils.equals("0", item.getRepayDetailShowFlag())) {
                        holder.statusDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lsy_order_reduction_icon, 0);
                        holder.statusDesc.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.public_space_5px));
                        if (TextUtils.equals("1", item.getRepayStatusCode())) {
                            holder.statusDesc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15907, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (itemClick != null) {
                                        itemClick.notifyAction(item.getOrderItemNo(), "", "", orderStatusCode, "已还款");
                                    }
                                }
                            });
                        } else if (TextUtils.equals("2", item.getRepayStatusCode())) {
                            holder.statusDesc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15908, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (itemClick != null) {
                                        itemClick.notifyAction(item.getOrderItemNo(), "", "", orderStatusCode, "未还款");
                                    }
                                }
                            });
                        } else {
                            // Any other repay status removes the listener and the icon that was
                            // just added, so only the plain status text remains.
                            holder.statusDesc.setOnClickListener(null);
                            holder.statusDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.statusDesc.setCompoundDrawablePadding(0);
                        }


                    } else {
                        // When the flag is not "0", the listener, icon and padding are cleared so
                        // a recycled row cannot keep a click action or icon from an earlier item.
                        holder.statusDesc.setOnClickListener(null);
                        holder.statusDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.statusDesc.setCompoundDrawablePadding(0);
                    }
                }

                // Stock label and value are shown or hidden together, based on whether an
                // inventory count is present.
                if (TextUtils.isEmpty(item.getInventoryCount())) {
                    holder.stockKey.setVisibility(View.GONE);
                    holder.stockValue.setVisibility(View.GONE);
                } else {
                    holder.stockKey.setVisibility(View.VISIBLE);
                    holder.stockValue.setVisibility(View.VISIBLE);
                    holder.stockKey.setText(mContext.getString(R.string.lsy_order_mining_sales_detail_stock));
                    holder.stockValue.setText(item.getInventoryCount());
                }

                // Freight is hidden for target type "2" items and for order status "9" or "10". In
                // that branch, type "2" still shows its formatted original price, while the
                // status-only cases show a fixed price string from resources.
                if ("2".equals(item.getOrderItemTargetType()) || "9".equals(orderStatusCode) || "10".equals(orderStatusCode)) {
                    //保险订单不显示运费
                    holder.freightUnit.setVisibility(View.GONE);
                    holder.commissionLabel.setVisibility(View.GONE);
                    holder.freightKey.setVisibility(View.GONE);
                    holder.freightValue.setVisibility(View.GONE);
                    if("2".equals(item.getOrderItemTargetType())){//保险订单实际支付价格
                        holder.goodsPrice.setText(OrderUtil.formatPrice(mContext, item.getOriginalPrice()));
                    }else{
                        holder.goodsPrice.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price_x));//商品价格.
                    }
                } else {
                    holder.goodsPrice.setText(OrderUtil.formatPrice(mContext, item.getOriginalPrice()));//商品价格.
                    // In the ordinary case, the formatted original price is shown, and the unit
                    // freight decides whether the three freight views appear.
                    String unitFreight = item.getUnitFreight();//单件运费
                    if (!StringUtil.isEmpty(unitFreight)) {
                        double freight = 0;
                        // Freight text that cannot be parsed leaves freight at 0, which falls into
                        // the hidden branch below instead of failing the row.
                        try {
                            freight = Double.parseDouble(unitFreight);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Only a positive freight is shown. For example, "3.5" shows the label and
                        // a formatted value, while "0" or "-1" hides all three freight views.
                        if (freight > 0) {
                            holder.freightKey.setVisibility(View.VISIBLE);
                            holder.freightValue.setVisibility(View.VISIBLE);
                            holder.freightUnit.setVisibility(View.VISIBLE);
                            holder.freightKey.setText(mContext.getString(R.string.lsy_order_mining_sales_detail_freight));
                            String freightText = CollectionUtils.formatPrice(unitFreight);
                            holder.freightValue.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, freightText));
                        } else {
                            holder.freightKey.setVisibility(View.GONE);
                            holder.freightValue.setVisibility(View.GONE);
                            holder.freightUnit.setVisibility(View.GONE);
                        }
                    } else {
                        holder.freightKey.setVisibility(View.GONE);
                        holder.freightValue.setVisibility(View.GONE);
                        holder.freightUnit.setVisibility(View.GONE);
                    }

                }

                // 设置保险订单以及普通商品的图片
                if ("2".equals(item.getOrderItemTargetType())) {// 保险商品图片
                    // Only the first image URL is used, requested at 400 by 400. The placeholder
                    // is the insurance image for type "2" and the product icon otherwise, and it
                    // is also set directly when no URLs exist.
                    if (CollectionUtils.isNotEmpty(item.getImageUrlList())) {
                        ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(item.getImageUrlList().get(0), "400", "400"), holder.productImage, R.mipmap.lsy_order_insurance_new_img);
                    } else {
                        holder.productImage.setImageResource(R.mipmap.lsy_order_insurance_new_img);
                    }
                } else {//正常商品图片
                    if (CollectionUtils.isNotEmpty(item.getImageUrlList())) {
                        ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(item.getImageUrlList().get(0), "400", "400"), holder.productImage, R.mipmap.lsy_order_detail_product_icon);
                    } else {
                        holder.productImage.setImageResource(R.mipmap.lsy_order_detail_product_icon);
                    }

                }
                // The return button shows only if one of the flags below is "0". Type "2" items
                // skip every flag and show the extended-warranty entry instead.
                boolean isShowReturn = false;
                if ("2".equals(item.getOrderItemTargetType())) {
                    //保险商品不展示售后按钮，展示延保按钮
                    holder.insuranceReturn.setVisibility(View.VISIBLE);
                } else {
                    holder.insuranceReturn.setVisibility(View.GONE);
                    // The flags are checked in order, and each match overwrites the previous text
                    // and colours. For example, when return-detail and go-repay are both "0", the
                    // red go-repay style is what remains.
                    if ("0".equals(item.getFinishedReturnFlag())) {
                        holder.returnButton.setText(R.string.lsy_order_mining_sales_finish_return_bottom);
                        holder.returnButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                        holder.returnButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.lsy_order_btn_bg_gray3));
                        isShowReturn = true;
                    }

                    // The return-detail style is grey, the same as the finished-return style; only
                    // the text differs.
                    if ("0".equals(item.getReturnDetailFlag())) {
                        //详情按钮，按钮是灰色
                        holder.returnButton.setText(R.string.lsy_order_mining_sales_send_return_detail);
                        holder.returnButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                        holder.returnButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.lsy_order_btn_bg_gray3));
                        isShowReturn = true;
                    }

                    // The logistics label takes precedence over finished-return and return-detail,
                    // and go-repay can still override it.
                    if ("0".equals(item.getShowItemLogisticsBtn())) {
                        holder.returnButton.setText(R.string.lsy_order_mining_sales_send_select_bottom);
                        holder.returnButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
                        holder.returnButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.lsy_order_btn_bg_gray3));
                        isShowReturn = true;
                    }

                    // Go-repay is checked last, so it has the highest priority and is the only one
                    // drawn in the red colour and background.
                    if ("0".equals(item.getShowItemGoRepayBtn())) {
                        holder.returnButton.setText(R.string.lsy_order_mining_sales_send_go_to_pay);
                        holder.returnButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
                        holder.returnButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.lsy_order_btn_bg_ff3300));
                        isShowReturn = true;
                    }
                }


                // Visibility is set once after all flags are checked, so a recycled row with no
                // matching flag hides its old button.
                if (isShowReturn) {
                    holder.returnButton.setVisibility(View.VISIBLE);
                } else {
                    holder.returnButton.setVisibility(View.GONE);
                }

                // The delivery-time layout is shown only when a delivery time string is present.
                if (TextUtils.isEmpty(item.getDeliveryTime())) {
                    holder.deliveryTimeLayout.setVisibility(View.GONE);
                } else {
                    holder.deliveryTimeLayout.setVisibility(View.VISIBLE);
                    holder.deliveryTimeText.setText(item.getDeliveryTime());
                }

                // This listener is attached to every row even when the entry is hidden. It sends
                // the B2C item number, the OMS item number and the return URL with the label "延保".
                // Rapid repeat clicks and any listener exception stop it.
                holder.insuranceReturn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15909, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        try {
                            if (itemClick != null) {
                                itemClick.notifyActionWithOrder(item.getB2cItemNo(), item.getOmsItemNo(), item.getReturnURL(), orderStatusCode, "延保", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // holder is assigned in two branches, so it cannot be captured by the anonymous
                // listener; this final copy is captured instead.
                final ViewHolder holder1 = holder;
                holder.returnButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15910, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        try {
                            if (itemClick != null) {
                                // The label is read from the button when it is clicked, so it
                                // matches whichever flag won the override chain when the row was
                                // last bound.
                                String buttonTitle = holder1.returnButton.getText().toString();
                                // The listener expects an order object, so a one-item order is
                                // built that holds only this item's number and image URLs.
                                List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> orderItemList = new ArrayList<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean>();
                                MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean orderItem = new MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean();
                                orderItem.setOrderItemNo(item.getOrderItemNo());
                                orderItem.setImageUrlList(item.getImageUrlList());
                                orderItemList.add(orderItem);
                                MiningSalesListBean.DataBean.OrderListBean order = new MiningSalesListBean.DataBean.OrderListBean();
                                order.setOrderItemList(orderItemList);
                                // The order number goes first here, while the other listener calls
                                // put item numbers in that position.
                                itemClick.notifyActionWithOrder(orderNo, item.getOrderItemNo(), item.getReturnURL(), orderStatusCode, buttonTitle, order);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                // A tap on the row is recorded for statistics first. Only items whose target type
                // is not "2" then open the commodity-code search for this wholesaler.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15911, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        StatisticsReporter.trackClick(OrderTrackIds.orderItemClick);
                        //跳转到搜索结果页
                        if (!"2".equals(item.getOrderItemTargetType())) {//保险订单不能点击跳转
                            new OrderNavigator(mContext).openCommodityCodeSearch(mWholesalerCode, item.getCommdtyCode());
                        }
                    }
                });
                // Commodity tags reuse the group's existing adapter through setData after clearing
                // its old tag views. A new adapter is made only on a view that has never had one.
                if (CollectionUtils.isNotEmpty(item.getCmmdtyTagList())) {//商品标签
                    holder.commodityTagGroup.setVisibility(View.VISIBLE);
                    if (holder.commodityTagGroup.hasTagViews()) {
                        holder.commodityTagGroup.clearTagViews();
                    }
                    FlowGroupAdapter flowGroupAdapter = holder.commodityTagGroup.getAdapter();
                    if (flowGroupAdapter == null) {
                        CommodityTagAdapter commodityTagAdapter = new CommodityTagAdapter(item.getCmmdtyTagList());
                        holder.commodityTagGroup.setAdapter(commodityTagAdapter);
                    } else {
                        flowGroupAdapter.setData(item.getCmmdtyTagList());
                    }
                } else {
                    holder.commodityTagGroup.setVisibility(View.GONE);
                }

                // Activity tags follow the same clear-then-reuse pattern as commodity tags, but
                // with their own adapter type.
                if (CollectionUtils.isNotEmpty(item.getActivityTagList())) {//促销活动标签
                    holder.activityTagGroup.setVisibility(View.VISIBLE);
                    if (holder.activityTagGroup.hasTagViews()) {
                        holder.activityTagGroup.clearTagViews();
                    }
                    FlowGroupAdapter flowGroupAdapter = holder.activityTagGroup.getAdapter();
                    if (flowGroupAdapter == null) {
                        ActivityTagAdapter activityTagAdapter = new ActivityTagAdapter(item.getActivityTagList());
                        holder.activityTagGroup.setAdapter(activityTagAdapter);
                    } else {
                        flowGroupAdapter.setData(item.getActivityTagList());
                    }
                } else {
                    holder.activityTagGroup.setVisibility(View.GONE);
                }
                // The order-line block is shown only when the OMS item number is present, and that
                // number is its text.
                if (!TextUtils.isEmpty(item.getOmsItemNo())) {//行项目号
                    holder.orderLineNoLayout.setVisibility(View.VISIBLE);
                    holder.orderLineNoText.setText(item.getOmsItemNo());
                } else {
                    holder.orderLineNoLayout.setVisibility(View.GONE);
                }

                // When the cloud-repay flag is "0", the button appears. A click sends the item and
                // OMS numbers with the label "云仓还款", unless ClickGuard reports a rapid repeat.
                if (TextUtils.equals(item.getShowItemCloudGoRepayBtn(), "0")) {//showItemCloudGoRepayBtn
                    holder.cloudRepayButton.setVisibility(View.VISIBLE);
                    holder.cloudRepayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15912, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            itemClick.notifyActionWithOrder(item.getOrderItemNo(), item.getOmsItemNo(), item.getReturnURL(), orderStatusCode, "云仓还款", null);
                        }
                    });
                } else {
                    holder.cloudRepayButton.setVisibility(View.GONE);
                }
            }

            // The top divider is hidden on the first row and the bottom line on the last. For
            // three items, position 0 has no top divider and position 2 has no bottom line.
            if (position == 0) {
                holder.topDivider.setVisibility(View.GONE);
            } else {
                holder.topDivider.setVisibility(View.VISIBLE);
            }

            if (position == mDataList.size() - 1) {
                holder.divideLine.setVisibility(View.GONE);
            } else {
                holder.divideLine.setVisibility(View.VISIBLE);
            }

        }
        // The same view object that came in is returned when it was recycled, so the holder in its
        // tag stays valid.
        return convertView;
    }

    /**
     * Caches every child view of a row after the first lookup, so rebinding a recycled row does no
     * findViewById searches.
     */
    class ViewHolder {
        ImageView productImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView stockValue;
        TextView propertyText; //Desc1
        TextView colorText; //Desc2
        TextView stockKey;
        TextView returnButton; //售后 详情
        TextView cloudRepayButton; //云仓还款
        TextView statusDesc;
        FlowLayout tagFlowLayout;
        TextView freightKey;
        TextView freightValue;
        TextView freightUnit;
        TextView commissionLabel;
        TextView insuranceReturn; // 延保入口
        LinearLayout deliveryTimeLayout;
        TextView deliveryTimeText;
        View divideLine;
        View topDivider;
        FlowGroup commodityTagGroup;
        FlowGroup activityTagGroup;
        LinearLayout orderLineNoLayout;
        TextView orderLineNoText;

    }

}
