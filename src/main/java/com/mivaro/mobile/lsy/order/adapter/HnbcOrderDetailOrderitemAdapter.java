/*
 * Binds each item of an order's item list to a reusable product row, filling name, spec lines,
 * quantity, price, freight, stock, delivery time, image, tag groups and a return or
 * extended-service button from the item bean. getView builds or reuses a row, caches its child
 * views in a ViewHolder stored as the row tag, and then sets every field and visibility from the
 * item at that position. The order status code passed to the constructor decides whether status
 * text, freight and the fixed price string are shown. Click listeners created on each bind either
 * forward actions to the OrderActionListener or open a commodity search, and setDateSource swaps
 * the list and asks the host list to rebind. setDateSource, getCount, getItem, getView and the
 * click handlers first ask PatchProxy whether a patch handles the call, and they return early with
 * its result if so.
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
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.custom.flowgroup.ActivityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.CommodityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroupAdapter;
import com.mivaro.mobile.lsy.order.custom.flowlayout.FlowLayout;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.util.ClickGuard;

import java.util.List;

public class HnbcOrderDetailOrderitemAdapter extends BaseAdapter {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when no patch is installed
     * the proxy reports the call unsupported and the normal body below it runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing rows, which may be null; getCount reports a null list as zero rows. The reference
     * passed in is kept as is, so later changes to that list show up after the next
     * notifyDataSetChanged.
     */
    private List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives the return and extended-service button actions; it may be null, in which case those
     * button clicks do nothing.
     */
    private OrderActionListener itemClick;
    /**
     * Order-level status code compared against the literals "9", "10" and "40" in getView to hide
     * the status text, re-decide per-row freight or override the price.
     */
    private String orderStatusCode;
    private String returnFlag;
    /**
     * Supplied as extWholesalerId and passed with the commodity code when a row whose type is not
     * "2" is tapped.
     */
    private String mWholesalerCode;
    private String prototypeFlag;

    /**
     * Stores the arguments without checking them; nothing is rendered until the host list asks for
     * views.
     */
    public HnbcOrderDetailOrderitemAdapter(List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> dataList, Context context, LayoutInflater inflater, String orderStatusCode, String returnFlag, OrderActionListener itemClick, String extWholesalerId, String testFlag) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mInflater = inflater;
        this.orderStatusCode = orderStatusCode;
        this.returnFlag = returnFlag;
        this.itemClick = itemClick;
        this.mWholesalerCode = extWholesalerId;
        this.prototypeFlag = testFlag;
    }

    /**
     * Replaces the rows and calls notifyDataSetChanged so the host list re-queries getCount and
     * rebinds the visible rows; passing null shows an empty list.
     */
    public void setDateSource(List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> dataList) {
        // If an installed patch supports this call, it has already done the work, so the original
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 15849, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // The numeric argument identifies this method to the patch, and a supported result carries
        // a boxed count that is unboxed here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15850, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.mDataList != null) {
            return this.mDataList.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15851, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Positions out of range on a non-null list throw from List.get, whereas getView ignores
        // such positions.
        if (this.mDataList == null) {
            return null;
        }
        return this.mDataList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids follow positions, so they change when rows shift after setDateSource.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15852, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder = null;
        // A new row is inflated only when the list has none to recycle; attachToRoot is false so
        // the parent supplies layout params while the list attaches the view itself.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.lsy_order_hnbc_item_miningsales_detail_product_new, parent, false);
            ViewHolder viewHolder2 = new ViewHolder();
            viewHolder2.imageView = (ImageView) convertView.findViewById(R.id.im_goods);
            viewHolder2.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder2.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            viewHolder2.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            viewHolder2.propertyText = (TextView) convertView.findViewById(R.id.property_tv);
            viewHolder2.colorText = (TextView) convertView.findViewById(R.id.color_tv);
            viewHolder2.stockValue = (TextView) convertView.findViewById(R.id.tv_order_statu_stock_value);
            viewHolder2.stockKey = (TextView) convertView.findViewById(R.id.tv_order_statu_stock_key);
            viewHolder2.statusDesc = (TextView) convertView.findViewById(R.id.tv_order_status_desc);
            viewHolder2.returnText = (TextView) convertView.findViewById(R.id.tv_detail_order_return);
            viewHolder2.tagFlowLayout = (FlowLayout) convertView.findViewById(R.id.item_tag_flowlayout);
            viewHolder2.commdtyTagGroup = (FlowGroup) convertView.findViewById(R.id.fg_cmmdty_tag);
            viewHolder2.activityTagGroup = (FlowGroup) convertView.findViewById(R.id.fg_activity_tag);
            viewHolder2.freightKey = (TextView) convertView.findViewById(R.id.tv_freight_key);
            viewHolder2.freightValue = (TextView) convertView.findViewById(R.id.tv_freight_value);
            viewHolder2.freightUnit = (TextView) convertView.findViewById(R.id.tv_freight_unit);
            viewHolder2.commissionLabel = (TextView) convertView.findViewById(R.id.tv_commission_lable);
            viewHolder2.insuranceReturn = (TextView) convertView.findViewById(R.id.tv_insurance_return);
            viewHolder2.deliveryTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_deliveryTime);
            viewHolder2.deliveryTime = (TextView) convertView.findViewById(R.id.tv_deliveryTime);
            viewHolder2.divideLine = convertView.findViewById(R.id.view_devide_line);
            // The holder rides on the row as its tag, so a recycled row skips the findViewById
            // lookups on later binds.
            convertView.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the end, or a null item, returns the row without rebinding it, so the
        // row keeps whatever the previous bind set.
        if (this.mDataList != null && this.mDataList.size() > position) {
            final MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean item = this.mDataList.get(position);
            if (item != null) {
                viewHolder.goodsName.setText(item.getCommdtyName());
                viewHolder.propertyText.setText(item.getDesc1());
                viewHolder.colorText.setText(item.getDesc2());
                // Quantity text is the prefix string followed by the raw amount, for example the
                // prefix then "3". When ParseUtil.isEmptyOrNull is true the text is cleared, so a
                // reused row shows no old count.
                if (!ParseUtil.isEmptyOrNull(item.getAmount())) {
                    viewHolder.goodsNum.setText(this.mContext.getString(R.string.lsy_order_mining_sales_order_detai_cmmdty_num_x));
                    viewHolder.goodsNum.append(item.getAmount());
                } else {
                    viewHolder.goodsNum.setText("");
                }
                if (TextUtils.isEmpty(item.getStatusDesc())) {
                    // Each field sets its visibility on every bind because the row view is
                    // reused.
                    viewHolder.statusDesc.setVisibility(View.GONE);
                    viewHolder.statusDesc.setText("");
                } else {
                    viewHolder.statusDesc.setVisibility(View.VISIBLE);
                    viewHolder.statusDesc.setText(item.getStatusDesc());
                }
                // This runs after the status text was set, so for order status "10" or "40" the
                // text is hidden whatever the item carries.
                if ("10".equals(this.orderStatusCode) || "40".equals(this.orderStatusCode)) {
                    viewHolder.statusDesc.setVisibility(View.GONE);
                    viewHolder.statusDesc.setText("");
                }
                // The stock label and value are shown or hidden together, based on the inventory
                // count alone.
                if (TextUtils.isEmpty(item.getInventoryCount())) {
                    viewHolder.stockKey.setVisibility(View.GONE);
                    viewHolder.stockValue.setVisibility(View.GONE);
                } else {
                    viewHolder.stockKey.setVisibility(View.VISIBLE);
                    viewHolder.stockValue.setVisibility(View.VISIBLE);
                    viewHolder.stockKey.setText(this.mContext.getString(R.string.lsy_order_mining_sales_detail_stock));
                    viewHolder.stockValue.setText(item.getInventoryCount());
                }
                // For type "2" items, or for order status "9" or "10", all freight and commission
                // views are hidden here. Type "2" rows show the formatted original price and the
                // others show a fixed price string. The order-status block further down may show
                // freight again.
                if ("2".equals(item.getOrderItemTargetType()) || "9".equals(this.orderStatusCode) || "10".equals(this.orderStatusCode)) {
                    viewHolder.freightUnit.setVisibility(View.GONE);
                    viewHolder.commissionLabel.setVisibility(View.GONE);
                    viewHolder.freightKey.setVisibility(View.GONE);
                    viewHolder.freightValue.setVisibility(View.GONE);
                    if ("2".equals(item.getOrderItemTargetType())) {
                        viewHolder.goodsPrice.setText(OrderUtil.formatPrice(this.mContext, item.getOriginalPrice()));
                    } else {
                        viewHolder.goodsPrice.setText(this.mContext.getString(R.string.lsy_order_mining_sales_order_item_price_x));
                    }
                } else {
                    viewHolder.goodsPrice.setText(OrderUtil.formatPrice(this.mContext, item.getOriginalPrice()));
                    String freightStr = item.getUnitFreight();
                    if (!ParseUtil.isEmptyOrNull(freightStr)) {
                        // An unparsable freight string is logged and leaves freight at 0.0, so it
                        // is treated like zero and the freight views are hidden. For example,
                        // "abc" or "0" hide them, while "5.5" shows them with the formatted amount
                        // placed inside the price string.
                        double freight = 0.0d;
                        try {
                            freight = Double.parseDouble(freightStr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (freight > 0.0d) {
                            viewHolder.freightKey.setVisibility(View.VISIBLE);
                            viewHolder.freightValue.setVisibility(View.VISIBLE);
                            viewHolder.freightUnit.setVisibility(View.VISIBLE);
                            viewHolder.freightKey.setText(this.mContext.getString(R.string.lsy_order_mining_sales_detail_freight));
                            String formatFreight = CollectionUtils.formatAmount(freightStr);
                            viewHolder.freightValue.setText(this.mContext.getString(R.string.lsy_order_mining_sales_order_item_price, formatFreight));
                        } else {
                            viewHolder.freightKey.setVisibility(View.GONE);
                            viewHolder.freightValue.setVisibility(View.GONE);
                            viewHolder.freightUnit.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.freightKey.setVisibility(View.GONE);
                        viewHolder.freightValue.setVisibility(View.GONE);
                        viewHolder.freightUnit.setVisibility(View.GONE);
                    }
                }
                // For order status "9" or "10" this repeats the freight rule after the branch
                // above hid it, so such rows still show a positive unit freight. Type "2" rows in
                // other statuses keep freight hidden.
                if ("9".equals(this.orderStatusCode) || "10".equals(this.orderStatusCode)) {
                    String freightStr2 = item.getUnitFreight();
                    if (!ParseUtil.isEmptyOrNull(freightStr2)) {
                        double freight2 = 0.0d;
                        try {
                            freight2 = Double.parseDouble(freightStr2);
                        } catch (NumberFormatException e2) {
                            e2.printStackTrace();
                        }
                        if (freight2 > 0.0d) {
                            viewHolder.freightKey.setVisibility(View.VISIBLE);
                            viewHolder.freightValue.setVisibility(View.VISIBLE);
                            viewHolder.freightUnit.setVisibility(View.VISIBLE);
                            viewHolder.freightKey.setText(this.mContext.getString(R.string.lsy_order_mining_sales_detail_freight));
                            String formatFreight2 = CollectionUtils.formatAmount(freightStr2);
                            viewHolder.freightValue.setText(this.mContext.getString(R.string.lsy_order_mining_sales_order_item_price, formatFreight2));
                        } else {
                            viewHolder.freightKey.setVisibility(View.GONE);
                            viewHolder.freightValue.setVisibility(View.GONE);
                            viewHolder.freightUnit.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.freightKey.setVisibility(View.GONE);
                        viewHolder.freightValue.setVisibility(View.GONE);
                        viewHolder.freightUnit.setVisibility(View.GONE);
                    }
                }
                // Only the first image URL is loaded, sized 400 by 400. Type "2" rows fall back to
                // the insurance image and the others to the default goods image. An empty list
                // sets that resource directly, so a recycled row never keeps another item's
                // picture.
                if ("2".equals(item.getOrderItemTargetType())) {
                    if (CollectionUtils.isNotEmpty(item.getImageUrlList())) {
                        ImageLoader2.getInstance().loadImage(this.mContext, ImageUrlBuilder2.buildImageUrl(item.getImageUrlList().get(0), "400", "400"), viewHolder.imageView, R.mipmap.lsy_order_insurance_new_img);
                    } else {
                        viewHolder.imageView.setImageResource(R.mipmap.lsy_order_insurance_new_img);
                    }
                } else if (CollectionUtils.isNotEmpty(item.getImageUrlList())) {
                    ImageLoader2.getInstance().loadImage(this.mContext, ImageUrlBuilder2.buildImageUrl(item.getImageUrlList().get(0), "400", "400"), viewHolder.imageView, R.drawable.bg_default_goods_img_120);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.bg_default_goods_img_120);
                }
                // Type "2" rows get the extended-service button instead and never the return
                // button. For other rows the two flags are checked in order, so when both are "0"
                // the return-detail text overwrites the finish-return text; the returnText click
                // handler later reads this text as its action label.
                boolean isShowReturnButton = false;
                if ("2".equals(item.getOrderItemTargetType())) {
                    viewHolder.insuranceReturn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.insuranceReturn.setVisibility(View.GONE);
                    if ("0".equals(item.getFinishedReturnFlag())) {
                        viewHolder.returnText.setText(R.string.lsy_order_mining_sales_finish_return_bottom);
                        isShowReturnButton = true;
                    }
                    if ("0".equals(item.getReturnDetailFlag())) {
                        viewHolder.returnText.setText(R.string.lsy_order_mining_sales_send_return_detail);
                        isShowReturnButton = true;
                    }
                }
                if (isShowReturnButton) {
                    viewHolder.returnText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.returnText.setVisibility(View.GONE);
                }
                // An empty delivery time hides the whole layout, label included, rather than just
                // the text.
                if (TextUtils.isEmpty(item.getDeliveryTime())) {
                    viewHolder.deliveryTimeLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.deliveryTimeLayout.setVisibility(View.VISIBLE);
                    viewHolder.deliveryTime.setText(item.getDeliveryTime());
                }
                // This runs after the earlier price branch, so for order status "9" or "10" the
                // fixed price string set there is replaced by the formatted original price. Every
                // row in these cases ends with the formatted price.
                if ("2".equals(item.getOrderItemTargetType()) || "9".equals(this.orderStatusCode) || "10".equals(this.orderStatusCode)) {
                    viewHolder.goodsPrice.setText(OrderUtil.formatPrice(this.mContext, item.getOriginalPrice()));
                }
                // Listeners are reassigned on every bind, so a recycled row acts on the item
                // captured in this closure and not on the one it first showed.
                viewHolder.insuranceReturn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        // The click is ignored when a patch handles it or when
                        // ClickGuard.isFastClick() returns true. Exceptions from the callback are
                        // caught and logged so a failing listener does not propagate out of the
                        // click.
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15853, new Class[]{View.class}, Void.TYPE).isSupported && !ClickGuard.isFastClick()) {
                            try {
                                if (HnbcOrderDetailOrderitemAdapter.this.itemClick != null) {
                                    // Sends the fixed label 延保 as the action name, together with
                                    // the item numbers, the return URL and the order status.
                                    HnbcOrderDetailOrderitemAdapter.this.itemClick.notifyAction(item.getB2cItemNo(), item.getOmsItemNo(), item.getReturnURL(), HnbcOrderDetailOrderitemAdapter.this.orderStatusCode, "延保");
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                });
                // Captured for the listener so it can read the button text at click time.
                final ViewHolder finalViewHolder = viewHolder;
                viewHolder.returnText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15854, new Class[]{View.class}, Void.TYPE).isSupported && !ClickGuard.isFastClick()) {
                            try {
                                if (HnbcOrderDetailOrderitemAdapter.this.itemClick != null) {
                                    // The label is whatever text the last bind put on the button,
                                    // which tells the callback which of the two return actions was
                                    // tapped.
                                    String s = finalViewHolder.returnText.getText().toString();
                                    HnbcOrderDetailOrderitemAdapter.this.itemClick.notifyAction(item.getB2cItemNo(), item.getOmsItemNo(), item.getReturnURL(), HnbcOrderDetailOrderitemAdapter.this.orderStatusCode, s);
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        // Every row tap logs a click statistic, but only items whose type is not
                        // "2" open the commodity search; type "2" rows record the tap and stay on
                        // this screen.
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15855, new Class[]{View.class}, Void.TYPE).isSupported || ClickGuard.isFastClick()) {
                            return;
                        }
                        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_ITEM);
                        if (!"2".equals(item.getOrderItemTargetType())) {
                            new OrderNavigator(HnbcOrderDetailOrderitemAdapter.this.mContext).openCommodityCodeSearch(HnbcOrderDetailOrderitemAdapter.this.mWholesalerCode, item.getCommdtyCode());
                        }
                    }
                });
                // Existing tag views are cleared before rebinding. The group's adapter is then
                // reused through setData, or created on first use; an empty or null tag list hides
                // the group instead.
                if (CollectionUtils.isNotEmpty(item.getCmmdtyTagList())) {
                    viewHolder.commdtyTagGroup.setVisibility(View.VISIBLE);
                    if (viewHolder.commdtyTagGroup.hasTagViews()) {
                        viewHolder.commdtyTagGroup.clearTagViews();
                    }
                    FlowGroupAdapter commdtyTagAdapter = viewHolder.commdtyTagGroup.getAdapter();
                    if (commdtyTagAdapter == null) {
                        CommodityTagAdapter commodityTagAdapter = new CommodityTagAdapter(item.getCmmdtyTagList());
                        viewHolder.commdtyTagGroup.setAdapter(commodityTagAdapter);
                    } else {
                        commdtyTagAdapter.setData(item.getCmmdtyTagList());
                    }
                } else {
                    viewHolder.commdtyTagGroup.setVisibility(View.GONE);
                }
                // Uses the same reuse rule as the commodity tags, applied to activity tags with
                // their own adapter type.
                if (CollectionUtils.isNotEmpty(item.getActivityTagList())) {
                    viewHolder.activityTagGroup.setVisibility(View.VISIBLE);
                    if (viewHolder.activityTagGroup.hasTagViews()) {
                        viewHolder.activityTagGroup.clearTagViews();
                    }
                    FlowGroupAdapter commdtyTagAdapter2 = viewHolder.activityTagGroup.getAdapter();
                    if (commdtyTagAdapter2 == null) {
                        ActivityTagAdapter activityTagAdapter = new ActivityTagAdapter(item.getActivityTagList());
                        viewHolder.activityTagGroup.setAdapter(activityTagAdapter);
                    } else {
                        commdtyTagAdapter2.setData(item.getActivityTagList());
                    }
                } else {
                    viewHolder.activityTagGroup.setVisibility(View.GONE);
                }
            }
        }
        // Returns the same view that was inflated or received, whether or not it was bound above.
        return convertView;
    }

    /**
     * Caches the row's child views; one instance is created per inflated row and kept as its tag.
     */
    class ViewHolder {
        FlowGroup activityTagGroup;
        TextView colorText;
        FlowGroup commdtyTagGroup;
        TextView commissionLabel;
        TextView deliveryTime;
        LinearLayout deliveryTimeLayout;
        View divideLine;
        TextView freightKey;
        TextView freightUnit;
        TextView freightValue;
        TextView goodsName;
        TextView goodsNum;
        TextView goodsPrice;
        ImageView imageView;
        TextView insuranceReturn;
        TextView propertyText;
        TextView returnText;
        TextView statusDesc;
        TextView stockKey;
        TextView stockValue;
        FlowLayout tagFlowLayout;

        ViewHolder() {
        }
    }
}
